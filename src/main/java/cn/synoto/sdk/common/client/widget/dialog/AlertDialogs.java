package cn.synoto.sdk.common.client.widget.dialog;

import android.content.Context;

import cn.synoto.sdk.common.client.widget.RcAlertDialog;
import cn.synoto.sdk.common.client.widget.RccDialog;

/** Holds the builder of RcAlertDialog (written for this project from its callers). */
public class AlertDialogs {

    public static class Builder extends RccDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public RcAlertDialog create() {
            return fill(new RcAlertDialog(context, theme));
        }
    }
}
