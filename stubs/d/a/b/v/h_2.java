// Stand-in for Volley's string request: hands on to com.android.volley.Request, body read as text.
package d.a.b.v;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import d.a.b.n;
import d.a.b.p;
import d.a.b.t;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class h_2 extends n<String> {

    private final p.b_2 listener;

    public h_2(int method, String url, p.b_2 listener, p.a_2 errorListener) {
        super(method, url, errorListenerFor(errorListener));
        this.listener = listener;
    }

    private static Response.ErrorListener errorListenerFor(final p.a_2 errorListener) {
        if (errorListener == null) {
            return null;
        }
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.a(new t(error));
            }
        };
    }

    // The POST params; subclasses override it.
    public Map<String, String> o() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return o();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.a(response);
        }
    }
}
