/*
 * Single-button click callback that receives the dialog whose button was pressed.
 */
package com.ralsadex.bmdialog.comm;

public interface OnSingleButtonClickListener<T extends BaseDialogFragment<?>>  {
    void onClick(T dialog);
}
