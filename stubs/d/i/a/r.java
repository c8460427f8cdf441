// Stand-in for OkHttp's client: wraps a com.squareup.okhttp.OkHttpClient and owns a dispatcher.
package d.i.a;

import com.squareup.okhttp.OkHttpClient;

public class r {

    // The dispatcher running this client's queued calls.
    public l e = new l();

    final OkHttpClient client = new OkHttpClient();
}
