package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Google sign-in (play-services-auth, not served here): no Google account service; the sign-in intent opens SignInConfirmActivity, which signs in only on the user's confirm. */
public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInConfirmActivity.class);
    }
}
