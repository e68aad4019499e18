package com.ralsadex.tcast.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The panel at the right edge of the full-screen local player (speeds, qualities): a dialog holding
 * the caller's view along the right side, the landscape form of CustomDetailDialog.
 */
public class CustomRightDialog {
    private Dialog mDialog;

    public void showCustomDetailDialog(Context context, View view) {
        dismissCustomDetailDialog();
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.END);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.show();
    }

    public void dismissCustomDetailDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
