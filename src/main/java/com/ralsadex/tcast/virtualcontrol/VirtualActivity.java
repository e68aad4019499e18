/*
 * Full-screen virtual gamepad screen that turns touches on on-screen buttons and two joysticks
 * into JSON key events, sent through a common-proxy send call while a device is connected.
 * onCreate reads the connection state, then initListener wires every control, sizes the panel to
 * the real display height and registers a device observer whose callbacks keep mIsConnected and
 * the connect prompt current; onDestroy unregisters it. Each touch or joystick move builds a list
 * of VirtualParam in transformParams, with extra brake or gas entries for the two triggers, and
 * sends it prefixed with "1>>". Each onResume re-enters full screen, rereads the vibration setting
 * and checks whether the current device supports the gamepad, showing a blocking notice or a
 * cloud-game prompt that VirtualData lets appear once.
 */
package com.ralsadex.tcast.virtualcontrol;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.util.MyVibrator;
import com.ralsadex.tcast.virtualcontrol.VirtualData.Event;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

public class VirtualActivity extends BaseActivity implements CustomAdapt {
    private MyVibrator mVibrator;
    private AlertDialog mNoSupportDialog;
    private TCLCommonProxy mTCLCommonProxy;

    private View mPanelLayout;
    private View mConnectLayout;
    private boolean mIsVibrateOn; // 振动开关
    /**
     * Gates every send: the touch and move handlers return without sending while this is false. It
     * is seeded in onCreate from the device manager and then kept current by the observer.
     */
    private boolean mIsConnected;

