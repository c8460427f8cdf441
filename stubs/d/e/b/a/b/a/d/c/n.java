// Stand-in for Google sign-in's storage: the last signed-in account, kept in memory.
package d.e.b.a.b.a.d.c;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class n {

    private static n instance;

    // The last signed-in account, or null.
    public GoogleSignInAccount b;

    private n() {
    }

    public static synchronized n a(Context context) {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }
}
