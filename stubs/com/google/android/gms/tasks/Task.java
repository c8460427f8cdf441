// Stand-in for Play services' Task: a finished result or failure.
package com.google.android.gms.tasks;

public class Task<T> {

    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    // The result; the failure is thrown when it is an X, else wrapped.
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (failure != null) {
            if (type.isInstance(failure)) {
                throw type.cast(failure);
            }
            // The real Task throws RuntimeExecutionException here instead.
            throw new IllegalStateException(failure);
        }
        return result;
    }
}
