/*
 * Drives a phone-side remote control for a connected TV. It offers a paged grid of shortcut keys,
 * a D-pad or touch-gesture input area, volume and brightness keys, hold-to-talk voice input and an
 * infrared fallback layout when no device is connected. Key presses go through sendCommand or
 * onButtonClick to a TouchKeyManager built in onCreate, so that manager and the allKeys list must
 * exist before onViewCreated builds the UI. A device observer and VodControlManager callbacks
 * switch the layout between normal remote, infrared and on-demand playback controls. Playback
 * position, speed and quality come back through those callbacks and feed the seek bar and the
 * selection dialogs.
 */
package com.ralsadex.tcast.main.remote;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.detail.dialog.CustomDetailDialog;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.main.video.CommonMediaHelper;
import com.example.shared.platform.PermissionInterceptor;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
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
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLVodProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.util.LogUtils;
import com.ralsadex.tcastsdk.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Besides its own lifecycle, this fragment is called back by ButtonPagerAdapter through
 * onButtonClick and by ShotPicPresenter through the IShotPicView methods at the end of the class.
 */
public class RemoteFragment extends Fragment implements ButtonPagerAdapter.OnButtonClickListener, ShotPicContract.IShotPicView {

    /**
     * Log tag shared by the LogUtils, Log and ToastUtils-adjacent calls in this class.
     */
    private static final String TAG = "RemoteFragment";

    /**
     * Root view kept from onViewCreated; RemoteControlChange looks up the pager dots and the
     * normal and infrared sections through it, so it must not run before onViewCreated.
     */
    private View mainView;

    /**
     * True when the fragment is hosted alone in an activity; then the close icon is shown and
     * finishes that activity.
     */
    private boolean isActivity = false;

