package cn.synoto.sdk.common.client.widget.alert;

import android.content.Context;

import cn.synoto.sdk.common.client.widget.BaseDialog;
import cn.synoto.sdk.common.client.widget.RccDialog;

/** The SDK's plain alert (written for this project from its caller, AlertDialogFragment). */
public class AlertDialog extends BaseDialog {

    public AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends RccDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public AlertDialog create() {
            return fill(new AlertDialog(context, theme));
        }
    }
}
