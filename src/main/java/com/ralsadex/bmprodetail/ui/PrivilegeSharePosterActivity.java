/*
 * Renders a product share poster off screen and lets the user send it to WeChat or save it to the
 * photo album. loadData reads the SKU and share parameters from the intent and asks ShareViewModel
 * for the poster info. The observer set up in initViewModel then builds the poster bitmap through
 * initPosterView and createPoster, and shows it. The bitmap is kept in the poster field, and the
 * share and save buttons use it only once it is non-null. Saving goes through a storage permission
 * request first, and the poster info is kept across activity recreation in the saved-state bundle.
 */
package com.ralsadex.bmprodetail.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ShadowUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.utils.ImageUri;
import com.ralsadex.bmcomm.utils.QrcodeUtil;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.bmprodetail.databinding.PrivilegeSharePosterActivityBinding;
import com.ralsadex.bmprodetail.databinding.PrivilegeSharePosterLayoutBinding;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.model.bean.share.ShareParams;
import com.ralsadex.bmprodetail.model.bean.share.SharePosterInfo;
import com.ralsadex.bmprodetail.util.PDLog;
import com.ralsadex.bmprodetail.viewmodel.ShareViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libwechat.WxApiManager;
import com.ralsadex.libwechat.WxShareListener;

import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

@SensorsPagerName(value = "分享海报")
public class PrivilegeSharePosterActivity extends BaseActivity2<PrivilegeSharePosterActivityBinding> {

    private static final String TAG = "PrivilegeSharePosterAct";

    /**
     * Intent extra keys read in loadData. POSTER_INFO is not an intent key; it names the poster
     * info in the saved-state bundle.
     */
    public static final String SHARE_PARAMS = "share_params";
    public static final String POSTER_INFO = "Poster_info";
    public static final String SKU_ENTITY = "sku_entity";

    /**
     * This request code is sent with the storage permission request and checked again in
     * onPermissionsGranted, so only this request leads to a save.
     */
    public static final int SAVE_TO_ALBUM_REQUEST_CODE = 10001;

    private SkuEntity skuEntity;
    private ShareParams shareParams;
    private SharePosterInfo posterInfo;

    /**
     * The rendered poster is used for display, sharing and saving. It stays null until poster info
     * arrives, and share2Wechat may replace it with a smaller copy.
     */
    private Bitmap poster;

    private ShareViewModel shareViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.privilege_share_poster_activity;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setLeftListener(view -> onBackPressed())
                .setMainTitle("分享海报")
                .setBgColor(0xFFFFFFFF)
                .build();
        titleBean.setRightTextVisibility(View.GONE);
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void initBinding() {
        // Both buttons do nothing until a poster has been built, and DoubleClickUtil drops rapid
        // repeat taps.
        binding.tvShare.setOnClickListener(view -> {
            if (!DoubleClickUtil.isDoubleClick() && poster != null)
                share2Wechat();
        });

        binding.tvSave.setOnClickListener(view -> {
            if (!DoubleClickUtil.isDoubleClick() && poster != null)
                save2Album();
        });
    }

    @Override
    protected void initViewModel() {
        shareViewModel = getActivityViewModelProvider().get(ShareViewModel.class);
        shareViewModel.init(this);
        // Each emission closes the loading dialog opened by loadData or by the retry. It keeps the
        // info for saved state and rebuilds the poster.
        shareViewModel.getPosterInfoLiveData().observe(this, posterInfo -> {
            hiddenSubmitDialog();
            PrivilegeSharePosterActivity.this.posterInfo = posterInfo;
            initPosterView(posterInfo);
        });
    }

    @Override
    protected void loadData() {
        // The page is marked as loaded at once, and the submit dialog shows request progress
        // instead.
        showSuccess();
        skuEntity = (SkuEntity) getIntent().getSerializableExtra(SKU_ENTITY);
        shareParams = getIntent().getParcelableExtra(SHARE_PARAMS);
        // If either extra is missing, no request is made, so poster stays null and both buttons
        // stay inert.
        if (shareParams != null && skuEntity != null) {
            showSubmitDialog();
            shareViewModel.getPosterInfo(skuEntity, shareParams);
        }
    }

    private void initPosterView(SharePosterInfo info) {

        // Null is expected when the restored bundle holds no poster info.
        if (info == null) {
            return;
        }

        poster = createPoster(info);
        // The size in MB is byteCount divided by 1024 twice. For example, a 1080 x 1920 bitmap at
        // 4 bytes per pixel is 8,294,400 bytes, about 7.91 MB.
        Log.d(TAG, "initPosterView: poster bitmap size = " + (poster.getByteCount() / 1024f / 1024f) + "MB");
        Glide.with(this).load(poster).into(binding.ivPoster);

        ShadowUtils.Config config = new ShadowUtils.Config()
                .setShadowColor(0x0F445093)
                .setShadowRadius(SizeUtils.dp2px(10))
                .setShadowSize(SizeUtils.dp2px(4));
        ShadowUtils.apply(binding.ivPoster, config);
    }

    // 离屏填充海报布局，测量布局后返回其绘制缓存位图
    private Bitmap createPoster(SharePosterInfo info) {

        // The layout is inflated with no parent, so it is never attached to the window and exists
        // only to be drawn into a bitmap.
        PrivilegeSharePosterLayoutBinding localBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.privilege_share_poster_layout, null, false);

