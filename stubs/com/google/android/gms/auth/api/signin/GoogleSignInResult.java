// Stand-in for Google sign-in's GoogleSignInResult: a status and, on success, the account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {

    private final Status status;
    private final GoogleSignInAccount signInAccount;

    public GoogleSignInResult(Status status, GoogleSignInAccount account) {
        this.status = status;
        this.signInAccount = account;
    }

    public Status getStatus() {
        return status;
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
