// Stand-in for a Google API logger: writes to android.util.Log under a tag.
package d.e.b.a.d.m;

import android.util.Log;

public class d_2 {

    private final String tag;

    public d_2(String tag) {
        this.tag = tag;
    }

    public void a(String message) {
        Log.d(tag, message);
    }
}
