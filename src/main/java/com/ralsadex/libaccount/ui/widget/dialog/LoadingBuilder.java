package com.ralsadex.libaccount.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.libaccount.config.ILoading;
import com.ralsadex.libaccount.config.LoadingFactory;
import com.ralsadex.libaccount.openapi.AccountBuilder;

/** Builds the progress dialog of the account screens: the host's (LoadingFactory), else a plain one. */
public class LoadingBuilder {

    public ILoading buildLoading(Context context) {
        LoadingFactory factory = AccountBuilder.getInstance().getConfig() == null ? null
                : AccountBuilder.getInstance().getConfig().getLoadingFactory();
        return factory != null ? factory.create(context) : new LoadingDialog(context);
    }

    private static final class LoadingDialog extends Dialog implements ILoading {
        private static final float DEFAULT_DIM = 0.5f;
        private final TextView mMessage;

        LoadingDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(context));
            mMessage = new TextView(context);
            mMessage.setPadding(pad, 0, 0, 0);
            layout.addView(mMessage);
            setContentView(layout);
            setCancelable(false);
        }

        @Override
        public void setMessage(String msg) {
            mMessage.setText(msg);
        }

        @Override
        public void setDim(float dim) {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.dimAmount = dim;
                window.setAttributes(lp);
            }
        }

        @Override
        public void restoreDim() {
            setDim(DEFAULT_DIM);
        }
    }
}
