package com.ralsadex.bmcomm.ui.toast;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * The mall's short toast.
 */
public final class ToastPlus {

    private ToastPlus() {
    }

    public static void showShort(int resId) {
        showShort(Utils.getApp().getString(resId));
    }

    public static void showShort(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
