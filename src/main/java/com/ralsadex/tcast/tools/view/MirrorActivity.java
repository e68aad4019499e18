/*
 * An Android screen with one button that starts or stops mirroring this phone to the connected TV.
 * A click takes one of four paths: go to the connect page when no device is connected; on
 * Miracast-capable devices running Lollipop or later that are not mirrored, stop the cast or open
 * the guide or system cast settings; show a toast when the device's function code rules mirroring
 * out; otherwise hand the click to the presenter. Status reaches the button from the device
 * observer, from onResume and from a Miracast callback set on a proxy singleton. Each of these
 * ends in updateMirrorButton, which also sets the isMiracast flag. The presenter is built in
 * createPresenter, initialised in onCreate and released in onDestroy.
 */
package com.ralsadex.tcast.tools.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.banner.bga.BGABanner;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.middleware.tcast.mirror.MirrorManagerV3;
import com.ralsadex.tcast.middleware.tcast.utils.DialogHelper;
import com.ralsadex.tcast.middleware.tcast.utils.TcastAppInfos;
import com.ralsadex.tcast.tools.contract.MirrorContract;
import com.ralsadex.tcast.tools.presenter.MirrorPresenter;
import com.ralsadex.tcast.util.NetworkUtils;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLConnectProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter drives this screen through the contract methods below: the button label and
 * enabled state, and reading or clearing the launch action.
 */
public class MirrorActivity extends TCastBarActivity implements MirrorContract.View {
    /**
     * 行为，启动界面的意图，可通过该意图控制启动界面的方式
     */
    public static final String EXTR_ACTION = "action";

    /**
     * The only control. Its label shows the cast state, and device and Miracast callbacks
     * null-check it before updating it.
     */
    private TextView bt_start_mirror;
    private Context mContext;
    private TextView tv_tip;

    private MirrorContract.Presenter mthisPresenter;
    /**
     * Written only by updateMirrorButton (true when status is 1). On the Miracast path it decides
     * whether a click stops the cast or starts one.
     */
    private boolean isMiracast = false;

    /**
     * Both stay null until showMiracastStep first runs, which is why removeBanner checks them.
     */
    ViewGroup decorView = null;
    BGABanner banner = null;

    private static final String TAG = MirrorActivity.class.getSimpleName();

    /**
     * The instance whose callback is currently set on the singleton proxy.
     */
    private static MirrorActivity sMiracastCallbackOwner = null;

    /**
     * 设备连接状态监听
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {

        // Both callbacks post to the UI thread because they change views. On connect, the TV's
        // current status is fetched again.
        @Override
        public void onDeviceConnected(TCLDeviceInfo tclDeviceInfo) {
            runOnUiThread(() -> {
                wakeupLelinkServer();
                doMiracast();
            });
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo tclDeviceInfo) {
            runOnUiThread(() -> {
                if (bt_start_mirror != null) {
                    bt_start_mirror.setText(R.string.tcast_start_mirror);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_tcast_activity_mirror);
        mContext = MirrorActivity.this;
        TitleItem titleItem = findViewById(R.id.titleItem);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleItem.setTitle(getString(R.string.tcast_title_mirror));

        bt_start_mirror = findViewById(R.id.bt_start_mirror);
        bt_start_mirror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未连接设备时跳转到连接页
                if (!TCLDeviceManager.getInstance().isConnected()) {
                    SkipHelper.skipConnectPage(mContext, false);
                    return;
                }
                // Miracast path, taken only when the proxy reports support and MirrorManagerV3 is
                // not already mirroring.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && TCLConnectProxy.getInstance().isSupportMiracast()
                        && !MirrorManagerV3.getInstance().isMirrored()) {
                    if (TCLConnectProxy.getInstance().isSupportMiracastCallback()) {
                        // isMiracast means the TV reported this phone as casting, so the click
                        // tells the TV to drop this phone's P2P address. If no P2P address is
                        // found, the click does nothing.
                        if (isMiracast) {
                            String phoneIp = NetworkUtils.getP2PNetAddress();
                            if (!StringUtils.isEmpty(phoneIp)) {
                                TCLConnectProxy.getInstance().notifyMiracastOffline(phoneIp);
                            }
                        } else {
                            showMiracast();
                        }
                    } else {
                        // Without status callbacks the cast state can't be read, so every click
                        // goes to the guide or the settings.
                        showMiracast();
                    }
                    // 判断设备不支持投屏的情况
                } else if (hasNoMirrorSupport()) {
                    LogUtils.d(TAG, getString(R.string.tcast_unsupportfunction));
                    ToastUtils.showShort(getString(R.string.tcast_unsupportfunction));
                } else {
                    // Fallback path: the lelink service is woken, then the presenter handles the
                    // switch.
                    wakeupLelinkServer();
                    if (mthisPresenter != null) {
                        mthisPresenter.onMirrorSwitchClick();
                    }
                }
            }
        });
        tv_tip = findViewById(R.id.tv_tip);

        // Casts the base class's mPresenter, which createPresenter sets to a MirrorPresenter. The
        // presenter must therefore exist before this line.
        mthisPresenter = (MirrorContract.Presenter) mPresenter;
        mthisPresenter.onInit(MirrorActivity.this);
        // Any callback already held by the singleton is replaced. Both status kinds go to the same
        // label update, where 1 means casting.
        TCLConnectProxy.getInstance().setOnMiracastControlCallback(new TCLConnectProxy.OnMiracastControlCallback() {
            @Override
            public void onGetMiracastStatus(int status) {
                updateMirrorButton(status);
            }

            @Override
            public void onGetMiracastOfflineStatus(int status) {
                updateMirrorButton(status);
            }
        });
        // Records this instance as owner, so that destroying an older instance cannot clear the
        // callback a newer one installed.
        sMiracastCallbackOwner = this;
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    }

    /**
     * The guide appears while TcastAppInfos allows it. Its "don't show" button turns it off, after
     * which clicks go straight to the cast settings.
     */
    private void showMiracast() {
        if (TcastAppInfos.getInstance().isShow()) {
            showMiracastStep();
        } else {
            forwardCastSettings();
        }
    }

