package cn.synoto.sdk.common.client.widget;

import android.content.Context;

/** The alert that AlertDialogs.Builder makes (written for this project from its callers). */
public class RcAlertDialog extends RccDialog {

    public RcAlertDialog(Context context, int theme) {
        super(context, theme);
    }
}
