/*
 * Mirrors a connected TV's screen on the phone and sends touch and key input back to it. onCreate
 * registers a device observer and builds the worker handler, views, presenter, input receiver and
 * loading page. onResume calls reqVideo, which asks the presenter for video, shows the loading
 * page and queues a 5-second timeout. The presenter answers through the View callbacks:
 * onGetTvVideoParams ends loading, sizes the surface and starts a VideoSink decoding into it, and
 * onGetTvControlParams creates the ControlSender that forwards input. If the sink or sender
 * terminates, or the device disconnects, retry shows a toast and closes the activity.
 */
package com.ralsadex.tcast.tvback.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.remotecontrol.LongClickParser;
import com.ralsadex.tcast.remotecontrol.manager.TouchKeyManager;
import com.ralsadex.tcast.tvback.core.ControlSender;
import com.ralsadex.tcast.tvback.core.VideoSink;
import com.ralsadex.tcast.tvback.view.custom.DraggerView;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.av.ServerParams;
import com.ralsadex.tcastsdk.mediacontroller.av.VideoParams;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Also implements CustomAdapt, so the AutoSize library scales this screen from an 844dp-wide
 * design; see getSizeInDp and isBaseOnWidth.
 */
public class TVBackControlActivity extends BaseActivity
        implements TVBackControlContract.View, CustomAdapt {

    private static final String TAG = TVBackControlActivity.class.getSimpleName();

    /**
     * Used when VideoParams reports a width or height of 0, and also as the fixed 16:9 ratio in
     * the layout math of onGetTvVideoParams, whatever size the TV reports.
     */
    private static final int DEFAULT_WIDTH = 1920;
    private static final int DEFAULT_HEIGHT = 1080;

    /**
     * True while the logout, home, menu and center buttons are visible; the fold button flips it.
     */
    private boolean mExpand = true;
    /**
     * True while the direction pad is visible; the center button flips it, and it decides whether
     * a side switch of the dragger must move the pad.
     */
    private boolean mShowDirect = false;
    /**
     * Updated by the DraggerView side-switch callback, so the callback can tell a real side change
     * from a repeat of the same side.
     */
    private boolean mLastLayoutRight = true; //true表示在右边，false表示在左边

    /**
     * Set by onGetVodName and cleared by resumeScreen; onVideoPlay shows it as the title.
     */
    private String mVodName = "";

    //视频投屏回显
    private VideoSink mScreenSink = null;
    //media控制
    private ControlSender mControlSender = null;
    /**
     * Created in initPresenter; it answers through the onGet* callbacks and is destroyed in
     * onDestroy.
     */
    private TVBackControlContract.Presenter mPresenter;

    //输入法广播
    private InputEventReceiver mInputEventReceiver = null;

    /**
     * Bound to mThread's looper, not the main looper, so handleMessage runs on that worker thread;
     * its only message is CMD_TIMEOUT.
     */
    private Handler mHandler = null;
    /**
     * Delay in milliseconds between reqVideo and the error page; endLoading removes the message
     * when an answer comes first.
     */
    public static final long TIMEOUT = 5 * 1000;
    public static final int CMD_TIMEOUT = 1;
    /**
     * Action the InputEventReceiver listens for; a local broadcast with this exact string triggers
     * pressKeyboard.
     */
    public static final String ACTION_RECEIVE_INPUT_EVENT = "ACTION_RECEIVE_INPUT_EVENT";
    private SurfaceView mSurfaceViewForDecoder;
    private SurfaceHolder mSurfaceHolderForDecoder;
    private DraggerView mDraggerView;
    private LinearLayout mSoundLayout;
    private RelativeLayout mWheelLayout;
    private TextView mTvVideoName;
    private HandlerThread mThread;
    private LoadService mLoadService = null;
    /**
     * Set true by onVideoPlay so that resumeScreen asks for video again only when it is leaving
     * the video-playing state.
     */
    private AtomicBoolean mLastVideoPlay = new AtomicBoolean();

    /**
     * Ratio between the 1920x1080 reference and the drawn size on screen, handed to ControlSender
     * through setScale. Example: a view 720 px high in height-fit mode gives 1080 / 720 = 1.5. It
     * stays 1.0 until the first layout pass in onGetTvVideoParams.
     */
    private float mScale = 1.0f;


    /**
     * Order matters here. initLoadService registers on mSurfaceViewForDecoder, which
     * initControlView looks up, so it must run after it. reqVideo and endLoading need mHandler, so
     * the handler comes first.
     */
    private void initialize() {
        initHandler();
        initControlView();
        initPresenter();
        initBroadcastReceiver();
        initLoadService();
    }

    /**
     * Null checks keep repeated calls from starting a second thread or a second handler.
     */
    private void initHandler() {
        if (mThread == null) {
            mThread = new HandlerThread(TAG, android.os.Process.THREAD_PRIORITY_DEFAULT);
            mThread.start();
        }

        if (mHandler == null && mThread != null) {
            // HandlerThread.getLooper waits until the started thread has prepared its looper, so
            // the handler is never bound to a null looper here.
            mHandler = new InternalHandler(this, mThread.getLooper());
        }
    }

    /**
     * LoadSir wraps the surface view so loading, empty and error pages can replace it. Tapping a
     * page runs the reload lambda, which asks for video again and shows loading. Loading is shown
     * at once, including on the first build.
     */
    private void initLoadService() {
        if(mLoadService ==null){
            mLoadService = new LoadSir.Builder()
                    .addCallback(new LoadingCallback())
                    .addCallback(new EmptyCallback())
                    .addCallback(new ErrorCallback())
                    .build()
                    .register(mSurfaceViewForDecoder,view->{
                // Passes true until the first onPause and false after it; the same rule applies in
                // onResume.
                reqVideo(!isCalledPause);
                mLoadService.showCallback(LoadingCallback.class);
            });
        }
        mLoadService.showCallback(LoadingCallback.class);
    }

    /**
     * Registered through LocalBroadcastManager, so only in-process broadcasts reach it; onDestroy
     * unregisters it.
     */
    private void initBroadcastReceiver() {
        if (mInputEventReceiver == null) {
            mInputEventReceiver = new InputEventReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_RECEIVE_INPUT_EVENT);
            LocalBroadcastManager.getInstance(this).registerReceiver(mInputEventReceiver, intentFilter);
        }
    }

    private void initPresenter() {
        mPresenter = new TVBackControlPresenter(this);
        mPresenter.init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,"onCreate");
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown, so mirroring is not cut off by
        // the display timeout.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.tcast_activity_tv_back_control);

        //设备状态变化监听
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
        // The observer above is registered before setup, so a disconnect during setup already
        // leads to retry.
        initialize();
        mLastVideoPlay.set(false);
    }

    /**
     * Set true by the first onPause and never reset, so every later video request passes false.
     */
    private boolean isCalledPause = false;
    @Override
    protected void onPause() {
        super.onPause();
        // The VideoSink is released whenever the activity leaves the foreground; onResume then
        // asks for video again, and a new sink is created when the answer arrives.
        releaseScreenSink();
        isCalledPause =true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        reqVideo(!isCalledPause);
    }

    /**
     * Pending handler messages are cleared before the thread quits, so a queued timeout cannot
     * fire after teardown. The sink and sender are released last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }

        if (mTCLDeviceObserver != null) {
            TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        }

        if (mInputEventReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mInputEventReceiver);
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mThread != null) {
            mThread.quitSafely();
        }
        releaseScreenSink();
        releaseControlSender();
    }

    /**
     * Runs on every onGetTvVideoParams, but the null check adds the holder callback only once.
     */
    private void initSurfaceView() {
        if (mSurfaceHolderForDecoder == null) {
            mSurfaceHolderForDecoder = mSurfaceViewForDecoder.getHolder();
            mSurfaceHolderForDecoder.addCallback(new SurfaceHolderCallbackForDecoder());
        }
        mSurfaceHolderForDecoder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // 触摸事件转发给电视端
        mSurfaceViewForDecoder.setOnTouchListener((view, ev) -> {
            LogUtils.d(TAG, "event.getX()=" + ev.getX() + " event.getY()=" + ev.getY());
            if (mControlSender != null) {
                mControlSender.setTouchEvent(ev);
            }

            return true;
        });
    }

    /**
     * Wires two groups of input. Menu, home, back and the direction pad send KeyEvents straight
     * through ControlSender. The wheel and volume keys go through TouchKeyManager, which needs no
     * ControlSender.
     */
    private void initControlView() {
        mSurfaceViewForDecoder = findViewById(R.id.surfaceViewForDecoder);

        mTvVideoName = findViewById(R.id.tv_video_name);
        mWheelLayout = findViewById(R.id.key_remote_wheel);
        ImageButton btnFold = findViewById(R.id.btn_fold);
        ImageButton btnLogout = findViewById(R.id.btn_logout);
        ImageButton btnCenter = findViewById(R.id.btn_center);
        ImageButton btnMenu = findViewById(R.id.btn_menu);
        ImageButton btnHome = findViewById(R.id.btn_home);
        ImageButton btnBack = findViewById(R.id.btn_back);
        RelativeLayout directlayout = findViewById(R.id.direct_layout);
        ImageButton directBtnUp = findViewById(R.id.direct_btn_up);
        ImageButton directBtnDown = findViewById(R.id.direct_btn_down);
        ImageButton directBtnLeft = findViewById(R.id.direct_btn_left);
        ImageButton directBtnRight = findViewById(R.id.direct_btn_right);
        ImageView keyOk = findViewById(R.id.key_remote_ok);
        ImageView keyLeft = findViewById(R.id.key_remote_left);
        ImageView keyRight = findViewById(R.id.key_remote_right);
        ImageView keyUpView = findViewById(R.id.key_remote_up);
        ImageView keyDownView = findViewById(R.id.key_remote_down);
        ImageButton soundSmall = findViewById(R.id.btn_sound_small);
        ImageButton soundBig = findViewById(R.id.btn_sound_big);
        mSoundLayout = findViewById(R.id.sound_layout);

        mDraggerView = findViewById(R.id.dragger_view);
        // The direction pad is moved only when the dragger really changed sides and the pad is
        // showing, because directLayoutParams places it by the dragger's current side.
        mDraggerView.setSwitchSideCallback(layoutRight->{
            if (mLastLayoutRight != layoutRight && mShowDirect) {
                directLayoutParams(directlayout);
            }
            mLastLayoutRight = layoutRight;
        });
        mExpand = true;
        btnFold.setBackgroundResource(R.drawable.tcast_ic_function_fold_normal);
        // While expanded, a click hides the four buttons and shows the unfold icon; the next click
        // restores both. The fold and back buttons always stay visible.
        btnFold.setOnClickListener(v -> {
            btnLogout.setVisibility(mExpand ? View.GONE : View.VISIBLE);
            btnHome.setVisibility(mExpand ? View.GONE : View.VISIBLE);
            btnMenu.setVisibility(mExpand ? View.GONE : View.VISIBLE);
            btnCenter.setVisibility(mExpand ? View.GONE : View.VISIBLE);

            btnFold.setBackgroundResource(mExpand ? R.drawable.tcast_ic_function_unfold_normal :
                    R.drawable.tcast_ic_function_fold_normal);
            mExpand = !mExpand;
        });

        btnLogout.setOnClickListener(v -> finish());

        mShowDirect = false;
        // Layout params are recomputed only when the pad is about to appear, so it opens on the
        // side opposite the dragger.
        btnCenter.setOnClickListener(v -> {

            directlayout.setVisibility(mShowDirect ? View.GONE : View.VISIBLE);
            if (!mShowDirect) {
                directLayoutParams(directlayout);
            }
            mShowDirect = !mShowDirect;
        });

        btnMenu.setOnClickListener(v -> {
            if (mControlSender != null) {
                // Each button sends an ACTION_DOWN and then an ACTION_UP with the same keycode, so
                // the TV gets a full click. Presses before ControlSender exists are dropped. The
                // same pattern follows for home, back and the four direction buttons.
                KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
                mControlSender.setClickEvent(keyDown);

                KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU);
                mControlSender.setClickEvent(keyUp);
            }
        });

        btnHome.setOnClickListener(v -> {
            if (mControlSender != null) {
                KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME);
                mControlSender.setClickEvent(keyDown);

                KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HOME);
                mControlSender.setClickEvent(keyUp);
            }
        });

        btnBack.setOnClickListener(v -> {
            if (mControlSender != null) {
                KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                mControlSender.setClickEvent(keyDown);

                KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                mControlSender.setClickEvent(keyUp);
            }
        });

        directBtnUp.setOnClickListener(v -> {
            if (mControlSender != null) {
                KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
                mControlSender.setClickEvent(keyDown);

                KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
                mControlSender.setClickEvent(keyUp);
            }
        });

        directBtnDown.setOnClickListener(v -> {
            if (mControlSender != null) {
                KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
                mControlSender.setClickEvent(keyDown);

                KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN);
                mControlSender.setClickEvent(keyUp);
            }
        });

        directBtnLeft.setOnClickListener(v -> {
            if (mControlSender != null) {
                KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
                mControlSender.setClickEvent(keyDown);

                KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);
                mControlSender.setClickEvent(keyUp);
            }
        });

        directBtnRight.setOnClickListener(v -> {
            if (mControlSender != null) {
                KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
                mControlSender.setClickEvent(keyDown);

                KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
                mControlSender.setClickEvent(keyUp);
            }
        });

        // TouchKeyManager also serves the long-press parsers and InputEventReceiver. Its field is
        // declared at the end of the class.
        mTouchKeyManager = new TouchKeyManager(this);
        keyOk.setOnClickListener(v -> {
            mTouchKeyManager.pressOk();
        });

        keyLeft.setOnClickListener(v -> {
            mTouchKeyManager.pressLeft();
        });

        keyRight.setOnClickListener(v -> {
            mTouchKeyManager.pressRight();
        });

        keyDownView.setOnClickListener(v -> {
            mTouchKeyManager.pressDown();
        });

        keyUpView.setOnClickListener(v -> {
            mTouchKeyManager.pressUp();
        });

        //音量大小键
        soundSmall.setOnTouchListener((v, event) -> mTouchKeyManager.touchVolumeDown(event));
        // Both volume buttons pass the raw MotionEvent to TouchKeyManager, and its return value
        // decides whether the touch is consumed.
        soundBig.setOnTouchListener((v, event) -> mTouchKeyManager.touchVolumeUp(event));


        // Each direction view gets a LongClickParser as well as its click listener. Start calls
        // the direction-specific long-click method, and all four share longClickEnd to stop.
        LongClickParser parserUp = new LongClickParser(keyUpView);
        parserUp.setOnLongClickListener(new LongClickParser.OnLongClickListener() {
            @Override
            public void onLongClickStart() {
                if (mTouchKeyManager != null) {
                    mTouchKeyManager.longClickStartUp();
                }
            }

            @Override
            public void onLongClickEnd() {
                if (mTouchKeyManager != null) {
                    mTouchKeyManager.longClickEnd();
                }
            }
        });
        LongClickParser parserDown = new LongClickParser(keyDownView);
        parserDown.setOnLongClickListener(new LongClickParser.OnLongClickListener() {
            @Override
            public void onLongClickStart() {
                if (mTouchKeyManager != null) {
                    mTouchKeyManager.longClickStartDown();
                }
            }

            @Override
            public void onLongClickEnd() {
                if (mTouchKeyManager != null) {
                    mTouchKeyManager.longClickEnd();
                }
            }
        });
        LongClickParser parserLeft = new LongClickParser(keyLeft);
        parserLeft.setOnLongClickListener(new LongClickParser.OnLongClickListener() {
            @Override
            public void onLongClickStart() {
                if (mTouchKeyManager != null) {
                    mTouchKeyManager.longClickStartLeft();
                }
            }

            @Override
            public void onLongClickEnd() {
                if (mTouchKeyManager != null) {
                    mTouchKeyManager.longClickEnd();
                }
            }
        });
        LongClickParser parserRight = new LongClickParser(keyRight);
        parserRight.setOnLongClickListener(new LongClickParser.OnLongClickListener() {
            @Override
            public void onLongClickStart() {
                if (mTouchKeyManager != null) {
                    mTouchKeyManager.longClickStartRight();
                }
            }

            @Override
            public void onLongClickEnd() {
                if (mTouchKeyManager != null) {
                    mTouchKeyManager.longClickEnd();
                }
            }
        });
    }

    /**
     * Places the direction pad in the bottom corner opposite the dragger. With the dragger on the
     * right, the pad drops ALIGN_PARENT_RIGHT, aligns to start and gets a 10dp left margin. With
     * it on the left, the pad drops ALIGN_PARENT_START, aligns right and gets a 10dp right margin.
     * The bottom margin is 30dp in both cases.
     */
    private void directLayoutParams(final RelativeLayout directlayout) {
        boolean layoutRight = mDraggerView.isLayoutRight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) directlayout.getLayoutParams();
        layoutParams.removeRule(layoutRight ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(layoutRight ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = mDraggerView.dip2px(this, 30);
        if (layoutRight) {
            layoutParams.leftMargin = mDraggerView.dip2px(this, 10);
        } else {
            layoutParams.rightMargin = mDraggerView.dip2px(this, 10);
        }
        directlayout.setLayoutParams(layoutParams);
    }

    //投屏回显initScreenSink
    private void initScreenSink() {
        // Only builds the VideoSink object. Streaming starts in onGetTvVideoParams through init,
        // and surfaceCreated calls this too.
        Log.d(TAG, "initScreenSink");
        if (mScreenSink == null)
            mScreenSink = new VideoSink(new VideoSinkCallback());
    }

    /**
     * Only builds the sender; initControl in onGetTvControlParams opens the control channel.
     */
    private void initControlSender() {
        if (mControlSender == null)
            mControlSender = new ControlSender(new ControlSenderCallback());
    }

    /**
     * The field is nulled after release, so the next initScreenSink creates a fresh instance
     * instead of reusing a released one.
     */
    private void releaseScreenSink() {
        Log.d(TAG, "releaseScreenSink");
        if (mScreenSink != null) {
            mScreenSink.release();
            mScreenSink = null;
        }
    }

    private void releaseControlSender() {
        if (mControlSender != null) {
            mControlSender.release();
            mControlSender = null;
        }
    }

    /**
     * Gives up quietly unless the params, a valid surface and a current device with an IP are all
     * present. The IP is only checked here; initControl gets just the port and timeout. mScale may
     * still be 1.0 at this point, and the layout pass of onGetTvVideoParams pushes the final value
     * later.
     */
    @Override
    public void onGetTvControlParams(ServerParams controlParams) {
        if (controlParams == null) {
            return;
        }

        Surface surface = mSurfaceViewForDecoder.getHolder().getSurface();
        if (surface == null || !surface.isValid()) {
            return;
        }

        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        if (deviceInfo == null) {
            return;
        }

        String deviceAddress = deviceInfo.getIp();
        if (deviceAddress == null) {
            return;
        }

        initControlSender();
        if (mControlSender != null) {
            mControlSender.initControl(controlParams.getPort(), controlParams.getTimeout());
            mControlSender.setScale(mScale);
        }
    }

    /**
     * Used when the TV is playing a video. The mirror surface is made INVISIBLE, which keeps its
     * size in the layout, while the title, wheel and volume keys appear. The title is set to the
     * bare name, replacing any prefixed text from onGetVodName.
     */
    @Override
    public void onVideoPlay() {
        mTvVideoName.setVisibility(View.VISIBLE);
        mTvVideoName.setText(mVodName);
        mWheelLayout.setVisibility(View.VISIBLE);
        mSoundLayout.setVisibility(View.VISIBLE);
        mSurfaceViewForDecoder.setVisibility(View.INVISIBLE);
        if(mLastVideoPlay!=null) {
            mLastVideoPlay.set(true);
        }
    }

    /**
     * Switches back to mirroring. Only if onVideoPlay came earlier is video requested again, with
     * false, and the flag is cleared so repeated calls do not request it twice.
     */
    @Override
    public void resumeScreen() {
        mVodName = "";
        mTvVideoName.setVisibility(View.GONE);
        mWheelLayout.setVisibility(View.GONE);
        mSoundLayout.setVisibility(View.GONE);
        mSurfaceViewForDecoder.setVisibility(View.VISIBLE);

        if(mLastVideoPlay!=null && mLastVideoPlay.get() ) {
            reqVideo(false);
            mLastVideoPlay.set(false);
        }
    }

    @Override
    public void onResultCode(int resultCode) {
        // Tests bit 10 alone. Example: 0x401 & 0x400 = 0x400, and shifting right by 10 gives 1, so
        // the dialog shows; 0x3FF gives 0. The dialog's only button closes the activity.
        if ((resultCode & 0x400) >> 10 == 1) {
            String msg = getString(R.string.tcast_tv_back_other_connected);
            String ok = getString(R.string.tcast_tv_back_ok);
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setNegativeButton(ok, (dialog, which) -> finish())
                    .create()
                    .show();

            // Stops the loading page and its pending timeout, so the error page does not cover the
            // dialog.
            endLoading();
        }
    }


    @Override
    public void onGetVodName(String name) {
        // The raw name is stored; only the label text gets the prefix.
        mVodName = name;
        if (mTvVideoName != null) {
            String text = "正在播放：" + name;
            mTvVideoName.setVisibility(View.VISIBLE);
            mTvVideoName.setText(text);
        }
    }

    @Override
    public void onGetTvVideoParams(VideoParams videoParams) {
        // Loading ends and the surface callback is attached before the null checks, so even an
        // empty answer cancels the timeout.
        endLoading();
        initSurfaceView();

        if (videoParams == null
                || videoParams.getServerParams() == null) {
            return;
        }

        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        // Hides the status and navigation bars in sticky immersive mode, so the video can use the
        // whole screen.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );

        View decorView = window.getDecorView();
        // Posted so it runs after layout, when the decor view has its real size. The ratio test
        // uses the reported video size, but the drawn size is always 16:9. Example: a 2400x1080
        // view with 1920x1080 video gives 2.22 > 1.78, so the video fits to height at 1920x1080
        // and mScale = 1080 / 1080 = 1.0. A 1080x2400 view instead fits to width at 1080x607 with
        // mScale = 1920 / 1080 ≈ 1.78.
        decorView.post(() -> {
            int viewWidth = decorView.getWidth();
            int viewHeight = decorView.getHeight();
            int videoWidth = videoParams.getWidth() == 0 ? DEFAULT_WIDTH : videoParams.getWidth();
            int videoHeight = videoParams.getHeight() == 0 ? DEFAULT_HEIGHT : videoParams.getHeight();
            if (viewWidth / (float) viewHeight > videoWidth / (float) videoHeight) {
                videoWidth = viewHeight * DEFAULT_WIDTH / DEFAULT_HEIGHT;
                videoHeight = viewHeight;
                mScale = DEFAULT_HEIGHT/(float)viewHeight;
            } else {
                videoWidth = viewWidth;
                videoHeight = viewWidth * DEFAULT_HEIGHT / DEFAULT_WIDTH;
                mScale = DEFAULT_WIDTH/(float)viewWidth;
            }

            if (mControlSender != null) {
                mControlSender.setScale(mScale);
            }
            // Fixes the surface buffer at the computed size instead of the view's own size.
            mSurfaceHolderForDecoder.setFixedSize(videoWidth, videoHeight);
        });

        // 获取surface
        Surface surface = mSurfaceViewForDecoder.getHolder().getSurface();
        // If the surface is not valid yet, streaming does not start on this call; surfaceCreated
        // only builds the sink and does not call init.
        if (surface == null || !surface.isValid()) {
            return;
        }

        try {
            TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
            if (deviceInfo == null) {
                return;
            }

            String deviceAddress = deviceInfo.getIp();
            if (deviceAddress == null) {
                return;
            }

            int width = videoParams.getWidth() == 0 ? DEFAULT_WIDTH : videoParams.getWidth();
            int height = videoParams.getHeight() == 0 ? DEFAULT_HEIGHT : videoParams.getHeight();
            //初始化视频投屏回显
            initScreenSink();
            // A numeric IP string is parsed without a lookup, while a host name needs DNS. A
            // failure only logs, and streaming does not start.
            InetAddress address = InetAddress.getByName(deviceAddress);

            // The decoder gets the server port and timeout, the reported format, a size with the
            // same 0-to-default fallbacks, and the surface as its output.
            mScreenSink.init(address, videoParams.getServerParams().getPort(), videoParams.getServerParams().getTimeout(), null, false, videoParams.getFormat(), width, height, surface);
        } catch (UnknownHostException e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Does nothing while no device is connected. Each call queues a new timeout, and endLoading
     * removes every pending CMD_TIMEOUT at once.
     */
    private void reqVideo(boolean flag) {
        if (!TCLDeviceManager.getInstance().isConnected()) {
            return;
        }

        if (mPresenter != null && mHandler!=null && mLoadService!=null) {
            mPresenter.reqVideo(flag);
            mLoadService.showCallback(LoadingCallback.class);

            Message message = Message.obtain();
            message.what = CMD_TIMEOUT;
            mHandler.sendMessageDelayed(message, TIMEOUT);
        }
    }

    /**
     * Shared exit path for sink termination, sender termination and device disconnect: a toast,
     * then finish.
     */
    private void retry() {
        ToastUtils.showShort(getString(R.string.tcast_tv_back_disconnect));
        finish();
    }

    /**
     * showSuccess reveals the real surface again; the pending timeout is dropped so it cannot turn
     * the page into an error afterwards.
     */
    private void endLoading() {
        if (mLoadService != null) {
            mLoadService.showSuccess();

            if(mHandler!=null && mHandler.hasMessages(CMD_TIMEOUT) ) {
                mHandler.removeMessages(CMD_TIMEOUT);
            }
        }
    }

    /**
     * Holds the activity weakly, so a queued timeout does not keep it alive, and a message that
     * arrives after collection is ignored. On timeout it shows the error page, whose tap runs the
     * LoadSir reload lambda.
     */
    private static class InternalHandler extends Handler {
        private final WeakReference<TVBackControlActivity> mActivity;

        public InternalHandler(TVBackControlActivity activity, Looper looper) {
            super(looper);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TVBackControlActivity activity = mActivity == null ? null : mActivity.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case CMD_TIMEOUT:
                    if(activity.mLoadService!=null) {
                        activity.mLoadService.showCallback(ErrorCallback.class);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public float getSizeInDp() {
        // Design width in dp that AutoSize scales to the screen; isBaseOnWidth makes the screen
        // width the basis for that scaling.
        return 844;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    private class InputEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each matching broadcast becomes one pressKeyboard call; nothing is read from the
            // intent's extras.
            if (intent.getAction().equals(ACTION_RECEIVE_INPUT_EVENT) && mTouchKeyManager != null) {
                mTouchKeyManager.pressKeyboard();
            }
        }
    }

    //视频数据解码回调
    private class VideoSinkCallback implements VideoSink.ISinkCallback {
        /**
         * The frame callbacks only log, and this class does nothing else with the frame data.
         */
        @Override
        public void onFrameAvailable(byte[] bytes, MediaCodec.BufferInfo bufferInfo, MediaFormat format) {
            LogUtils.d(TAG, "VideoSinkCallback onFrameAvailable : " + bytes.length);
        }

        @Override
        public void onDecoderOutputFrameAvailable(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo, MediaFormat format) {
            LogUtils.d(TAG, "VideoSinkCallback onDecoderOutputFrameAvailable");
        }


        @Override
        public void onConnected(InetAddress inetAddress, int port) {
            LogUtils.d(TAG, "VideoSinkCallback onConnected remoteInetAddress " + inetAddress + ", remotePort " + port);
        }

        @Override
        public void onDisconnected(InetAddress inetAddress, int port) {
            LogUtils.d(TAG, "VideoSinkCallback onDisconnected remoteInetAddress " + inetAddress + ", remotePort " + port);
        }

        /**
         * Termination of the video stream closes the activity through retry.
         */
        @Override
        public void onTerminated() {
            LogUtils.d(TAG, "VideoSinkCallback onTerminated");
            retry();
        }

        @Override
        public void onRtpAndDecodePerSecond(int rtp, int decode) {
            // Only in test mode is the title label replaced by per-second input and decode counts.
            // runOnUiThread makes the TextView update on the main thread.
            if (Ivideoresource.IsDomainTest(TVBackControlActivity.this)) {
                runOnUiThread(()->{
                    String text = "input: " + rtp + ",decode: " + decode;
                    mTvVideoName.setVisibility(View.VISIBLE);
                    mTvVideoName.setText(text);
                });
            }
        }

    }

    //音视频控制回调
    private class ControlSenderCallback implements ControlSender.IControlCallback {

        /**
         * Connect and disconnect only log; only onTerminated changes state, by closing the
         * activity.
         */
        @Override
        public void onConnected(InetAddress inetAddress, int port) {
            LogUtils.d(TAG, "ControlSenderCallback onConnected remoteInetAddress " + inetAddress
                    + ", remotePort " + port);
        }

        @Override
        public void onDisconnected(InetAddress inetAddress, int port) {
            LogUtils.d(TAG, "ControlSenderCallback onDisconnected remoteInetAddress " + inetAddress
                    + ", remotePort " + port);
        }

        @Override
        public void onTerminated() {
            LogUtils.d(TAG, "ControlSenderCallback onTerminated");
            retry();
        }
    }

    //surface回调
    private class SurfaceHolderCallbackForDecoder implements SurfaceHolder.Callback {

        /**
         * Only creates the VideoSink object once the surface is valid; init with the surface still
         * comes from onGetTvVideoParams.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Surface surface = holder.getSurface();
            if (surface != null && surface.isValid()) {
                LogUtils.d(TAG, "SurfaceHolderCallbackForPreview surfaceCreated ---> surface != null");
                //surface创建完以后，我们去初始化videosink
                initScreenSink();
            }
        }

        // surface尺寸或格式变化时回调，这里只打印日志
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            LogUtils.d(TAG, "SurfaceHolderCallbackForPreview surfaceChanged format: " + format
                    + ", width: " + width + ", height: " + height);
        }

        /**
         * The sink is released because its output surface is gone. A later reqVideo and its
         * onGetTvVideoParams start a new one.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils.d(TAG, "SurfaceHolderCallbackForPreview surfaceDestroyed");
            releaseScreenSink();
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. A connect only runs the base behavior,
     * while a disconnect closes the activity.
     */
    private final ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            super.onDeviceConnected(deviceInfo);
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            super.onDeviceDisConnect(deviceInfo);
            retry();
        }
    };

    //触摸控制事件
    private TouchKeyManager mTouchKeyManager;
}
