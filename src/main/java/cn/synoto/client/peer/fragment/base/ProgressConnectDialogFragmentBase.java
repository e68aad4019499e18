/*
 * Shows the connect progress as a dialog whose layout comes from its theme instead of the standard
 * dialog layout. The "message" and "nickname" arguments fill its two text views. Cancelling and
 * dismissing go through the parent ConnectDialogFragment. A close button in the layout, when
 * present, tells the listener that the connection was cancelled.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import cn.synoto.client.R;
import cn.synoto.client.peer.fragment.ConnectDialogFragment;

public class ProgressConnectDialogFragmentBase extends ConnectDialogFragment {
    @Override
    public void onCancel(DialogInterface dialog) {
        // ConnectDialogFragmentBase.onCancel tells the listener once.
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments are applied right after construction, which works because the constructor
        // has already set the content view.
        ConnectProgressDialog dialog = new ConnectProgressDialog(getActivity(), R.style.RcConnectProgressDialogTheme);
        Bundle args = getArguments();
        // 第一个参数是提示信息，第二个参数是联系人昵称
        dialog.updateMessage(args.getString("message"), args.getString("nickname"));
        // Back then cancels the dialog, and that goes through onCancel.
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dismiss that is not a cancel (e.g. after a connect) does not tell the listener.
        super.onDismiss(dialog);
    }

    public class ConnectProgressDialog extends Dialog {
        public ConnectProgressDialog(Context context, int themeResId) {
            super(context, themeResId);
            // 布局取自主题的 dialogLayout 属性
            TypedValue outValue = new TypedValue();
            ContextThemeWrapper ctw = new ContextThemeWrapper(context, themeResId);
            // Passing true resolves references, so resourceId holds the layout that the theme's
            // dialogLayout attribute points to.
            ctw.getTheme().resolveAttribute(android.R.attr.dialogLayout, outValue, true);
            setContentView(outValue.resourceId);
        }

        public void updateMessage(String message, String nickname) {
            TextView messageView = (TextView) findViewById(R.id.text_message);
            TextView nicknameView = (TextView) findViewById(R.id.text_nickname);
            // The layout must contain text_message, because it is used without a null check;
            // text_nickname is optional.
            messageView.setText(message);

            if (nicknameView != null) {
                nicknameView.setText(nickname);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            View closeButton = findViewById(android.R.id.closeButton);
            if (closeButton != null) {
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This only notifies the listener and does not dismiss the dialog itself.
                        if (listener != null) {
                            listener.onConnectCancelled();
                        }
                    }
                });
            }
        }
    }
}
