// Stand-in for OkHttp's request: wraps a com.squareup.okhttp.Request.
package d.i.a;

import com.squareup.okhttp.Request;

public class t {

    final Request request;

    t(Request request) {
        this.request = request;
    }

    // Builds a GET request for a URL.
    public static class b_2 {

        private final Request.Builder builder = new Request.Builder();

        public b_2 e(String url) {
            builder.url(url);
            return this;
        }

        public t a() {
            return new t(builder.build());
        }
    }
}
