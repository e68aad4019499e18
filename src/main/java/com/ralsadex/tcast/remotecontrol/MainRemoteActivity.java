/*
 * Drives a phone-side remote-control screen for a connected TV: button taps, touch-panel gestures,
 * long presses, hardware volume keys and a hold-to-talk voice button are all forwarded to a
 * TouchKeyManager, while screenshots go through a ShotPicPresenter that reports back through the
 * IShotPicView methods. Playback state for video on the TV arrives through a VodControlManager
 * callback that fills the speed and quality lists, the time labels and the seek bar. A one-second
 * timer asks TCLVodProxy for the position whenever video info exists. onCreate must find the views
 * before initData and the listeners use them, and onDestroy unregisters every observer, listener
 * and callback that onCreate added.
 */
package com.ralsadex.tcast.remotecontrol;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.detail.dialog.CustomDetailDialog;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.example.shared.platform.PermissionInterceptor;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.remotecontrol.adapter.VodCommonAdapter;
import com.ralsadex.tcast.remotecontrol.adapter.VodQualityAdapter;
import com.ralsadex.tcast.remotecontrol.entity.QualityEntity;
import com.ralsadex.tcast.remotecontrol.entity.VodVideoInfo;
import com.ralsadex.tcast.remotecontrol.manager.TouchKeyManager;
import com.ralsadex.tcast.remotecontrol.manager.VodControlManager;
import com.ralsadex.tcast.remotecontrol.util.CovertUtil;
import com.ralsadex.tcast.snapshot.ShareAppInfo;
import com.ralsadex.tcast.snapshot.contract.ShotPicContract;
import com.ralsadex.tcast.snapshot.presenter.ShotPicPresenter;
import com.ralsadex.tcast.util.DialogUtil;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.view.panel.TcastGestureDetector;
import com.ralsadex.tcast.view.panel.TouchPanelView;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLVodProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainRemoteActivity extends TCastBarActivity implements ShotPicContract.IShotPicView {
    /**
     * Intent extra key read by initKeyboard in both onCreate and onNewIntent; the keyboard is
     * opened only when this extra is true, and any intent without it closes the keyboard.
     */
    public static final String SHOULD_OPEN_KEYBOARD = "should_open_keyboard";

    /**
     * Filled only by onSpeedRatios and shown by showSpeedRatioDialog; while it is empty the dialog
     * is not opened and an unsupported toast appears instead.
     */
    private final List<String> mSpeedRatioList = new ArrayList<>();
    /**
     * Filled only by onQualities; an empty list makes showQualitySwitchDialog show a toast instead
     * of a dialog.
     */
    private final List<QualityEntity> mQualityList = new ArrayList<>();

    private ImageView mKeyRemoteConnectState;
    private Button mKeyRemoteSwitchKey;
    private Button mKeyRemoteSwitchTouch;

    private TouchPanelView mKeyRemoteTouchPanel;    // 触屏操作
    private RelativeLayout mKeyRemoteWheel;         // 遥控器方向键操作

    private ImageView mKeyRemotePower;
    private ImageView mKeyRemoteHome;
    private ImageView mKeyRemoteScreenshot;
    private ImageView mKeyRemoteMenu;

    private ImageView mKeyRemoteOK;
    private ImageView mKeyRemoteLeft;
    private ImageView mKeyRemoteRight;
    private ImageView mKeyRemoteUp;
    private ImageView mKeyRemoteDown;
    private ImageView mKeyRemoteBack;

    private ImageButton mKeyRemoteVolumeDown;
    private ImageButton mKeyRemoteVolumeUp;
    private ImageView mKeyRemoteKeyboard;
    private ImageButton mKeyRemoteVoice;

    private TextView mVideoNameTv;
    private TextView mSpeedTv;
    private TextView mQualityTv;
    private TextView mCurrentTime;
    private TextView mTotalTime;
    private SeekBar mSeekBar;
    private RelativeLayout mVideoNameLayout, mSpeedQualityLayout, mSeekbarLayout, mSwitchLayout;

    private TouchKeyManager mTouchKeyManager;
    private ShotPicPresenter mShotPicPresenter;
    private FunctionManager mFunctionManager;

    /**
     * Last speed ratio and quality reported by the TV, kept so the dialogs can preselect the
     * matching row.
     */
    private String mCurrentSpeedRatio = "";
    private String mCurrentQuality = "";
    /**
     * Position and duration arrive as strings and are parsed with Integer.parseInt wherever they
     * are used; an empty string counts as 0, and a non-numeric one is caught and logged.
     */
    private String mCurrentPosition = "";
    private String mDuration = "";
    /**
     * Kept in a field so onDestroy can hand the same instance to clearOnVodControlCallback.
     */
    private VodControlManager.OnVodControlCallback mVodControlCallback;

    /**
     * Mode values are stored under "tv_select_remote_mode" in ShareData, so the chosen mode
     * survives between launches; any other stored value hides both the wheel and the touch panel.
     */
    private static final int REMOTE_MODE_KEY = 1;
    private static final int REMOTE_MODE_TOUCH = 2;
    private int mRemoteMode = REMOTE_MODE_KEY;

    /**
     * Holds the position timer and any pending screenshot save, so clearing it in stopTimer stops
     * both.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Ticks every second from subscription; bindToLifecycle from the base activity also ties the
     * stream to this screen's lifecycle, in addition to the disposable kept here.
     */
    private void startTimer() {
        mDisposable.add(Observable.interval(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(t -> {
                    // Polls only once video info exists; the return value of getPosition is not
                    // read, and the label and seek bar change only through onUpdatePosition.
                    if (VodControlManager.getInstance().getVodVideoInfo() != null) {
                        TCLVodProxy.getInstance().getPosition();
                    }
                }));
    }

    /**
     * Uses clear rather than dispose, so the container could still take new subscriptions after
     * this call.
     */
    private void stopTimer() {
        mDisposable.clear();
    }

    /**
     * 启动投屏遥控器页面(按键/触屏模式)
     */
    public static void startRemoteActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainRemoteActivity.class);
        // NEW_TASK lets callers pass an application or service context, which would otherwise be
        // rejected by startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportDoubleTap(false);
        BarUtils.setStatusBarLightMode(getActivity(), false);
        BarUtils.setStatusBarColor(getActivity(), Color.TRANSPARENT);
        setContentView(R.layout.tcast_activity_remote_main);
        overridePendingTransition(R.anim.tcast_bottom_dialog_enter, 0);
        // Order matters: initData calls switchRemoteMode and tvConnectStateChange, which touch
        // views found by initView, and initKeyboard needs the TouchKeyManager created in initData
        // or it does nothing.
        initView();
        initData();
        initListener();
        initVod();
        initKeyboard(getIntent());
        // The observer is a field initialized before onCreate runs, so it is never null here;
        // onDestroy removes it again.
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
        startTimer();
    }

    /**
     * A TextView scrolls as a marquee only when it is single-line and selected or focused, so all
     * of these flags are set together before the long title is shown.
     */
    private void setMarqueeText() {
        mVideoNameTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mVideoNameTv.setSingleLine(true);
        mVideoNameTv.setSelected(true);
        mVideoNameTv.setFocusable(true);
        mVideoNameTv.setFocusableInTouchMode(true);
    }

    /**
     * Updates the video section from a full info snapshot; a null info or an empty video name
     * returns before any view changes, so the section keeps its previous visibility.
     */
    private void showVideoInfo(VodVideoInfo info) {
        if (info == null) {
            return;
        }

        if (StringUtils.isEmpty(info.getVideoName())) {
            return;
        }

        // Reveals the playback layouts and hides the mode switch and voice button, the reverse of
        // what initView and a disconnect do.
        showRemoteCategory(true);
        String videoName = getString(R.string.tcast_vod_video_name_title_prefix) + info.getVideoName();
        setMarqueeText();
        mVideoNameTv.setText(videoName);
        mCurrentPosition = info.getCurrentPosition();
        mDuration = info.getDuration();
        try {
            // Example: position "65" and duration "3600" set the labels from 65 and 3600 and move
            // the bar to 65*1000/3600 = 18; if the duration is "abc", the current label is already
            // set when the parse throws, and the total label and bar keep their old values.
            int currentTime = !StringUtils.isEmpty(mCurrentPosition) ? Integer.parseInt(mCurrentPosition) : 0;
            mCurrentTime.setText(CovertUtil.secToTime(currentTime));
            int duration = !StringUtils.isEmpty(mDuration) ? Integer.parseInt(mDuration) : 0;
            mTotalTime.setText(CovertUtil.secToTime(duration));
            setSeekbarProgress(mCurrentPosition);
            // The report runs each time a snapshot with a name arrives, not only the first time.
            if (mTouchKeyManager != null) {
                mTouchKeyManager.BIReportFunction("进入投屏遥控器");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the VOD server and installs the callback that is the only writer of the speed,
     * quality, position and list fields.
     */
    private void initVod() {
        TCLVodProxy.getInstance().startVodServer();
        VodControlManager.getInstance().setOnVodControlCallback(mVodControlCallback = new VodControlManager.OnVodControlCallback() {
            @Override
            public void onUpdateVideoInfo(VodVideoInfo info) {
                showVideoInfo(info);
            }

            @Override
            public void onUpdateSpeedRatio(String ratio) {
                // Stores the raw ratio so showSpeedRatioDialog can find it with indexOf, and shows
                // it unchanged.
                mCurrentSpeedRatio = ratio;
                mSpeedTv.setText(ratio);
            }

            @Override
            public void onUpdateQuality(String quality) {
                // The label shows a shortened form from CovertUtil, but the stored value stays raw
                // because the quality dialog compares it with each entry's getQuality.
                mCurrentQuality = quality;
                mQualityTv.setText(CovertUtil.getCovertSimpleString(quality));
            }

            @Override
            public void onUpdatePosition(String position) {
                // Only the position changes here; the duration from the last video info stays in
                // mDuration and is reused to scale the bar.
                mCurrentPosition = position;
                setSeekbarProgress(mCurrentPosition);
            }

            @Override
            public void onSpeedRatios(List<String> list) {
                // Replaces the list contents instead of the list object, since the field is final
                // and the dialogs read from it.
                if (mSpeedRatioList == null || list == null) {
                    return;
                }
                mSpeedRatioList.clear();
                mSpeedRatioList.addAll(list);
            }

            @Override
            public void onQualities(List<QualityEntity> list) {
                if (mQualityList == null || list == null) {
                    return;
                }
                mQualityList.clear();
                mQualityList.addAll(list);
            }

            // Lets the TV side show or hide the video section without sending a full video info.
            @Override
            public void onUpdateShowRemote(boolean isShow) {
                showRemoteCategory(isShow);
            }
        });
    }

    private void initView() {
        mKeyRemoteSwitchKey = findViewById(R.id.key_remote_switch_key);
        mKeyRemoteSwitchTouch = findViewById(R.id.key_remote_switch_touch);

        mKeyRemoteConnectState = findViewById(R.id.key_remote_connect_state);

        mKeyRemoteTouchPanel = findViewById(R.id.key_remote_touch_panel);
        mKeyRemoteWheel = findViewById(R.id.key_remote_wheel);

        mKeyRemotePower = findViewById(R.id.key_remote_power);
        mKeyRemoteHome = findViewById(R.id.key_remote_home);
        mKeyRemoteScreenshot = findViewById(R.id.key_remote_screenshot);
        mKeyRemoteMenu = findViewById(R.id.key_remote_menu);

        mKeyRemoteOK = findViewById(R.id.key_remote_ok);
        mKeyRemoteLeft = findViewById(R.id.key_remote_left);
        mKeyRemoteRight = findViewById(R.id.key_remote_right);
        mKeyRemoteUp = findViewById(R.id.key_remote_up);
        mKeyRemoteDown = findViewById(R.id.key_remote_down);
        mKeyRemoteBack = findViewById(R.id.key_remote_back);

        mKeyRemoteVolumeDown = findViewById(R.id.key_remote_volume_down);
        mKeyRemoteVolumeUp = findViewById(R.id.key_remote_volume_up);
        mKeyRemoteKeyboard = findViewById(R.id.key_remote_keyboard);
        mKeyRemoteVoice = findViewById(R.id.key_remote_voice);
        mVideoNameTv = findViewById(R.id.remote_video_name);
        mSpeedTv = findViewById(R.id.key_remote_speed_tv);
        mQualityTv = findViewById(R.id.key_remote_quality_tv);
        mCurrentTime = findViewById(R.id.remote_current_time);
        mTotalTime = findViewById(R.id.remote_total_time);
        mSeekBar = findViewById(R.id.remote_vod_seekbar);
        mVideoNameLayout = findViewById(R.id.remote_video_name_layout);
        mSpeedQualityLayout = findViewById(R.id.remote_speed_quality_layout);
        mSeekbarLayout = findViewById(R.id.remote_vod_seekbar_layout);
        mSwitchLayout = findViewById(R.id.remote_switch_layout);

        // The screen starts without the video section; it appears once showVideoInfo gets a named
        // video.
        showRemoteCategory(false);
    }

    /**
     * 是否显示视频系列的布局--进度、倍速播放等界面
     */
    private void showRemoteCategory(boolean isShow) {
        // The three video layouts and the pair of mode switch and voice button are shown in
        // opposite states, so exactly one of the two groups is visible.
        mVideoNameLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mSpeedQualityLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mSeekbarLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mSwitchLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mKeyRemoteVoice.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Creates the managers before anything can use them; listeners set up in initListener call
     * mTouchKeyManager when they fire.
     */
    private void initData() {
        mTouchKeyManager = new TouchKeyManager(this);
        // Flags an automatic launch; onBackFinish reads the flag back through getNotUse to pick
        // which close event to report.
        mTouchKeyManager.setNotUse(getIntent().getBooleanExtra("auto_launch", false));
        mTouchKeyManager.setConnectStateListener(is -> tvConnectStateChange(is));
        mShotPicPresenter = new ShotPicPresenter(this);
        mShotPicPresenter.onInit();
        mFunctionManager = TCastApplication.getInstance().getFunctionManager();
        mFunctionManager.registerListener(mFunctionListener);
        // Restores the saved mode, defaulting to the key wheel; switchRemoteMode writes the value
        // straight back to ShareData.
        switchRemoteMode(ShareData.getShareIntData("tv_select_remote_mode", REMOTE_MODE_KEY));
        // Sets the connection icon and keyboard button once from the current state; later changes
        // arrive through the listener set above.
        tvConnectStateChange(TCLDeviceManager.getInstance().isConnected());
    }

    /**
     * 设置进度条数据
     *
     * @param currentTime 当前播放时间
     */
    private void setSeekbarProgress(String currentTime) {
        // The labels are drawn from mCurrentPosition while the bar uses the argument; every call
        // in this file passes mCurrentPosition, so the two agree.
        try {
            // Without a duration there is nothing to scale against, so neither label nor bar
            // changes.
            if (StringUtils.isEmpty(mDuration)) {
                return;
            }

            int current = !StringUtils.isEmpty(mCurrentPosition) ? Integer.parseInt(mCurrentPosition) : 0;
            mCurrentTime.setText(CovertUtil.secToTime(current));
            int currentPosition = Integer.parseInt(currentTime);
            int duration = Integer.parseInt(mDuration);
            // A zero or negative duration leaves the bar where it was, which avoids dividing by
            // zero.
            if (duration > 0) {
                // Scales to thousandths of the duration: 30 s of 120 s gives 30*1000/120 = 250,
                // and positions up to the duration give 0 to 1000; the product stays inside int
                // range for positions below about 2.1 million seconds.
                int value = currentPosition * 1000 / duration;
                mSeekBar.setProgress(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests fresh playback info each time the screen returns to the foreground, since state
        // may have changed while it was hidden.
        VodControlManager.getInstance().getMultiInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity can be reused with a new intent, so the keyboard extra is read again; an
        // intent without it closes an open keyboard.
        initKeyboard(intent);
    }

    // 默认不弹出键盘，若想弹出，需要显性传参
    private void initKeyboard(Intent intent) {
        // 是否要打开键盘
        boolean shouldOpenKeyboard = intent.getBooleanExtra(SHOULD_OPEN_KEYBOARD, false);

        // Both branches skip quietly if the manager does not exist yet.
        if (shouldOpenKeyboard) {
            if (mTouchKeyManager != null) {
                mTouchKeyManager.pressKeyboard();
            }
        } else {
            if (mTouchKeyManager != null) {
                mTouchKeyManager.dismissKeyboard();
            }
        }
    }

    /**
     * 更新遥控器通讯状态
     */
    private void tvConnectStateChange(boolean isConnected) {
        // Also refreshes the keyboard button, because its enabled state depends on the connection.
        mKeyRemoteConnectState.setImageResource(isConnected ? R.drawable.tcast_selector_remote_device_exchange : R.drawable.tcast_selector_remote_device_disconnect);
        updateRemoteKeyboardVisible(mFunctionManager);
    }

    private void updateRemoteKeyboardVisible(FunctionManager functionManager) {
        if (mKeyRemoteKeyboard != null && functionManager != null) {
            boolean isConnected = TCLDeviceManager.getInstance().isConnected();
            Function keyboardFunction = functionManager.getKeyboard();
            // The keyboard button is enabled only while a device is connected and the function
            // manager returns no keyboard Function; both conditions are read fresh on every call.
            mKeyRemoteKeyboard.setEnabled(isConnected && keyboardFunction == null);
        }
    }

    private void switchRemoteMode(int mode) {
        // Persists the mode at once, so the next launch reopens in the same mode.
        mRemoteMode = mode;
        ShareData.setShareIntData("tv_select_remote_mode", mode);
        // The button of the active mode is disabled and the other enabled; the wheel and touch
        // panel follow the same choice.
        mKeyRemoteSwitchKey.setEnabled(mode != REMOTE_MODE_KEY);
        mKeyRemoteSwitchTouch.setEnabled(mode != REMOTE_MODE_TOUCH);
        mKeyRemoteWheel.setVisibility(mode == REMOTE_MODE_KEY ? View.VISIBLE : View.GONE);
        mKeyRemoteTouchPanel.setVisibility(mode == REMOTE_MODE_TOUCH ? View.VISIBLE : View.GONE);
    }

    private void initListener() {
        // The close button goes through onBackFinish, the same path as the hardware back key, so
        // the close report and exit animation are shared.
        findViewById(R.id.key_remote_close).setOnClickListener(view -> onBackFinish());
        mKeyRemoteSwitchKey.setOnClickListener(view -> switchRemoteMode(REMOTE_MODE_KEY));
        mKeyRemoteSwitchTouch.setOnClickListener(view -> switchRemoteMode(REMOTE_MODE_TOUCH));
        // 点击连接状态按钮跳转设备连接页
        mKeyRemoteConnectState.setOnClickListener(view -> {
            CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
        });
        mKeyRemotePower.setOnClickListener(view -> mTouchKeyManager.pressPower());
        mKeyRemoteHome.setOnClickListener(view -> mTouchKeyManager.pressHome());
        mKeyRemoteScreenshot.setOnClickListener(view -> pressScreenshot());
        mKeyRemoteMenu.setOnClickListener(view -> mTouchKeyManager.pressMenu());
        mKeyRemoteOK.setOnClickListener(view -> mTouchKeyManager.pressOk());
        mKeyRemoteLeft.setOnClickListener(view -> mTouchKeyManager.pressLeft());
        mKeyRemoteRight.setOnClickListener(view -> mTouchKeyManager.pressRight());
        mKeyRemoteDown.setOnClickListener(view -> mTouchKeyManager.pressDown());
        mKeyRemoteUp.setOnClickListener(view -> mTouchKeyManager.pressUp());
        mKeyRemoteBack.setOnClickListener(view -> mTouchKeyManager.pressBack());
        // Volume buttons use touch listeners, so the manager receives the press and release events
        // and its return value decides whether the event is consumed.
        mKeyRemoteVolumeDown.setOnTouchListener((view, event) -> mTouchKeyManager.touchVolumeDown(event));
        mKeyRemoteVolumeUp.setOnTouchListener((view, event) -> mTouchKeyManager.touchVolumeUp(event));
        mKeyRemoteKeyboard.setOnClickListener(view -> mTouchKeyManager.pressKeyboard());
        // Hold to talk: ACTION_DOWN starts voice input and ACTION_UP or ACTION_CANCEL ends it, so
        // a gesture cut off by the system still stops recording.
        mKeyRemoteVoice.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                // 按下
                case MotionEvent.ACTION_DOWN:
                    // Without the microphone permission, a press only starts the permission
                    // request, returns false and never calls touchVoiceDown.
                    if (PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PermissionChecker.PERMISSION_GRANTED) {
                        requestAudioPermission();
                        return false;
                    } else {
                        return mTouchKeyManager.touchVoiceDown(mKeyRemoteVoice);
                    }
                // 抬起、取消
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    return mTouchKeyManager.touchVoiceUp();
                default:
                    break;
            }

            return false;
        });
        // Gestures on the touch panel map one to one onto manager calls; the panel is visible only
        // in touch mode.
        mKeyRemoteTouchPanel.setOnTouchCallback(new TcastGestureDetector.OnGestureCallback() {
            @Override
            public void onFlingLeft() {
                mTouchKeyManager.flingLeft();
            }

            @Override
            public void onFlingRight() {
                mTouchKeyManager.flingRight();
            }

            @Override
            public void onFlingUp() {
                mTouchKeyManager.flingUp();
            }

            @Override
            public void onFlingDown() {
                mTouchKeyManager.flingDown();
            }

            @Override
            public void onSingleTapConfirmed() {
                mTouchKeyManager.singleTap();
            }

            @Override
            public void onDoubleTap() {
                mTouchKeyManager.doubleTap();
            }
        });

        // 长按上
        LongClickParser longClickParserUp = new LongClickParser(mKeyRemoteUp);
        // Each direction key has a click listener and a long-press parser; long presses send a
        // start per direction and share one longClickEnd call.
        longClickParserUp.setOnLongClickListener(new LongClickParser.OnLongClickListener() {
            @Override
            public void onLongClickStart() {
                mTouchKeyManager.longClickStartUp();
            }

            @Override
            public void onLongClickEnd() {
                mTouchKeyManager.longClickEnd();
            }
        });

        // 长按下
        LongClickParser longClickParserDown = new LongClickParser(mKeyRemoteDown);
        longClickParserDown.setOnLongClickListener(new LongClickParser.OnLongClickListener() {
            @Override
            public void onLongClickStart() {
                mTouchKeyManager.longClickStartDown();
            }

            @Override
            public void onLongClickEnd() {
                mTouchKeyManager.longClickEnd();
            }
        });

        // 长按左
        LongClickParser longClickParserLeft = new LongClickParser(mKeyRemoteLeft);
        longClickParserLeft.setOnLongClickListener(new LongClickParser.OnLongClickListener() {
            @Override
            public void onLongClickStart() {
                mTouchKeyManager.longClickStartLeft();
            }

            @Override
            public void onLongClickEnd() {
                mTouchKeyManager.longClickEnd();
            }
        });

        // 长按右
        LongClickParser longClickParserRight = new LongClickParser(mKeyRemoteRight);
        longClickParserRight.setOnLongClickListener(new LongClickParser.OnLongClickListener() {
            @Override
            public void onLongClickStart() {
                mTouchKeyManager.longClickStartRight();
            }

            @Override
            public void onLongClickEnd() {
                mTouchKeyManager.longClickEnd();
            }
        });

        // 倍速
        mSpeedTv.setOnClickListener(view -> showSpeedRatioDialog());
        // 清晰度
        mQualityTv.setOnClickListener(view -> showQualitySwitchDialog());
        // 进度
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    /**
     * 展示倍速播放对话框
     */
    private void showSpeedRatioDialog() {
        if (mTouchKeyManager != null) {
            mTouchKeyManager.BIReportFunction("倍速");
            mTouchKeyManager.doVibrate(1);
        }
        // The report and vibration happen before this check, so they occur even when no speed list
        // has arrived.
        if (mSpeedRatioList.size() == 0) {
            ToastUtils.showShort(getString(R.string.tcast_vod_speed_ratio_no_support_tips));
            return;
        }
        CustomDetailDialog speedDialog = new CustomDetailDialog();
        View view = View.inflate(getContext(), R.layout.tcast_dialog_source, null);
        view.findViewById(R.id.iv_detail_arrow).setOnClickListener(v -> {
            speedDialog.dismissCustomDetailDialog();
        });

        TextView title = view.findViewById(R.id.source_tv);
        title.setText(getString(R.string.tcast_vod_speed_ratio_title));
        RecyclerView recyclerView = view.findViewById(R.id.source_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // indexOf returns -1 when the current ratio is empty or not in the list, and that value
        // goes to the adapter as the selected index.
        int index = mSpeedRatioList.indexOf(mCurrentSpeedRatio);
        // Picking a ratio only sends it to the proxy and closes the dialog; the label changes when
        // the TV answers through onUpdateSpeedRatio.
        VodCommonAdapter vodCommonAdapter = new VodCommonAdapter(mSpeedRatioList, index, (OnItemClickListener<String>) speedRatio -> {
            TCLVodProxy.getInstance().setCurrentPlaySpeedRatio(speedRatio);
            speedDialog.dismissCustomDetailDialog();
        });
        recyclerView.setAdapter(vodCommonAdapter);
        speedDialog.showCustomDetailDialog(this, view);
    }

    /**
     * 展示清晰度对话框
     */
    private void showQualitySwitchDialog() {
        if (mTouchKeyManager != null) {
            mTouchKeyManager.BIReportFunction("清晰度");
            mTouchKeyManager.doVibrate(1);
        }
        if (mQualityList.size() == 0) {
            ToastUtils.showShort(getString(R.string.tcast_vod_quality_no_support_tips));
            return;
        }

        CustomDetailDialog qualityDialog = new CustomDetailDialog();
        View view = View.inflate(getContext(), R.layout.tcast_dialog_source, null);
        view.findViewById(R.id.iv_detail_arrow).setOnClickListener(v -> {
            qualityDialog.dismissCustomDetailDialog();
        });

        TextView title = view.findViewById(R.id.source_tv);
        title.setText(getString(R.string.tcast_vod_quality_title));
        RecyclerView recyclerView = view.findViewById(R.id.source_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Defaults to the first row; if several entries match, the loop keeps the last one.
        int position = 0;
        for (int i = 0; i < mQualityList.size(); i++) {
            // mCurrentQuality starts as "" and is never null, so calling equals on it is valid
            // even before any quality arrives.
            if (mCurrentQuality.equals(mQualityList.get(i).getQuality())) {
                position = i;
            }
        }
        // As with speed, the quality label changes only when the TV confirms through
        // onUpdateQuality.
        VodQualityAdapter vodCommonAdapter = new VodQualityAdapter(mQualityList, position, quality -> {
            TCLVodProxy.getInstance().setCurrentQuality(quality);
            qualityDialog.dismissCustomDetailDialog();
        });
        recyclerView.setAdapter(vodCommonAdapter);
        qualityDialog.showCustomDetailDialog(this, view);
    }

    // 截图
    private void pressScreenshot() {
        // Vibrates on every press, even when the device turns out to be disconnected.
        if (mTouchKeyManager != null) {
            mTouchKeyManager.doVibrate(1);
        }

        // When disconnected it opens the connect page and returns before the report or snapshot.
        if (!TCLDeviceManager.getInstance().isConnected()) {
            SkipHelper.skipConnectPage(this, false);
            return;
        }

        // Snapshot progress comes back through the IShotPicView methods below, which disable and
        // re-enable the screenshot button.
        CommonUtil.BIReport_Button_Click("投屏遥控-截屏", "");
        mShotPicPresenter.startSnap();
    }

    /**
     * 点击麦克风按键调起语音权限
     */
    private void requestAudioPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .interceptor(new PermissionInterceptor(getString(R.string.tcast_permission_voice_msg)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted; this
                        // request holds only RECORD_AUDIO.
                        if (all) {
                            Log.d("permission", "CAMERA onGranted");
                        } else {
                            Log.d("permission", "onDenied");
                            // When the system will not show a rationale, the user is sent to the
                            // settings dialog instead.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                    Manifest.permission.RECORD_AUDIO)) {
                                showPermissionRationale();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the system will not ask again, so only the settings page can
                        // grant the permission.
                        if (never) {
                            showPermissionRationale();
                        }
                    }
                });
    }

    @Override
    public void showProgressBar() {
        com.ralsadex.tcast.util.ToastUtils.showCenter(this, "正在截图...");
        // The button stays disabled until a result, error, timeout or unsupported callback turns
        // it back on, which blocks overlapping snapshots.
        mKeyRemoteScreenshot.setEnabled(false);
    }

    @Override
    public void showDataErrorView() {
        com.ralsadex.tcast.util.ToastUtils.showCenter(this, "截图不成功，请重试");
        // The error and timeout callbacks show the same message and both re-enable the button.
        mKeyRemoteScreenshot.setEnabled(true);
    }

    @Override
    public void showTimeOutView() {
        com.ralsadex.tcast.util.ToastUtils.showCenter(this, "截图不成功，请重试");
        mKeyRemoteScreenshot.setEnabled(true);
    }

    @Override
    public void showPrepareView() {
    }

    @Override
    public void showTVUnsupportView() {
        com.ralsadex.tcast.util.ToastUtils.showCenter(this, "TV不支持截屏");
        mKeyRemoteScreenshot.setEnabled(true);
    }

    @Override
    public void showTVStorageFullView() {
    }

    @Override
    public void showProgressUpdate(int currentSize, int totalSize) {
    }

    @Override
    public void screenShotsLoadingStart() {
    }

    @Override
    public void showScreenShots(Bitmap bitmap) {
        if (bitmap != null) {
            // Saving waits 500 ms on the main thread; onDestroy's stopTimer cancels a pending save.
            // The button is re-enabled at once, whether or not a bitmap arrived.
            mDisposable.add(Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        mShotPicPresenter.save();
                        com.ralsadex.tcast.util.ToastUtils.showCenter(getContext(), "截屏成功，图片已存至相册");
                    }));
        }
        mKeyRemoteScreenshot.setEnabled(true);
    }

    @Override
    public void showNetworkUnavailable() {
        com.ralsadex.tcast.util.ToastUtils.showCenter(this, "无网络");
    }

    @Override
    public void showSocialShareView(File shareFile) {
    }

    @Override
    public void showShareView(List<ShareAppInfo> data, Uri compressFileUri) {
    }

    @Override
    public void showAutoShare() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the position poll and cancels any pending save started by showScreenShots.
        stopTimer();
        if (mTCLDeviceObserver != null) {
            TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        }
        if (mFunctionManager != null && mFunctionListener != null) {
            mFunctionManager.unregisterListener(mFunctionListener);
        }
        if (mTouchKeyManager != null) {
            mTouchKeyManager.onDestroy();
        }
        if (mShotPicPresenter != null) {
            mShotPicPresenter.onRelease();
        }
        // Passes the stored callback instance so the manager can tell which callback to remove.
        VodControlManager.getInstance().clearOnVodControlCallback(mVodControlCallback);
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware volume keys change the TV's volume instead of the phone's; returning true stops
        // the system from handling them as well.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {// 遥控器音量-
            if (mTouchKeyManager != null) {
                mTouchKeyManager.pressVolumeDown();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {// 遥控器音量+
            if (mTouchKeyManager != null) {
                mTouchKeyManager.pressVolumeUp();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回
            // Back is routed to onBackFinish for the close report and exit animation instead of
            // the default finish.
            onBackFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void onBackFinish() {
        // An automatic launch that was closed reports its own event; all other closes report the
        // current remote mode.
        if (mTouchKeyManager != null && mTouchKeyManager.getNotUse()) {
            // 自启遥控器未使用关闭
            BIReportNotUseClose();
        } else {
            BIReportRemoteType();
        }
        finish();
        // Called after finish so the exit animation replaces the default transition for this
        // close.
        overridePendingTransition(0, R.anim.tcast_bottom_dialog_exit);
    }

    // 自启遥控器未使用关闭
    private void BIReportNotUseClose() {
        CommonUtil.BIReport_Button_Click("自启遥控器未使用关闭", "");
    }

    private void BIReportRemoteType() {
        String param = "";
        // A mode other than the two known constants leaves param empty, and nothing is reported.
        switch (mRemoteMode) {
            case REMOTE_MODE_KEY:
                param = "按键";
                break;
            case REMOTE_MODE_TOUCH:
                param = "触屏";
                break;
        }

        if (!TextUtils.isEmpty(param)) {
            CommonUtil.BIReport_TV_Remote_Type(param);
        }
    }

    /**
     * 显示权限被禁止，前往系统权限设置窗口
     */
    private void showPermissionRationale() {
        DialogUtil.showRequestPermissionDialog(MainRemoteActivity.this,
                getString(R.string.tcast_permission_dialog_title),
                getString(R.string.tcast_audio_permission_dialog_message),
                new DialogUtil.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent();
                        // Opens this app's system details page through a package URI, where the
                        // microphone permission can be granted by hand.
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package",
                                getContext().getPackageName(), null));
                        startActivity(intent);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
    }

    /**
     * Connection changes trigger a refresh here; the connection icon itself changes through the
     * listener set on the TouchKeyManager in initData.
     */
    private final ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo tclDeviceInfo) {
            super.onDeviceConnected(tclDeviceInfo);
            // The VOD server is started again on each connect, then a multi-info request refills
            // the video section.
            TCLVodProxy.getInstance().startVodServer();
            VodControlManager.getInstance().getMultiInfo();
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo tclDeviceInfo) {
            super.onDeviceDisConnect(tclDeviceInfo);
            // A disconnect hides the video section and shows the mode switch and voice button
            // again, but keeps the stored lists and times.
            showRemoteCategory(false);
        }
    };

    private final FunctionManager.FunctionListener mFunctionListener = new FunctionManager.FunctionListener() {

        @Override
        public void onConfigChanged(FunctionManager functionManager) {
            // A changed function configuration may add or remove the keyboard Function, so the
            // keyboard button is re-evaluated.
            updateRemoteKeyboardVisible(functionManager);
        }

        @Override
        public void functionLoadFail(FunctionManager functionManager) {

        }
    };

    // 拖动进度条
    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only the release of a drag sends a seek, so dragging does not flood the TV with
            // requests.
            int progress = seekBar.getProgress();
            int duration;
            try {
                // An empty duration gives 0, so every seek then goes to position 0; a non-numeric
                // one sends nothing.
                duration = !StringUtils.isEmpty(mDuration) ? Integer.parseInt(mDuration) : 0;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            // Reverses the scaling in setSeekbarProgress: progress 250 with duration 120 gives
            // 250*120/1000 = 30 seconds, sent as the string "30".
            int seekTime = progress * duration / 1000;
            TCLVodProxy.getInstance().seekTo(String.valueOf(seekTime));
        }
    };
}
