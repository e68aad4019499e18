/*
 * Shows a status dialog with an animation view and a text line, switching it between loading,
 * success and failure. When a success or failure animation ends, a Handler waits one second and
 * then dismisses the dialog if it is still showing. The constructor calls create(), so callers can
 * chain the load methods and showDialog right after construction.
 */
package com.ralsadex.bmcomm.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.ralsadex.libaarwrapper.R;

public class TipsDialog extends Dialog {

    CustomStatusView customView;
    TextView tvShow;
    /**
     * The Handler runs on the Looper of the thread that builds the dialog. Message 0 switches to a
     * fixed success text and message 1 dismisses; both are ignored once the dialog is no longer
     * showing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isShowing()) {
                switch (msg.what) {
                    case 0:
                        loadSuccess("修改成功");
                        break;
                    case 1:
                        dismiss();
                        break;
                }
            }
            return true;
        }
    });
    private Context activity;

    public TipsDialog(Context activity) {
        super(activity, R.style.comm_window_bg_dialog_common);
        // Forces onCreate to run now, so customView and tvShow are non-null before any load method
        // is called.
        create();
        this.activity = activity;
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_view_toast_loading);
        customView = findViewById(R.id.custom_view);
        tvShow = findViewById(R.id.tv_show);
    }

    public TipsDialog loadLoading(String text) {
        tvShow.setText(text);
        if (!(customView.getmStatus() == StatusEnum.Loading)) {
            customView.loadLoading();
        }

        return this;
    }

    public void setAphla() {
        getWindow().setDimAmount(0.0f);
    }

    public TipsDialog loadSuccess(String text) {
        tvShow.setText(text);
        if (!(customView.getmStatus() == StatusEnum.LoadSuccess)) {
            customView.loadSuccess();
            // Registers the auto-dismiss listener. loadLoading never does this, so a loading
            // dialog stays open until it is changed or dismissed.
            onAnimationEnd();
        }
        return this;
    }

    public TipsDialog loadFail(String text) {
        tvShow.setText(text);
        if (!(customView.getmStatus() == StatusEnum.LoadFailure)) {
            customView.loadFailure();
            onAnimationEnd();
        }
        return this;
    }

    public TipsDialog showDialog() {
        if (activity instanceof Activity) {
            // Showing is skipped for a finishing or destroyed Activity. A Context that is not an
            // Activity is shown without this check.
            if (!(((Activity) activity).isDestroyed() || ((Activity) activity).isFinishing())) {
                this.show();
            }
        } else {
            this.show();
        }
        return this;
    }

    private void onAnimationEnd() {
        customView.setOnAnimationEndListener(new CustomStatusView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {

                if (isShowing())
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isShowing())
                                handler.sendEmptyMessage(1);
                        }
                    }, 1000);
            }
        });

    }
}
