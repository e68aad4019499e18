package cn.synoto.sdk.common.client.widget;

import android.content.Context;

/**
 * The base of the client's own dialogs (written for this project from its callers). A subclass that
 * sets its own content view replaces the standard one.
 */
public class BaseDialog extends CustomAlertDialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
