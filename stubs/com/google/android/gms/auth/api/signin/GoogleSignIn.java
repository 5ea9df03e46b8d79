/*
 * Stand-in for Google sign-in (not served here; no sign-in service is rebuilt). The user is signed
 * out at first; GoogleSignInClient.silentSignIn() signs in one local account, kept in the app's
 * preferences, which getLastSignedInAccount returns from then on.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {

    private static final String ACCOUNT_ID = "account_id";

    private GoogleSignIn() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE);
    }

    static GoogleSignInAccount signIn(Context context) {
        prefs(context).edit().putString(ACCOUNT_ID, "local-account").apply();
        return getLastSignedInAccount(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String id = prefs(context).getString(ACCOUNT_ID, null);
        return id == null ? null : new GoogleSignInAccount(id);
    }

    /**
     * Only checks for an account here and ignores the scopes; the real check also needs each scope
     * granted.
     */
    public static boolean hasPermissions(GoogleSignInAccount account, String... scopes) {
        return account != null;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }
}
