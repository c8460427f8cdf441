// Stand-in for Google sign-in's GoogleSignInOptionsExtensionParcelable, an options extension: carries nothing.
package com.google.android.gms.auth.api.signin.internal;

public class GoogleSignInOptionsExtensionParcelable {
}
