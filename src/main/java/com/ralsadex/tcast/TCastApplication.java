/*
 * Keeps one lazily created, process-wide object that the hosting Application feeds its lifecycle
 * calls into, and sets up the app's SDKs and configuration from them. onCreate stores the
 * Application, sets up the router and screen adaptation, and starts analytics, BI, crash reporting
 * and a third-party SDK block-list request in every process. In the main process only, it also
 * builds the presenter, the database, the network-backed configuration managers, sharing, the
 * player and the pruning of old push notifications. doAppBackground and doAppForeground work as a
 * pair: the first stamps the time and stops the duration-ad timer, and the second uses that stamp
 * to decide on a welcome ad and starts a fresh timer. The getters lazily build a config object
 * when it is missing, so callers in other processes still get an instance.
 */
package com.ralsadex.tcast;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import bi.com.tcl.bi.DataReport;
import bi.com.tcl.bi.bean.BaseDataInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.dp.DPSdk;
import com.kingja.loadsir.core.LoadSir;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.allnet.model.Rule;
import com.ralsadex.tcast.allnet.presenter.AllNetConfig;
import com.ralsadex.tcast.allnet.presenter.AllNetRule;
import com.ralsadex.tcast.allnet.watchingfocus.bus.Bus;
import com.ralsadex.tcast.allnet.watchingfocus.bus.event.DPInitEvent;
import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.application.contract.ApplicationContract;
import com.ralsadex.tcast.application.presenter.ApplicationPresenter;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.detail.VideoDetailActivity;
import com.ralsadex.tcast.jpush.model.JPushNotification;
import com.ralsadex.tcast.jpush.model.MessageRepository;
import com.ralsadex.tcast.jpush.model.TCastDataBaseManager;
import com.ralsadex.tcast.localmedia.AudioPlayActivity;
import com.ralsadex.tcast.localmedia.PicturePlayActivity;
import com.ralsadex.tcast.localmedia.VideoPlayerActivity;
import com.ralsadex.tcast.main.config.FunctionImp;
import com.ralsadex.tcast.main.config.PlayerTypeManager;
import com.ralsadex.tcast.main.manager.PresetManager;
import com.ralsadex.tcast.main.model.ActivityTaskConfig;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.main.model.Task;
import com.ralsadex.tcast.main.shortvideo.VideoListActivity;
import com.ralsadex.tcast.main.view.AppActivity;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tcast.main.view.MainSecondFloorActivity;
import com.ralsadex.tcast.main.view.tabs.TabsActivity;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAdScheduler;
import com.ralsadex.tcast.middleware.tcast.ad.strategy.DurationAdStrategy;
import com.ralsadex.tcast.middleware.tcast.ad.strategy.IDurationAd;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.thirdpart.control.data.api.ThirdPartSDKBlackApi;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.DeviceUtil;
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tcast.utils.TCastSettings;
import com.ralsadex.tcast.middleware.tcast.utils.TcastAppInfos;
import com.ralsadex.tcast.middleware.tcast.utils.log.LogManager;
import com.ralsadex.tcast.middleware.utils.AppLifecycleHelper;
import com.ralsadex.tcast.onlinedisk.view.AudioCastActivity;
import com.ralsadex.tcast.onlinedisk.view.BaiduAuthActivity;
import com.ralsadex.tcast.onlinedisk.view.DocCastActivity;
import com.ralsadex.tcast.onlinedisk.view.PictureDetailActivity;
import com.ralsadex.tcast.onlinedisk.view.VideoCastActivity;
import com.ralsadex.tcast.onlinevideo.search.view.SearchActivity;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;
import com.ralsadex.tcast.settings.AboutSettingsActivity;
import com.ralsadex.tcast.snapshot.view.ShotPicActivity;
import com.ralsadex.tcast.socialshare.TShareManager;
import com.ralsadex.tcast.tools.view.CleanTVActivity;
import com.ralsadex.tcast.tools.view.MirrorActivity;
import com.ralsadex.tcast.util.AppHelper;
import com.ralsadex.tcast.util.TCastPackageChannelConfig;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class TCastApplication {

    /**
     * Logs are tagged with the fully qualified class name, not the simple one.
     */
    private static final String TAG = TCastApplication.class.getName();
    private Application mApplication;
    private ApplicationContract.Presenter mPresenter;
    private ActivityTaskConfig activityTaskConfig;
    private AllNetConfig allNetConfig;
    private AllNetRule allNetRule;
    private FunctionImp functionManager;
    private PlayerTypeManager playerTypeManager;
    private PresetManager presetManager;
    /**
     * Read from stored data once, in initBI; switchBIMode changes only the stored value, so this
     * field keeps the startup mode until the process restarts.
     */
    private int biMode;
    /**
     * Stays 0 until the first doAppBackground, so the launch-time foreground never asks for a
     * welcome ad.
     */
    private long lastEnterBgTime;
    /**
     * Once true, initDp stops asking the SDK and posts no more events.
     */
    private boolean isDPInited = false;
    private AppHelper mAppHelper = null;
    /**
     * Replaced on each foreground once privacy is agreed; doAppBackground stops the timer of the
     * most recent instance only.
     */
    private IDurationAd mDurationAd;

    /**
     * volatile makes a fully built instance visible to threads that pass the unlocked null check
     * in getInstance.
     */
    private static volatile TCastApplication mInstance;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private TCastApplication() {
    }

    public boolean isDPInited() {
        return isDPInited;
    }

    /**
     * Called by the draw-video page before it builds its DP widget: records whether the DP content
     * SDK is up, so the page builds the widget only then, and tells the bus's listeners (DPInitEvent).
     */
    public void initDp() {
        // While still false, every call asks the SDK again and posts the result, even when that
        // result is false.
        if (!isDPInited) {
            isDPInited = DPSdk.isInitSuccess();
            Bus.getInstance().post(new DPInitEvent(isDPInited));
        }
    }

    /**
     * The host Application must call this before any other method here, because most of them use
     * mApplication.
     */
    public void onCreate(Application application) {
        LogUtils.d(TAG, "---application onCreate---");
        mApplication = application;
        // The legacy screens take their route arguments from the router as they open
        // (MainActivityV3 first), before the main stage brings up the mall: set it up here.
        ARouter.init(application);

        // Needs mApplication already set: isMainProcess and the SDK set-up read it.
        initPlugins(mApplication);
        autoSizeConfig();
        CrashHandler.getInstance().init(mApplication);
        // The overseas screens (main.view.MainActivity, ROKU, billing, ads) read the application
        // and their region refresh from CastApplication: nothing else starts it.
        CastApplication.getInstance().onInit(mApplication);
        // 进入次数+1
        ShareData.setShareIntData("ENTER_APP_COUNT", ShareData.getShareIntData("ENTER_APP_COUNT") + 1);
    }

    /**
     * AutoSize adapts every activity except these; each listed screen keeps the system density. A
     * new screen that must not be rescaled has to be added here.
     */
    private void autoSizeConfig() {
        //屏幕适配
        AutoSizeConfig.getInstance()
                .getExternalAdaptManager()
                .addCancelAdaptOfActivity(StoreAppDetailActivity.class)
                .addCancelAdaptOfActivity(GestureVideoDetailActivity.class)
                .addCancelAdaptOfActivity(VideoDetailActivity.class)
                .addCancelAdaptOfActivity(VideoListActivity.class)
                .addCancelAdaptOfActivity(TabsActivity.class)
                .addCancelAdaptOfActivity(AppActivity.class)
                .addCancelAdaptOfActivity(Connect2Activity.class)
                .addCancelAdaptOfActivity(MainSecondFloorActivity.class)
                .addCancelAdaptOfActivity(SearchActivity.class)
                .addCancelAdaptOfActivity(MainRemoteActivity.class)
                .addCancelAdaptOfActivity(AboutSettingsActivity.class)
                .addCancelAdaptOfActivity(ShotPicActivity.class)
                .addCancelAdaptOfActivity(CleanTVActivity.class)
                .addCancelAdaptOfActivity(MirrorActivity.class)
                .addCancelAdaptOfActivity(MainActivityV3.class)
                .addCancelAdaptOfActivity(VideoPlayerActivity.class)
                .addCancelAdaptOfActivity(AudioPlayActivity.class)
                .addCancelAdaptOfActivity(PicturePlayActivity.class)
                .addCancelAdaptOfActivity(VideoCastActivity.class)
                .addCancelAdaptOfActivity(AudioCastActivity.class)
                .addCancelAdaptOfActivity(PictureDetailActivity.class)
                .addCancelAdaptOfActivity(BaiduAuthActivity.class)
                .addCancelAdaptOfActivity(DocCastActivity.class);
    }

    /**
     * Third-party, analytics, BI and crash set-up run in every process. Only the main process runs
     * the rest, because the service, database and config set-up belong there once.
     */
    private void initPlugins(Application application) {
        initThirdSDK();
        initUmengMessage();
        initBI();
        initBugly(application);
        if (isMainProcess()) {
            tCastInit();
        }
    }

    /**
     * The time recorded by doAppBackground goes to the ad scheduler as lastEnterBgTime. No
     * welcome ad is shown while a log is being recorded.
     */
    public void doAppForeground(AppLifecycleHelper appState) {

        // Null in other processes, where tCastInit never runs.
        if(mPresenter != null){
            mPresenter.onAppForeground();
        }

        // lastEnterBgTime > 0 means the app has been backgrounded at least once. The scheduler
        // gets that time and decides from it whether to open the welcome screen.
        if (lastEnterBgTime > 0 && !LogManager.getInstance().isRecordingLog()) {
            goWelcomeAd();
        }

        // A new strategy is built on each foreground; the old one's timer was already stopped by
        // doAppBackground.
        if (appState != null && PrivacyUtil.hasAgreePrivacy()) {
            mDurationAd = new DurationAdStrategy(appState);
            Log.d(TAG, "---shouldShowDurationAd---" + mDurationAd.shouldShowDurationAd());
            if (mDurationAd.shouldShowDurationAd()) {
                mDurationAd.startDurationTimer();
            }
        }

        // Created lazily; the foreground removes the notification that doAppBackground may have
        // posted.
        if (mAppHelper == null) {
            mAppHelper = new AppHelper();
        }
        mAppHelper.cancelNotification();
    }

    /**
     * Records when the app left the foreground, pauses the duration-ad timer, and posts a
     * notification while a TV device is connected.
     */
    public void doAppBackground() {
        // Read by the next doAppForeground to decide on the welcome ad.
        lastEnterBgTime = System.currentTimeMillis();
        if(mPresenter != null){
            mPresenter.onAppBackground();
        }

        if (mDurationAd != null) {
            mDurationAd.stopDurationTimer();
        }

        if (mAppHelper == null) {
            mAppHelper = new AppHelper();
        }
        // Shows the notification only while a device connection is live, so going to the
        // background with nothing connected posts nothing.
        if (TCLDeviceManager.getInstance().isConnected()) {
            mAppHelper.showNotification(mApplication.getApplicationContext());
        }
    }

    public void onTerminate() {

    }

    /**
     * Reports crashes under the build channel, so reports can be split by distribution channel.
     */
    private void initBugly(Context context) {
        String channelString = TCastPackageChannelConfig.getInstance().getBuildChannel();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

        strategy.setAppChannel(channelString);

        // A run points the report server at this machine (setting bugly_server_url).
        String serverUrl = System.getProperty("bugly_server_url");
        // If the property is absent, Bugly's default server is used.
        if (serverUrl != null) {
            CrashReport.setServerUrl(serverUrl);
        }
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 初始化 LoadSir
     */
    private void initLoadSir() {
        // Registers the loading, empty and error page states; with loading as default, a page that
        // LoadSir wraps starts out showing the loading state.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    private void initShare() {
        TShareManager.getDefaultShareManagerInstance().init();
    }

    /**
     * A process counts as main when its name equals the package name. Secondary processes are
     * named like "<package>:push" and fail the check. A null name is treated as main, so set-up
     * still runs when the name can't be read.
     */
    private boolean isMainProcess() {
        String packageName = mApplication.getPackageName();
        String processName = CommonUtil.getProcessName(android.os.Process.myPid());
        return processName == null || processName.equals(packageName);
    }

    /**
     * The scheduler decides from lastEnterBgTime whether an ad is due and calls the lambda only
     * then.
     */
    private void goWelcomeAd() {
        if (mApplication != null) {
            TCastAdScheduler.getInstance().goWelcomeAdIfNeeded(mApplication, lastEnterBgTime, () -> {
                Intent intent = new Intent(mApplication, WelcomeActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("KEY_IS_OPEN_FROM_AD_STRATEGY", true);
                mApplication.startActivity(intent);
            });
        }
    }

    /**
     * The presenter gets its view before the rest of the set-up. The database is set up before the
     * notification prune at the end, which reads from it.
     */
    private void tCastInit() {
        LogUtils.d(TAG, "---tCastInit---");
        if(mPresenter == null){
            mPresenter = new ApplicationPresenter();
        }
        mPresenter.onInit(new ApplicationView(this));
        TCastDataBaseManager.getInstance().init();
        initConfigFromNet();
        initShare();
        //init video player
        initPlayer();

        //初始化允许陀螺仪控制控制视频播放的跳过界面
        TCastSettings.getInstance().addShakeWhite(AudioPlayActivity.class.getSimpleName());
        TCastSettings.getInstance().addShakeWhite(PicturePlayActivity.class.getSimpleName());

        // 清除数据库中超过7天的记录
        fetchLocalJPushNotificationList();
    }

    private void initPlayer(){
        // Lets the player library supply its default network-change events to the player before
        // PlayerLibrary.init.
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        PlayerLibrary.init(mApplication);
    }

    /**
     * Remove records over 7 days from the database
     */
    private void fetchLocalJPushNotificationList() {
        // On success, notifications received at or before the cutoff from
        // CommonUtil.getOffsetDaysTimeInMillis(-7) are deleted. An empty or null list deletes
        // nothing, and an error is only logged.
        MessageRepository.getInstance().fetchLocalJPushNotificationList(new MessageRepository.DataCallback<List<JPushNotification>>() {
            @Override
            public void onSuccess(List<JPushNotification> data) {
                if (data != null && data.size() > 0) {
                    long offset = CommonUtil.getOffsetDaysTimeInMillis(-7);
                    List<JPushNotification> overdueList = filterOverdueData(offset, data);
                    if (overdueList != null && overdueList.size() > 0) {
                        // A null callback means the removal's outcome is not observed.
                        MessageRepository.getInstance().removeJPushMessageList(overdueList, null);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                String msg = errorMsg == null ? "" : errorMsg;
                Log.e(TAG, "fetchLocalJPushNotificationList onError," + msg);
            }
        });
    }

    /**
     * Returns the items whose received time is at or before offset. Items with no timestamp are
     * skipped and so kept. With offset 1000, times 999 and 1000 are overdue and 1001 is kept.
     */
    private List<JPushNotification> filterOverdueData(long offset, List<JPushNotification> notificationList) {
        List<JPushNotification> overdueList = new ArrayList<>();
        for (int i = 0, len = notificationList.size(); i < len; i++) {
            JPushNotification item = notificationList.get(i);
            Long t = item.getReceivedTimeStamp();
            if (t == null) {
                continue;
            }
            if (offset > t || offset == t) {
                overdueList.add(item);
            }
        }
        return overdueList;
    }

    /**
     * Construction must come before refresh, because refreshFromNet calls init on the objects
     * built here.
     */
    private void initConfigFromNet() {
        initConfig();
        refreshFromNet();
    }

    private void initConfig() {
        allNetConfig = new AllNetConfig(mApplication);
        allNetRule = new AllNetRule(mApplication);
        activityTaskConfig = new ActivityTaskConfig(mApplication);
        functionManager = new FunctionImp(mApplication);
        playerTypeManager = new PlayerTypeManager(mApplication);

        presetManager = new PresetManager(mApplication);
    }

    /**
     * Requires initConfig to have run (main-process start-up or restart), since each field is used
     * without a null check.
     */
    public void refreshFromNet() {
        Log.i(TAG, "refreshFromNet");
        allNetConfig.init();
        allNetRule.init();
        activityTaskConfig.init();
        functionManager.init();
        playerTypeManager.init();
        presetManager.init();
    }

    /**
     * The lazy branch covers callers in processes where initConfig never ran; an instance built
     * here has not had init called by this class.
     */
    public List<Task> getTask(String activityName) {
        if (activityTaskConfig == null) {
            activityTaskConfig = new ActivityTaskConfig(mApplication);
        }
        return activityTaskConfig.getTask(activityName);
    }

    /**
     * Shows the mode read at startup, not a value switched since.
     */
    public boolean isBICurrentTestMode() {
        return biMode != 0;
    }

    /**
     * Switch BI environment, need to restart to take effect
     */
    public void switchBIMode() {
        // Toggles the stored value between 0 and 1; a missing value reads as 0 and becomes 1.
        if (0 == ShareData.getShareIntData("bi_mode", 0)) {
            ShareData.setShareIntData("bi_mode", 1);
        } else {
            ShareData.setShareIntData("bi_mode", 0);
        }
    }

    /**
     * Debug reporting is on only when the stored mode is exactly 1. Any exception from set-up is
     * printed and dropped, so start-up goes on without BI.
     */
    private void initBI() {
        BaseDataInfo info = new BaseDataInfo();//设置自定义字段附带在公用字段之后
        info.setChannel(TCastPackageChannelConfig.getInstance().getBuildChannel());
        biMode = ShareData.getShareIntData("bi_mode", 0);
        try {
            DataReport.setContext(mApplication)
                    .setDebug(biMode == 1)
                    .setArea("CN")
                    .setIfLoginOnOtherProcess(false)
                    .setCustomizeBaseDataInfo(info)
                    .setEnableSDKReport(true)
                    .init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Manual page mode means screens must report their own page starts and ends for page analytics
     * to appear.
     */
    private void initUmengMessage() {
        String channelString = TCastPackageChannelConfig.getInstance().getBuildChannel();
        UMConfigure.init(mApplication, "YOUR_UMENG_APP_KEY", channelString, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        LogUtils.d(TAG,"buildChannel = " + channelString);
    }

    /**
     * Falls back to Utils.getApp() rather than mApplication when building lazily.
     */
    public FunctionManager getFunctionManager() {
        if (functionManager == null) {
            functionManager = new FunctionImp(Utils.getApp());
        }
        return functionManager;
    }

    public Rule getWebRule(String activityName) {
        if (allNetRule == null) {
            allNetRule = new AllNetRule(mApplication);
        }
        return allNetRule.getRule(activityName);
    }

    /**
     * Returns null, not an empty list, when the rule object was never built; unlike getWebRule, it
     * does not build one.
     */
    public List<String> getAllNetBlackList(String taskName) {
        return allNetRule != null ? allNetRule.getBlackList(taskName) : null;
    }

    public AllNetConfig getAllNetConfig() {
        if (allNetConfig == null) {
            allNetConfig = new AllNetConfig(mApplication);
        }
        return allNetConfig;
    }

    public TcastAppInfos getAppInfos() {
        return TcastAppInfos.getInstance();
    }

    public PresetManager getPresetManager() {
        if (presetManager == null) {
            presetManager = new PresetManager(Utils.getApp());
        }
        return presetManager;
    }

    /**
     * Builds new config objects, which replace the old ones, refreshes them from the network, then
     * notifies the presenter if it exists.
     */
    public void restart() {
        initConfigFromNet();
        if(mPresenter != null){
            mPresenter.onRestart();
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static TCastApplication getInstance() {
        if (mInstance == null) {
            synchronized (TCastApplication.class) {
                if (mInstance == null) {
                    mInstance = new TCastApplication();
                }
            }
        }
        return mInstance;
    }

    /**
     * Uses playerTypeManager directly, so it needs the main-process set-up (initConfig) to have
     * run.
     */
    public TempPlayerTypeItemBean getPlayerType(String key) {
        return playerTypeManager.getPlayerType(key);
    }

    public TempPlayerTypeItemBean getPlayerTypeWithVodCp(String key) {
        return playerTypeManager.getPlayerVodSourceId(key);
    }

    /**
     * Sends the version code, device model and OS SDK level. On a success response, it stores the
     * returned show percentage (only when present) and the block list in shared data. Failures and
     * errors are only logged, so previously stored values stay.
     */
    private void initThirdSDK() {
        String versionCode = AppUtils.getAppVersionCode() + "";
        String brand = DeviceUtil.getModel();
        String osVersion = DeviceUtil.getSDKVersionCode() + "";
        ApiExecutor.execute(
                new ThirdPartSDKBlackApi(
                        versionCode,
                        brand,
                        osVersion
                ).build(),
                new ApiSubscriber<ThirdPartSDKBlackApi.Entity>() {
                    @Override
                    public void onNext(ThirdPartSDKBlackApi.Entity entity) {
                        LogUtils.i(TAG, "ThirdPartSDKBlackApi onNext");
                        if (entity != null) {
                            if (entity.isSuccess()) {
                                LogUtils.i(TAG, "ThirdPartSDKBlackApi success");
                                LogUtils.i(TAG, "WANHUISDK 展示比例 "
                                        + (entity.extendData != null ? entity.extendData.wanhuiSdk : null));
                                if (entity.extendData != null && entity.extendData.wanhuiSdk != null) {
                                    ShareData.setShareIntData("WANHUISDK_SHOW_PERCENT", entity.extendData.wanhuiSdk);
                                }
                                ShareData.setShareListData("thirdPart_SDK_BlackList", entity.data);
                            } else {
                                LogUtils.i(TAG, "ThirdPartSDKBlackApi fail");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(TAG, "ThirdPartSDKBlackApi onError");
                    }
                }
        );

    }

    /**
     * Looks for this app's process among the running processes. It counts as background unless its
     * importance is FOREGROUND or VISIBLE, and a locked keyguard makes it background anyway. If no
     * matching process is found, the result is false.
     */
    public boolean isApplicationInBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        boolean isInBackground = false;
        List<ActivityManager.RunningAppProcessInfo> runningProcess = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo information : runningProcess) {
            if (TextUtils.equals(information.processName, context.getPackageName())) {
                isInBackground = information.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && information.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                // isLockScreen
                isInBackground = (isInBackground || km.inKeyguardRestrictedInputMode());
                break;
            }
        }

        return isInBackground;
    }

    /**
     * Gives the presenter access to the application context, the service start and the function
     * manager through the singleton it wraps.
     */
    static class ApplicationView implements ApplicationContract.View{
        private TCastApplication app;

        ApplicationView(TCastApplication tCastApplication){
            this.app = tCastApplication;
        }

        @Override
        public Context getContext() {
            return app.mApplication.getApplicationContext();
        }

        @Override
        public void startTCastService() {
            try{
                if (app != null) {
                    Context applicationContext = app.mApplication.getApplicationContext();
                    // Any exception from starting the service, such as the platform refusing a
                    // start from the background, is printed and dropped.
                    applicationContext.startService(new Intent(applicationContext, MainService.class));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public boolean isServiceRunning(Context context, String serviceName) {
            // An empty or null service name returns false without querying.
            if (TextUtils.isEmpty(serviceName)){
                return false;
            }
            LogUtils.v("ServiceName:"+serviceName);
            ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Looks at no more than 100 running services and matches on the full class name.
            List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
            if (runningService != null){
                for (int i = 0; i < runningService.size(); i++) {
                    if (runningService.get(i).service.getClassName().equals(serviceName)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean isTCastServiceRunning() {
            if(app != null){
                // Checks for MainService by its fully qualified name, as isServiceRunning compares
                // class names.
                return isServiceRunning(app.mApplication.getApplicationContext(), MainService.class.getName());
            }else{
                return false;
            }
        }

        @Override
        public FunctionManager getFunctionManager() {
            if(app != null){
                return app.getFunctionManager();
            }else{
                return null;
            }

        }
    }
}
