// Stand-in for Firebase app start-up: records that the app was initialised.
package d.e.d;

import android.content.Context;

public class i {

    private static i app;

    private i() {
    }

    public static synchronized i h(Context context) {
        if (app == null) {
            app = new i();
        }
        return app;
    }
}
