/*
 * Enum singleton that holds one process-wide OnAddDialogListener. Setting a listener replaces the
 * previous one, and the getter returns null until one is set.
 */
package com.ralsadex.bmdialog.comm;

public enum DialogEvent {
    INSTANCE;

    private OnAddDialogListener mOnAddDialogListener;

    public OnAddDialogListener getOnAddDialogListener() {
        return mOnAddDialogListener;
    }

    public void setOnAddDialogListener(OnAddDialogListener onAddDialogListener) {
        mOnAddDialogListener = onAddDialogListener;
    }

    public interface OnAddDialogListener {
        void add(IDialogControl iDialogControl);

        void next();
    }
}
