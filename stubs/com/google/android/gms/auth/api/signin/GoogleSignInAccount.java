// Stand-in for Google sign-in's account: the signed-in user's email and display name.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    // Email.
    public final String g;
    // Display name.
    public final String h;

    public GoogleSignInAccount(String email, String displayName) {
        this.g = email;
        this.h = displayName;
    }
}
