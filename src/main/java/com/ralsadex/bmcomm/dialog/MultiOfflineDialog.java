/*
 * Shows a notice that the app has gone offline, built as a plain Dialog inside a DialogFragment so
 * the fragment manager keeps it through configuration changes. The caller passes the time string
 * in the "time" argument and can hook dismissal through setOnDismissListener.
 */
package com.ralsadex.bmcomm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralsadex.libaarwrapper.R;

public class MultiOfflineDialog extends DialogFragment {

    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.onDismissListener = dismissListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        String time = "";
        if (bundle != null) {
            // getString yields null when the bundle lacks "time", and that null is passed on to
            // the message text.
            time = bundle.getString("time");
        }
        return new OfflineDialog(getActivity(), time);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The external listener runs after the fragment's own dismissal handling, whichever way
        // the dialog was closed.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Inflates the offline layout with animated window entry and formats the given time into the
     * content text.
     */
    static class OfflineDialog extends Dialog {

        private TextView title;
        private TextView content;
        private TextView confirm;

        public OfflineDialog(Context context, String time) {
            super(context, R.style.submit_dialog);

            init(time);
        }

        private void init(String time) {
            setContentView(R.layout.dialog_offline);

            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.check_style);
            }

            title = findViewById(R.id.title_tv);
            content = findViewById(R.id.content_tv);
            confirm = findViewById(R.id.confirm_tv);

            // The time string fills the placeholder in txt_offline_content.
            content.setText(getContext().getString(R.string.txt_offline_content, time));

            // Confirm only dismisses the dialog, and the outer fragment's onDismiss then passes
            // that on to its listener.
            confirm.setOnClickListener(view -> dismiss());
        }

    }

}
