/*
 * Provides the scan screen for adding a device. It reuses the shared QR activity and adds an album
 * button in the title bar and a description panel pinned to the bottom, with scan results
 * forwarded to AddDeviceQRCodePresenterImp. Codes come either from the camera through
 * onScanQRCodeSuccess or from a gallery image. For a gallery image, the album button starts a
 * picker with request code 4, and onActivityResult turns the returned URI into a file path and
 * passes it to the QR view's decoder. The presenter is created after the extra views are added and
 * released in onDestroy.
 */
package com.ralsadex.tcast.remotecast.view.activity;

import android.content.Context;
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

import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.activity.QRCodeActivity;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.remotecast.contract.IRemoteCast;
import com.ralsadex.tcast.remotecast.presenter.AddDeviceQRCodePresenterImp;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 扫描二维码
 */
public class AddDeviceQRCodeActivity extends QRCodeActivity implements IRemoteCast.IQRView {

    /**
     * Created in onCreate and released in onDestroy; the null checks cover callbacks that arrive
     * outside that span.
     */
    private IRemoteCast.IQRPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addAlbumView();
        addDescribeView();

        // The intent is handed over before onInit, so initialisation can already use it.
        mPresenter = new AddDeviceQRCodePresenterImp();
        mPresenter.setIntent(getIntent());
        mPresenter.onInit(this);
    }

    @Override
    public void showLoading(boolean show) {
        getLoadingLayout().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorTip(int resId) {
        ToastUtils.showShort(resId);
    }

    private void addAlbumView() {
        // This title bar dimension is reused as the horizontal padding of the text button.
        int margin = getResources().getDimensionPixelSize(R.dimen.common_titlebar_icon_padding);
        TextView tvTips = new TextView(this);
        tvTips.setText(R.string.tcast_album);
        tvTips.setTextColor(Color.WHITE);
        // setTextSize(float) takes scaled pixels, so this is 15sp.
        tvTips.setTextSize(15);
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setSingleLine(true);
        tvTips.setPadding(margin, 0, margin, 0);
        // Records the button click event before opening the image picker.
        tvTips.setOnClickListener(v -> {
            CommonUtil.BIReport_Button_Click("扫码页-相册获取二维码", null);
            navigateToPicture();
        });
        getTitleBar().setRightView(tvTips);
    }

    private void addDescribeView() {
        View register = LayoutInflater.from(this).inflate(R.layout.tcast_layout_find_qr_code,
                (ViewGroup) getWindow().getDecorView(), false);
        // The panel is full width and 135dp tall, converted to pixels. The params are
        // RelativeLayout params so that ALIGN_PARENT_BOTTOM pins the panel to the bottom of the
        // root view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(this, 135));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        getRootView().addView(register, layoutParams);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (null != mPresenter) {
            mPresenter.onScanQRCodeSuccess(result);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4 is the request code that navigateToPicture uses; cancelled or unrelated results are
        // ignored.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            // A null path means the image could not be resolved, and the user gets a toast instead
            // of a decode attempt.
            String realFilePath = getRealFilePath(this, data.getData());
            if (null != realFilePath) {
                getQRCodeView().decodeQRCode(realFilePath);
            } else {
                ToastUtils.showShort("获取图片失败，请稍后重试！");
            }
        }
    }

    private void navigateToPicture() {
        // ACTION_PICK on external image media lets the user choose one image, whose content URI
        // comes back in onActivityResult.
        Intent innerIntent = new Intent("android.intent.action.PICK", null);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, 4);
    }

    /**
     * Queries the DATA column for the URI. With no cursor it falls back to the raw uri.getPath();
     * an empty cursor or a missing column yields null, which the caller reports with a toast. When
     * a cursor is obtained it is closed in both branches.
     */
    private String getRealFilePath(final Context context, final Uri uri) {
        String filePath = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (null == cursor) {
            filePath = uri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index >= 0) {
                    filePath = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return filePath;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.onRelease();
        }
    }
}