    /**
     * Factory that stores the hosting mode in the arguments bundle, so the flag is still present
     * when the system recreates the fragment from its arguments.
     */
    public static RemoteFragment newInstance(boolean isActivity) {
        RemoteFragment fragment = new RemoteFragment();
        Bundle args = new Bundle();
        args.putBoolean("isActivity", isActivity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the hosting flag before initData runs; a missing arguments bundle leaves isActivity
     * false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isActivity = getArguments().getBoolean("isActivity", false);
        }
        // Must run here, before onViewCreated: initPageView hands allKeys to the pager adapter and
        // initUI calls mTouchKeyManager.hasIrEmitter, both of which initData sets up.
        initData();
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remote, container, false);
    }

    /**
     * The device observer is registered only after initUI, because its callbacks touch views that
     * initUI looks up.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainView = view;
        initUI(view);
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    }

    /**
     * Releases everything the fragment started: the polling timer, the pending screenshot save,
     * the device observer, the key manager, the screenshot presenter and the VodControlManager
     * registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
        // clear() disposes the queued timer but, unlike dispose(), leaves the CompositeDisposable
        // usable.
        mDisposable.clear();
        if (mShotDisposable != null) {
            mShotDisposable.dispose();
        }
        if (mTCLDeviceObserver != null) {
            TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        }
        if (mTouchKeyManager != null) {
            mTouchKeyManager.onDestroy();
        }
        if (mShotPicPresenter != null) {
            mShotPicPresenter.onRelease();
        }
        VodControlManager.getInstance().unRegister();
    }

    /**
     * On every resume, syncs the layout with the current connection state, schedules one position
     * poll, reports the page view, asks for playback info, tints the status bar and re-installs
     * the playback callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        RemoteControlChange(TCLDeviceManager.getInstance().isConnected());
        // Paired with stopTimer in onPause and in onHiddenChanged, so the poll is only pending
        // while the page is shown.
        startTimer();
        CommonUtil.BIReport_Main_Page(getString(R.string.tcast_bi_tool));
        VodControlManager.getInstance().getMultiInfo();
        BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.tcast_remote_bg_color));
        initVodControl();
    }

    /**
     * Becoming visible again repeats the report, the info request and the status-bar colour, but
     * it does not call startTimer or RemoteControlChange the way onResume does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            CommonUtil.BIReport_Main_Page(getString(R.string.tcast_bi_tool));
            VodControlManager.getInstance().getMultiInfo();
            BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.tcast_remote_bg_color));
        } else {
            // Hiding the fragment cancels the pending position poll in the same way onPause does.
            stopTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * Builds every section in a fixed order. The title view must come first because
     * tvConnectStateChange at the end writes to mConnect, which initTitleView looks up.
     */
    void initUI(View view) {
        initTitleView(view);
        initSegmentUI(view);
        initPageView(view);
        initInputView(view);
        initMainRemoteUI(view);
        initVoiceUI(view);
        initVodUI(view);
        // Infrared buttons are wired only on phones that report an IR emitter; otherwise their
        // views keep no listeners.
        if (mTouchKeyManager.hasIrEmitter()) {
            initIrRemoteUI(view);
        }
        // Sets the connect icon for the state at creation time; later changes arrive through
        // mTCLDeviceObserver.
        tvConnectStateChange(TCLDeviceManager.getInstance().isConnected());
    }

    /**
     * Connect icon in the title bar; its background reflects the connection state and tapping it
     * opens the device connection page.
     */
    private View mConnect;

    void initTitleView(View view) {
        mConnect = view.findViewById(R.id.remote_action_connect);
        // Opens the connection page with a source label, then reports the button click with the
        // same label.
        mConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CA.of(TCastApi.class)
                        .getConnectDevicePageRouteWithSource("遥控器")
                        .navigation();
                CommonUtil.BIReport_Button_Click(getResources().getString(R.string.tcast_bi_connect_btn), "遥控器");
            }
        });
        ImageView btnClose = view.findViewById(R.id.key_remote_close);
        // INVISIBLE rather than GONE keeps the title layout spacing the same in both hosting
        // modes.
        btnClose.setVisibility(isActivity ? View.VISIBLE : View.INVISIBLE);
        if (isActivity) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }

    }

    /**
     * Swaps the connect icon between its connected and disconnected drawables. Only the connected
     * branch touches CommonMediaHelper, so a disconnect leaves its intercept flag as it was.
     */
    protected void tvConnectStateChange(boolean connect) {
        com.ralsadex.ff.component.utils.common.LogUtils.i(TAG, "tvConnectStateChange: " + connect);
        if (connect) {
            CommonMediaHelper.getInstance().setInterceptBottomConnect(true);
            mConnect.setBackgroundResource(R.drawable.tcast_main_media_connect_dark);
        } else {
            mConnect.setBackgroundResource(R.drawable.tcast_main_media_no_connect_dark);
        }
    }

    /**
     * Two-option switch between button mode and gesture mode; showRemoteVod hides it while
     * playback controls are shown.
     */
    private LinearLayout mSegmentLayout;

    /**
     * Each option's click marks itself selected and the other normal, and setSelectedButton then
     * picks the input mode from the selected button's id.
     */
    void initSegmentUI(View view) {
        mSegmentLayout = view.findViewById(R.id.segmented_container);
        Button btnOption1 = view.findViewById(R.id.btn_option1);
        Button btnOption2 = view.findViewById(R.id.btn_option2);

        // Because inputType starts at 0, this first call reaches switchToMode(0), which returns
        // early, so the initial visibility of the two mode views comes from the layout.
        setSelectedButton(btnOption1, btnOption2); // 默认选择选项1

        btnOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedButton(btnOption1, btnOption2);
            }
        });

        btnOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedButton(btnOption2, btnOption1);
            }
        });
    }

    /**
     * Pager that shows the shortcut keys from allKeys, paged by ButtonPagerAdapter.
     */
    private ViewPager2 viewPager;

    private LinearLayout pageControl;


    /**
     * One indicator per pager page, in page order; updateDots relies on index i matching page i.
     */
    private List<ImageView> dots = new ArrayList<>();

    /**
     * Connects the pager and its dot indicator: the dots are built from the adapter's page count,
     * and each page change redraws them.
     */
    void initPageView(View view) {

        viewPager = view.findViewById(R.id.top_remote_pager);
        pageControl = view.findViewById(R.id.dots_container);

        // The adapter gets allKeys both through its constructor and through its buttonDataList
        // field, and this fragment as the click listener that receives onButtonClick.
        ButtonPagerAdapter adapter = new ButtonPagerAdapter(allKeys,this);
        adapter.buttonDataList = allKeys;
        viewPager.setAdapter(adapter);
        initDots(adapter.getItemCount());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    /**
     * Rebuilds the dots from scratch, so calling it again with a new count does not leave stale
     * dots behind. For example, with density 2.75 each dot is 22 px square with 11 px side
     * margins.
     */
    private void initDots(int size) {
        pageControl.removeAllViews();
        dots.clear();

        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            int size1 = dpToPx(8); // 指示点的大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size1, size1);
            params.setMargins(dpToPx(4), 0, dpToPx(4), 0); // 指示点之间的间距
            dot.setLayoutParams(params);

            // Page 0 starts selected, matching the pager's initial item.
            if (i == 0) {
                dot.setImageResource(R.drawable.remote_page_selected_dot); // 选中状态
            } else {
                dot.setImageResource(R.drawable.remote_page_unselected_dot); // 未选中状态
            }
            // Copies the loop index into an effectively final local so that each click listener
            // jumps to its own page with a smooth scroll.
            int position = i;
            dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position,true);
                }
            });
            pageControl.addView(dot);
            dots.add(dot);
        }
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and truncating toward zero. For
     * example, 8 dp at density 2.75 gives 22 px, and 3 dp at density 1.5 gives 4 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }


    /**
     * Marks only the dot at the given position as selected. A position outside the list leaves
     * every dot unselected.
     */
    private void updateDots(int position) {
        for (int i = 0; i < dots.size(); i++) {
            ImageView dot = dots.get(i);
            if (i == position) {
                dot.setImageResource(R.drawable.remote_page_selected_dot); // 选中状态
            } else {
                dot.setImageResource(R.drawable.remote_page_unselected_dot); // 未选中状态
            }
        }
    }

    /**
     * Current input mode, where 0 is button mode and 1 is gesture mode; switchToMode uses it to
     * skip redundant switches.
     */
    private int inputType = 0;

    private RelativeLayout buttonModeView; // 按钮模式视图
    private RelativeLayout gestureModeView; // 手势模式视图

    // OK按钮和方向按钮
    private RelativeLayout btnOk, btnUp, btnDown, btnLeft, btnRight;
    /**
     * mQualityTv is assigned later in initVodUI, not in initInputView.
     */
    private TextView gestureInstruction, mQualityTv;
    private View centerDot, touchIndicator;
    private ImageView arrowUp, arrowDown, arrowLeft, arrowRight;

    /**
     * Looks up both input modes and wires them: button mode gets clicks and hold-to-repeat,
     * gesture mode gets a single touch listener.
     */
    void initInputView(View view) {
        // 初始化视图元素
        buttonModeView = view.findViewById(R.id.button_mode_view); // 按钮模式主容器
        btnOk = view.findViewById(R.id.btn_ok); // OK按钮
        btnUp = view.findViewById(R.id.btn_up); // 向上按钮
        btnDown = view.findViewById(R.id.btn_down); // 向下按钮
        btnLeft = view.findViewById(R.id.btn_left); // 向左按钮
        btnRight = view.findViewById(R.id.btn_right); // 向右按钮

        gestureModeView = view.findViewById(R.id.gesture_mode_view); // 手势模式主容器
        gestureInstruction = view.findViewById(R.id.gesture_instruction); // 手势说明文字
        centerDot = view.findViewById(R.id.center_dot); // 中心点
        touchIndicator = view.findViewById(R.id.touch_indicator); // 触摸指示点

        arrowUp = view.findViewById(R.id.arrow_up); // 上箭头
        arrowDown = view.findViewById(R.id.arrow_down); // 下箭头
        arrowLeft = view.findViewById(R.id.arrow_left); // 左箭头
        arrowRight = view.findViewById(R.id.arrow_right); // 右箭头

        // 设置按钮点击监听
        btnOk.setOnClickListener(v -> sendCommand(RemoteControlCommand.OK));
        // OK has no setupLongPress, so its click fires normally. For the four arrows, the touch
        // listener installed below consumes ACTION_DOWN and later calls performClick, which is
        // what fires these click listeners.
        btnUp.setOnClickListener(v -> sendCommand(RemoteControlCommand.UP));
        btnDown.setOnClickListener(v -> sendCommand(RemoteControlCommand.DOWN));
        btnLeft.setOnClickListener(v -> sendCommand(RemoteControlCommand.LEFT));
        btnRight.setOnClickListener(v -> sendCommand(RemoteControlCommand.RIGHT));

        // 设置长按监听
        setupLongPress(btnUp, RemoteControlCommand.UP);
        setupLongPress(btnDown, RemoteControlCommand.DOWN);
        setupLongPress(btnLeft, RemoteControlCommand.LEFT);
        setupLongPress(btnRight, RemoteControlCommand.RIGHT);

        // 设置手势区域触摸监听
        setupGestureTouch();
    }

    private ImageButton volumeUpButton, volumeDownButton, brightnessUpButton, brightnessDownButton, centerButtonHome, centerButtonBack, centerButtonMenu;

    /**
     * Wires volume, brightness, home, back and menu. The four level keys also get hold-to-repeat,
     * while home, back and menu respond only to clicks.
     */
    void initMainRemoteUI(View view) {
        volumeUpButton = view.findViewById(R.id.volumeUpButton);
        volumeDownButton = view.findViewById(R.id.volumeDownButton);
        centerButtonHome = view.findViewById(R.id.centerButtonHome);
        centerButtonBack = view.findViewById(R.id.centerButtonBack);
        centerButtonMenu = view.findViewById(R.id.centerButtonMenu);
        brightnessUpButton = view.findViewById(R.id.brightnessUpButton);
        brightnessDownButton = view.findViewById(R.id.brightnessDownButton);

        volumeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCommand(RemoteControlCommand.VOLUMNADD);
            }
        });

        volumeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCommand(RemoteControlCommand.VOLUMNREDUCE);
            }
        });

        centerButtonHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCommand(RemoteControlCommand.HOME);
            }
        });

        centerButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCommand(RemoteControlCommand.BACK);
            }
        });

        centerButtonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCommand(RemoteControlCommand.MENU);
            }
        });

        brightnessUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCommand(RemoteControlCommand.LIGHTADD);
            }
        });

        brightnessDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCommand(RemoteControlCommand.LIGHTREDUCE);
            }
        });

        // These touch listeners consume the touch, so the click listeners above fire only through
        // the performClick call in setupLongPress.
        setupLongPress(volumeUpButton, RemoteControlCommand.VOLUMNADD);
        setupLongPress(volumeDownButton, RemoteControlCommand.VOLUMNREDUCE);
        setupLongPress(brightnessUpButton, RemoteControlCommand.LIGHTADD);
        setupLongPress(brightnessDownButton, RemoteControlCommand.LIGHTREDUCE);
    }

    /**
     * Observer held as a field so the same instance can be unregistered in onDestroy.
     */
    private final ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {

        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            super.onDeviceConnected(deviceInfo);
            // On connect, starts the playback server, requests current playback info and switches
            // to the connected layout and icon.
            TCLVodProxy.getInstance().startVodServer();
            VodControlManager.getInstance().getMultiInfo();
            RemoteControlChange(true);
            tvConnectStateChange(true);
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            super.onDeviceDisConnect(deviceInfo);
            RemoteControlChange(false);
            tvConnectStateChange(false);
            // A disconnect also hides the playback controls, restoring the input mode switch and
            // the voice button.
            showRemoteVod(false);
        }
    };

    private LinearLayout voiceBtnLayout;

    /**
     * Hold-to-talk: recording begins only after the finger stays down past LONG_PRESS_DURATION,
     * and ends on release or cancel.
     */
    void initVoiceUI(View view) {
        voiceBtnLayout = view.findViewById(R.id.voice_layout);
        voiceBtnLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        voiceBtnLayout.setSelected(true);
                        // Without the microphone permission, the press only triggers the request.
                        // Returning false means this gesture's later events do not reach this
                        // listener, so no recording timer is started.
                        if (PermissionChecker.checkSelfPermission(getContext(),
                                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            requestAudioPermission();
                            voiceBtnLayout.setSelected(false);
                            return false;
                        } else {
                            // Returning true keeps the gesture, so the matching UP or CANCEL
                            // arrives here and can stop the recording.
                            onLongPressStart();
                            return true;
                        }
                    // UP clears the pressed look and decides between ending a recording and a
                    // short press.
                    case MotionEvent.ACTION_UP:
                        voiceBtnLayout.setSelected(false);
                        onTouchRelease();
                        return true;
                    // CANCEL stops a started recording but leaves the selected state as it is.
                    case MotionEvent.ACTION_CANCEL:
                        onLongPressCancel();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        voiceBtnLayout.setSelected(true);
                        return true;
                }
                return false;
            }
        });
    }


    /**
     * Hold time in milliseconds before a press on the voice button starts recording.
     */
    private static final int LONG_PRESS_DURATION = 500; // 长按阈值（ms）

    private long pressStartTime = 0;
    /**
     * Fragment-level handler used only by the voice button; the gesture and hold-to-repeat
     * listeners each create their own handler, so removing all of this handler's callbacks affects
     * only the voice timer.
     */
    private Handler handler = new Handler();
    private boolean isLongPressTriggered = false;

    /**
     * 手指按下时触发
     */
    private void onLongPressStart() {
        // Resets the trigger flag before scheduling, so a previous press cannot leave recording
        // marked as started.
        pressStartTime = System.currentTimeMillis();
        isLongPressTriggered = false;

        // 延迟检测长按事件
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag check keeps startVoiceRecord from running twice if the runnable were
                // somehow delivered after a trigger.
                if (!isLongPressTriggered) {
                    isLongPressTriggered = true;
                    onLongPressTriggered();
                }
            }
        }, LONG_PRESS_DURATION);
    }

    /**
     * 触发长按事件
     */
    private void onLongPressTriggered() {
        mTouchKeyManager.startVoiceRecord();
    }

    /**
     * 手指抬起时触发
     */
    private void onTouchRelease() {
        // Removing the pending runnable first means a release under 500 ms never starts recording.
        handler.removeCallbacksAndMessages(null);

        // Example: a release after 300 ms leaves the flag false and calls onShortPress; a release
        // after 800 ms finds it true and ends the recording.
        if (isLongPressTriggered) {
            onLongPressEnd();
        } else {
            onShortPress();
        }
        resetState();
    }

    /**
     * 长按结束回调
     */
    private void onLongPressEnd() {
        mTouchKeyManager.endVoiceRecord();
    }

    /**
     * 短按事件回调
     */
    private void onShortPress() {
    }


    /**
     * 触摸取消事件
     */
    private void onLongPressCancel() {
        // Same as a release, except that a cancel before the threshold calls nothing rather than
        // onShortPress.
        handler.removeCallbacksAndMessages(null);
        if (isLongPressTriggered) {
            onLongPressEnd();
        }
        resetState();
    }

    /**
     * Called after every release or cancel so that the next press starts from a clean state.
     */
    private void resetState() {
        isLongPressTriggered = false;
        pressStartTime = 0;
    }

    /**
     * 请求麦克风权限
     */
    private void requestAudioPermission() {
        // Requests the microphone permission with an explanatory interceptor. Rejections are
        // routed to the settings dialog either when the denial is permanent or when only part of
        // the request was granted and no rationale may be shown.
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .interceptor(new PermissionInterceptor(getString(R.string.tcast_permission_voice_msg)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // all is false when only part of the request was granted; in that case the
                        // settings dialog is offered if the system will no longer show the
                        // rationale.
                        if (all) {
                            Log.d("permission", "CAMERA onGranted");
                        } else {
                            Log.d("permission", "onDenied");
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                                showPermissionRationale();
                            }
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // never marks a permanent denial; the system prompt will not appear again,
                        // so the only route left is the app settings page.
                        if (never) {
                            showPermissionRationale();
                        }
                    }
                });
    }

    /**
     * Explains why the microphone is needed. The positive button opens this app's system details
     * page, built from a package: URI of the app's own package name, and the negative button just
     * closes the dialog.
     */
    private void showPermissionRationale() {
        DialogUtil.showRequestPermissionDialog(getContext(), getString(R.string.tcast_permission_dialog_title), getString(R.string.tcast_audio_permission_dialog_message), new DialogUtil.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    /**
     * Looks up the playback controls. mVideoNameLayout and mVideoNameTv point to the same view,
     * one used for visibility and the other for text.
     */
    private void initVodUI(View view) {
        mVideoNameLayout = view.findViewById(R.id.remote_video_name);
        mSeekBar = view.findViewById(R.id.remote_vod_seekbar);
        mCurrentTime = view.findViewById(R.id.remote_current_time);
        mTotalTime = view.findViewById(R.id.remote_total_time);
        mSpeedTv = view.findViewById(R.id.vod_control_speed);
        mQualityTv = view.findViewById(R.id.vod_control_qualt);
        mVideoNameTv = view.findViewById(R.id.remote_video_name);
        mVodControlLayout = view.findViewById(R.id.vod_control_layout);
        mVodProgressLayout = view.findViewById(R.id.remote_vod_seekbar_layout);
        mSpeedTv.setOnClickListener(v -> showSpeedRatioDialog());
        mQualityTv.setOnClickListener(v -> showQualitySwitchDialog());
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    /**
     * Installs a touch listener that turns a hold of 500 ms into repeated sends. Each call creates
     * its own handler, runnable and flag, so the keys do not share press state, although they all
     * use the fragment's single repeatAnimator.
     */
    private void setupLongPress(View view, final RemoteControlCommand command) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private Handler handler = new Handler();
            private Runnable longPressRunnable;
            private boolean isLongPressTriggered = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Consuming DOWN keeps the view's own click handling out of the way; the
                        // click is delivered by performClick on release instead.
                        isLongPressTriggered = false;
                        // 延迟 500ms 检测长按，防止点击事件触发
                        longPressRunnable = new Runnable() {
                            @Override
                            public void run() {
                                isLongPressTriggered = true;
                                showDirectionIndicator(command);
                                startRepeatCommand(command);
                            }
                        };
                        handler.postDelayed(longPressRunnable, 500);
                        return true; // 返回 true 表示消费事件
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // UP and CANCEL are handled the same way. Leaving before 500 ms counts as
                        // a click, and leaving after the hold has started only stops the repeat.
                        if (longPressRunnable != null) {
                            handler.removeCallbacks(longPressRunnable); // 取消长按
                        }
                        if (!isLongPressTriggered) {
                            v.performClick(); // 触发普通点击
                        }
                        // Stops the repeat animator even for a plain click, which has no effect
                        // when no repeat is running.
                        stopRepeatCommand();
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Reference point for gesture direction; detectGesture moves it to the latest point after each
     * send, so every further step needs its own full distance.
     */
    private float touchStartX, touchStartY;
    private static final float CLICK_THRESHOLD = 20f; // 防抖阈值

    /**
     * Turns touches on the gesture pad into commands. A drag sends arrow keys, at most one per
     * GESTURE_INTERVAL, and a tap without sliding sends OK, or BACK when a second tap follows
     * quickly.
     */
    private void setupGestureTouch() {
        gestureModeView.setOnTouchListener(new View.OnTouchListener() {

            // 参数配置
            private static final int MIN_SLIDE_DISTANCE = 20; // 滑动距离阈值（px）
            // MOVE events send at most one direction check per 200 ms, however fast they arrive.
            private static final int GESTURE_INTERVAL = 200;  // 方向指令发送间隔（ms）
            private static final int DOUBLE_CLICK_INTERVAL = 300; // 双击间隔（ms）

            // 状态记录
            private long lastGestureTime = 0;
            // Time of the last unpaired tap, or 0 when no tap is waiting; 0 makes the next tap
            // count as a first tap.
            private long lastClickTime = 0;
            private boolean isSliding = false;
            private Handler handler = new Handler();
            private Runnable singleClickRunnable;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // DOWN resets the reference point and the sliding flag, and shows the touch
                    // marker at the finger.
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                        isSliding = false;
                        showTouchIndicator(event.getX(), event.getY()); // 显示触摸点
                        startGestureRepeat(); // 启动连续发送
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        float currentX = event.getX();
                        float currentY = event.getY();
                        // Movement over MIN_SLIDE_DISTANCE (20 px) on either axis only marks the
                        // touch as a slide so that lifting will not count as a tap; sending a
                        // direction needs the larger gestureThreshold of 50 px.
                        float deltaX = Math.abs(currentX - touchStartX);
                        float deltaY = Math.abs(currentY - touchStartY);

                        // 判断是否为滑动
                        if (deltaX > MIN_SLIDE_DISTANCE || deltaY > MIN_SLIDE_DISTANCE) {
                            isSliding = true;
                        }

                        // 更新触摸点位置
                        updateTouchIndicator(currentX, currentY);

                        // 高频发送方向指令
                        long currentTime = System.currentTimeMillis();
                        // Example: MOVE events at 0, 150 and 250 ms after the last send check the
                        // direction only at 250 ms, because the gap must exceed 200 ms.
                        if (currentTime - lastGestureTime > GESTURE_INTERVAL) {
                            detectGesture(currentX, currentY);
                            lastGestureTime = currentTime;
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A touch that moved more than 20 px ends without any tap command.
                        if (!isSliding) { // 排除滑动后的点击
                            handleClickEvent();
                        }
                        stopGestureRepeat();
                        return true;
                }
                return false;
            }

            /**
             * 处理点击事件逻辑
             * 1. 单击发送 OK
             * 2. 双击发送 BACK
             */
            private void handleClickEvent() {
                long currentTime = System.currentTimeMillis();

                // Example: a first tap at t=1000 records 1000 and schedules OK for t=1350. A
                // second tap at t=1200 is 200 ms later, under 300, so it cancels that OK and sends
                // BACK instead.
                if (currentTime - lastClickTime < DOUBLE_CLICK_INTERVAL) {
                    // 双击指令
                    if (singleClickRunnable != null) {
                        handler.removeCallbacks(singleClickRunnable);
                        singleClickRunnable = null;
                    }
                    sendCommand(RemoteControlCommand.BACK);
                    // Resetting to 0 means a third quick tap starts a new single tap rather than a
                    // second BACK.
                    lastClickTime = 0;
                } else {
                    // 单击延迟指令（防止误触双击）
                    lastClickTime = currentTime;
                    // OK runs after DOUBLE_CLICK_INTERVAL plus 50 ms (350 ms), so a second tap
                    // inside the 300 ms window can still cancel it.
                    singleClickRunnable = new Runnable() {
                        @Override
                        public void run() {
                            sendCommand(RemoteControlCommand.OK);
                            lastClickTime = 0;
                            singleClickRunnable = null;
                        }
                    };
                    handler.postDelayed(singleClickRunnable, DOUBLE_CLICK_INTERVAL + 50);
                }
            }

            /** 资源清理 */
            public void clearHandler() {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    private long lastTapTime = 0;
    private int tapCount = 0;

    // 识别点击事件：OK键
    private void handleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTapTime < 300) {
            tapCount++;
            if (tapCount == 2) {
                sendCommand(RemoteControlCommand.BACK);
                tapCount = 0;
                lastTapTime = 0;
            }
        } else {
            tapCount = 1;
            sendCommand(RemoteControlCommand.OK);
        }
        lastTapTime = currentTime;
    }

    // 显示选点
    private void showTouchIndicator(float x, float y) {
        // Centres the marker on the finger by subtracting half of its measured size; before the
        // first layout pass that size is 0, so the marker's corner sits at the finger.
        touchIndicator.setX(x - touchIndicator.getWidth() / 2);
        touchIndicator.setY(y - touchIndicator.getHeight() / 2);
        touchIndicator.setVisibility(View.VISIBLE);
        touchIndicator.setAlpha(0.7f);
    }

    // 选点移动
    private void updateTouchIndicator(float x, float y) {
        touchIndicator.setX(x - touchIndicator.getWidth() / 2);
        touchIndicator.setY(y - touchIndicator.getHeight() / 2);
    }

    // 方向指令连续发送
    private ValueAnimator repeatAnimator;

    /**
     * Cancels any running repeat animator before creating a new endless 200 ms one, since gesture
     * and hold-to-repeat share the repeatAnimator field.
     */
    private void startGestureRepeat() {
        stopGestureRepeat();
        repeatAnimator = ValueAnimator.ofInt(0, 100);
        repeatAnimator.setDuration(200); // 每200ms触发一次
        repeatAnimator.setRepeatCount(ValueAnimator.INFINITE);
        repeatAnimator.addUpdateListener(animation -> {
            detectGesture(touchStartX, touchStartY);
        });
        repeatAnimator.start();
    }

    /**
     * Distance in pixels that the finger must travel from the reference point before a direction
     * is sent.
     */
    private float gestureThreshold = 50f; // 滑动阈值（像素）

    /**
     * Chooses a direction from the dominant axis and sends it once the finger has moved more than
     * gestureThreshold from touchStartX and touchStartY. Nothing is sent while both offsets are 50
     * px or less.
     */
    private void detectGesture(float currentX, float currentY) {
        float deltaX = currentX - touchStartX;
        float deltaY = currentY - touchStartY;

        if (Math.abs(deltaX) > gestureThreshold || Math.abs(deltaY) > gestureThreshold) {
            RemoteControlCommand command = RemoteControlCommand.OK;

            // Example: from (100,100) to (180,120), dx is 80 and dy is 20, so the horizontal axis
            // wins and a positive dx sends RIGHT. When the offsets are equal, the vertical branch
            // is taken.
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                command = deltaX > 0 ? RemoteControlCommand.RIGHT : RemoteControlCommand.LEFT;
            } else {
                command = deltaY > 0 ? RemoteControlCommand.DOWN : RemoteControlCommand.UP;
            }

            sendCommand(command);
            // Moving the reference point to the current point means a steady drag sends one step
            // per further 50 px instead of repeating the same step.
            touchStartX = currentX;
            touchStartY = currentY;
        }
    }

    private void stopGestureRepeat() {
        if (repeatAnimator != null && repeatAnimator.isRunning()) {
            repeatAnimator.cancel();
        }
    }

    // 发送指令
    private void sendCommand(RemoteControlCommand command) {
        // Maps each command to a single TouchKeyManager call. SCREEN, HISTORY, KEYBOARD, CLEAR,
        // SOURCE, NET, USER, SETTING and UPAN have no case here and send nothing; the shortcut
        // grid sends those through onButtonClick.
        Log.i("RemoteFragment", "点击遥控器 " + command);
        switch (command) {
            case OK:
                mTouchKeyManager.pressOk();
                break;
            case UP:
                mTouchKeyManager.pressUp();
                break;
            case DOWN:
                mTouchKeyManager.pressDown();
                break;
            case LEFT:
                mTouchKeyManager.pressLeft();
                break;
            case RIGHT:
                mTouchKeyManager.pressRight();
                break;
            case BACK:
                mTouchKeyManager.pressBack();
                break;
            case POWER:
                mTouchKeyManager.pressPower();
                break;
            case VOLUMNADD:
                mTouchKeyManager.pressVolumeUp();
                break;
            case VOLUMNREDUCE:
                mTouchKeyManager.pressVolumeDown();
                break;
            case HOME:
                mTouchKeyManager.pressHome();
                break;
            case MENU:
                mTouchKeyManager.pressMenu();
                break;
            case LIGHTADD:
                // Brightness up and down differ only in the argument, 2 and 3, passed to
                // pressChangeBrightness.
                mTouchKeyManager.pressChangeBrightness(2);
                break;
            case LIGHTREDUCE:
                mTouchKeyManager.pressChangeBrightness(3);
                break;
        }
    }

    // 停止指令
    private void stopRepeatCommand() {
        // Cancelling the shared animator stops both kinds of repeat, because gesture repeat and
        // hold-to-repeat use the same field.
        if (repeatAnimator != null && repeatAnimator.isRunning()) {
            repeatAnimator.cancel();
        }
    }

    // 方向指示
    private void showDirectionIndicator(RemoteControlCommand command) {
        switch (command) {
            case UP:
                break;
            case DOWN:
                break;
            case LEFT:
                break;
            case RIGHT:
                break;
        }
    }

    // 启动重复发送机制
    private void startRepeatCommand(RemoteControlCommand command) {
        // Any earlier repeat is cancelled first, so only one key repeats at a time.
        stopRepeatCommand();
        repeatAnimator = ValueAnimator.ofInt(0, 100);
        // One cycle lasts 2000 ms and the repeat count is infinite, so onAnimationRepeat fires
        // every 2 s while the key is held.
        repeatAnimator.setDuration(2000); // 每2s触发一次
        repeatAnimator.setRepeatCount(ValueAnimator.INFINITE);
        repeatAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                sendCommand(command);
            }
        });
        // Sends once at the moment the hold is recognised. Example: holding volume up for 5 s
        // sends at 0.5 s, 2.5 s and 4.5 s after the press.
        sendCommand(command);
        repeatAnimator.start();
    }


    /**
     * Updates both segment backgrounds, then picks the mode from the selected button's id. An id
     * other than the two options changes only the backgrounds.
     */
    private void setSelectedButton(Button selectedButton, Button unselectedButton) {
        selectedButton.setBackgroundResource(R.drawable.bg_segmented_selected); // 设置选中背景
        unselectedButton.setBackgroundResource(R.drawable.bg_segmented_normal); // 设置未选中背景

        if (selectedButton.getId() == R.id.btn_option1) {
            switchToMode(0); // 切换到按钮模式
        } else if (selectedButton.getId() == R.id.btn_option2) {
            switchToMode(1); // 切换到手势模式
        }
    }

    /**
     * Created in initData before any view exists; every key send, voice recording and infrared
     * check goes through it.
     */
    private TouchKeyManager mTouchKeyManager;

    /**
     * Screenshot presenter that calls back into the IShotPicView methods below; initialised in
     * initData and released in onDestroy.
     */
    private ShotPicPresenter mShotPicPresenter;

    /**
     * Commands from both the input area and the shortcut grid. The grid-only values starting at
     * SCREEN are handled by onButtonClick, not sendCommand.
     */
    public enum RemoteControlCommand {
        // 方向控制
        UP, DOWN, LEFT, RIGHT, OK,

        // 功能控制
        BACK, VOLUMNADD, VOLUMNREDUCE, POWER, HOME, MENU,
        LIGHTADD, LIGHTREDUCE, SCREEN, HISTORY, KEYBOARD,
        CLEAR, SOURCE, NET, USER, SETTING, UPAN
    }

    /**
     * Shortcut keys in display order; filled once in initData and read by the pager adapter.
     */
    private List<RemoteKey> allKeys = new ArrayList<>();

    /**
     * Creates the key manager and the screenshot presenter and fills the shortcut list. Because it
     * only adds entries, a second call would duplicate every key.
     */
    void initData() {
        mTouchKeyManager = new TouchKeyManager(getContext());
        mShotPicPresenter = new ShotPicPresenter(this);
        mShotPicPresenter.onInit();
        // Each entry pairs a label, an icon and the command that onButtonClick handles. The label
        // is also passed to pressLaunchApp for the app-launch keys.
        allKeys.add(new RemoteKey("电源", R.drawable.remote_power_ic, RemoteControlCommand.POWER));
        allKeys.add(new RemoteKey("屏幕截图", R.drawable.remote_screen_ic, RemoteControlCommand.SCREEN));
        allKeys.add(new RemoteKey("历史记录", R.drawable.remote_history_ic, RemoteControlCommand.HISTORY));
        allKeys.add(new RemoteKey("键盘输入", R.drawable.remote_keyboard_ic, RemoteControlCommand.KEYBOARD));
        allKeys.add(new RemoteKey("深度清理", R.drawable.remote_clear_ic, RemoteControlCommand.CLEAR));
        allKeys.add(new RemoteKey("信源", R.drawable.remote_source_ic, RemoteControlCommand.SOURCE));
        allKeys.add(new RemoteKey("网络", R.drawable.remote_net_ic, RemoteControlCommand.NET));
        allKeys.add(new RemoteKey("用户中心", R.drawable.remote_user_ic, RemoteControlCommand.USER));
        allKeys.add(new RemoteKey("设置", R.drawable.remote_setting_ic, RemoteControlCommand.SETTING));
        allKeys.add(new RemoteKey("u盘", R.drawable.remote_upan_ic, RemoteControlCommand.UPAN));
    }

    /**
     * Handles taps on the paged shortcut keys. Launch-type keys pass their label and a fixed JSON
     * launch description to pressLaunchApp, and the rest call a dedicated TouchKeyManager method.
     */
    @Override
    public void onButtonClick(RemoteKey buttonData) {
        switch (buttonData.cmd) {
            case POWER:
                mTouchKeyManager.pressPower();
                break;
            case SCREEN:
                // A screenshot needs a connected device. Without one, the user is sent to the
                // connection page and nothing is reported or captured.
                if (!TCLDeviceManager.getInstance().isConnected()) {
                    SkipHelper.skipConnectPage(getContext(), false);
                    return;
                }
                CommonUtil.BIReport_Button_Click("投屏遥控-截屏", "");
                mShotPicPresenter.startSnap();
                break;
            case HISTORY:
                // The JSON strings below are passed to pressLaunchApp as they are, with no parsing
                // here, so editing them changes only what the key manager sends.
                mTouchKeyManager.pressLaunchApp(buttonData.name, "{\"intentParamsMap\":{\"com.tcl.cyberui\":{\"0\":{\"action\":\"com.tcl.cyberui.RECENTS\",\"category\":null,\"component\":{\"cls\":null,\"pkg\":\"com.tcl.cyberui\"},\"extraList\":null,\"flagList\":null,\"launchType\":1}}}}");
                break;
            case KEYBOARD:
                mTouchKeyManager.pressKeyboard();
                break;
            case CLEAR:
                mTouchKeyManager.pressDeepGuard();
                break;
            case SOURCE:
                mTouchKeyManager.pressLaunchApp(buttonData.name, "{\"intentParamsMap\":{\"com.tcl.sourcemananger\":{\"0\":{\"action\":\"com.tcl.insrc.SHOW_WINDOW\",\"category\":null,\"component\":{\"cls\":\"com.tcl.insrc.ShowWindowService\",\"pkg\":\"com.tcl.sourcemananger\"},\"extraList\":null,\"flagList\":null,\"launchType\":0}},\"com.tcl.settings\":{\"0\":{\"action\":\"com.tcl.settings.SHOW_WINDOW\",\"category\":null,\"component\":{\"cls\":null,\"pkg\":\"com.tcl.settings\"},\"extraList\":[{\"key\":\"Type\",\"type\":0,\"value\":\"Source\"},{\"key\":\"ITEM\",\"type\":0,\"value\":\"source_manager\"},{\"key\":\"MOTION\",\"type\":0,\"value\":\"ENTER\"}],\"flagList\":null,\"launchType\":0},\"40000\":{\"action\":\"com.tcl.insrc.SHOW_WINDOW\",\"category\":null,\"component\":{\"cls\":\"com.tcl.insrc.ShowWindowService\",\"pkg\":\"com.tcl.settings\"},\"extraList\":null,\"flagList\":null,\"launchType\":0}}}}");
                break;
            case NET:
                mTouchKeyManager.pressLaunchApp(buttonData.name, "{\"intentParamsMap\":{\"com.tcl.settings\":{\"0\":{\"action\":\"com.tcl.settings.SHOW_WINDOW\",\"category\":null,\"component\":{\"cls\":null,\"pkg\":\"com.tcl.settings\"},\"extraList\":[{\"key\":\"Type\",\"type\":0,\"value\":\"Settings\"},{\"key\":\"ITEM\",\"type\":0,\"value\":\"network_wifi\"},{\"key\":\"MOTION\",\"type\":0,\"value\":\"ENTER\"}],\"flagList\":null,\"launchType\":0}}}}");
                break;
            case USER:
                mTouchKeyManager.pressLaunchApp(buttonData.name, "{\"intentParamsMap\":{\"com.tcl.usercenter\":{\"0\":{\"action\":\"android.app.action.MAIN\",\"category\":\"android.app.category.LAUNCHER\",\"component\":{\"cls\":\"com.tcl.usercenter.WelcomActivity\",\"pkg\":\"com.tcl.usercenter\"},\"extraList\":null,\"flagList\":null,\"launchType\":1}}}}");
                break;
            case SETTING:
                mTouchKeyManager.pressLaunchApp(buttonData.name, "{\"intentParamsMap\":{\"com.tcl.settings\":{\"0\":{\"action\":\"com.tcl.settings.SHOW_WINDOW\",\"category\":null,\"component\":{\"cls\":null,\"pkg\":\"com.tcl.settings\"},\"extraList\":[{\"key\":\"Type\",\"type\":0,\"value\":\"Settings\"},{\"key\":\"MOTION\",\"type\":0,\"value\":\"ENTER\"}],\"flagList\":null,\"launchType\":0}}}}");
                break;

            case UPAN:
                mTouchKeyManager.pressLaunchApp(buttonData.name, "{\"intentParamsMap\":{\"com.tcl.ui_mediaCenter\":{\"0\":{\"action\":\"android.app.action.MAIN\",\"category\":\"android.app.category.LAUNCHER\",\"component\":{\"cls\":\"com.tcl.ui_mediaCenter.main.MainActivity\",\"pkg\":\"com.tcl.ui_mediaCenter\"},\"extraList\":null,\"flagList\":null,\"launchType\":1}}}}");
                break;

        }
    }

    /**
     * Playback state as strings from VodControlManager. Position and duration hold whole seconds,
     * and an empty string means unknown.
     */
    private String mCurrentSpeedRatio = "";
    private String mCurrentQuality = "";
    private String mCurrentPosition = "";
    private String mDuration = "";
    private TextView mSpeedTv;
    private TextView mVideoNameLayout;
    private SeekBar mSeekBar;
    private RelativeLayout mVodProgressLayout;
    private TextView mCurrentTime;
    private TextView mTotalTime;
    private TextView mVideoNameTv;
    private LinearLayout mVodControlLayout;
    /**
     * Options filled by the playback callbacks; an empty list makes the matching dialog show a
     * not-supported toast instead.
     */
    private final List<String> mSpeedRatioList = new ArrayList<>();
    private final List<QualityEntity> mQualityList = new ArrayList<>();

    /**
     * Starts the playback server and installs the playback callback on every resume. Each callback
     * method writes fragment state and the matching view.
     */
    private void initVodControl() {
        TCLVodProxy.getInstance().startVodServer();
        VodControlManager.getInstance().setOnVodControlCallback(new VodControlManager.OnVodControlCallback() {
            @Override
            public void onUpdateVideoInfo(VodVideoInfo vodVideoInfo) {
                showVideoInfo(vodVideoInfo);
            }


            @Override
            public void onUpdateSpeedRatio(String speedRatio) {
                mCurrentSpeedRatio = speedRatio;
                mSpeedTv.setText(speedRatio);
            }

            @Override
            public void onUpdateQuality(String quality) {
                mCurrentQuality = quality;
                // The raw quality string is kept for matching in the quality dialog, while the
                // label shows CovertUtil's shortened form.
                mQualityTv.setText(CovertUtil.getCovertSimpleString(quality));
            }

            @Override
            public void onUpdatePosition(String position) {
                mCurrentPosition = position;
                setSeekbarProgress(mCurrentPosition);
            }

            @Override
            public void onSpeedRatios(List<String> speedRatios) {
                if (mSpeedRatioList == null) {
                    return;
                }
                // A null list is ignored, so the previous options stay available to the dialog.
                if (speedRatios == null) {
                    return;
                }
                mSpeedRatioList.clear();
                mSpeedRatioList.addAll(speedRatios);
            }

            @Override
            public void onQualities(List<QualityEntity> qualities) {
                if (mQualityList == null) {
                    return;
                }
                if (qualities == null) {
                    return;
                }
                mQualityList.clear();
                mQualityList.addAll(qualities);
            }

            // The remote side decides whether the playback controls or the normal input layout is
            // shown.
            @Override
            public void onUpdateShowRemote(boolean showRemote) {
                showRemoteVod(showRemote);
            }
        });
    }


    /**
     * Holds the position-poll timer so that stopTimer and onDestroy can cancel it.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    //获取进度
    private void startTimer() {
        // Observable.timer emits once, so each resume requests the position a single time after 3
        // s, on the main thread, and only when VodControlManager already holds video info.
        Disposable disposable = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            VodVideoInfo vodVideoInfo = VodControlManager.getInstance().getVodVideoInfo();
            if (vodVideoInfo != null) {
                TCLVodProxy.getInstance().getPosition();
            }
        });
        mDisposable.add(disposable);
    }


    /**
     * 根据是否是点播，刷新控制
     *
     * @param show 是否展示远程点播
     */
    private void showRemoteVod(boolean show) {
        // Playback views use GONE, while the segment switch and voice button use INVISIBLE, which
        // keeps their space so the layout does not shift.
        int visibility = show ? View.VISIBLE : View.GONE;
        mVideoNameLayout.setVisibility(visibility);
        mVodControlLayout.setVisibility(visibility);
        mVodProgressLayout.setVisibility(visibility);
        mSegmentLayout.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        voiceBtnLayout.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shows the playback controls and fills name, times and seek bar from the video info. Info
     * that is null or lacks a name changes nothing.
     */
    private void showVideoInfo(VodVideoInfo vodVideoInfo) {
        if (vodVideoInfo == null) {
            return;
        }
        if (StringUtils.isEmpty(vodVideoInfo.getVideoName())) {
            return;
        }
        showRemoteVod(true);
        String videoName = getString(R.string.tcast_vod_video_name_title_prefix) + vodVideoInfo.getVideoName();
        mVideoNameTv.setText(videoName);
        // Position and duration are stored before parsing, so the seek bar handlers use them even
        // if the parsing below fails.
        mCurrentPosition = vodVideoInfo.getCurrentPosition();
        mDuration = vodVideoInfo.getDuration();
        // A non-numeric position or duration is caught here. The fields are already stored, but
        // the time labels and the report after the failing parse are skipped.
        try {
            int currentSecond = 0;
            if (!StringUtils.isEmpty(mCurrentPosition)) {
                currentSecond = Integer.parseInt(mCurrentPosition);
            }
            mCurrentTime.setText(CovertUtil.secToTime(currentSecond));

            int durationSecond = 0;
            if (!StringUtils.isEmpty(mDuration)) {
                durationSecond = Integer.parseInt(mDuration);
            }
            mTotalTime.setText(CovertUtil.secToTime(durationSecond));
            setSeekbarProgress(mCurrentPosition);
            // The entry report is sent each time video info with a name arrives and parses, not
            // only on the first one.
            if (mTouchKeyManager != null) {
                mTouchKeyManager.BIReportFunction("进入投屏遥控器");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 展示倍速框
     */
    private void showSpeedRatioDialog() {
        // Reports and vibrates before the empty check, so even a tap that only shows the
        // not-supported toast is reported.
        if (mTouchKeyManager != null) {
            mTouchKeyManager.BIReportFunction("倍速");
            mTouchKeyManager.doVibrate(1);
        }
        if (mSpeedRatioList.size() == 0) {
            ToastUtils.showShort(getString(R.string.tcast_vod_speed_ratio_no_support_tips));
            return;
        }
        CustomDetailDialog customListDialog = new CustomDetailDialog();
        View rootView = View.inflate(getContext(), R.layout.tcast_dialog_source, null);

        rootView.findViewById(R.id.iv_detail_arrow).setOnClickListener(v -> customListDialog.dismissCustomDetailDialog());
        //筛选
        ((TextView) rootView.findViewById(R.id.source_tv)).setText(getString(R.string.tcast_vod_speed_ratio_title));

        RecyclerView sourceList = rootView.findViewById(R.id.source_recyclerView);
        sourceList.setLayoutManager(new LinearLayoutManager(getContext()));
        // indexOf returns -1 when the current ratio is not in the list, for example before any
        // onUpdateSpeedRatio arrives.
        int defaultIndex = mSpeedRatioList.indexOf(mCurrentSpeedRatio);
        // Choosing an option sends the new ratio and closes the dialog. The label updates later,
        // when onUpdateSpeedRatio reports the change.
        sourceList.setAdapter(new VodCommonAdapter(mSpeedRatioList, defaultIndex, (OnItemClickListener<String>) speedRatio -> {
            TCLVodProxy.getInstance().setCurrentPlaySpeedRatio(speedRatio);
            customListDialog.dismissCustomDetailDialog();
        }));

        customListDialog.showCustomDetailDialog(getContext(), rootView);
    }

    /**
     * 展示切换清晰度的框
     */
    private void showQualitySwitchDialog() {
        // Same flow as the speed dialog, but for quality entries matched by their getQuality
        // string.
        if (mTouchKeyManager != null) {
            mTouchKeyManager.BIReportFunction("清晰度");
            mTouchKeyManager.doVibrate(1);
        }
        if (mQualityList.size() == 0) {
            ToastUtils.showShort(getString(R.string.tcast_vod_quality_no_support_tips));
            return;
        }
        CustomDetailDialog customListDialog = new CustomDetailDialog();
        View rootView = View.inflate(getContext(), R.layout.tcast_dialog_source, null);

        rootView.findViewById(R.id.iv_detail_arrow).setOnClickListener(v -> customListDialog.dismissCustomDetailDialog());
        //筛选
        ((TextView) rootView.findViewById(R.id.source_tv)).setText(getString(R.string.tcast_vod_quality_title));

        RecyclerView sourceList = rootView.findViewById(R.id.source_recyclerView);
        sourceList.setLayoutManager(new LinearLayoutManager(getContext()));
        // When several entries match, the last one wins; when none match, the first entry is
        // preselected.
        int defaultIndex = 0;
        for (int i = 0; i < mQualityList.size(); i++) {
            if (mCurrentQuality.equals(mQualityList.get(i).getQuality())) {
                defaultIndex = i;
            }
        }
        // Choosing an entry sends it to the playback proxy and closes the dialog; mCurrentQuality
        // changes only through onUpdateQuality.
        sourceList.setAdapter(new VodQualityAdapter(mQualityList, defaultIndex, quality -> {
            TCLVodProxy.getInstance().setCurrentQuality(quality);
            customListDialog.dismissCustomDetailDialog();
        }));
        customListDialog.showCustomDetailDialog(getContext(), rootView);
    }

    /**
     * Cancels the pending position poll without disposing the container, so startTimer can add to
     * it again.
     */
    private void stopTimer() {
        mDisposable.clear();
    }


    /**
     * Only the end of a drag matters: the new progress is converted to seconds and sent as a
     * single seek.
     */
    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // The local named currentPosition holds the fixed divisor 1000, the same scale
            // setSeekbarProgress uses when it sets progress.
            int currentPosition = 1000;
            int totalSecond = 0;
            // An empty duration leaves totalSecond at 0, so the seek goes to second 0; a
            // non-numeric duration skips the seek entirely.
            if (!StringUtils.isEmpty(mDuration)) {
                try {
                    totalSecond = Integer.parseInt(mDuration);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Integer scaling from the 0–1000 range to seconds. Example: progress 250 with a 600 s
            // duration seeks to 250 * 600 / 1000 = 150.
            int seekPosition = progress * totalSecond / currentPosition;
            TCLVodProxy.getInstance().seekTo(String.valueOf(seekPosition));
        }
    };


    /**
     * Updates the current-time label from mCurrentPosition and the bar from the argument. Both
     * callers pass mCurrentPosition, so the two always agree.
     */
    private void setSeekbarProgress(String currentPosition) {
        try {
            // Without a duration, neither the label nor the bar can be placed, so nothing changes.
            if (StringUtils.isEmpty(mDuration)) {
                return;
            }
            int currentSecond = 0;
            if (!StringUtils.isEmpty(mCurrentPosition)) {
                currentSecond = Integer.parseInt(mCurrentPosition);
            }
            mCurrentTime.setText(CovertUtil.secToTime(currentSecond));
            int currentPositionInt = Integer.parseInt(currentPosition);
            int durationSecond = Integer.parseInt(mDuration);
            // A duration of 0 still updates the time label but leaves the bar where it was, which
            // avoids a division by zero.
            if (durationSecond > 0) {
                // Maps seconds onto 0–1000. Example: 150 s of 600 s gives 150 * 1000 / 600 = 250.
                int currentPositionValue = currentPositionInt * 1000 / durationSecond;

                mSeekBar.setProgress(currentPositionValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between the connected layout (key pager, dots, normal bottom bar) and the infrared
     * layout. When disconnected on a phone without an IR emitter, nothing changes and the last
     * layout stays.
     */
    void RemoteControlChange(Boolean isConnected) {
        Log.i(TAG, "RemoteControlChange: " + isConnected);
        if (isConnected) {
            viewPager.setVisibility(View.VISIBLE);
            mainView.findViewById(R.id.dots_container).setVisibility(View.VISIBLE);
            mainView.findViewById(R.id.remote_control_normal_bottom).setVisibility(View.VISIBLE);
            // INVISIBLE keeps the infrared sections' space so the connected layout does not move.
            mainView.findViewById(R.id.ir_top_buttons_view).setVisibility(View.INVISIBLE);
            mainView.findViewById(R.id.ir_bottom_buttons_view).setVisibility(View.INVISIBLE);
            mainView.findViewById(R.id.ir_tips_view).setVisibility(View.GONE);
        } else {
            if (mTouchKeyManager.hasIrEmitter()) {
                Log.i(TAG, "支持红外模式");
                viewPager.setVisibility(View.INVISIBLE);
                mainView.findViewById(R.id.dots_container).setVisibility(View.INVISIBLE);
                mainView.findViewById(R.id.remote_control_normal_bottom).setVisibility(View.INVISIBLE);
                mainView.findViewById(R.id.ir_top_buttons_view).setVisibility(View.VISIBLE);
                mainView.findViewById(R.id.ir_bottom_buttons_view).setVisibility(View.VISIBLE);
                mainView.findViewById(R.id.ir_tips_view).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wires the infrared layout's six keys to the same sendCommand path as the main remote, and
     * marks parts of the tip text in red.
     */
    private void initIrRemoteUI(View view) {

        LinearLayout power = view.findViewById(R.id.ir_top_btn1);
        LinearLayout home = view.findViewById(R.id.ir_top_btn2);
        LinearLayout menu = view.findViewById(R.id.ir_top_btn4);

        power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(RemoteControlCommand.POWER);
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(RemoteControlCommand.HOME);
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(RemoteControlCommand.MENU);
            }
        });

        // Construct the prompt text
        SpannableString spannable = new SpannableString("正在使用手机 红外功能 ，请 对准电视 ，支持TCL电视");

        // Set the specified portions to red
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Together with the span above, this colours characters 7–10 and 15–18 red; setSpan's end
        // index is exclusive.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tipsText = view.findViewById(R.id.ir_tips_content);
        tipsText.setText(spannable);

        LinearLayout back = view.findViewById(R.id.ir_bottom_btn1);
        LinearLayout volumeUp = view.findViewById(R.id.ir_bottom_btn2);
        LinearLayout volumeDown = view.findViewById(R.id.ir_bottom_btn3);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(RemoteControlCommand.BACK);
            }
        });

        volumeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(RemoteControlCommand.VOLUMNADD);
            }
        });

        volumeDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(RemoteControlCommand.VOLUMNREDUCE);
            }
        });

        // As in the main remote, only the two volume keys repeat while held; power, home, menu and
        // back send once per click.
        setupLongPress(volumeUp, RemoteControlCommand.VOLUMNADD);
        setupLongPress(volumeDown, RemoteControlCommand.VOLUMNREDUCE);
    }


    /**
     * Shows exactly one of the two input views. Repeating the current mode returns early and
     * leaves visibility untouched.
     */
    private void switchToMode(int type) {
        if (inputType == type) {
            return;
        }
        inputType = type;
        if (type == 0) {
            buttonModeView.setVisibility(View.VISIBLE);
            gestureModeView.setVisibility(View.GONE);
        } else {
            buttonModeView.setVisibility(View.GONE);
            gestureModeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Latest delayed screenshot save, disposed in onDestroy so the save cannot run after the
     * fragment is gone.
     */
    private Disposable mShotDisposable;

    /**
     * On a non-null capture, waits 500 ms on the main thread, then has the presenter save the
     * image and shows a centred success toast; a null bitmap does nothing.
     */
    @Override
    public void showScreenShots(Bitmap bitmap) {
        if (bitmap != null) {
            mShotDisposable = io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        mShotPicPresenter.save();
                        com.ralsadex.tcast.util.ToastUtils.showCenter(getContext(), "截屏成功，图片已存至相册");
                    });

        }
    }

    @Override
    public void screenShotsLoadingStart() {

    }

    @Override
    public void showProgressUpdate(int progress, int downloadSpeed) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void showDataErrorView() {

    }

    @Override
    public void showTimeOutView() {

    }

    /**
     * Only the unsupported-device, no-network and successful-capture outcomes produce feedback
     * here; the other presenter callbacks have empty bodies.
     */
    @Override
    public void showTVUnsupportView() {
        com.ralsadex.tcast.util.ToastUtils.showCenter(getContext(), "TV不支持截屏");
    }

    @Override
    public void showShareView(List<ShareAppInfo> apps, Uri bitmapSavePath) {

    }

    @Override
    public void showTVStorageFullView() {

    }

    @Override
    public void showNetworkUnavailable() {
        com.ralsadex.tcast.util.ToastUtils.showCenter(getContext(), "无网络");
    }

    @Override
    public void showPrepareView() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showAutoShare() {

    }

    @Override
    public void showSocialShareView(File imageSavePath) {

    }


}
