/*
 * Callback pair for top and bottom buttons, each given the dialog instance.
 */
package com.ralsadex.bmdialog.comm;

public interface OnVerticalButtonClickListener<T extends BaseDialogFragment<?>>  {
    void onClickTop(T dialog);
    void onClickBottom(T dialog);
}