    /**
     * 唤醒lelink服务
     */
    private void wakeupLelinkServer() {
        // The lelink service is woken only on devices without Miracast support.
        if (!TCLConnectProxy.getInstance().isSupportMiracast()) {
            TCLCommonProxy.getInstance().wakeupLelinkServer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is refreshed on every resume, but only for a connected device whose function code
        // allows mirroring.
        if (TCLDeviceManager.getInstance().isConnected()) {
            boolean hasNoMirror = hasNoMirrorSupport();
            if (!hasNoMirror) {
                wakeupLelinkServer();
                doMiracast();
            }
        } else {
            bt_start_mirror.setText(R.string.tcast_start_mirror);
        }
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        mPresenter = new MirrorPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is always removed. The Miracast callback is cleared only if this instance
        // still owns it.
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        if (sMiracastCallbackOwner == this) {
            TCLConnectProxy.getInstance().setOnMiracastControlCallback(null);
            sMiracastCallbackOwner = null;
        }

        mthisPresenter.onRelease();
        // Nulling the presenter makes the guarded calls in onStart and onNewIntent skip it
        // afterwards.
        mthisPresenter = null;
    }


    @Override
    public void setMirrorButtonState(boolean isStart) {
        if (bt_start_mirror != null) {
            if (isStart) {
                bt_start_mirror.setText(R.string.tcast_stop_mirror);
            } else {
                bt_start_mirror.setText(R.string.tcast_start_mirror);
            }
        }
    }

    @Override
    public void setSwitchEnabled(boolean isEnabled) {
        if (bt_start_mirror != null) {
            // The button is disabled and made unclickable together, so no click gets through while
            // the switch is off.
            bt_start_mirror.setEnabled(isEnabled);
            bt_start_mirror.setClickable(isEnabled);
        }
    }

    @Override
    public int getAction() {
        return getAction(getIntent());
    }

    private int getAction(Intent intent) {
        // Returns -1 when the extra is absent. After clearAction it is always -1 for the current
        // intent.
        return intent.getIntExtra(EXTR_ACTION, -1);
    }

    @Override
    public void showOpenBluetoothAlter() {
        // The inherited dialogHelper is created lazily with a main-looper handler. The dialog is
        // skipped if one is already showing, so repeated calls never stack dialogs.
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(MirrorActivity.this, new Handler(Looper.getMainLooper()));
        }
        if (!dialogHelper.isOpenBluetoothAlterDialogShowing()) {
            dialogHelper.showOpenBluetoothDialog();
        }
    }

    @Override
    public void clearAction() {
        getIntent().removeExtra(EXTR_ACTION);
    }

    /**
     * 启动方式
     *
     * @param context 上下文
     * @param action  启动方式
     */
    public static void start(Context context, int action) {
        Intent intent = new Intent(context, MirrorActivity.class);
        intent.putExtra(EXTR_ACTION, action);
        // NEW_TASK lets callers start this screen from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mthisPresenter != null) {
            mthisPresenter.onViewStart();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The action is read from the delivered intent, because getIntent still returns the one
        // that first started the screen.
        final int action = getAction(intent);
        if (mthisPresenter != null) {
            mthisPresenter.onViewNewIntent(action);
        }
    }

