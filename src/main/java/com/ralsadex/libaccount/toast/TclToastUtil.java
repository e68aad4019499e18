/*
 * Shows a message through the toast set in the account builder's config, and does nothing when
 * none is set.
 */
package com.ralsadex.libaccount.toast;

import com.ralsadex.libaccount.openapi.AccountBuilder;

public class TclToastUtil {

    public static void show(String msg) {
        IToast iToast = AccountBuilder.getInstance().getConfig().getToast();
        if (iToast != null) {
            iToast.show(msg);
        }
    }

}
