package cn.synoto.sdk.common.client.widget;

import android.content.Context;

/** The update screen's dialog that DialogBuilder makes (written for this project from its callers). */
public class CustomDialog extends RccDialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
