// Stand-in for OkHttp's call: runs a request through the wrapped com.squareup.okhttp client.
package d.i.a;

import com.squareup.okhttp.Response;

import java.io.IOException;

public class e_2 {

    // The client the call runs on.
    public final r a;
    // Whether the call has been started.
    public boolean b;

    final t request;

    public e_2(r client, t request) {
        this.a = client;
        this.request = request;
    }

    // The call queued on the dispatcher; run() performs it.
    public class c_2 implements Runnable {

        private final f_2 callback;
        private final boolean forWebSocket;
        private final Object tag;

        public c_2(f_2 callback, boolean forWebSocket, Object tag) {
            this.callback = callback;
            this.forWebSocket = forWebSocket;
            this.tag = tag;
        }

        String host() {
            return request.request.httpUrl().host();
        }

        @Override
        public void run() {
            try {
                Response response = a.client.newCall(request.request).execute();
                response.body().close();
            } catch (IOException e) {
                callback.a(request, e);
            } finally {
                a.e.finished(this);
            }
        }
    }
}
