/*
 * Declares the two calls, popup and dismissCurrent, that a controllable dialog implements.
 */
package com.ralsadex.bmdialog.comm;

/**
 * 用于控制dialog
 */
public interface IDialogControl {

    void popup();

    void dismissCurrent();
}
