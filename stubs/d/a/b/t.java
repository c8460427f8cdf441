// Stand-in for Volley's error type: a com.android.volley.VolleyError wrapping the original one.
package d.a.b;

import com.android.volley.VolleyError;

public class t extends VolleyError {

    public t(VolleyError cause) {
        super(cause == null ? null : cause.networkResponse);
        initCause(cause);
    }
}
