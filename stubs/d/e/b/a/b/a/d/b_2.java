// Stand-in for Google sign-in's result: a status and, on success, the account.
package d.e.b.a.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import d.e.b.a.d.m.c_2;

public class b_2 {

    public final c_2 d;
    public final GoogleSignInAccount e;

    public b_2(c_2 status, GoogleSignInAccount account) {
        this.d = status;
        this.e = account;
    }
}
