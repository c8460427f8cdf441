// Stand-in for a small helper class: the app's Volley queue and logging.
package b.x;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.Volley;

import d.a.b.o;

public final class t {

    private t() {
    }

    public static o c0(Context context) {
        return new o(Volley.newRequestQueue(context));
    }

    public static void v2(String message, Throwable cause) {
        Log.e("t", message, cause);
    }
}
