// Stand-in for Google sign-in's result: a status and, on success, the account.
package d.e.b.a.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {

    public final Status d;
    public final GoogleSignInAccount e;

    public b_2(Status status, GoogleSignInAccount account) {
        this.d = status;
        this.e = account;
    }
}
