// Stand-in for Google sign-in's GoogleSignInClient: the context and options a sign-in Intent is made from.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignInClient {

    public final Context applicationContext;
    // The options (a GoogleSignInOptions).
    public final Object apiOptions;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.applicationContext = activity.getApplicationContext();
        this.apiOptions = options;
    }

    // The sign-in mode: 4, the account picker's Intent used as it is.
    public int implementationMode() {
        return 4;
    }
}
