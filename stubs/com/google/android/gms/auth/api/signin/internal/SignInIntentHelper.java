// Stand-in for Google sign-in's internal Intent helper: makes the account picker's Intent and reads what it returns.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;

public class SignInIntentHelper {

    private static final String PICK_ACCOUNT = "signin.PICK_ACCOUNT";

    public static final Logger LOGGER = new Logger("SignIn");

    private SignInIntentHelper() {
    }

    // The Intent that opens the account picker, carrying what the options ask for.
    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(PICK_ACCOUNT);
        intent.putExtra("serverClientId", options.getServerClientId());
        intent.putExtra("scopes", options.getScopes().toArray(new String[0]));
        return intent;
    }

    // The result held in the Intent the account picker returns; a picked account is kept in storage.
    public static GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // Reads plain email and name extras and fails only when the email is missing or empty; the
        // real helper reads a parcelled account and status from the Intent.
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null || email.isEmpty()) {
            return new GoogleSignInResult(new Status(Status.FAILED, "no account picked"), null);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(email, data.getStringExtra("name"));
        Storage store = Storage.getInstance(null);
        synchronized (store) {
            store.savedAccount = account;
        }
        return new GoogleSignInResult(new Status(Status.SUCCESS, null), account);
    }
}
