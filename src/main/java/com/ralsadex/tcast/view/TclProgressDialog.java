/*
 * A dialog that shows a progress layout with one message line, which can be changed through
 * setMessage. Showing and dismissing go straight to the base Dialog.
 */
package com.ralsadex.tcast.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ralsadex.tcast.R;

public class TclProgressDialog extends Dialog {
    private TextView msgTv;

    private String message = "";
    private Context mContext;
    int theme;

    public TclProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.tcast_tcl_progress_dialog);
        this.mContext = context;
        this.theme = theme;

        // The content view is set before this lookup, so msgTv exists and setMessage is usable
        // right after construction.
        msgTv = (TextView) findViewById(R.id.dialog_message);

    }

    public void show() {
        super.show();
    }

    public void dismiss() {
        super.dismiss();
    }

    public void setMessage(String message) {
        msgTv.setText(message);
    }

}
