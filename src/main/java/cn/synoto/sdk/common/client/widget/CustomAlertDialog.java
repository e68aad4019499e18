package cn.synoto.sdk.common.client.widget;

import android.content.Context;

/** An alert whose text can change while it shows (RccDialog.updateMessage) (written for this project from its callers). */
public class CustomAlertDialog extends RccDialog {

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }
}
