/*
 * Builds a cancelable dialog 280 dp wide in one of two modes. It shows either a caller-supplied
 * content view or an inflated layout with a title, a message and two buttons, each hidden when its
 * text is empty. Builder setters only record values and return the builder for chaining; nothing
 * appears until create() copies that state into a new dialog. A button click passes the dialog and
 * the matching DialogInterface button constant to the stored listener.
 */
package com.ralsadex.tcast.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;

public class CommonDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create().
     */
    private CommonDialog(Context context) {
        super(context);
    }

    /**
     * Each setter overwrites any earlier value, so the last call wins. create() builds a new
     * dialog every time it is called.
     */
    public static class Builder {
        private String title;
        private String message;
        private String positive;
        private String negative;

        private OnClickListener positiveClickListener;
        private OnClickListener negativeClickListener;
        private Context context;
        private View contentView;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resource overloads resolve the string immediately through the builder's context.
         */
        public Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int resId) {
            message = context.getString(resId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null listener still leaves the button visible if its text is not empty; tapping it
         * then does nothing.
         */
        public Builder setPositiveButton(int resId, OnClickListener onClickListener) {
            positive = context.getString(resId);
            positiveClickListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(String positive, OnClickListener onClickListener) {
            this.positive = positive;
            positiveClickListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(int resId, OnClickListener onClickListener) {
            negative = context.getString(resId);
            negativeClickListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String negative, OnClickListener onClickListener) {
            this.negative = negative;
            negativeClickListener = onClickListener;
            return this;
        }

        /** A view of its own in place of the title, message and buttons. */
        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            // A content view takes priority: the title, message and buttons are ignored, and the
            // window background is left unchanged.
            if (contentView != null) {
                // dp2px converts 280 dp to pixels by screen density, for example about 560 px at
                // density 2.
                dialog.setContentView(contentView, new ViewGroup.LayoutParams(ConvertUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                return dialog;
            }
            // The layout is inflated with no parent, so the layout params on its XML root are
            // dropped. The explicit params passed to setContentView below set the size instead.
            View layout = LayoutInflater.from(context).inflate(R.layout.tcast_common_dialog, null);
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            layout.findViewById(R.id.dialog_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            layout.findViewById(R.id.dialog_message).setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            ((TextView) layout.findViewById(R.id.dialog_positive)).setText(positive);
            layout.findViewById(R.id.dialog_positive).setVisibility(TextUtils.isEmpty(positive) ? View.GONE : View.VISIBLE);
            // The handler only forwards the click to the listener and does not dismiss. If the
            // dialog should close, the listener must call dismiss() on the dialog it receives.
            layout.findViewById(R.id.dialog_positive).setOnClickListener(view -> {
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            ((TextView) layout.findViewById(R.id.dialog_negative)).setText(negative);
            layout.findViewById(R.id.dialog_negative).setVisibility(TextUtils.isEmpty(negative) ? View.GONE : View.VISIBLE);
            layout.findViewById(R.id.dialog_negative).setOnClickListener(view -> {
                if (negativeClickListener != null) {
                    negativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            // The divider is hidden only when both buttons are gone; with one button it stays.
            if (TextUtils.isEmpty(positive) && TextUtils.isEmpty(negative)) {
                layout.findViewById(R.id.dialog_divider).setVisibility(View.GONE);
            }

            dialog.setContentView(layout, new ViewGroup.LayoutParams(ConvertUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Clearing the decor view background removes the default dialog frame, so only the
            // inflated layout's own background shows.
            dialog.getWindow().getDecorView().setBackground(null);

            return dialog;
        }
    }
}
