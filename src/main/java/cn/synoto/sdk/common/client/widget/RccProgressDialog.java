package cn.synoto.sdk.common.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A waiting dialog: a spinner and a message (written for this project from its caller, ProgressDialogFragmentBase). */
public class RccProgressDialog extends Dialog {

    private final TextView messageView;

    public RccProgressDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setId(android.R.id.message);
        messageView.setTextColor(0xFF212121);
        root.addView(messageView);
        setContentView(root);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
