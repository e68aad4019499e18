/*
 * Shows the signed-in cloud-disk account and offers entry points for casting pictures, documents,
 * audio and video. onCreate binds the views and creates the presenter, and every onResume asks
 * that presenter for the account info using the access token held by BasicManager. The presenter
 * answers through the view callbacks: a successful reply fills in the name, avatar and VIP badge
 * and stores the VIP level in the BasicManager singleton. goBaiduEx later reads that stored level
 * to decide whether it sends the token-carrying message to the connected device.
 */
package com.ralsadex.tcast.onlinedisk.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.onlinedisk.data.entity.BaiduEx;
import com.ralsadex.tcast.onlinedisk.data.entity.Filter;
import com.ralsadex.tcast.onlinedisk.data.resp.UserInfoResp;
import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.ralsadex.tcast.view.CircleImageView;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.util.StringUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

public class BaiduAuthActivity extends TCastBarActivity implements BaiduAuthContract.View {

    private static final String TAG = BaiduAuthActivity.class.getSimpleName();

    /**
     * Created in onCreate and used in onResume without a null check, which relies on the Activity
     * lifecycle always running onCreate before onResume.
     */
    private BaiduAuthContract.Presenter mPresenter;
    private CircleImageView mCircleImageView;
    private TextView mNickNameTv;
    private ImageView mVipView;
    private ImageView mDocView;
    private ImageView mMusicView;
    private ImageView mPicView;
    private ImageView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_baidu_auth);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.BIReport_Main_Page(getString(R.string.tcast_baidu_main_en));
        // Runs on every resume, not only the first, so returning from a casting screen fetches the
        // account info again and redraws it.
        mPresenter.requestBaiduUserInfo(BasicManager.getInstance().getAccessToken());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against destroy being reached before initPresenter has assigned the field.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    private void initialize() {
        ScreenUtils.setNonFullScreen(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));
        // Views are bound before the presenter is created, so they exist before any request it
        // starts can call back into them.
        findViews();
        initPresenter();
    }

    private void findViews(){
        mCircleImageView = findViewById(R.id.ic_baidu_user);
        mNickNameTv = findViewById(R.id.tv_baidu_user_nick_name);
        mVipView = findViewById(R.id.iv_baidu_vip);
        mDocView = findViewById(R.id.doc_item_icon);
        mMusicView = findViewById(R.id.music_item_icon);
        mPicView = findViewById(R.id.pic_item_icon);
        mVideoView = findViewById(R.id.video_item_icon);
    }

    private void initPresenter(){
        mPresenter = new BaiduAuthPresenter(this);
        mPresenter.init();
        mPresenter.getConfigCast();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoResp userInfo) {
        if (userInfo != null) {
            mNickNameTv.setText(userInfo.getBaidu_name());
            Glide.with(this).load(userInfo.getAvatar_url()).into(mCircleImageView);
            // Starts at NORMAL and is raised only by the switch. vip_type 1 gives the VIP badge
            // and level, 2 gives SVIP, and any other value (for example 0) shows the not-VIP badge
            // and keeps NORMAL.
            int vipType = BasicManager.NORMAL;
            switch (userInfo.getVip_type()) {
                case 1:
                    mVipView.setImageResource(R.drawable.tcast_icon_vip_xxhdpi);
                    vipType = BasicManager.VIP;
                    break;
                case 2:
                    mVipView.setImageResource(R.drawable.tcast_icon_svip_xxhdpi);
                    vipType = BasicManager.S_VIP;
                    break;
                default:
                    mVipView.setImageResource(R.drawable.tcast_icon_not_vip_xxhdpi);
                    break;
            }
            // Stored in the shared singleton because goBaiduEx reads it. When userInfo is null
            // this line is skipped and the earlier stored level remains.
            BasicManager.getInstance().setVipType(vipType);
        }
        // Sits outside the null check, so the four category icons load from BasicManager's static
        // URL fields even when the reply carried no user info.
        Glide.with(this).load(BasicManager.mDocIconUrl).into(mDocView);
        Glide.with(this).load(BasicManager.mMusicIconUrl).into(mMusicView);
        Glide.with(this).load(BasicManager.mPicIconUrl).into(mPicView);
        Glide.with(this).load(BasicManager.mVideoIconUrl).into(mVideoView);
    }

    @Override
    public void onGetUserInfoFailure() {
        // Only a toast is shown. The views and the stored VIP level keep whatever they held
        // before.
        ToastUtils.showShort("请求个人信息失败");
    }

    @Override
    public void onGetFilterSupport(Filter filterSupport) {
        // Nothing is displayed here. The filter is only kept in BasicManager.
        BasicManager.getInstance().setFilter(filterSupport);
    }

    /**
     * Public with a single View parameter, which is the signature android:onClick bindings in a
     * layout require. The same shape is used by the handlers below.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * Removes session and persistent cookies from the web view's cookie store, closes the screen,
     * then sets the "free_notice_tips" shared flag to true.
     */
    public void logout(View view) {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        // flush writes the removal to storage so the cleared cookies stay cleared even if the
        // process ends soon after.
        cookieManager.flush();
        finish();
        ShareData.setShareBooleanData("free_notice_tips", true);
    }

    /**
     * Each category handler opens its screen by ARouter path first, then reports a click event
     * tagged with that category's string.
     */
    public void goPicture(View view) {
        ARouter.getInstance()
                .build("/tcast/onlinedisk/view/PictureCastActivity")
                .navigation();
        CommonUtil.BIReport_Position_Click(getString(R.string.tcast_baidu_pic_cast));
    }

    public void goDoc(View view) {
        ARouter.getInstance()
                .build("/tcast/onlinedisk/view/DocCategoryActivity")
                .navigation();
        CommonUtil.BIReport_Position_Click(getString(R.string.tcast_baidu_doc_cast));
    }

    public void goMusic(View view) {
        ARouter.getInstance()
                .build("/tcast/onlinedisk/view/AudioCastActivity")
                .navigation();
        CommonUtil.BIReport_Position_Click(getString(R.string.tcast_baidu_audio_cast));
    }

    public void goVideo(View view) {
        ARouter.getInstance()
                .build("/tcast/onlinedisk/view/VideoCastActivity")
                .navigation();
        CommonUtil.BIReport_Position_Click(getString(R.string.tcast_baidu_video_cast));
    }

    public void goBaiduEx(View view) {
        // Returns without reporting, sending or showing a toast unless the device supports the
        // screen extension and the stored level is NORMAL. So VIP and SVIP accounts, and accounts
        // whose info has not yet set a higher level, are handled differently.
        if (!TCLCommonProxy.getInstance().isSupportScreenEx() || BasicManager.getInstance().getVipType() != BasicManager.NORMAL) {
            return;
        }
        CommonUtil.BIReport_Position_Click(getString(R.string.tcast_baidu_no_vip));
        // The payload is command type 1 plus a one-entry extra list holding the triple ("token",
        // current access token, "String"), turned into JSON by Gson.
        BaiduEx baiduEx = new BaiduEx();
        List<BaiduEx.Extra> objs = new ArrayList<>();
        objs.add(new BaiduEx.Extra("token", BasicManager.getInstance().getAccessToken(), "String"));
        baiduEx.setCommandType(1);
        baiduEx.setExtraMap(objs);
        Gson gson = new Gson();
        String msg = gson.toJson(baiduEx);
        // The toast is shown only when serialization produced a non-empty string.
        if (!StringUtils.isEmpty(msg)) {
            // hand the access token to the TV so it opens the extension screen
            TCLCommonProxy.getInstance().send(276, msg);
            ToastUtils.showShort(getString(R.string.tcast_open_baidu_ex));
        }
    }
}
