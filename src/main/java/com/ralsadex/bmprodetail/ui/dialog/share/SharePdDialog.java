/*
 * Bottom dialog offering product sharing channels. loadData reads the SkuEntity from the
 * arguments. Tapping a channel shows progress and asks ShareViewModel for share parameters with a
 * channel code: 0 for WeChat, 1 for staff, 2 for privilege. The params observer then opens
 * PrivilegeShareActivity for type 2, or for types 0 and 1 downloads the small share image with
 * Glide and shares it as a WeChat mini program. ProDetailViewModel, taken from the activity,
 * supplies the user info that decides which channels are visible and drives the progress
 * indicator.
 */
package com.ralsadex.bmprodetail.ui.dialog.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.BuildConfig;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.bmprodetail.bi.ProdetailReport;
import com.ralsadex.bmprodetail.databinding.ProdetailShareDialogBinding;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.model.bean.UserInfoEntity;
import com.ralsadex.bmprodetail.model.bean.share.ShareParams;
import com.ralsadex.bmprodetail.ui.PrivilegeShareActivity;
import com.ralsadex.bmprodetail.viewmodel.ProDetailViewModel;
import com.ralsadex.bmprodetail.viewmodel.ShareViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libcomm.global.AppGlobals;
import com.ralsadex.libwechat.WxApiManager;
import com.ralsadex.libwechat.WxShareListener;

import java.io.File;

/**
 * 商品分享弹窗
 */
@SensorsPagerName("商品详情")
public class SharePdDialog extends BaseDialogFragment<ProdetailShareDialogBinding> {

    /**
     * Argument key for the serialized SkuEntity; open writes it and loadData reads it back.
     */
    private static final String SKU_ENTITTY = "sku_entity";

    private ProDetailViewModel proDetailViewModel;

    private ShareViewModel shareViewModel;

