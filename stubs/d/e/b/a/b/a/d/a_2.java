// Stand-in for Google sign-in's client: the context and options a sign-in Intent is made from.
package d.e.b.a.b.a.d;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 {

    public final Context a;
    // The options (a GoogleSignInOptions).
    public final Object d_4;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.a = activity.getApplicationContext();
        this.d_4 = options;
    }

    // The sign-in mode: 4, the account picker's Intent used as it is.
    public int b() {
        return 4;
    }
}
