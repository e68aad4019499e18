package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Stand-in for Google sign-in (play-services-auth, not served here): no Google account service; a plain dialog asks for the account's address; its confirm (with an address) signs in,
 * anything else cancels.
 */
public class SignInConfirmActivity extends Activity {
    public static final String EXTRA_EMAIL = "signin_email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText email = new EditText(this);
        email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setHint("email");
        new AlertDialog.Builder(this)
                .setTitle("Sign in with Google")
                .setView(email)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String address = email.getText().toString().trim();
                    if (!TextUtils.isEmpty(address)) {
                        setResult(RESULT_OK, new Intent().putExtra(EXTRA_EMAIL, address));
                    }
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> finish())
                .setOnCancelListener(d -> finish())
                .show();
    }
}