    /**
     * Each click handler checks this for null and ignores the tap while it is unset.
     */
    private SkuEntity skuEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.prodetail_share_dialog;
    }

    @Override
    protected void initBinding() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.llWechat.setOnClickListener(v -> {
            if (skuEntity != null) {
                proDetailViewModel.showProgress(true);
                // The third argument selects the channel and comes back as
                // shareParams.getShareType(). The observer routes on that value, so the codes used
                // here must match its cases.
                shareViewModel.getShareParams(skuEntity.getProductUuid(), skuEntity.getSkuNo(), 0, skuEntity.getMainPic());
                ProdetailReport.ofShareClick(v, skuEntity, "微信");
            }
        });
        binding.llFriend.setOnClickListener(v -> {
            if (skuEntity != null) {
                proDetailViewModel.showProgress(true);
                //此时的蜂友是指的员工
                shareViewModel.getShareParams(skuEntity.getProductUuid(), skuEntity.getSkuNo(), 1, skuEntity.getMainPic());
                ProdetailReport.ofShareClick(v, skuEntity, "员工");
            }
        });
        binding.llPrivilege.setOnClickListener(v -> {
            if (skuEntity != null) {
                proDetailViewModel.showProgress(true);
                shareViewModel.getShareParams(skuEntity.getProductUuid(), skuEntity.getSkuNo(), 2, skuEntity.getMainPic());
                ProdetailReport.ofShareClick(v, skuEntity, "特权");
            }
        });
    }

    @Override
    protected WindowManager.LayoutParams initLayoutParams() {
        WindowManager.LayoutParams layoutParams = null;
        // If the dialog has no window, null is returned and no layout parameters are supplied.
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        return layoutParams;
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Scoped to the hosting activity, so this dialog shares user info and progress state with
        // other users of that activity's ViewModel.
        proDetailViewModel = new ViewModelProvider(requireActivity()).get(ProDetailViewModel.class);
        // Observed with the fragment as owner, so updates stop with its lifecycle. Each update
        // reapplies channel visibility.
        proDetailViewModel.getUserInfoLiveData().observe(this, new Observer<UserInfoEntity>() {
            @Override
            public void onChanged(UserInfoEntity userInfoEntity) {
                updateUi(userInfoEntity);
            }
        });
        shareViewModel = getActivityViewModelProvider().get(ShareViewModel.class);
        shareViewModel.init(this);
        shareViewModel.getParamsLiveData().observe(this, new Observer<ShareParams>() {
            @Override
            public void onChanged(ShareParams shareParams) {
                // A null value only clears progress and leaves the dialog open.
                if (shareParams == null) {
                    proDetailViewModel.showProgress(false);
                    return;
                }
                if (shareParams.isSuccess()) {
                    // Only types 0, 1 and 2 have cases. For any other successful type nothing
                    // further happens here, and progress is not cleared.
                    switch (shareParams.getShareType()) {
                        case 2:
                            proDetailViewModel.showProgress(false);
                            jumpToPrivilegeShare(shareParams);
                            break;
                        case 0:
                        case 1:
                            // Glide downloads the small share image to a cached file through the
                            // application context, and preload starts it without a view target.
                            // Both callbacks clear progress and return false, so Glide keeps its
                            // default handling.
                            Glide.with(AppGlobals.getApplication()).downloadOnly().load(shareParams.getSmallShareUrl()).addListener(new RequestListener<File>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                    proDetailViewModel.showProgress(false);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                    proDetailViewModel.showProgress(false);
                                    shareToMinProgram(resource, shareParams);
                                    return false;
                                }
                            }).preload();
                            break;
                    }
                } else {
                    // On a failed request, the server message is shown, the user info is refreshed
                    // (which can change the visible channels) and the dialog closes.
                    proDetailViewModel.showProgress(false);
                    ToastPlus.showShort(shareParams.getMessage());
                    proDetailViewModel.getUserInfo();
                    dismiss();
                }
            }
        });
    }

    /**
     * 设置消息用户信息
     *
     * @param entity 用户信息
     */
    private void updateUi(UserInfoEntity entity) {
        // Null user info hides both restricted channels; the WeChat channel is made visible in
        // every case.
        if (entity != null) {
            if (entity.isPrivilege()) {
                binding.llPrivilege.setVisibility(View.VISIBLE);
            } else {
                binding.llPrivilege.setVisibility(View.GONE);
            }
            if (entity.isStaff()) {
                binding.llFriend.setVisibility(View.VISIBLE);
            } else {
                binding.llFriend.setVisibility(View.GONE);
            }
        } else {
            binding.llPrivilege.setVisibility(View.GONE);
            binding.llFriend.setVisibility(View.GONE);
        }
        binding.llWechat.setVisibility(View.VISIBLE);
    }

    /**
     * 微信分享
     *
     * @param resource 资源图片
     * @param shareParams 分享参数
     */
    private void shareToMinProgram(File resource, ShareParams shareParams) {
        // The listener is set before sharing, so a successful WeChat callback closes this dialog
        // while a failure leaves it open.
        WxApiManager.getInstance().setWxShareListener(new WxShareListener() {
            @Override
            public void onSuccess(int code) {
                dismiss();
            }

            @Override
            public void onFailure() {
            }
        });
        Bitmap bmp;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The loop decodes with inSampleSize 1, 2, 4 and so on until the bitmap is at most 128 KB.
        // For example, a 1000×1000 ARGB_8888 image is 4,000,000 bytes, then 1,000,000 at 2,
        // 250,000 at 4 and 62,500 at 8, which passes.
        options.inSampleSize = 1;//压缩率 1/2 1/4
        do {
            bmp = BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
            options.inSampleSize *= 2;
        } while (bmp.getByteCount() > (128 * 1024));
        Context context = getContext();
        if (context != null) {
            // The second argument is 0 when BuildConfig.HOST_TYPE is 0 and 2 otherwise. The title
            // is the product name, and the thumbnail is the down-sampled bitmap converted to
            // bytes.
            WxApiManager.getInstance().shareMiniProgram(context, BuildConfig.HOST_TYPE == 0 ? 0 : 2,
                    shareParams.getMpId(), shareParams.getWebpageUrl(), shareParams.getPath(),
                    skuEntity.getProductName(), shareParams.getDescription(), WxApiManager.bmpToByteArray(bmp, false));
        }
    }

    /**
     * 跳转特权分享
     *
     * @param params 分享参数
     */
    private void jumpToPrivilegeShare(ShareParams params) {
        Intent intent = new Intent(requireActivity(), PrivilegeShareActivity.class);
        intent.putExtra("share_params", params);
        // The params and the SKU travel as intent extras, and the dialog closes once the activity
        // is started.
        intent.putExtra("sku_entity", skuEntity);
        startActivity(intent);
        dismiss();
    }

    @Override
    public void loadData() {
        super.loadData();
        // requireArguments throws if no arguments were set, so the dialog must be created through
        // open.
        skuEntity = (SkuEntity) requireArguments().getSerializable(SKU_ENTITTY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WxApiManager.recycle();
    }

    /**
     * 打开弹窗
     *
     * @param manager fm
     * @param skuEntity 实体对象
     */
    public static void open(FragmentManager manager, SkuEntity skuEntity) {
        // Packs the SKU under SKU_ENTITTY and shows the dialog with the tag "share", which is the
        // setup loadData expects.
        SharePdDialog sharePdDialog = new SharePdDialog();
        Bundle args = new Bundle();
        args.putSerializable(SKU_ENTITTY, skuEntity);
        sharePdDialog.setArguments(args);
        sharePdDialog.show(manager, "share");
    }
}
