/*
 * Callback with separate left and right handlers, each receiving the clicked dialog.
 */
package com.ralsadex.bmdialog.comm;

public interface OnHorizontalButtonClickListener<T extends BaseDialogFragment<?>> {

    void onClickLeft(T dialog);
    void onClickRight(T dialog);
}
