// Stand-in for Volley's request base class: hands on to com.android.volley.Request.
package d.a.b;

import com.android.volley.Request;
import com.android.volley.Response;

public abstract class n<T> extends Request<T> {

    // Whether the response may be cached; applied when the request is queued.
    public boolean l = true;

    public n(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }
}
