package com.ralsadex.tcast.appinstall;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ixralor.main.R;

/**
 * Asks before an app is removed from the TV: the message names the app; the confirm button removes
 * it, cancel (or back) keeps it.
 */
public class DeleteAppDialog extends AlertDialog {

    public interface ActionListener {
        void onConfirmDelete();

        void onCancel();
    }

    public DeleteAppDialog(Context context, String message, final ActionListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(R.string.app_manager_uninstall),
                (DialogInterface dialog, int which) -> listener.onConfirmDelete());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel),
                (DialogInterface dialog, int which) -> listener.onCancel());
        setOnCancelListener(dialog -> listener.onCancel());
    }
}
