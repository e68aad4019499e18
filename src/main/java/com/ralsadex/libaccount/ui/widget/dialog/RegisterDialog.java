package com.ralsadex.libaccount.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Asks whether to register the number that has no account yet. */
public class RegisterDialog extends AlertDialog {
    private OnClickListener mListener;

    public interface OnClickListener {
        void ok();

        void cancel();
    }

    public RegisterDialog(Context context) {
        super(context);
        setMessage("该手机号尚未注册，是否注册？");
        setButton(BUTTON_POSITIVE, "注册", (dialog, which) -> {
            if (mListener != null) {
                mListener.ok();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> {
            if (mListener != null) {
                mListener.cancel();
            }
        });
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }
}
