package cn.synoto.sdk.common.client.widget.dialog.builder;

import android.content.Context;

import cn.synoto.sdk.common.client.widget.CustomDialog;
import cn.synoto.sdk.common.client.widget.RccDialog;

/** The builder of the update screen's CustomDialog (written for this project from its callers). */
public class DialogBuilder extends RccDialog.Builder<DialogBuilder> {

    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public CustomDialog create() {
        return fill(new CustomDialog(context, theme));
    }
}
