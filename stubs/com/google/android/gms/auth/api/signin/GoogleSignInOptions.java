/* Stand-in for Google sign-in's options (see GoogleSignIn): the games sign-in asks for no scope here. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    public String[] getScopeArray() {
        return new String[0];
    }
}
