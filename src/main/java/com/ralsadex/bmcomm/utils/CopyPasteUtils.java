package com.ralsadex.bmcomm.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ralsadex.bmcomm.ui.toast.ToastPlus;

/**
 * Copies a text (an order, tracking or coupon number) to the clipboard and says so.
 */
public class CopyPasteUtils {

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ToastPlus.showShort("复制成功");
    }
}
