/*
 * Runs the launch screen: it shows the privacy consent panel until the user agrees, then either
 * goes straight to the main screen on a first launch or shows an optional pre-splash image
 * followed by a splash ad. The pre-splash state, the no-ad flag and the fetch timestamp are shared
 * between showPreSplash, the ad callbacks and MyWeakHandler, which serialises the steps through
 * posted messages. Every path ends in toMain, which copies the launch source, push feedback and
 * deep-link data from the incoming intent into the intent for MainActivityV3 and then finishes
 * this activity.
 */
package com.ralsadex.tcast;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.getui.PushHelper;
import com.ralsadex.tcast.jpush.model.MessageRepository;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tcast.middleware.handler.WeakHandler;
import com.ralsadex.tcast.middleware.tcast.ad.AdStrategyBean;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAdScheduler;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.middleware.tcast.utils.MD5;
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tcast.utils.TcastAppInfos;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.portal.PortalApi;
import com.ralsadex.tcast.push.PushManager;
import com.ralsadex.tcast.util.SpannableUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 开屏Activity<br>
 * 启动屏，开机后会进入的第一个Activity，属于启动广告之前的空白等待和部分功能初始化时间
 */
public class WelcomeActivity extends BaseActivity implements TCastAdManager.TCastSplashADListener,
        CancelAdapt {
    public static final String TAG = WelcomeActivity.class.getName();
    /**
     * These message codes also serve as mPreSplashShowState values: 0 means not started, SHOW_AD
     * means no local pre-splash data and waiting, SHOW_PRE_SPLASH means the image is displayed,
     * and END_PRE_SPLASH means finished.
     */
    public static final int MSG_TYPE_SHOW_PRE_SPLASH = 1;
    public static final int MSG_TYPE_END_PRE_SPLASH = 2;
    public static final int MSG_TYPE_SHOW_AD = 3;
    public static final int MSG_TYPE_WAIT_PRE_SPLASH = 4;
    public static final String KEY_IS_FROM_AD_STRATEGY = "KEY_IS_OPEN_FROM_AD_STRATEGY";
    public static final String URL_CHANNEL = "channel";
    /**
     * Set true by the first onResume and false by onPause, so next() only jumps while the activity
     * is in the foreground; a dismissal that arrives while paused sets it and the following
     * onResume performs the jump.
     */
    private boolean mCanJump = false;
    /**
     * Time the ad fetch started; handleNoAD measures the elapsed wait from it.
     */
    private long mFetchSplashADTime = 0L;
    /**
     * Used both as the delay before giving up on missing local pre-splash data and as the minimum
     * splash time when no ad arrives.
     */
    private final int mMinSplashTimeWhenNoAD = 2000;// 没有广告时闪屏最小展示时间

    private View mSplashContainer;
    private ViewGroup mAdContainer;
    private View mAdSkip;
    private TextView mAdTick;
    private ImageView mLogoIv;
    private ImageView mPreSplashIv;
    private TcastAppInfos mAppInfos;
    private boolean mIsFirstIn;
    private boolean mIsFromStrategy;
    private int mPreSplashShowState;//前置广告展示状态
    /**
     * Set when onNoAD arrives before the pre-splash has ended, so the END_PRE_SPLASH handler can
     * call handleNoAD later instead.
     */
    private boolean mIsNoAd = false;//开机广告没有数据

    private View mPermissionContainer;
    private TextView mSecretNotice;
    private TextView mPermissionSecret;
    private CheckBox mPrivacyCheckBox;
    private TextView mBtnAgree;

    /**
     * The same handler is handed to the scheduler's strategy request and splash fetch, and
     * onDestroy clears all of its pending messages and runnables.
     */
    private final MyWeakHandler mHandler = new MyWeakHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_guide_layout);
        ScreenUtils.setFullScreen(this);
        // initData must run first because initView may immediately call onLoadSplashAd, which
        // reads mIsFirstIn and mAppInfos.
        initData();
        initView();
    }

    /**
     * A missing KEY_IS_FROM_AD_STRATEGY extra counts as false, so only an explicit true makes
     * toMain finish without opening the main screen.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mIsFromStrategy = intent.getBooleanExtra(KEY_IS_FROM_AD_STRATEGY, false);
        }
        mAppInfos = TCastApplication.getInstance().getAppInfos();
        mIsFirstIn = mAppInfos.isFirstIn();
    }

    private void initView() {
        mPrivacyCheckBox = (CheckBox) findViewById(R.id.privacy_checkbox);
        mBtnAgree = (TextView) findViewById(R.id.btn_agree);
        mSplashContainer = findViewById(R.id.welcome_splash_container);
        mAdContainer = findViewById(R.id.welcome_ad_container);
        mAdSkip = findViewById(R.id.welcome_ad_view_skip);
        mAdTick = findViewById(R.id.welcome_ad_view_skip_tick);
        mAdSkip.setAlpha(0.001f);
        mLogoIv = findViewById(R.id.welcome_logo);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The logo height is derived from the display width, scaled by 273/1080; for example, a
        // width of 1440 gives 1440*273/1080 = 364.
        int height = wm.getDefaultDisplay().getWidth();
        height = calculateHeight(height);
        LogUtils.i(TAG, "height:" + height);
        ViewGroup.LayoutParams layoutParams = mLogoIv.getLayoutParams();
        layoutParams.height = height;
        mPreSplashIv = findViewById(R.id.welcome_pre_splash);

        mPermissionContainer = findViewById(R.id.welcome_permission_container);
        mSecretNotice = findViewById(R.id.secret_notice_tv_id);
        mPermissionSecret = findViewById(R.id.secret_tv_id);
        setPrivacyAndAgreement();

        // Runs once so the agree button's initial style matches the checkbox's starting state,
        // then again after every checkbox click.
        checkPrivacyRead();
        mPrivacyCheckBox.setOnClickListener(v -> {
            checkPrivacyRead();
        });

        // Agreeing only proceeds when the box is checked: it hides the consent panel, stores the
        // consent, starts the splash flow and then runs the deferred application stage
        // initialisation.
        mBtnAgree.setOnClickListener(v -> {
            if (!mPrivacyCheckBox.isChecked()) {
                ToastUtils.showShort(getString(R.string.tcast_privacy_toast));
                return;
            }
            mPermissionContainer.setVisibility(View.GONE);
            PrivacyUtil.setAgreePrivacy(true);
            onLoadSplashAd();
            CA.getInstance().initOnAppCreateStage(false, TCastApi.class, PortalApi.class);
        });

        // Denying stores the refusal and closes the screen without loading any ad.
        findViewById(R.id.btn_deny).setOnClickListener(v -> {
            PrivacyUtil.setAgreePrivacy(false);
            finish();
        });

        // With consent already stored, the panel stays hidden and the splash flow starts at once.
        if (!PrivacyUtil.hasAgreePrivacy()) {
            mPermissionContainer.setVisibility(View.VISIBLE);
        } else {
            onLoadSplashAd();
        }
    }

    /**
     * A checked box gives the agree button the red background with white text; an unchecked box
     * gives the dark outline with dark text.
     */
    private void checkPrivacyRead() {
        boolean b = mPrivacyCheckBox.isChecked();
        int bgResID = b ? R.drawable.tcast_shape_rect_corner_red : R.drawable.tcast_shape_rect_corner_dark_stroke;
        mBtnAgree.setBackgroundResource(bgResID);
        int color = Color.parseColor(b ? "#ffffff" : "#333333");
        mBtnAgree.setTextColor(color);
    }

    private int calculateHeight(int height) {
        // The multiplication and division are integer operations, so the quotient is truncated
        // before 0.5f is added and the cast back to int.
        return (int) (height * 273 / 1080 + 0.5f);
    }

    private void onLoadSplashAd() {
        Ivideoresource.updateTestMode(Utils.getApp());
        TCastAdScheduler.getInstance().init(getApplicationContext());
        // On a first launch no ads are requested: the update prompt switch and the notification
        // permission check are reset, the version code is recorded and the main screen opens
        // directly.
        if (mIsFirstIn) {
            // 重置 update_no_longer_show 开关
            ShareData.setShareBooleanData("update_no_longer_show", false);
            mAppInfos.resetCheckNotificationPermissionFlag();
            mSplashContainer.setVisibility(View.GONE);
            mAppInfos.recordVersionCode();
            toMain();
        } else {
            // fetchAd starts the pre-splash and the timer before the strategy request and splash
            // fetch, so mFetchSplashADTime is set before any onNoAD can use it.
            fetchAd();
            try {
                // A failure in the strategy request is only logged, so the splash fetch below
                // still runs.
                TCastAdScheduler.getInstance().requestWelcomeAdStrategy(mHandler);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
            TCastAdScheduler.getInstance().fetchAndShowSplashAd(this, mAdContainer, mAdSkip,
                    mAdTick, this, 5, mHandler, false);
        }
    }

    /**
     * 拉广告
     */
    private void fetchAd() {
        // false means the local pre-splash data is checked before any strategy response has
        // arrived.
        showPreSplash(false);
        mFetchSplashADTime = System.currentTimeMillis();
    }

    /**
     * Decides whether to show the pre-splash image; isPostAdStrategy is true when called from the
     * SHOW_PRE_SPLASH message rather than from fetchAd. Each branch that stops early either posts
     * END_PRE_SPLASH or schedules WAIT_PRE_SPLASH, so the splash flow always continues.
     */
    private void showPreSplash(boolean isPostAdStrategy) {
        // A launch from the ad strategy skips the pre-splash entirely and marks it ended at once.
        if (mIsFromStrategy) {
            mPreSplashShowState = MSG_TYPE_END_PRE_SPLASH;
            mHandler.sendEmptyMessage(MSG_TYPE_END_PRE_SPLASH);
            return;
        }
        AdStrategyBean.DataBean.PreSplashBean splashData =
                TCastAdScheduler.getInstance().getPreSplashData();
        // Without data, the first call waits up to mMinSplashTimeWhenNoAD for the strategy; a
        // later call with still no data cancels that wait and ends the pre-splash immediately.
        if (splashData == null) {
            if (isPostAdStrategy) {
                LogUtils.i(TAG, "all resource is null");
                mHandler.removeMessages(MSG_TYPE_WAIT_PRE_SPLASH);
                mHandler.sendEmptyMessage(MSG_TYPE_END_PRE_SPLASH);
            } else {
                LogUtils.i(TAG, "local resource is null, wait 2s");
                mPreSplashShowState = MSG_TYPE_SHOW_AD;
                mHandler.sendEmptyMessageDelayed(MSG_TYPE_WAIT_PRE_SPLASH,
                        mMinSplashTimeWhenNoAD);
            }
            return;
        }
        // Data that arrives after the wait started cancels the pending WAIT message and resets the
        // state so the image can still be shown.
        if (isPostAdStrategy && mPreSplashShowState == MSG_TYPE_SHOW_AD) {
            mHandler.removeMessages(MSG_TYPE_WAIT_PRE_SPLASH);
            mPreSplashShowState = 0;
        }
        // Prevents showing the image twice when both the local check and the strategy response
        // find data.
        if (mPreSplashShowState == MSG_TYPE_SHOW_PRE_SPLASH
                || mPreSplashShowState == MSG_TYPE_END_PRE_SPLASH) {
            LogUtils.i(TAG, "resource has show, fromHttp is " + isPostAdStrategy);
            return;
        }
        // Expired data ends the pre-splash; the state itself becomes END_PRE_SPLASH when the
        // handler processes the message.
        if (System.currentTimeMillis() > splashData.getEndTime()) {
            LogUtils.i(TAG, "time out, cur time is " + System.currentTimeMillis()
                    + " end time is " + splashData.getEndTime());
            mHandler.sendEmptyMessage(MSG_TYPE_END_PRE_SPLASH);
            return;
        }
        // The stored counter has the form "date&count"; for example, with a daily count of 3, a
        // stored value of today's date with count 3 ends the pre-splash, while an earlier date is
        // rewritten as today with 0 and the image is allowed.
        int showedTimes = 0;
        String preSplashTimes =
                ShareData.getShareStringData("preSplashTimes");
        // An empty or malformed counter leaves showedTimes at 0, so the image is shown and the
        // counter is rewritten when it loads.
        if (!TextUtils.isEmpty(preSplashTimes)) {
            String[] split = preSplashTimes.split("&");
            if (split.length >= 2) {
                if (!split[ 0 ].equals(MyDateUtils.getCurrentDateYearMonthDay(
                        new Date(System.currentTimeMillis())))) {
                    LogUtils.i(TAG, "not cur day, cur time is " + System.currentTimeMillis()
                            + " save time is " + split[ 0 ]);
                    split[ 1 ] = "0";
                    ShareData.setShareStringData("preSplashTimes",
                            MyDateUtils.getCurrentDateYearMonthDay(new Date(System.currentTimeMillis())) + "&" + 0);
                }
                // Integer.parseInt throws if the stored count is not a number.
                showedTimes = Integer.parseInt(split[ 1 ]);
                if (showedTimes >= splashData.getDailyCount()) {
                    LogUtils.i(TAG, "daily count is out, cur is " + showedTimes +
                            " daily count is " + splashData.getDailyCount());
                    mHandler.sendEmptyMessage(MSG_TYPE_END_PRE_SPLASH);
                    return;
                }
            }
        }
        // The state is set before loading starts, so a repeated call returns at the shown-already
        // check.
        mPreSplashShowState = MSG_TYPE_SHOW_PRE_SPLASH;
        mPreSplashIv.setVisibility(View.VISIBLE);
        LogUtils.i(TAG, "glide resource start");
        // Copied into an effectively final local so the Glide listener can record showedTimes + 1.
        int finalCounts = showedTimes;
        // The image load times out after 2000 ms and is cached on disk; a failure ends the
        // pre-splash at once, while success keeps it visible for the configured countdown.
        Glide.with(this).load(splashData.getPicUrl()).timeout(2_000).diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        LogUtils.i(TAG, "glide resource failed");
                        mHandler.sendEmptyMessage(MSG_TYPE_END_PRE_SPLASH);
                        // Returning false lets Glide run its normal failure handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        LogUtils.i(TAG, "glide resource ready");
                        CommonUtil.BIReport_Button_Click("前置广告展示", null);
                        // The counter is only incremented once the image is actually ready, stored
                        // under today's date.
                        ShareData.setShareStringData("preSplashTimes",
                                MyDateUtils.getCurrentDateYearMonthDay(new Date(System.currentTimeMillis())) + "&" +
                                        (finalCounts + 1));
                        // The countdown is in seconds; a value of 3 schedules the end after 3000
                        // ms.
                        mHandler.sendEmptyMessageDelayed(MSG_TYPE_END_PRE_SPLASH,
                                splashData.getCountDown() * 1_000L);
                        return false;
                    }
                }).into(mPreSplashIv);
        // A type of -1 makes the image unclickable; otherwise a tap opens MainActivityV3 directly
        // with start_from 5 and the ad's type and params, bypassing toMain.
        mPreSplashIv.setOnClickListener(v -> {
            if (splashData.getType() == -1) {
                return;
            }
            CommonBean h5AdCard = new CommonBean();
            h5AdCard.type = splashData.getType();
            h5AdCard.url = splashData.getParams();
            Intent intent = new Intent(this, MainActivityV3.class);
            intent.putExtra("start_from", 5);
            intent.putExtra("preSplashData", h5AdCard);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Builds clickable spans on the consent texts from fixed index pairs: the notice gets one span
     * that opens the privacy policy, and the permission text gets two, opening the privacy policy
     * and the user agreement. LinkMovementMethod is required for the spans to receive taps.
     */
    private void setPrivacyAndAgreement() {
        SpannableUtil spannableUtil = new SpannableUtil();
        SpannableString spannableString = spannableUtil
                .getSpannableString(mSecretNotice.getText().toString(), 90, 96,
                        () -> {
                            this.clickPrivacy();
                        });
        mSecretNotice.setText(spannableString);
        mSecretNotice.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString privacyAndUserAgreementSpanString = spannableUtil
                .getSpannableString(mPermissionSecret.getText().toString(), 66, 72, 73, 79,
                        new SpannableUtil.OnClickSpan() {
                            @Override
                            public void onClickOne() {
                                WelcomeActivity.this.clickPrivacy();
                            }

                            @Override
                            public void onClickTwo() {
                                WelcomeActivity.this.clickUserAgreement();
                            }
                        });
        mPermissionSecret.setText(privacyAndUserAgreementSpanString);
        mPermissionSecret.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void clickPrivacy() {
        PrivacyWebViewActivity.startNewInstance(this, getString(R.string.tcast_privacy_policy),
                Ivideoresource.htmlDomain + Ivideoresource.PRIVACY_POLICY);
    }

    private void clickUserAgreement() {
        PrivacyWebViewActivity.startNewInstance(this, getString(R.string.tcast_user_agreement),
                Ivideoresource.htmlDomain + Ivideoresource.USER_AGREEMENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking and activity status reports are only sent once privacy consent is stored.
        if (PrivacyUtil.hasAgreePrivacy()) {
            MobclickAgent.onPageStart("WelcomeActivity");
        }
        BIReport_Activity_Status("resume");

        // Checked before setting the flag, so the very first resume never jumps; only a resume
        // after an ad dismissal during a pause does.
        if (mCanJump) {
            next();
        }
        mCanJump = true;

        LogUtils.i(TAG, "onResume");
    }

    private void BIReport_Activity_Status(String status) {
        if (PrivacyUtil.hasAgreePrivacy()) {
            CommonUtil.BIReport_Activity_Status(getClass().getSimpleName(),
                    "" + System.currentTimeMillis(), status);
        }
    }

    /**
     * When the activity is paused the first call only sets the flag, and the jump waits for the
     * next onResume.
     */
    private void next() {
        if (mCanJump) {
            toMain();
        } else {
            mCanJump = true;
        }
    }

    /**
     * 跳转到主界面
     */
    private void toMain() {
        // A launch from the ad strategy returns to whatever was underneath instead of opening the
        // main screen.
        if (mIsFromStrategy) {
            finish();
            return;
        }
        Intent intent = new Intent();

        Intent intentFrom = getIntent();
        String action = intentFrom.getAction();

        LogUtils.i(TAG, "action: " + intentFrom.getDataString());
        // The launch source is classified as view link, share or other; the resulting start_from
        // value and the channel report go with the new intent.
        if (Intent.ACTION_VIEW.equals(action)) {// 从外部http或scheme打开
            intent.putExtra("start_from", 1);
            String from = null;
            Uri data = intentFrom.getData();
            LogUtils.i(TAG, "个推：scheme start " + data);
            // URL携带channel参数去区分渠道
            if (data != null) {
                // A missing or empty channel query parameter is reported as "default".
                from = data.getQueryParameter(URL_CHANNEL);
            }
            from = TextUtils.isEmpty(from) ? "default" : from;
            biReportAppStartFrom(from);
        } else if (Intent.ACTION_SEND.equals(action)) {// 分享
            intent.putExtra(Intent.EXTRA_TEXT,
                    intentFrom.getStringExtra(Intent.EXTRA_TEXT));
            intent.putExtra("start_from",
                    intentFrom.getIntExtra("start_from", 3));
            biReportAppStartFrom("share");
        } else {// 通知栏推动和Intent跳转

            // A start_from of 2 marks a notification launch; it reports the launch, marks the
            // message read and sends feedback when a messageId is present. Any other value is
            // forwarded as is, with 0 when absent.
            int from = intentFrom.getIntExtra("start_from", -1);

            LogUtils.i(TAG, "个推：from = " + from);
            if (2 == from) {
                intent.putExtra("start_from", 2);
                biReportAppStartFrom("notification");

                // 向后台服务器反馈
                String messageId = intentFrom.getStringExtra("messageId");
                if (!TextUtils.isEmpty(messageId)) {
                    MessageRepository.getInstance().setMessageHaveRead(messageId);
                    String taskId = intentFrom.getStringExtra("taskId");
                    int gtAction = 60002;
                    boolean result = PushManager.get().sendFeedbackMessage(taskId, messageId, gtAction);
                    LogUtils.i(TAG, "个推：taskId = " + taskId + "; messageId = " + messageId
                            + "; gtaction = " + gtAction + "; result = " + result);
                }

            } else {
                intent.putExtra("start_from",
                        intentFrom.getIntExtra("start_from", 0));
                biReportAppStartFrom("icon");
            }
        }

        // An incoming start_from of 4 is rewritten to 2 and reported as a notification; the
        // feedback message id is the MD5 of the task id plus the push client id.
        String startFrom = String.valueOf(intentFrom.getIntExtra("start_from", -1));
        if (!TextUtils.isEmpty(startFrom) && TextUtils.equals(startFrom, String.valueOf(4))) {
            intent.putExtra("start_from", 2);
            biReportAppStartFrom("notification");
            try {
                String gt = getIntent().getStringExtra("gttask");
                String messageId = MD5.getMD5(gt + PushManager.get().getClientId());
                String gtaction = getIntent().getStringExtra("gtaction");
                if (gtaction != null) {
                    int action1 = Integer.parseInt(gtaction);
                    boolean result = PushManager.get().sendFeedbackMessage(gt, messageId, action1);
                    LogUtils.i(TAG, "个推：taskId = " + gt + "; messageid = " + messageId +
                            "; gtaction = " + gtaction + "; result = " + result);
                }
            } catch (Exception e) {
                // A non-numeric gtaction or any other failure here is only printed, so the
                // navigation below still happens.
                e.printStackTrace();
            }
        }

        // 接收个推透传消息
        String pushMulti = intentFrom.getStringExtra("pushMulti");
        LogUtils.i(TAG, "个推：pushMulti = " + pushMulti);
        // A non-empty pushMulti payload is saved with the current time as its key and turned into
        // the data URI; otherwise the incoming intent's data URI is passed on unchanged.
        Uri uri;
        if (!TextUtils.isEmpty(pushMulti)) {
            PushHelper.savePushMessageToDB(String.valueOf(System.currentTimeMillis()), pushMulti, true);
            uri = PushHelper.buildParamUri(pushMulti);
        } else {
            uri = intentFrom.getData();
        }
        intent.setData(uri);

        // The class is set last, after all extras and the data are in place, and this activity
        // finishes so it is not left behind the main screen.
        intent.setClass(WelcomeActivity.this, MainActivityV3.class);
        startActivity(intent);
        finish();
    }

    private void biReportAppStartFrom(String from) {
        LogUtils.i(TAG, "biReportAppStartFrom from=" + from);
        CommonUtil.BIReport_App_Start_Channel(from);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BIReport_Activity_Status("pause");
        if (PrivacyUtil.hasAgreePrivacy()) {
            MobclickAgent.onPageEnd("WelcomeActivity");
        }
        // Cleared so an ad dismissal during the pause only arms the jump for the next resume.
        mCanJump = false;
        LogUtils.i(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing everything with a null token stops pending pre-splash messages and the delayed
        // toMain from running after destruction.
        mHandler.removeCallbacksAndMessages(null);
        TCastAdScheduler.getInstance().releaseSplashAd();
        LogUtils.i(TAG, "WelcomeActivity onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to the superclass handler, which keeps it from leaving the
        // launch screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onADDismissed() {
        LogUtils.i(TAG, "onADDismissed");
        // Goes through next() so the jump respects whether the activity is currently resumed.
        next();
    }

    @Override
    public void onNoAD(TCastAdManager.TCastAdError adError) {
        LogUtils.i(TAG, "onNoAD " + adError.getErrorCode() + "," + adError.getErrorMsg());
        // While the pre-splash is still running the missing ad is only recorded; END_PRE_SPLASH
        // later calls handleNoAD.
        if (mPreSplashShowState != MSG_TYPE_END_PRE_SPLASH) {
            mIsNoAd = true;
        } else {
            handleNoAD();
        }
    }

    /**
     * Keeps the splash visible for at least mMinSplashTimeWhenNoAD since the fetch started; for
     * example, a no-ad result 500 ms after fetching waits another 1500 ms, while one after 2500 ms
     * goes to the main screen at once.
     */
    private void handleNoAD() {
        // Skipped when the activity is already finishing, so a late callback does not start a
        // second main screen.
        if (isDestroyed() || isFinishing()) {
            LogUtils.i(TAG, "welcome is destroy " + isDestroyed() + " " + isFinishing());
            return;
        }
        long delayTime = System.currentTimeMillis() - mFetchSplashADTime;
        delayTime = delayTime > mMinSplashTimeWhenNoAD ? 0 : mMinSplashTimeWhenNoAD - delayTime;
        mHandler.postDelayed(() -> {
            this.toMain();
        }, delayTime);
    }

    @Override
    public void onADPresent() {
        LogUtils.i(TAG, "onADPresent");
    }

    @Override
    public void onADClicked() {
        LogUtils.i(TAG, "onADClicked");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        LogUtils.i(TAG, "onADTick " + millisUntilFinished);
    }

    @Override
    public void onADExposure() {
        LogUtils.i(TAG, "onADExposure");
    }

    /**
     * Turns the message codes into pre-splash and splash ad steps on the activity passed to the
     * constructor.
     */
    private static class MyWeakHandler extends WeakHandler {

        public MyWeakHandler(Object context) {
            super(context);
        }

        @Override
        public void handleMessageWhenService(Message msg, Object context) {
            LogUtils.i(TAG, "handle message " + msg.what);
            // Returns without action when the context is null.
            WelcomeActivity activity = (WelcomeActivity) context;
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Ending the pre-splash either hands over to the no-ad path or shows the splash ad
                // if one has loaded; with neither, nothing happens here, and a later SHOW_AD
                // message can still show the ad.
                case MSG_TYPE_END_PRE_SPLASH:
                    activity.mPreSplashShowState = MSG_TYPE_END_PRE_SPLASH;
                    if (activity.mIsNoAd) {// 开机广告没有数据
                        activity.handleNoAD();
                        return;
                    }
                    // 前置广告展示结束后，如果有开机广告，展示开机广告
                    if (TCastAdScheduler.getInstance().hasSplashAdLoad()) {
                        activity.mPreSplashIv.setVisibility(View.GONE);
                        TCastAdScheduler.getInstance().showSplashAd(activity, activity.mAdContainer,
                                activity.mAdSkip, activity.mAdTick, activity, 5);
                    }
                    break;
                case MSG_TYPE_SHOW_PRE_SPLASH:
                    activity.showPreSplash(true);
                    break;
                case MSG_TYPE_SHOW_AD:
                    // 前置广告已结束时展示开机广告
                    if (activity.mPreSplashShowState == MSG_TYPE_END_PRE_SPLASH) {
                        // The ad is only shown after the pre-splash has ended, so the two never
                        // overlap.
                        activity.mPreSplashIv.setVisibility(View.GONE);
                        TCastAdScheduler.getInstance().showSplashAd(activity,
                                activity.mAdContainer, activity.mAdSkip, activity.mAdTick,
                                activity, 5);
                    }
                    break;
                // Fires after the no-data wait; it only ends the pre-splash if no strategy data
                // has arrived meanwhile to reset the state.
                case MSG_TYPE_WAIT_PRE_SPLASH:
                    if (activity.mPreSplashShowState == MSG_TYPE_SHOW_AD) {
                        activity.mHandler.sendEmptyMessage(MSG_TYPE_END_PRE_SPLASH);
                    }
                    break;
            }
        }
    }
}
