package com.ralsadex.tcast.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralsadex.tcast.R;

/**
 * The reminder's entry for a user who is not signed in: it asks to sign in, and the sign-in screen
 * opened with "from" set goes on to the reminder screen once signed in.
 */
public class ReminderEntryDialog extends AlertDialog {

    public ReminderEntryDialog(Context context) {
        super(context);
        setTitle(R.string.reminder_title);
        setMessage(context.getString(R.string.tcast_login_or_register));
        setButton(BUTTON_POSITIVE, context.getString(R.string.login), (DialogInterface dialog, int which) -> {
            Intent intent = new Intent();
            intent.setClassName(context, "com.ralsadex.tcast.me.usercenter.view.LoginActivity");
            intent.putExtra("from", true);
            context.startActivity(intent);
        });
    }
}
