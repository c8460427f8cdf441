// Stand-in for a small helper class: logging.
package b.x;

import android.util.Log;

public final class t {

    private t() {
    }

    public static void v2(String message, Throwable cause) {
        Log.e("t", message, cause);
    }
}
