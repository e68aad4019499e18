/*
 * Callback that receives the string a push-dialog button carries when it is tapped.
 */
package com.ralsadex.bmcomm.pushdialog.listener;

public interface OnDialogBtnListener {
    void dialogBtnClick(String listener);
}
