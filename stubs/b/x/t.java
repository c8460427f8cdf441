// Stand-in for a small helper class: argument checks, sign-in errors and logging.
package b.x;

import android.util.Log;

import d.e.b.a.d.m.b_2;
import d.e.b.a.d.m.c_2;

public final class t {

    private t() {
    }

    public static <T> T q(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String n(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    public static void f(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    // The exception reporting a failed sign-in status.
    public static b_2 O(c_2 status) {
        return new b_2(status);
    }

    public static void v2(String message, Throwable cause) {
        Log.e("t", message, cause);
    }
}
