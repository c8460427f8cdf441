// Stand-in for Google's task factory: finished tasks of a result or a failure.
package d.e.b.a.g.g;

import d.e.b.a.k.h_2;

public final class m4 {

    private m4() {
    }

    public static <T> h_2<T> v(T result) {
        return new h_2<>(result, null);
    }

    public static <T> h_2<T> u(Exception failure) {
        return new h_2<>(null, failure);
    }
}
