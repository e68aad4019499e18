package cn.synoto.sdk.common.client.widget;

import android.content.Context;

/** The update screen's progress dialog (written for this project from its caller). */
public class LoadingDialog extends RccProgressDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context) {
        super(context, 0);
    }

    public void setLoadingText(String text) {
        setMessage(text);
    }
}
