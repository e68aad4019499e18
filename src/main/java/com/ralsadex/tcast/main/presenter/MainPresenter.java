/*
 * Presents the home screen: it picks tabs, routes launch intents, shows pop and permission dialogs
 * and keeps the unread message badge current, drawing on the view it was built with. onInit binds
 * MainService, loads app infos, runs removeLoadView (start tab, package scan, message badge, pop,
 * permission prompt, then the launch intent) and finally registers a local broadcast receiver and
 * a device observer. Each device connection uploads the pending connect tasks. onRelease undoes
 * the binding, receiver, observer and message listener and then sets mView to null, so later
 * callbacks that check mView do nothing.
 */
package com.ralsadex.tcast.main.presenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.home.contract.HomeContract;
import com.ralsadex.tcast.jpush.model.JPushNotification;
import com.ralsadex.tcast.jpush.model.MessageRepository;
import com.ralsadex.tcast.main.common.CommonHelper;
import com.ralsadex.tcast.main.data.api.UploadConnectApi;
import com.ralsadex.tcast.main.model.PopRepository;
import com.ralsadex.tcast.main.model.Task;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tcast.utils.TcastAppInfos;
import com.ralsadex.tcast.tools.view.MirrorActivity;
import com.ralsadex.tcast.util.ClipUtil;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainPresenter implements HomeContract.Presenter {

    private static final String TAG = "MainPresenter";
    /**
     * Bundle key for the last selected tab, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String SAVE_DATA_LAST_SELECTED_TAB_INDEX = "save_data_last_selected_tab_index";
    /**
     * Tab indices passed to setSelectedTab; the chest tab is chosen when the screen was opened
     * from the mirror notification.
     */
    private static final int TAB_INDEX_MOVIES = 0;
    private static final int TAB_INDEX_VIEWS = 1;
    private static final int TAB_INDEX_CHEST = 3;
    private Context mContext;
    /**
     * -1 means no tab has been selected yet, so the first switchTabContent call gets -1 as the
     * previous tab.
     */
    private int mLastSelectedTabIndex = -1;
    private int mCurrentTabIndex = -1;
    private HomeContract.View mView;
    private ServiceConnection mServiceConnection;
    private TcastAppInfos mAppInfos;
    private static final String FROM_SCHEME = "scheme";
    private CommonBean mPopData;
    /**
     * Set by onMirrorNotificationIntent and cleared in onResume; removeLoadView reads it to choose
     * the starting tab.
     */
    private boolean isMirrorNotificationIntent;
    private MessageRepository.OnJPushNotificationDataChangeListener mOnJPushNotificationDataChangeListener;
    /**
     * Intent used to bind MainService, built on the first bind and reused afterwards.
     */
    Intent intent = null;
    /**
     * Listens on the local broadcast manager for the client type action and sends it as an
     * analytics event at most once, guarded by a persisted flag.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("different_clienttype".equals(intent
                    .getAction())) {
                // The flag defaults to true and is set to false right after the event is sent, so
                // later broadcasts, even in later launches, report nothing.
                if(ShareData.getShareBooleanData("first_report_clienttype",true)){
                    String cType = intent.getStringExtra("clienttype");
                    Log.i("devtag","dclienttype getintent ="+cType);
                    HashMap<String,String> hs = new HashMap<>();
                    hs.put("TV_Model",cType);
                    MobclickAgent.onEvent(mContext,"TV_Model",hs);
                    ShareData.setShareBooleanData("first_report_clienttype",false);
                }
            }
        }
    };
    /**
     * Every connection uploads the connect tasks for that device; a disconnect is only logged.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            LogUtils.v("onDeviceConnected");
            uploadConnectTask(deviceInfo);
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            LogUtils.v("onDeviceDisConnect");
        }
    };

    @Override
    public void onTabClicked(int index) {
    }

    @Override
    public void onTabLongClicked(int index) {
    }

    @Override
    public void onTabSelected(int index) {
        LogUtils.v("onTabSelected:" + index);
        if (mView == null) {
            return;
        }
        // The new tab becomes the previous one for the next call, e.g. selecting 0 then 1 gives
        // switchTabContent(-1, 0) and then (0, 1).
        mCurrentTabIndex = index;
        mView.switchTabContent(mLastSelectedTabIndex, mCurrentTabIndex);
        mLastSelectedTabIndex = mCurrentTabIndex;
    }

    public MainPresenter(HomeContract.View view) {
        mView = view;
        // The context is taken once and kept for binding, broadcasts and package queries, even
        // after onRelease clears mView.
        mContext = mView.getContext();
    }

    @Override
    public void onInit() {
        MobclickAgent.setDebugMode(true);

        LogUtils.v("serviceRunning:" + isServiceRunning(mContext, MainService.class.getName()));
        bindTCastService();

        // Must be loaded before removeLoadView, which reads mAppInfos for the notification
        // permission check.
        mAppInfos = TCastApplication.getInstance().getAppInfos();

        removeLoadView();
        // A device that was already connected before the observer is registered below would not
        // trigger onDeviceConnected, so its tasks are uploaded here.
        if (TCLDeviceManager.getInstance().isConnected()) {
            TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
            if (deviceInfo != null) uploadConnectTask(deviceInfo);
        }

        registerConnectReceiver();
    }

    /**
     * The listener is created and added only once and kept for removal in onRelease; later calls
     * only refresh the badge.
     */
    private void initMessageReminder() {
        if (this.mOnJPushNotificationDataChangeListener == null) {
            // Any insert, update or remove refetches the whole local list rather than adjusting
            // the count step by step.
            this.mOnJPushNotificationDataChangeListener = new MessageRepository.OnJPushNotificationDataChangeListener() {
                @Override
                public void onInsert(JPushNotification jPushNotification) {
                    fetchLocalJPushNotificationListAndUpdateMessageNumber();
                }

                @Override
                public void onUpdate(JPushNotification oldOne, List<JPushNotification> allNotifications) {
                    fetchLocalJPushNotificationListAndUpdateMessageNumber();
                }

                @Override
                public void onRemove(List<JPushNotification> remainNotifications) {
                    fetchLocalJPushNotificationListAndUpdateMessageNumber();
                }
            };
            MessageRepository.getInstance().addJPushNotificationDataChangeListener(mOnJPushNotificationDataChangeListener);
        }
        fetchLocalJPushNotificationListAndUpdateMessageNumber();
    }

    private void fetchLocalJPushNotificationListAndUpdateMessageNumber() {
        MessageRepository.getInstance().fetchLocalJPushNotificationList(
                new MessageRepository.DataCallback<List<JPushNotification>>() {
                    @Override
                    public void onSuccess(List<JPushNotification> data) {
                        if (mView != null) {
                            // Counts entries whose read timestamp is 0L; a null list gives 0, and
                            // an error leaves the badge as it was. For example, three entries with
                            // two timestamps at 0L show 2.
                            int readMessageNumber = 0;
                            if (data != null) {
                                readMessageNumber = 0;
                                for (int i = 0, size = data.size(); i < size; i++) {
                                    if (0L == data.get(i).getReadTimeStamp()) {
                                        readMessageNumber++;
                                    }
                                }
                            }
                            mView.showMessageNumber(readMessageNumber);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    private boolean isServiceRunning(Context context, String ServiceName) {
        // A null or empty name returns false before the system is queried.
        if (((ServiceName == null) || ("".equals(ServiceName)))) {
            return false;
        }
        LogUtils.v("ServiceName:" + ServiceName);
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running services are scanned, comparing the class name exactly.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        if (runningService != null) {
            for (int i = 0; i < runningService.size(); i++) {
                if (runningService.get(i).service.getClassName().toString().equals(ServiceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void uploadConnectTask(TCLDeviceInfo deviceInfo) {
        // A null task list means there is nothing to upload.
        List<Task> connectedTasks = TCastApplication.getInstance().getTask("001_1");
        if (connectedTasks == null) {
            return;
        }
        for (Task connectedTask : connectedTasks) {
            uploadConnectTaskEach(connectedTask, deviceInfo);
        }
    }

    private void uploadConnectTaskEach(Task connectedTask, TCLDeviceInfo deviceInfo) {
        // Tasks with no activity id or upload url are skipped, and so are tasks that are already
        // complete.
        if (connectedTask == null
                || TextUtils.isEmpty(connectedTask.activityId)
                || TextUtils.isEmpty(connectedTask.uploadUrl)) {
            return;
        }
        if (Task.taskComplete(connectedTask)) {
            return;
        }
        ApiExecutor.execute(new UploadConnectApi(connectedTask.uploadUrl, connectedTask.taskId,
                deviceInfo.getTvDeviceNum(), deviceInfo.getMac(), deviceInfo.getClientType()).build(), new ApiSubscriber<UploadConnectApi.Entity>() {
            @Override
            public void onNext(UploadConnectApi.Entity entity) {
                // The task is marked complete only on a successful response. Errors are ignored,
                // so the task stays open and is sent again on the next connection.
                if (entity.isSuccess()) {
                    Task.completeTaskOnce(connectedTask);
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    @Override
    public void handleIntent(Intent intent) {
        // The "start_from" extra chooses the route. A missing extra reads as 0, which only acts
        // when the channel is "mirror", and unknown values are ignored.
        int from = intent.getIntExtra("start_from", 0);
        switch (from) {
            case 0:
                String channel = intent.getStringExtra("channel");
                if (channel != null && channel.equals("mirror")) {
                    onMirrorNotificationIntent();
                }
                break;
            case 5: //Splash
                // Splash data, when present, is opened through CommonHelper right away.
                CommonBean commonBean = intent.getParcelableExtra("preSplashData");
                if (commonBean != null) {
                    CommonHelper.jump(commonBean, mView.getActivity());
                }
                break;
            // Selects tab 1 after 500 ms instead of at once. The task reads mView when the delay
            // ends and does nothing if it has been released by then.
            case 6:
                new Handler().postDelayed(() -> {
                    if (mView != null) {
                        mView.setSelectedTab(1);
                    }
                }, 500);
                break;
            case 2:
            case 1:
                // Cases 1 and 2 both pass the intent's data URI to UrlHandler.
                Uri uri = intent.getData();
                UrlHandler.handleTCastUri(uri, mView.getActivity());
                break;
            case 3:
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                UrlHandler.handleShareText(sharedText, mView.getActivity());
                break;
            default:
                break;
        }
    }

    private void removeLoadView() {
        // The start tab is set before the launch intent is handled at the end, so a mirror intent
        // there can still switch to the chest tab.
        mView.navigationToCheckUpdate();
        if (isMirrorNotificationIntent) {
            LogUtils.v("isMirrorNotificationIntent :" + TAB_INDEX_CHEST);
            this.mView.setSelectedTab(TAB_INDEX_CHEST);
        } else {
            LogUtils.v("! isMirrorNotificationIntent :" + TAB_INDEX_MOVIES);
            this.mView.setSelectedTab(TAB_INDEX_MOVIES);
        }
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> lst = pm.getInstalledPackages(0);
        // The dialog is shown at most once: the loop stops at the first installed package that
        // matches the list.
        for (int i = 0; i < lst.size(); i++) {
            if (lst.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.oversea") || lst.get(i).packageName.equals("com.my.nscreen.plus") || lst.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.iqiyi") || lst.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.improve") || lst.get(i).packageName.equals("com.ralsadex.tvremote") || lst.get(i).packageName.equals("com.ralsadex.nscreen") || lst.get(i).packageName.equals("com.my.nscreen") || lst.get(i).packageName.equals("com.ralsadex.nscreen.pro") || lst.get(i).packageName.equals("com.ikea.tvremote")) {
                mView.showDialog();
                break;
            }
        }
        // The badge listener is set up each time the load view is removed, but it is added only
        // once.
        initMessageReminder();
        checkPop();

        // The check is marked as done whether or not the prompt appeared, so the user is asked at
        // most once.
        if (!mAppInfos.isCheckNotificationPermissionHappened()) {
            checkNotificationPermission();
            mAppInfos.confirmCheckNotificationPermission();
        }
        // Runs last, after every dialog above has been queued, with the intent the view was
        // started with.
        handleIntent(mView.getIntent());
    }

    private void checkNotificationPermission() {

        if (mView == null) {
            return;
        }
        // The alert appears only when notifications are turned off for this app; its text comes
        // from string resources.
        boolean isAllow = NotificationManagerCompat.from(mView.getContext()).areNotificationsEnabled();
        if (!isAllow) {
            Context viewContext = mView.getContext();
            String title = viewContext.getString(R.string.tcast_notication_require_title);
            String content = viewContext.getString(R.string.tcast_notication_require_content);
            mView.showNoNotificationPermissionAlter(title, content);
        }
    }

    private void checkPop() {
        // The pop is fetched only when the "event_check_pop" event is fresh by CommonUtil's rule.
        if (!CommonUtil.isFreshEvent("event_check_pop", 0)) {
            return;
        }
        PopRepository.getInstance().fetchPop(new AsyncTaskCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {
                // Kept for jump, which opens it when the pop is clicked.
                mPopData = commonBean;
                if (mPopData != null && mView != null) {
                    Integer style = mPopData.style;
                    // Style 1 shows a picture pop and style 2 a text pop. Only these two update
                    // the event time, so any other style leaves the event fresh for the next
                    // check.
                    if (1 == style) {
                        String url = commonBean.pictureUrl;
                        mView.showPicturePop(url);
                        CommonUtil.updateEventTime("event_check_pop");
                    } else if (2 == style) {
                        String title = commonBean.title;
                        String content = commonBean.sTitle;
                        mView.showTextPop(title, content);
                        CommonUtil.updateEventTime("event_check_pop");
                    }
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    @Override
    public void onResume() {
        // Cleared so a later removeLoadView starts on the movies tab unless a new mirror intent
        // sets the flag again.
        isMirrorNotificationIntent = false;
        mView.tryDismissMirrorNotification();
        try {
            // Posted to the decor view so the clipboard check runs later on the UI thread instead
            // of inside onResume; any exception is logged.
            mView.getActivity().getWindow().getDecorView().post(() -> ClipUtil.checkClipData(mView.getActivity()));
        } catch (Exception e) {
            LogUtils.e("Exception:" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onMirrorNotificationIntent() {
        // Set before the tab change so removeLoadView also picks the chest tab if it runs
        // afterwards.
        isMirrorNotificationIntent = true;
        try {
            mView.setSelectedTab(TAB_INDEX_CHEST);
            Intent intent = new Intent(this.mContext, MirrorActivity.class);
            // NEW_TASK lets the start work even when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            LogUtils.v("onMirrorNotificationIntent:" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRelease() {
        // The connection is set to null so a later bindTCastService creates a new one.
        if (mServiceConnection != null) {
            mContext.unbindService(mServiceConnection);
            mServiceConnection = null;
        }
        if (receiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        }
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        if (mOnJPushNotificationDataChangeListener != null) {
            MessageRepository.getInstance().removeJPushNotificationDataChangeListener(mOnJPushNotificationDataChangeListener);
            mOnJPushNotificationDataChangeListener = null;
        }
        // Cleared last; callbacks that check mView, such as the delayed tab switch, the pop fetch
        // and the message count, do nothing after this.
        mView = null;
    }

        /**
         * BIND_AUTO_CREATE creates MainService if it is not running; the connection callbacks only
         * log.
         */
        private void bindTCastService() {
            if (intent == null) {
                intent = new Intent(mContext, MainService.class);
            }
            if (mServiceConnection == null) {
                mServiceConnection = new ServiceConnection() {

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        Log.d(TAG, "onServiceDisconnected");
                    }

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        Log.d(TAG, "onServiceConnected");
                    }
                };
            }
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }

        /**
         * Both registrations made here are undone in onRelease.
         */
        private void registerConnectReceiver() {
            IntentFilter in = new IntentFilter();
            in.addAction("different_clienttype");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, in);
            TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
        }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the last selected tab is saved; mCurrentTabIndex is not saved.
        outState.putInt(SAVE_DATA_LAST_SELECTED_TAB_INDEX, mLastSelectedTabIndex);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is missing, so an older bundle restores tab 0 as
        // the previous tab.
        mLastSelectedTabIndex = savedInstanceState.getInt(SAVE_DATA_LAST_SELECTED_TAB_INDEX);
    }

    @Override
    public void onPicturePopCancelCLick() {
        if (mView != null) {
            mView.dismissPicturePop();
        }
    }

    /**
     * Opens the stored pop data. Nothing happens without pop data, a view or an activity.
     */
    private void jump() {
        if (mPopData == null) {
            return;
        }
        if (mView == null) {
            return;
        }
        Activity activity = mView.getActivity();
        if(activity !=null) {
            // For type 16 the url is replaced with the member page plus "?channel=04" before the
            // jump.
            if (16 == mPopData.type) {
                mPopData.url = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER + "?channel=04";
            }
            CommonHelper.jump(mPopData, activity);
        }
    }

    @Override
    public void onPicturePopPictureCLick() {
        // The jump runs before the pop is dismissed, while mView is still checked.
        jump();
        if (mView != null) {
            mView.dismissPicturePop();
        }
    }

    @Override
    public void onTextPopPositiveButtonCLick() {
        // The text pop's positive button jumps without dismissing anything here.
        jump();
    }

    @Override
    public void onTextPopNegativeButtonCLick() {

    }

    @Override
    public void onNoNotificationPermissionAlterPositiveButtonCLick() {
        if (mView != null) {
            mView.navigateToSettingNotificationPermission();
        }
    }

    @Override
    public void onNoNotificationPermissionAlterNegativeButtonCLick() {

    }
}
