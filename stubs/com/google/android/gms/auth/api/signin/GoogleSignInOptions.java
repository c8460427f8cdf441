// Stand-in for Google sign-in's options: the scopes, account and server client id a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import d.e.b.a.b.a.d.c.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoogleSignInOptions {

    // Scopes a sign-in may ask for.
    public static final String p = "openid";
    public static final String q = "profile";
    public static final String r = "games";
    public static final String s = "games_lite";

    // The default options: no scopes, no account, no server client id.
    public static final GoogleSignInOptions n = new GoogleSignInOptions(3, new ArrayList<String>(), null,
            false, false, false, null, null, new HashMap<Integer, a_2>(), null);

    private final int version;
    private final boolean idTokenRequested;

    public final ArrayList<String> e;
    public final Account f;
    public final boolean h;
    public final boolean i;
    // The server client id an ID token is asked for.
    public final String j;
    public final String k;
    public final ArrayList<a_2> l;
    public final String m;

    public GoogleSignInOptions(int version, ArrayList<String> scopes, Account account, boolean idTokenRequested,
            boolean h, boolean i, String serverClientId, String k, Map<Integer, a_2> extensions, String m) {
        this.version = version;
        this.e = new ArrayList<>(scopes);
        this.f = account;
        this.idTokenRequested = idTokenRequested;
        this.h = h;
        this.i = i;
        this.j = serverClientId;
        this.k = k;
        this.l = new ArrayList<>(extensions.values());
        this.m = m;
    }

    // The extensions keyed by their place in the list.
    public static Map<Integer, a_2> F(ArrayList<a_2> extensions) {
        HashMap<Integer, a_2> map = new HashMap<>();
        if (extensions != null) {
            for (int index = 0; index < extensions.size(); index++) {
                map.put(index, extensions.get(index));
            }
        }
        return map;
    }
}