    /**
     * Registered in initListener and unregistered in onDestroy through this same reference, so it
     * must not be replaced in between.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            mIsConnected = true;
            showConnectLayout(true);
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            mIsConnected = false;
            showConnectLayout(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_virtual);
        mVibrator = new MyVibrator(this);
        // Read before initListener, which shows or hides the connect prompt from this value.
        mIsConnected = TCLDeviceManager.getInstance().isConnected();
        mTCLCommonProxy = TCLCommonProxy.getInstance();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so full screen and hidden bars are reapplied each
        // time the screen returns to the front.
        ScreenUtils.setFullScreen(this);
        BarUtils.setNavBarVisibility(this, false);
        BarUtils.setStatusBarVisibility(this, false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Cutout mode exists only from API 28; short-edges mode lets the layout extend into the
        // notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        lp.screenBrightness = 0.8f;
        getWindow().setAttributes(lp);

        // Reread on each resume with a default of true, so a changed setting applies when the
        // screen resumes.
        mIsVibrateOn = ShareData.getShareBooleanData("vibration_switch", true);

        // Called on every resume; the no-support dialog is kept from stacking, and the cloud
        // prompt is skipped once VirtualData records it.
        checkSupportOrStart();
    }

    private void initListener() {
        findViewById(R.id.game_exit).setOnClickListener(v -> finish());
        findViewById(R.id.game_lt).setOnTouchListener((v, event) -> touchEvent(Event.BTN_TL2, event));
        findViewById(R.id.game_rt).setOnTouchListener((v, event) -> touchEvent(Event.BTN_TR2, event));
        findViewById(R.id.game_lb).setOnTouchListener((v, event) -> touchEvent(Event.BTN_TL, event));
        findViewById(R.id.game_rb).setOnTouchListener((v, event) -> touchEvent(Event.BTN_TR, event));
        findViewById(R.id.game_a).setOnTouchListener((v, event) -> touchEvent(Event.BTN_A, event));
        findViewById(R.id.game_b).setOnTouchListener((v, event) -> touchEvent(Event.BTN_B, event));
        findViewById(R.id.game_x).setOnTouchListener((v, event) -> touchEvent(Event.BTN_X, event));
        findViewById(R.id.game_y).setOnTouchListener((v, event) -> touchEvent(Event.BTN_Y, event));
        findViewById(R.id.game_start).setOnTouchListener((v, event) -> touchEvent(Event.BTN_START, event));
        findViewById(R.id.game_select).setOnTouchListener((v, event) -> touchEvent(Event.BTN_SELECT, event));
        // The D-pad sends axis codes, not buttons: left and top send 1 on press, while right and
        // bottom pass isReverse so a press sends -1; release sends 0 for all four.
        findViewById(R.id.game_cross_left).setOnTouchListener((v, event) -> touchEvent(Event.ABS_HAT0X, event));
        findViewById(R.id.game_cross_top).setOnTouchListener((v, event) -> touchEvent(Event.ABS_HAT0Y, event));
        findViewById(R.id.game_cross_right).setOnTouchListener((v, event) -> touchEvent(Event.ABS_HAT0X, event, true));
        findViewById(R.id.game_cross_bottom).setOnTouchListener((v, event) -> touchEvent(Event.ABS_HAT0Y, event, true));

        ((JoystickView) findViewById(R.id.game_rock_l)).setOnMoveEvent((x, y) -> {
            moveEvent(Event.ABS_X, x);
            moveEvent(Event.ABS_Y, y);
        });
        ((JoystickView) findViewById(R.id.game_rock_m)).setOnMoveEvent((x, y) -> {
            moveEvent(Event.ABS_Z, x);
            moveEvent(Event.ABS_RZ, y);
        });

        mPanelLayout = findViewById(R.id.game_panel);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPanelLayout.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the areas covered by system bars, so the panel spans the full
        // physical height once the bars are hidden; the cast requires the panel's parent to be a
        // LinearLayout.
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        layoutParams.height = metrics.heightPixels;
        mPanelLayout.setLayoutParams(layoutParams);

        mConnectLayout = findViewById(R.id.game_connect);
        // Tapping the prompt navigates to the route from getConnectDevicePageRoute().
        mConnectLayout.setOnClickListener(v -> CA.of(TCastApi.class).getConnectDevicePageRoute().navigation());

        // Registered only after mConnectLayout is assigned, and the prompt is then synced to the
        // state read in onCreate.
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
        showConnectLayout(mIsConnected);
    }

    private boolean touchEvent(int keyEvent, MotionEvent event) {
        return touchEvent(keyEvent, event, false);
    }

    /**
     * 触摸事件
     *
     * @param event     键值
     * @param motion    事件
     * @param isReverse 是否反向
     * @return 是否消耗事件
     */
    private boolean touchEvent(int event, MotionEvent motion, boolean isReverse) {
        // Touches are dropped silently while disconnected; this path, like every other path here,
        // returns false, so the touch is not consumed.
        if (!mIsConnected) {
            return false;
        }
        // Only press and release are forwarded; MOVE, CANCEL and other actions send nothing.
        if (!(motion.getAction() == MotionEvent.ACTION_DOWN || motion.getAction() == MotionEvent.ACTION_UP)) {
            return false;
        }
        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
            if (mIsVibrateOn) {
                mVibrator.vibratePattern1();
            }
        }
        // Example: pressing the right D-pad arrow gives ABS_HAT0X (16) with isReverse true, so
        // transformVirtualEvent returns -1, and the payload is "1>>" followed by JSON whose
        // gameKeyEvents list holds one entry with touchEvent -1 and keyEvent 16.
        String params = "1" + ">>" +
                transformParams(event, transformVirtualEvent(motion.getAction(), isReverse));
        mTCLCommonProxy.send(262, params);
        return false;
    }

    /**
     * Forwards the joystick position unchanged as the value, with no vibration and no action
     * filtering; keyEvent is an axis code here, so addLTRTParam adds nothing.
     */
    private boolean moveEvent(int event, int pos) {
        if (!mIsConnected) {
            return false;
        }
        String params = "1" + ">>" +
                transformParams(event, pos);
        mTCLCommonProxy.send(262, params);
        return false;
    }

    /**
     * 传递数据转换为json
     *
     * @param keyEvent   键值
     * @param touchEvent 事件类型
     * @return json
     */
    private String transformParams(int keyEvent, int touchEvent) {
        // The primary entry for the given key and value always comes first, and any trigger extras
        // follow it; a new Gson instance is made on each call.
        Map<String, Object> map = new HashMap<>();
        List<VirtualParam> params = new ArrayList<>();
        VirtualParam param = new VirtualParam();
        param.setTouchEvent(touchEvent);
        param.setKeyEvent(keyEvent);
        params.add(param);

        addLTRTParam(params, keyEvent, touchEvent);

        map.put("gameKeyEvents", params);
        return new Gson().toJson(map);
    }

    /**
     * 单独处理LT、RT的几种特殊情况
     */
    private void addLTRTParam(List<VirtualParam> params, int keyEvent, int touchEvent) {
        // Only the two triggers are expanded, with ABS_BRAKE entries for the left one and ABS_GAS
        // for the right. Example: pressing LT gives value 1 (VALUE_DOWN), so the list is {1,
        // 0x138}, {0x12, ABS_BRAKE}, {0xFF, ABS_BRAKE}; releasing gives {0, 0x138}, {0xF8,
        // ABS_BRAKE}, {0xAE, ABS_BRAKE}, {0, ABS_BRAKE}.
        switch (keyEvent) {
            case Event.BTN_TL2:
            case Event.BTN_TR2:
                switch (touchEvent) {
                    // Any other value adds nothing.
                    case Event.VALUE_UP:
                        VirtualParam event2 = new VirtualParam();
                        VirtualParam event3 = new VirtualParam();
                        event2.setTouchEvent(0xF8);
                        event3.setTouchEvent(0xAE);
                        event2.setKeyEvent(keyEvent == Event.BTN_TL2 ? Event.ABS_BRAKE : Event.ABS_GAS);
                        event3.setKeyEvent(keyEvent == Event.BTN_TL2 ? Event.ABS_BRAKE : Event.ABS_GAS);
                        params.add(event2);
                        params.add(event3);

                        // 最后再补发一个0值
                        VirtualParam event4 = new VirtualParam();
                        event4.setTouchEvent(0x0);
                        event4.setKeyEvent(keyEvent == Event.BTN_TL2 ? Event.ABS_BRAKE : Event.ABS_GAS);
                        params.add(event4);
                        break;
                    case Event.VALUE_DOWN:
                        VirtualParam event5 = new VirtualParam();
                        VirtualParam event6 = new VirtualParam();
                        event5.setTouchEvent(0x12);
                        event6.setTouchEvent(0xFF);
                        event5.setKeyEvent(keyEvent == Event.BTN_TL2 ? Event.ABS_BRAKE : Event.ABS_GAS);
                        event6.setKeyEvent(keyEvent == Event.BTN_TL2 ? Event.ABS_BRAKE : Event.ABS_GAS);
                        params.add(event5);
                        params.add(event6);
                        break;
                }
                break;
        }
    }

    /**
     * 显示连接电视的文案
     */
    private void showConnectLayout(boolean isConnected) {
        // Guards calls made before initListener assigns the view; the prompt is visible exactly
        // when not connected.
        if (mConnectLayout != null) {
            mConnectLayout.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 判断电视是否支持,然后判断是否展示云游戏
     */
    private void checkSupportOrStart() {
        // Nothing is checked while disconnected, and a later connection does not rerun this until
        // the next onResume, since the observer only toggles the prompt.
        if (!mIsConnected) {
            return;
        }
        TCLDeviceInfo deivceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        // A null device info is treated the same as a device without gamepad support.
        if (deivceInfo == null || !deivceInfo.isSupportVirtualGame()) {
            showNoSupportDialog();
            return;
        }

        if (!VirtualData.getInstance().isShowCloud()) {
            showCloudGameDialog();
        }
    }

    /**
     * 电视不支持虚拟手柄的提示弹窗
     */
    private void showNoSupportDialog() {
        // The dialog is created once and reused, and a call while it is showing returns early, so
        // repeated resumes don't stack copies; the content view is still inflated anew on each
        // showing.
        if (mNoSupportDialog == null) {
            mNoSupportDialog = new AlertDialog.Builder(this).create();
        }
        if (mNoSupportDialog.isShowing()) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.tcast_dialog_virtual, null);
        TextView title = view.findViewById(R.id.game_content);
        title.setText(com.ralsadex.tcast.R.string.tcast_virtual_game_no_support_tip);

        view.findViewById(R.id.game_cancel).setVisibility(View.GONE);
        // Confirming closes the whole screen; the cancel button is hidden and outside touches are
        // ignored below.
        view.findViewById(R.id.game_sure).setOnClickListener(v -> {
            finish();
            mNoSupportDialog.dismiss();
        });

        Window window = mNoSupportDialog.getWindow();
        if (window == null) {
            return;
        }
        // Setting FLAG_NOT_FOCUSABLE before show() and clearing it afterwards keeps the dialog
        // from taking focus while it first appears, a common way to stop hidden system bars from
        // reappearing in full-screen mode.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        mNoSupportDialog.show();
        // Content is set after show(), once the AlertDialog has installed its default layout, so
        // the inflated view replaces it.
        mNoSupportDialog.setContentView(view);
        mNoSupportDialog.setCanceledOnTouchOutside(false);

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        BarUtils.setNavBarVisibility(window, false);
    }

    /**
     * 展示是否启动云游戏页面
     */
    private void showCloudGameDialog() {
        // Marked as shown before the dialog is built, so the prompt is skipped later even if the
        // user dismisses it with cancel.
        VirtualData.getInstance().setShowCloud(true);

        // A new dialog on each call; unlike the no-support dialog, it is not kept in a field.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.tcast_dialog_virtual, null);
        TextView title = view.findViewById(R.id.game_content);
        title.setText(com.ralsadex.tcast.R.string.tcast_virtual_game_auto_start_tip);

        view.findViewById(R.id.game_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.game_sure).setOnClickListener(v -> {
            autoStartCloudGame();
            dialog.dismiss();
        });

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        BarUtils.setNavBarVisibility(dialog.getWindow(), false);
    }

    /**
     * 拉起START云游戏
     */
    private void autoStartCloudGame() {
        // Hands an AppItem with the package and display name to AppManagerProxy.openApp; nothing
        // here checks whether the app opened.
        AppManagerProxy.AppItem item = new AppManagerProxy.AppItem();
        item.packageName = "com.tencent.start.tv";
        item.name = "START云游戏";
        AppManagerProxy.getInstance().openApp(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTCLCommonProxy = null;
        // Removes the same observer instance registered in initListener, so device callbacks stop
        // updating this screen after it is destroyed.
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
    }

    /**
     * 设备事件转换成电视虚拟事件
     */
    private int transformVirtualEvent(int event, boolean isReverse) {
        // An unreversed press maps to 1 and a release to 0, equal to VALUE_DOWN and VALUE_UP,
        // which addLTRTParam relies on; a reversed press and any other action give -1, though
        // touchEvent filters other actions out first.
        switch (event) {
            case MotionEvent.ACTION_DOWN:
                return isReverse ? -1 : 1;
            case MotionEvent.ACTION_UP:
                return 0;
        }
        return -1;
    }

    /**
     * Through the CustomAdapt interface, layout sizes are scaled from the screen width, with that
     * width treated as 844 dp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 844;
    }
}
