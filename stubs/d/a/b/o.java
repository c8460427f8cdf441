// Stand-in for Volley's request queue: hands on to com.android.volley.RequestQueue.
package d.a.b;

import com.android.volley.RequestQueue;

public class o {

    private final RequestQueue queue;

    public o(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> void a(n<T> req) {
        req.setShouldCache(req.l);
        queue.add(req);
    }
}
