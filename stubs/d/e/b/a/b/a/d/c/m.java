// Stand-in for Google sign-in's Intent helper: makes the account picker's Intent and reads what it returns.
package d.e.b.a.b.a.d.c;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;

import d.e.b.a.b.a.d.b_2;

public class m {

    private static final String PICK_ACCOUNT = "signin.PICK_ACCOUNT";

    public static final Logger a = new Logger("SignIn");

    private m() {
    }

    // The Intent that opens the account picker, carrying what the options ask for.
    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(PICK_ACCOUNT);
        intent.putExtra("serverClientId", options.j);
        intent.putExtra("scopes", options.e.toArray(new String[0]));
        return intent;
    }

    // The result held in the Intent the account picker returns; a picked account is kept in storage.
    public static b_2 b(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null || email.isEmpty()) {
            return new b_2(new Status(Status.FAILED, "no account picked"), null);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(email, data.getStringExtra("name"));
        n store = n.a(null);
        synchronized (store) {
            store.b = account;
        }
        return new b_2(new Status(Status.SUCCESS, null), account);
    }
}
