package cn.synoto.sdk.common.client.widget.alert;

import android.content.Context;

import cn.synoto.sdk.common.client.widget.BaseDialog;
import cn.synoto.sdk.common.client.widget.RccDialog;

/** The SDK's question dialog (written for this project from its caller, InquireDialogFragmentBase). */
public class RccAlertDialog extends BaseDialog {

    public RccAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends RccDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public RccAlertDialog create() {
            return fill(new RccAlertDialog(context, theme));
        }
    }
}
