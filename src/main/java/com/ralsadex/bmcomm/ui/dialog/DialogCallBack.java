/*
 * Callback a dialog uses to report the confirmed text or a cancel.
 */
package com.ralsadex.bmcomm.ui.dialog;

public interface DialogCallBack {
    void onClickSure(String content);

    void onClickCancel();
}
