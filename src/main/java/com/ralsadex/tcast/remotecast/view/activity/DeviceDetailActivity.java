/*
 * Shows the detail page of one remote device: its screen capture, its online state, and buttons
 * for refresh, power off, parental settings, program casting, MeTv and feedback. The activity
 * builds its views and then creates a presenter. It hands the presenter the launch intent and
 * attaches itself. Button taps are throttled and passed to the presenter, which calls back through
 * the view interface methods to change images, status text and tips or to open other screens. The
 * presenter is released in onDestroy, and both back paths report result code 3 to the caller.
 */
package com.ralsadex.tcast.remotecast.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.view.MainMediaActivity;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.web.HelpWebViewActivity;
import com.ralsadex.tcast.remotecast.contract.IRemoteCast;
import com.ralsadex.tcast.remotecast.presenter.DeviceDetailPresenterImp;
import com.ralsadex.tcast.remotecast.view.views.TimeToast;
import com.ralsadex.tcast.view.BuglyLogImageView;

import java.util.concurrent.TimeUnit;

public class DeviceDetailActivity extends BaseActivity implements IRemoteCast.IDeviceView {

    // result code reported to the caller when leaving this page
    private static final int ALL_BACK = 3;
    // click throttle window in milliseconds
    private static final long DELAY = 500L;

    private BuglyLogImageView mScreenCapture;
    private BuglyLogImageView mScreenRefresh;
    private ProgressBar mScreenRefreshing;
    private BuglyLogImageView mDeviceOff;
    private TextView mDeviceStatus;
    private TextView mChildMode;
    private TextView mVideoCast;
    private TextView mMeTv;
    private TextView mFeedback;

    /**
     * Set in onCreate after initView; the click lambdas read this field only when a tap arrives,
     * so wiring the clicks before it exists works.
     */
    private IRemoteCast.IDevicePresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_device_detail);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));

        // Views are looked up first so every field is set before the presenter is attached and can
        // call this view's update methods.
        initView();
        mPresenter = new DeviceDetailPresenterImp();
        // The intent is handed over before onInit, so the presenter already has the launch extras
        // when it starts.
        mPresenter.setIntent(getIntent());
        mPresenter.onInit(this);
    }

    private void initView() {
        mScreenCapture = findViewById(R.id.screen_capture);
        mScreenRefresh = findViewById(R.id.screen_refresh);
        mScreenRefreshing = findViewById(R.id.screen_refreshing);
        mDeviceOff = findViewById(R.id.device_off);
        mDeviceStatus = findViewById(R.id.device_status);
        mChildMode = findViewById(R.id.child_mode);
        mVideoCast = findViewById(R.id.video_cast);
        mFeedback = findViewById(R.id.feedback);
        mMeTv = findViewById(R.id.metv);

        findViewById(R.id.main_back).setOnClickListener(view -> {
            setResult(ALL_BACK);
            finish();
        });
        // throttleFirst lets the first tap through and drops further taps for the next 500 ms:
        // taps at 0, 200 and 600 ms run the handler twice, at 0 and 600 ms. Each handled tap also
        // sends a click report with a fixed label.
        RxView.clicks(mScreenRefresh).throttleFirst(DELAY, TimeUnit.MILLISECONDS).subscribe((unit) -> {
            mPresenter.handleScreenRefresh();
            CommonUtil.BIReport_Button_Click("页面功能点击-刷新", null);
        });
        RxView.clicks(mDeviceOff).throttleFirst(DELAY, TimeUnit.MILLISECONDS).subscribe((unit) -> {
            mPresenter.handleDeviceOff();
            CommonUtil.BIReport_Button_Click("页面功能点击-关机", null);
        });
        RxView.clicks(mChildMode).throttleFirst(DELAY, TimeUnit.MILLISECONDS).subscribe((unit) -> {
            mPresenter.handleChildMode();
            CommonUtil.BIReport_Button_Click("页面功能点击-家长设置", null);
        });
        RxView.clicks(mVideoCast).throttleFirst(DELAY, TimeUnit.MILLISECONDS).subscribe((unit) -> {
            mPresenter.handleVideoCast();
            CommonUtil.BIReport_Button_Click("页面功能点击-选节目", null);
        });
        RxView.clicks(mMeTv).throttleFirst(DELAY, TimeUnit.MILLISECONDS).subscribe((unit) -> {
            mPresenter.handleMeTvCast();
            CommonUtil.BIReport_Button_Click("页面功能点击-MeTv", null);
        });
        // Feedback opens the help page directly, without the presenter and without a click report.
        RxView.clicks(mFeedback).throttleFirst(DELAY, TimeUnit.MILLISECONDS).subscribe((unit) -> {
            navigateToFeedback();
        });
    }

    private void navigateToFeedback() {
        Intent intent = new Intent(DeviceDetailActivity.this, HelpWebViewActivity.class);
        // SINGLE_TOP reuses the help page if it is already on top of the task instead of stacking
        // a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void navigateToChildMode(Bundle bundle) {
        Intent intent = new Intent(DeviceDetailActivity.this, ChildModeActivity.class);
        // The bundle supplied by the presenter becomes the extras of the child-mode screen.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void navigateToVideoCast(String deviceId, String functionCode) {
        MainMediaActivity.startNewInstance(DeviceDetailActivity.this, deviceId, functionCode);
    }

    @Override
    public void navigateToMeTvCast(String deviceId, String functionCode) {
        // The device id and function code are ignored here; the tap only shows a short fixed
        // toast.
        ToastUtils.showShort("敬请期待");
    }

    @Override
    public void showOfflineTip() {
        ToastUtils.showShort(R.string.tcast_remote_cast_device_capture_error);
    }

    @Override
    public void showNoSupportTip() {
        ToastUtils.showShort(R.string.tcast_remote_cast_device_no_support);
    }

    @Override
    public void showPowerOffTip() {
        TimeToast.showToast(DeviceDetailActivity.this, R.string.tcast_remote_cast_device_power_off, 10000);
    }

    @Override
    public void showScreenRefreshing(boolean visible) {
        // The refresh button and its progress bar swap places, so exactly one of the two is
        // visible.
        mScreenRefresh.setVisibility(visible ? View.GONE : View.VISIBLE);
        mScreenRefreshing.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateScreenCapture(String url) {
        // A null url shows the error image at once; otherwise Glide shows the default image while
        // loading and the error image if the load fails.
        if (url == null) {
            mScreenCapture.setImageResource(R.drawable.tcast_remote_cast_tv_error);
        } else {
            Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.tcast_remote_cast_tv_default)
                    .error(R.drawable.tcast_remote_cast_tv_error)
                    .into(mScreenCapture);
        }
    }

    @Override
    public void updateDeviceStatus(boolean online) {
        mDeviceOff.setImageResource(online ? R.drawable.tcast_remote_cast_status_online : R.drawable.tcast_remote_cast_status_offline);
        mDeviceStatus.setText(online ? R.string.tcast_remote_cast_status_online : R.string.tcast_remote_cast_status_offline);
        // Offline hides the refresh button and replaces the capture with the offline image. Going
        // online leaves the current capture until updateScreenCapture supplies a new one.
        mScreenRefresh.setVisibility(online ? View.VISIBLE : View.GONE);
        if (!online) {
            mScreenCapture.setImageResource(R.drawable.tcast_remote_cast_tv_offline);
        }
    }

    @Override
    public void onBackPressed() {
        // The result code is set before super finishes the activity, so the caller receives 3 just
        // as it does from the back button in the layout.
        setResult(ALL_BACK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter is only assigned near the end of onCreate.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
    }
}
