// Stand-in for a Google task: a finished result or failure.
package d.e.b.a.k;

public class h_2<T> {

    private final T result;
    private final Exception failure;

    public h_2(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    // The result; the failure is thrown when it is an X, else wrapped.
    public <X extends Throwable> T f(Class<X> type) throws X {
        if (failure != null) {
            if (type.isInstance(failure)) {
                throw type.cast(failure);
            }
            throw new IllegalStateException(failure);
        }
        return result;
    }
}
