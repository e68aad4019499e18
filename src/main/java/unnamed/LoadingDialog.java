/*
 * Modal dialog with a custom progress layout and a message line whose text setMessage replaces.
 * The layout is inflated in the constructor, so the message view exists before any setMessage
 * call. show and dismiss only delegate to Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixralor.main.R;

public class LoadingDialog extends Dialog {
    int theme;
    private Context context;
    private String message = "";
    private TextView messageView;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.theme = theme;
        setContentView(R.layout.tcl_progress_dialog);
        this.messageView = (TextView) findViewById(R.id.dialog_message);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setMessage(String msg) {
        this.messageView.setText(msg);
    }
}