        // An empty avatar path falls back to the default avatar drawable. A non-empty path is
        // decoded straight from the file.
        if (TextUtils.isEmpty(info.getAvatarPath())) {
            localBinding.ivAvatar.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bmuser_home_avatar));
        } else {
            localBinding.ivAvatar.setImageDrawable(Drawable.createFromPath(info.getAvatarPath()));
        }

        localBinding.tvName.setText(info.getNickName());

        if (TextUtils.isEmpty(info.getProductImgPath())) {
            localBinding.ivProduct.setImageDrawable(new PlaceHolderDrawable(this));
        } else {
            localBinding.ivProduct.setImageDrawable(Drawable.createFromPath(info.getProductImgPath()));
        }

        localBinding.tvProductName.setText(info.getProductName());

        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qrcode_logo);
        // If the QR generator returns null, the QR view keeps its layout default. With no QR
        // content, a dialog lets the user leave the page or retry; retry asks the view model for
        // the short URL again behind the loading dialog, and the poster is still built and
        // returned either way.
        if (!TextUtils.isEmpty(info.getQrCodeStr())) {
            Bitmap qrCode = QrcodeUtil.createQRCodeBitmap(info.getQrCodeStr(), 320, 320, 0, Color.BLACK, Color.WHITE, logo, 0.3f);
            if (qrCode != null) {
                localBinding.ivQrcode.setImageBitmap(qrCode);
            }
        } else {
            new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
                    .setContent("获取二维码数据失败")
                    .setLeftText("取消")
                    .setRightText("重试")
                    .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                        @Override
                        public void onClickLeft(CommonDialog dialog) {
                            onBackPressed();
                        }

                        @Override
                        public void onClickRight(CommonDialog dialog) {
                            if (shareParams != null && skuEntity != null) {
                                showSubmitDialog();
                                shareViewModel.getShortUrl(skuEntity, shareParams);
                            }
                        }
                    }).build().show();
        }
        View posterView = localBinding.getRoot();
        // Both measure specs are UNSPECIFIED, so the poster takes its own natural width and height
        // rather than the screen size.
        posterView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The view must be laid out at its measured size before the drawing cache is built;
        // otherwise it has zero size and nothing to draw.
        posterView.layout(0, 0, posterView.getMeasuredWidth(), posterView.getMeasuredHeight());
        posterView.buildDrawingCache();
        return posterView.getDrawingCache();
    }

    private void share2Wechat() {
        PDLog.i(TAG, "try share2Wechat, poster byteCount is " + poster.getByteCount() + ", which is " + (poster.getByteCount() / 1024f / 1024f) + " MB");
        // 超过10MB时逐步缩小
        while (poster.getByteCount() > 10 * 1024 * 1024) {
            poster = compressMatrix(poster);
        }

        WxApiManager.getInstance().setWxShareListener(new WxShareListener() {
            @Override
            public void onSuccess(int platform) {

            }

            @Override
            public void onFailure() {

            }
        });

        PDLog.i(TAG, "real share2Wechat, poster byteCount is " + poster.getByteCount() + ", which is " + (poster.getByteCount() / 1024f / 1024f) + " MB");
        WxApiManager.getInstance().shareImage(this, 0, poster, null);
    }

    /**
     * Returns a filtered copy scaled to 90% on each side and recycles the input, so the caller
     * must not use the bitmap it passed in afterwards.
     */
    private Bitmap compressMatrix(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setScale(0.9f, 0.9f);
        Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        bitmap.recycle();
        return ret;
    }

    private void save2Album() {
        PDLog.i(TAG, "try save2Album");
        // If write permission is already granted, the poster is saved at once; otherwise the
        // request goes out and saving waits for onPermissionsGranted.
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permission)) {
            saveBitmap2Album(poster);
            return;
        }

        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, SAVE_TO_ALBUM_REQUEST_CODE, permission)
                        .setRationale("TCL需要使用您的存储功能以便能够保存图片，是否允许？")
                        .setNegativeButtonText("取消")
                        .setPositiveButtonText("确定")
                        .build());
    }

    private void saveBitmap2Album(Bitmap bitmap) {
        // Success and failure of the album write are each reported by a short toast. Only
        // IOException is caught.
        try {
            PDLog.i(TAG, "real saveBitmap2Album");
            ImageUri.saveBitmap2Album(this, bitmap);
            ToastPlus.showShort("保存图片到相册成功");

        } catch (IOException e) {
            ToastPlus.showShort("保存图片到相册失败");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // posterInfo is still null here if no info has arrived yet.
        outState.putParcelable(POSTER_INFO, posterInfo);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds the poster from the saved info without a new request. A missing entry gives
        // null, which initPosterView ignores.
        initPosterView((SharePosterInfo) savedInstanceState.getParcelable(POSTER_INFO));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls the granted or denied callback
        // below.
        EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
                new EasyPermissions.PermissionCallbacks() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        // Saves only for the album request code, and only when write storage is
                        // among the granted permissions.
                        if (requestCode == SAVE_TO_ALBUM_REQUEST_CODE && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            saveBitmap2Album(poster);
                        }
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        // A plain denial does nothing more. Only a permanent denial shows the
                        // dialog that sends the user to the app settings.
                        if (EasyPermissions.somePermissionPermanentlyDenied(PrivilegeSharePosterActivity.this, perms)) {
                            new AppSettingsDialog.Builder(PrivilegeSharePosterActivity.this)
                                    .setTitle("权限申请")
                                    .setRationale("需要授权存储空间权限，以正常使用保存图片的功能")
                                    .build().show();
                        }
                    }

                    @Override
                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WxApiManager.recycle();
    }
}
