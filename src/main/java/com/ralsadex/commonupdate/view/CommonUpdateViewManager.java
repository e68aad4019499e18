package com.ralsadex.commonupdate.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralsadex.commonupdate.CommonUpdateConstruct;
import com.ralsadex.commonupdate.utils.LogHelper;

/**
 * The default update UI: the offer dialog (update now / later), download progress and failures,
 * shown on the main thread in the activity given by setActivityContext.
 */
public class CommonUpdateViewManager implements CommonUpdateConstruct.IViewManager {
    private static final String TAG = LogHelper.makeLogTag(CommonUpdateViewManager.class);

    /** Replaces the presenter as the receiver of the dialog's buttons. */
    public interface Listener {
        void onBtnOkClick();

        void onCancelClick(boolean isCancelIgnore);
    }

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context activityContext;
    private CommonUpdateConstruct.IPresenter presenter;
    private Listener listener;
    private AlertDialog dialog;
    private String channelCode;
    private boolean allowCancel = true;
    private boolean overseas;
    private boolean androidPhone;

    public CommonUpdateViewManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void setCommonUpdatePresenter(CommonUpdateConstruct.IPresenter presenter) {
        this.presenter = presenter;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setActivityContext(Context context) {
        activityContext = context;
    }

    @Override
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setAllowCancel(boolean allowCancel) {
        this.allowCancel = allowCancel;
    }

    @Override
    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    @Override
    public void setIsAndroidPhone(boolean isPhone) {
        androidPhone = isPhone;
    }

    @Override
    public void showDialog(final boolean isForce, final String description) {
        handler.post(() -> {
            if (activityContext == null) {
                LogHelper.e(TAG, "showDialog without an activity");
                return;
            }
            dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(activityContext)
                    .setMessage(description)
                    .setCancelable(allowCancel && !isForce)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        if (listener != null) {
                            listener.onBtnOkClick();
                        } else if (presenter != null) {
                            presenter.judgeForDownload(isForce);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, (d, w) -> {
                        if (listener != null) {
                            listener.onCancelClick(false);
                        } else if (isForce && presenter != null) {
                            presenter.quiteAPP();
                        }
                    });
            dialog = builder.show();
        });
    }

    @Override
    public void gotoShowDownloading() {
        setHandlerProgress(0);
    }

    @Override
    public void setHandlerProgress(final int progress) {
        handler.post(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.setMessage(progress + "%");
            }
        });
    }

    @Override
    public void gotoShowInstalling() {
        toast("Installing");
    }

    public void showStartInstallToast() {
        toast("Installing");
    }

    @Override
    public void gotoShowNoMemory(int type) {
        showNoMemory(type == 2);
    }

    @Override
    public void showNoMemory(boolean isForce) {
        toast("Not enough storage for the update");
    }

    @Override
    public void quiteAPPDelayed() {
        handler.postDelayed(() -> {
            if (presenter != null) {
                presenter.quiteAPP();
            }
        }, 3000);
    }

    @Override
    public void sendHandlerDismissDialog() {
        handler.post(this::dismiss);
    }

    @Override
    public void sendHandlerDownloadFailed(boolean isForce) {
        handler.post(this::dismiss);
        toast("Download failed");
    }

    @Override
    public void sendHandlerDownloadToInstall() {
        handler.post(this::dismiss);
    }

    @Override
    public void sendHandlerDownloadTimeout() {
        sendHandlerDownloadFailed(false);
    }

    @Override
    public void showInstallNoMemoryToast() {
        showNoMemory(false);
    }

    @Override
    public void startInstallServicesFailed(int updateMode) {
        toast("Install failed");
    }

    @Override
    public void showHandlerMD5Different(int errorType) {
        toast("The update package does not match");
    }

    @Override
    public void release() {
        handler.post(this::dismiss);
        activityContext = null;
        listener = null;
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void toast(final String text) {
        handler.post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
    }
}
