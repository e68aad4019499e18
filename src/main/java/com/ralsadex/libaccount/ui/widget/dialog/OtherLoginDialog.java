package com.ralsadex.libaccount.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/** Offers the other ways to log in: by SMS code or by password. */
public class OtherLoginDialog extends DialogFragment {
    private OnClickListener mListener;

    public interface OnClickListener {
        void smsCodeLogin();

        void passwordLogin();
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new CharSequence[]{"验证码登录", "密码登录"}, (dialog, which) -> {
                    if (mListener == null) {
                        return;
                    }
                    if (which == 0) {
                        mListener.smsCodeLogin();
                    } else {
                        mListener.passwordLogin();
                    }
                })
                .create();
    }
}
