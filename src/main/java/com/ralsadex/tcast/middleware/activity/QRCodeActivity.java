/*
 * Scanner screen built on the base scan activity: its view-binding layout supplies the scan view,
 * root, title bar and loading layout through the getters. On Android 13 and above, when the camera
 * permission is missing, it lays a title-and-message panel over the window until the base class
 * reports that its permission check has ended. If the camera fails to open, it shows a reusable
 * dialog that can open the app's settings page, and that dialog is dismissed on destroy.
 */
package com.ralsadex.tcast.middleware.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.PermissionChecker;

import com.ralsadex.ff.component.qrcode.activity.BaseScanActivity;
import com.ralsadex.ff.component.qrcode.core.QRCodeView;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcast.middleware.databinding.ActivityMiddlewareQrcodeBinding;
import com.ralsadex.tcast.middleware.ui.view.CommonTitleBar;

public class QRCodeActivity extends BaseScanActivity {


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    ActivityMiddlewareQrcodeBinding mBinding;

    @Override
    protected QRCodeView getQRCodeView() {
        return mBinding.zxingView;
    }

    protected RelativeLayout getRootView() {
        return mBinding.getRoot();
    }

    protected CommonTitleBar getTitleBar() {
        return mBinding.titleBar;
    }

    protected LinearLayout getLoadingLayout() {
        return mBinding.loadingLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before super.onCreate so the view getters already return views
        // if the base class asks for them while it is being created.
        mBinding = ActivityMiddlewareQrcodeBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids a
        // leaked-window error.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // The explanation panel is shown only on API 33 and above and only while CAMERA is not
        // granted; it is added before super.onStart runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PermissionChecker.PERMISSION_GRANTED) {
                showPermissionInfo(
                        "摄像头权限使用说明",
                        "摄像头将用来完成二维码扫描功能"
                );
            }
        }
        super.onStart();
    }

    @Override
    protected void checkPermissionEnd() {
        // Removes the explanation panel once the permission check ends, then lets the base class
        // continue.
        dismissPermissionView();
        super.checkPermissionEnd();
    }

    @Override
    public boolean onScanQRCodeOpenCameraError() {
        // Shows the settings dialog and returns true to the base class.
        showDialog();
        return true;
    }

    AlertDialog mDialog;

    private void showDialog() {
        // The dialog is built once and reused on later errors; the positive button opens this
        // app's details in system settings, and the negative one only closes the dialog.
        if (mDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.middleware_qrcode_no_permission_title));
            builder.setMessage(getString(R.string.middleware_qrcode_no_permission_content));
            builder.setPositiveButton(R.string.middleware_qrcode_no_permission_positive_button, (dialog, which) -> {
                AppUtils.launchAppDetailsSettings();
            });
            builder.setNegativeButton(R.string.middleware_qrcode_no_permission_negative_button, (dialog, which) -> {
                dismissDialog();
            });
            mDialog = builder.create();
        }
        // A tap outside the dialog does not close it, so the user must pick one of the two buttons
        // or go back.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private View mTopView;//最顶部的view
    private WindowManager mWindowManager;

    void showPermissionInfo(String title, String message) {
        // The panel is added directly to the WindowManager rather than to the layout, filling the
        // screen from the top with a transparent pixel format.
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mTopView = LayoutInflater.from(this).inflate(R.layout.custom_snackbar_top, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSPARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
        AppCompatTextView tvTitle = mTopView.findViewById(R.id.tv_snack_title);
        AppCompatTextView tvMessage = mTopView.findViewById(R.id.tv_snack_message);
        tvTitle.setText(title);
        tvMessage.setText(message);
        mWindowManager.addView(mTopView, params);
    }

    protected void dismissPermissionView() {
        // Nulling mTopView after removal means a later call does nothing until another panel is
        // shown.
        if (mWindowManager != null && mTopView != null) {
            mWindowManager.removeView(mTopView);
            mTopView = null;
        }
    }
}