    @Override
    public void showNormalTip() {
        tv_tip.setText("");
    }

    @Override
    public void showLingxiTip() {
        tv_tip.setText("");
    }

    /**
     * Inflates a guide overlay with three pages that auto-advance every 2000 ms. It is attached to
     * the window's decor view, so it covers and catches touches across the whole screen.
     */
    private void showMiracastStep() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.tcast_miracast_help, null);
        List<View> views = new ArrayList<View>();
        views.add(new TouchHelpView(this, R.string.tcast_miracast_guide_tips_1, R.drawable.tcast_miracast_guide_1));
        views.add(new TouchHelpView(this, R.string.tcast_miracast_guide_tips_2, R.drawable.tcast_miracast_guide_2));
        views.add(new TouchHelpView(this, R.string.tcast_miracast_guide_tips_3, R.drawable.tcast_miracast_guide_3));

        RelativeLayout rl_i_known = view.findViewById(R.id.rl_i_known);
        RelativeLayout rl_not_show_tips = view.findViewById(R.id.rl_not_show_tips);
        banner = view.findViewById(R.id.banner);

        banner.setData(views);
        banner.setAutoPlayInterval(2000);
        banner.setAutoPlayAble(true);
        banner.startAutoPlay();

        decorView = (ViewGroup) getWindow().getDecorView();
        //对所有区域点击进行拦截
        decorView.addView(view);
        // Tapping anywhere on the overlay closes it without opening settings.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接移除图层
                removeBanner(v);
            }
        });

        rl_i_known.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the overlay first, then opens the system cast settings.
                removeBanner(view);
                forwardCastSettings();
            }
        });

        rl_not_show_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the overlay and turns the guide off for later clicks.
                removeBanner(view);
                TcastAppInfos.getInstance().setNoLongerShow();
            }
        });
    }

    private void removeBanner(View v) {
        if (null != banner) {
            // Autoplay is stopped before the view is detached so the banner stops cycling pages.
            banner.stopAutoPlay();
        }

        //直接移除图层
        if (null != decorView) {
            decorView.removeView(v);
        }
    }

    private void forwardCastSettings() {
        try {
            // Opens the system cast settings screen. If starting it throws, for example because no
            // activity handles the action, the error is logged and a toast is shown.
            Intent intent = new Intent("android.settings.CAST_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            ToastUtils.showShort("the phone not support enter CAST_SETTINGS");
        }
    }

    /**
     * Example: no P2P address and not mirrored gives status 0 and a "start" label. No P2P address
     * while mirrored leaves the label as it is. An address without callback support is treated as
     * status 1.
     */
    private void doMiracast() {
        String phoneIp = NetworkUtils.getP2PNetAddress();
        if (!StringUtils.isEmpty(phoneIp)) {
            if (TCLConnectProxy.getInstance().isSupportMiracastCallback()) {
                TCLConnectProxy.getInstance().GetMiracastStatus(phoneIp);
            } else {
                updateMirrorButton(1);
            }
        } else if (!MirrorManagerV3.getInstance().isMirrored()) { // 未连接
            updateMirrorButton(0);
        }
    }

    private void updateMirrorButton(int status) {
        // Only status 1 counts as casting. Any other value, including failures, shows the "start"
        // label.
        isMiracast = status == 1;
        bt_start_mirror.setText(isMiracast ? R.string.tcast_stop_mirror : R.string.tcast_start_mirror);

        // With Miracast but no status callback, the start/stop label is replaced by a neutral
        // mirror label, because the real state is unknown.
        if (TCLConnectProxy.getInstance().isSupportMiracast() && !TCLConnectProxy.getInstance().isSupportMiracastCallback()) {
            bt_start_mirror.setText(R.string.tcast_mirror);
        }
    }

    /**
     * 设备功能码第28位为'2'时表示不支持投屏
     */
    private boolean hasNoMirrorSupport() {
        TCLDeviceInfo tclDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        if (tclDeviceInfo != null) {
            String functionCode = tclDeviceInfo.getFunctionCode();
            // Index 27 is zero-based. A missing device, a null code or a code of 27 characters or
            // fewer all count as supported, so the method returns false.
            if (functionCode != null && functionCode.length() > 27 && functionCode.charAt(27) == '2') {
                return true;
            }
        }
        return false;
    }
}
