/*
 * Hosts a shake-to-mirror presenter inside an activity and shows the screen-mirroring prompts and
 * result toasts it asks for. onCreate builds the presenter through the overridable createPresenter
 * and passes this activity to it as its view. Resume, pause, activity results and destroy are then
 * forwarded to the presenter while it is non-null. Clicks in the mirror tip dialog go back to the
 * presenter, and the presenter calls the show...Tip methods to report mirroring outcomes.
 * Subclasses must still supply onShakeEvent from the view contract.
 */
package com.ralsadex.tcast.middleware.tcast.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcast.middleware.tcast.utils.DialogHelper;

public abstract class ShakeableActivity extends BaseActivity implements ShakeableContract.View {

    protected ShakeableContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter must set mPresenter before onInit runs; an override that leaves it null
        // makes this call throw a NullPointerException.
        createPresenter();
        mPresenter.onInit(this);
    }

    /**
     * Called only from onCreate, and only when the activity is created; subclasses override it to
     * install a different presenter in place of ShakeablePresenterV2.
     */
    protected void createPresenter() {
        mPresenter = new ShakeablePresenterV2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onViewResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onViewPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and cleared here, so the null checks in resume, pause, the
        // dialog callbacks and onActivityResult turn any later calls into no-ops.
        if (mPresenter != null) {
            mPresenter.onRelease();
            mPresenter = null;
        }
        // The cached dialog is dismissed so that it does not stay attached to the window of a
        // destroyed activity.
        if (mMirrorTipAlterDialog != null) {
            mMirrorTipAlterDialog.dismiss();
            mMirrorTipAlterDialog = null;
        }
        if (dialogHelper != null) {
            dialogHelper.dismissConnectDialog();
        }
    }

    // ------------------------------------------------- alter dialog

    private AlertDialog mMirrorTipAlterDialog;
    /**
     * Created lazily by showConnectDeviceAlter and protected so subclasses can reach it; it stays
     * null until a connect alert is first requested.
     */
    protected DialogHelper dialogHelper;

    /**
     * The dialog is built once and cached, and later calls only re-show it when it is hidden, so
     * repeated triggers never open a second copy.
     */
    public void showMirrorTipAlertDialog() {
        if (mMirrorTipAlterDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.tcast_tips_for_mirror);
            builder.setMessage(R.string.tcast_mirror_lightspot_2);
            builder.setPositiveButton(R.string.tcast_clear_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // mPresenter becomes null after onDestroy, so each dialog callback checks it
                    // before forwarding.
                    if (mPresenter != null) {
                        mPresenter.onMirrorTipPositiveButtonClick();
                    }
                }
            });
            builder.setNegativeButton(R.string.tcast_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (mPresenter != null) {
                        mPresenter.onMirrorTipNegativeButtonClick();
                    }
                }
            });
            // Cancel, which covers the back key or a touch outside the dialog, is reported to the
            // presenter separately from the negative button.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mPresenter != null) {
                        mPresenter.onMirrorTipCancel();
                    }
                }
            });
            // show() both creates and displays the dialog and returns the instance that is cached
            // for reuse.
            mMirrorTipAlterDialog = builder.show();
        } else if (!mMirrorTipAlterDialog.isShowing()) {
            mMirrorTipAlterDialog.show();
        }
    }

    /**
     * The helper gets a Handler bound to the main looper, and the connect dialog is requested only
     * when it is not already on screen.
     */
    public void showConnectDeviceAlter() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(this, new Handler(Looper.getMainLooper()));
        }
        if (!dialogHelper.isConnectAlterDialogShowing()) {
            dialogHelper.showConnectDialog();
        }
    }

    /**
     * Returns the application context rather than this activity; callers that need an activity,
     * for example to show a dialog, should use getActivity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Each show...Tip method maps one mirroring outcome to a short toast with its own string
     * resource.
     */
    @Override
    public void showRemoteUnSupportedTip() {
        ToastUtils.showShort(getString(R.string.tcast_unsupportfunction));
    }

    @Override
    public void showMirrorTimeoutTip() {
        ToastUtils.showShort(getString(R.string.tcast_mirror_time_out));
    }

    @Override
    public void showMirrorFailTip() {
        ToastUtils.showShort(getString(R.string.tcast_mirror_fail));
    }

    @Override
    public void showMirrorStoppedTip() {
        ToastUtils.showShort(getString(R.string.tcast_disconnect));
    }

    @Override
    public void showMirrorSuccessTip() {
        ToastUtils.showShort(getString(R.string.tcast_mirror_success));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
