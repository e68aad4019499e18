/*
 * Runs a feedback QR scan screen on BaseScanActivity, reading either the camera or an image picked
 * from the gallery. Each scan result goes to QFeedbackQRCodePresenter, which checks it and calls
 * back showTips to toast a hint. onCreate builds the layout binding before the base setup; the
 * binding then feeds the scan view, root layout and title bar getters. onCreate also adds a
 * gallery button to the title bar and a description panel at the bottom. A dialog offers the app
 * settings page when the camera cannot open.
 */
package com.ralsadex.tcast.middleware.tcast.web.qrcode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.qrcode.activity.BaseScanActivity;
import com.ralsadex.ff.component.qrcode.core.QRCodeView;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcast.middleware.databinding.ActivityQuestionFbQrcodeBinding;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.web.data.constant.QrConst;
import com.ralsadex.tcast.middleware.ui.view.CommonTitleBar;

public class QFeedbackQRCodeActivity extends BaseScanActivity implements QFeedbackQRCodeContract.View {

    private static final String TAG = QFeedbackQRCodeActivity.class.getSimpleName();

    /**
     * Assigned first in onCreate. The three view getters dereference it, so they must not run
     * before that.
     */
    ActivityQuestionFbQrcodeBinding mBinding;
    private QFeedbackQRCodeContract.Presenter mPresenter;
    /**
     * Built on first need and reused afterwards. Both onDestroy and the dialog's negative button
     * dismiss it.
     */
    AlertDialog mDialog;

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

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Every camera open error shows the permission dialog.
     */
    @Override
    public boolean onScanQRCodeOpenCameraError() {
        showDialog();
        return true;
    }

    private void showDialog() {
        if (mDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.middleware_qrcode_no_permission_title));
            builder.setMessage(getString(R.string.middleware_qrcode_no_permission_content));
            builder.setPositiveButton(R.string.middleware_qrcode_no_permission_positive_button,
                    (DialogInterface.OnClickListener) (dialog, which) -> AppUtils.launchAppDetailsSettings());
            builder.setNegativeButton(R.string.middleware_qrcode_no_permission_negative_button,
                    (DialogInterface.OnClickListener) (dialog, which) -> dismissDialog());
            mDialog = builder.create();
        }
        // These calls run on every show, not only when the dialog is first built, so taps outside
        // the dialog never close it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code that navigateToPicture uses, so only a completed gallery pick is
        // handled. A cancelled pick or any other request is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The picked URI is mapped to a file path because decodeQRCode takes a path. A null
            // path shows a failure toast instead of decoding.
            String picturePath = getRealFilePath(this, data.getData());
            if (picturePath == null) {
                ToastUtils.showShort("获取图片失败，请稍后重试！");
            } else {
                getQRCodeView().decodeQRCode(picturePath);
            }
        }
    }

    private void navigateToPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 100);
    }

    /**
     * Queries the media DATA column for the URI. If there is no cursor, it falls back to the URI's
     * own path. If the cursor lacks the column or has no rows, it returns null. A non-null cursor
     * is always closed.
     */
    private String getRealFilePath(Context context, Uri uri) {
        String filePath;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null,
                null);
        if (cursor == null) {
            filePath = uri.getPath();
        } else {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            filePath = (index >= 0 && cursor.moveToFirst()) ? cursor.getString(index) : null;
            cursor.close();
        }
        return filePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBinding = ActivityQuestionFbQrcodeBinding.inflate(getLayoutInflater());
        // mBinding is already non-null when the base class setup runs.
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());
        initialize();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the base teardown. The presenter is released afterwards
        // if it was created.
        dismissDialog();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * Brightness changes are ignored on this screen.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The presenter's boolean verdict is not used here; the base handler runs after it either
        // way.
        if (mPresenter != null) {
            mPresenter.onScanQRCodeSuccess(result);
        }
        super.onScanQRCodeSuccess(result);
    }

    private void initialize() {
        initPresenter();
        addAlbumView();
        addDescribeView();
    }

    private void initPresenter() {
        mPresenter = new QFeedbackQRCodePresenter(this);
        mPresenter.init();
    }

    private void addAlbumView() {
        // The title bar icon padding is reused on both sides of the text button.
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.common_titlebar_icon_padding);
        TextView rightView = new TextView(this);
        rightView.setText("相册");
        rightView.setTextColor(Color.WHITE);
        rightView.setTextSize(15);
        rightView.setGravity(Gravity.CENTER);
        rightView.setSingleLine(true);
        rightView.setPadding(paddingRight, 0, paddingRight, 0);
        // Each tap sends a button click report before it opens the picker.
        rightView.setOnClickListener((v) -> {
            CommonUtil.BIReport_Button_Click("扫码页-相册获取二维码", null);
            navigateToPicture();
        });
        getTitleBar().setRightView(rightView);
    }

    private void addDescribeView() {
        View view = LayoutInflater.from(this).inflate(R.layout.tcast_layout_question_fb_qr_code, null);
        // The panel height is 135dp converted to pixels, and the panel is pinned to the bottom of
        // the root layout.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(this, 135));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        getRootView().addView(view, params);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 135dp at density
     * 2.75 gives 371.25 + 0.5 = 371.75, which becomes 371.
     */
    public int dip2px(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void showTips(int type) {
        String tip;
        if (type == QrConst.TIPS_UPDATE) {
            tip = "请更新TV多屏互动";
        } else {
            tip = "请扫描TV多屏互动首页或问题反馈二维码";
        }
        ToastUtils.showShort(tip);
    }
}
