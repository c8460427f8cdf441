// Stand-in for Google sign-in's Storage: the last signed-in account, kept in memory.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Storage {

    private static Storage instance;

    // The last signed-in account, or null.
    public GoogleSignInAccount savedAccount;

    private Storage() {
    }

    /**
     * Ignores the context and keeps the account only in memory; the real Storage keeps it in
     * shared preferences.
     */
    public static synchronized Storage getInstance(Context context) {
        if (instance == null) {
            instance = new Storage();
        }
        return instance;
    }
}
