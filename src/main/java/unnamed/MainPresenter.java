/*
 * Presenter for the main screen, driven by lifecycle callbacks: the view forwards its activity
 * callbacks here, and the presenter answers by calling back into the view. onStart binds
 * MainService, registers a broadcast receiver, a device connection listener and a
 * notification-store listener, and onStop undoes each of these and also stops the service. Pending
 * connect tasks held by the application are uploaded whenever a device is connected, whether it
 * was connected before start or connects later. Incoming intents are routed by their start_from
 * extra into UrlHandler. A fetched event popup is kept in popupBean so that back-press and
 * low-memory callbacks can open its target.
 */
package unnamed;

import com.ralsadex.tcast.jpush.model.JPushNotification;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.tools.view.MirrorActivity;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.ralsadex.tcast.jpush.model.MessageRepository;

public class MainPresenter
    implements MainContract.LifecycleContract
{
    /** Last selected tab index, kept in the saved instance state. */
    private static final String SAVE_DATA_LAST_SELECTED_TAB_INDEX = "save_data_last_selected_tab_index";
    /**
     * Sent to the view as the previous selection on the next request. It stays -1 until a tab is
     * chosen or restored in onCreate.
     */
    private int lastSelectedTab = -1;

    /**
     * 用于记录被选择的界面
     */
    private int selectedTab = -1;
    private MainContract.ViewContract view;
    private Context context;
    /**
     * Non-null only between bindMainService and onStop. onStop unbinds it and then clears it, so
     * the next bind builds a fresh connection.
     */
    private ServiceConnection serviceConnection;
    /**
     * Check if the app is opened by mirror notification icon.
     */
    private boolean mirrorNotificationIntent;
    /**
     * Taken from the application in onStart before initView reads it. If that order were swapped,
     * initView would dereference null.
     */
    private LaunchFlags launchFlags;
    /**
     * Holds the latest popup fetch result and may be null. openPopupAction reads it on back press
     * and on low memory.
     */
    private CommonBean popupBean;

    /**
     * The cached context is later cast to NScreenApplication in onStart and uploadTasksForDevice,
     * so view.getContext() must return that application object or the casts throw
     * ClassCastException.
     */
    public MainPresenter(@NonNull MainContract.ViewContract view)
    {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * 返回选择的tab索引
     *
     * @param requestCode
     */
    @Override
    public void onRequestResult(final int requestCode)
    {
        DebugLogger.getLogger().verbose("onTabSelected:" + requestCode);
        if (view != null)
        {
            selectedTab = requestCode;
            // The view receives the old and the new index, and then the new one becomes the old.
            // For example, with lastSelectedTab -1 and request 2, the view gets (-1, 2) and
            // lastSelectedTab becomes 2.
            view.setResult(lastSelectedTab, requestCode);
            lastSelectedTab = requestCode;
        }
    }

    @Override
    public void onActivityResult(final int resultCode)
    {
    }

    @Override
    public void onWindowFocusChanged(final int hasFocus)
    {
    }

    @Override
    public void onStart()
    {
        MobclickAgent.setDebugMode(true);
        // The running check is only logged. Binding happens below regardless of its result.
        boolean serviceRunning = isServiceRunning(context, MainService.class.getName());
        DebugLogger.getLogger().verbose("serviceRunning:" + serviceRunning);
        bindMainService();
        // Must come before initView, which reads these flags to decide whether to show the
        // notification prompt.
        launchFlags = ((NScreenApplication)context).getAppManager();
        initView();
        // A device that was already connected before this start has its tasks uploaded here.
        // deviceListener is only added later, in registerReceivers, so it would miss this device.
        if (DeviceManager.getInstance().hasConnectedDevice())
        {
            uploadTasksForDevice(DeviceManager.getInstance().getConnectedDevice());
        }
        registerReceivers();
    }

    /**
     * Non-null exactly while it is registered with MessageRepository. It is created in
     * registerNotificationListener and removed and cleared in onStop.
     */
    private MessageRepository.OnJPushNotificationDataChangeListener jPushListener;

    private void registerNotificationListener()
    {

        // Prevents adding a second listener when initView runs again before onStop has cleared
        // this one.
        if (jPushListener == null)
        {
            jPushListener = new MessageRepository.OnJPushNotificationDataChangeListener()
            {
                @Override
                public void onInsert(final JPushNotification jPushMessage)
                {
                    // Each change callback ignores its payload and recounts from the full local
                    // list instead.
                    refreshUnreadCount();
                }

                @Override
                public void onUpdate(final JPushNotification jPushMessage,
                        final List<JPushNotification> list)
                {
                    refreshUnreadCount();
                }

                @Override
                public void onRemove(final List<JPushNotification> list)
                {
                    refreshUnreadCount();
                }
            };
            MessageRepository.getInstance().addJPushNotificationDataChangeListener(jPushListener);
        }
        // Runs once right away so the count is shown before any change event arrives.
        refreshUnreadCount();
    }

    private void refreshUnreadCount()
    {
        MessageRepository.getInstance()
            .fetchLocalJPushNotificationList(
                new MessageRepository.DataCallback()
                {
                    @Override
                    public void onSuccess(final Object data)
                    {
                        countUnread((List<JPushNotification>)data);
                    }

                    public void countUnread(List<JPushNotification> data)
                    {
                        if (view != null)
                        {
                            int unreadCount = 0;
                            if (data != null)
                            {
                                int size = data.size();
                                for (int i = 0; i < size; i++)
                                {
                                    // A notification counts as unread when its read timestamp is
                                    // 0. For example, timestamps [0, 5, 0] give 2.
                                    unreadCount += (0 == data.get(i).getReadTimeStamp()) ? 1 : 0;
                                }
                            }
                            // The count reaches the view through showErrorPage. A null list shows
                            // 0.
                            view.showErrorPage(unreadCount);
                        }
                    }

                    // On error nothing is sent to the view, so the previously shown count stays.
                    @Override
                    public void onError(final int errCode, final String errMsg)
                    {
                    }
                });
    }

    /**
     * Scans at most 100 running services reported by ActivityManager for an exact class-name
     * match. An empty name returns false without querying.
     */
    private boolean isServiceRunning(Context context, String ServiceName)
    {
        if ((TextUtils.isEmpty(ServiceName)))
        {
            return false;
        }
        else
        {
            DebugLogger.getLogger().verbose("ServiceName:" + ServiceName);
            ActivityManager myManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            ArrayList<ActivityManager.RunningServiceInfo> runningService =
                (ArrayList<ActivityManager.RunningServiceInfo>)myManager.getRunningServices(100);
            for (int i = 0; i < runningService.size(); i++)
            {
                if (runningService.get(i).service.getClassName().toString().equals(ServiceName))
                {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Fetches the application's pending tasks under a fixed key and uploads each one for the given
     * device. A null list uploads nothing.
     */
    private void uploadTasksForDevice(TCLDeviceInfo connectedDevice)
    {
        List<ShareConnectTask> pendingTasks =
            ((NScreenApplication)context).getTasks("001_1");
        if (pendingTasks != null)
        {
            for (ShareConnectTask task : pendingTasks)
            {
                uploadTask(task, connectedDevice);
            }
        }
    }

    private void uploadTask(ShareConnectTask task, TCLDeviceInfo connectedDevice)
    {
        // Tasks that are null, lack an activity id or upload URL, or are already marked complete
        // by ShareConnectTask are not sent.
        if (task == null
                || TextUtils.isEmpty(task.activityId)
                || TextUtils.isEmpty(task.uploadUrl)
                || ShareConnectTask.taskComplete(task))
        {
            return;
        }
        // Sends the task id together with the device number, MAC address and client type to the
        // task's own upload URL.
        RequestUtil.getInstance().uploadConnectTask(task.uploadUrl, task.taskId, connectedDevice.getTvDeviceNum(), connectedDevice.getMac(),
            connectedDevice.getClientType(), new RequestUtil.ResultCallback()
            {
                @Override
                public void onSuccessResponse(final Object response)
                {
                    // Only a successful response marks the task. On error nothing is recorded, so
                    // the task stays eligible the next time tasks are uploaded.
                    ShareConnectTask.completeTaskOnce(task);
                }

                @Override
                public void onErrorResponse()
                {

                }
            });
    }

    @Override
    public void onNewIntent(final Intent intent)
    {
        // A missing extra counts as 0. Value 0 checks the channel extra, 1 and 2 hand the intent
        // data to UrlHandler.handleUri, 3 passes shared text to checkUrl, and any other value does
        // nothing.
        switch (intent.getIntExtra("start_from", 0))
        {
            case 0:
                String channel = intent.getStringExtra("channel");
                if (channel != null)
                {
                    // The mirror channel reuses onDestroy, which sets the mirror flag, sets result
                    // code 3 and starts MirrorActivity in a new task.
                    if (channel.equals("mirror"))
                    {
                        onDestroy();
                    }
                }
                break;
            case 1:
                UrlHandler.handleUri(intent.getData(), view.getActivity());
                break;
            case 2:
                UrlHandler.handleUri(intent.getData(), view.getActivity());
                break;
            case 3:
                // 从外部分享启动app
                UrlHandler.checkUrl(intent.getStringExtra(Intent.EXTRA_TEXT), view.getActivity());
                break;
            default:
                break;
        }
    }

    private void initView()
    {
        // Undoes the showLoading call made in onPause.
        view.hideLoading();
        /*
        ** 判断是否通过Mirror notification icon 打开
        */
        if (mirrorNotificationIntent)
        {
            DebugLogger.getLogger().verbose("isMirrorNotificationIntent :3");
            view.setResultCode(3);
        }
        else
        {
            DebugLogger.getLogger().verbose("! isMirrorNotificationIntent :0");
            view.setResultCode(0);
        }
        // 检查是否安装了相关的应用包
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++)
        {
            if (installedPackages.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.oversea")
                    || installedPackages.get(i).packageName.equals("com.my.nscreen.plus")
                    || installedPackages.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.iqiyi")
                    || installedPackages.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.improve")
                    || installedPackages.get(i).packageName.equals("com.ralsadex.tvremote")
                    || installedPackages.get(i).packageName.equals("com.ralsadex.nscreen")
                    || installedPackages.get(i).packageName.equals("com.my.nscreen")
                    || installedPackages.get(i).packageName.equals("com.ralsadex.nscreen.pro")
                    || installedPackages.get(i).packageName.equals("com.ikea.tvremote"))
            {
                view.finish();
                break;
            }
        }
        registerNotificationListener();
        showEventPopup();
        /*
         *Show notification permission dialog
         */
        if (!launchFlags.isFlag8Set())
        {
            showNotificationPermissionPrompt();
            launchFlags.setFlag8();

        }
        // Runs the launching intent through the same routing used for later intents, so start_from
        // handling also covers the first launch.
        onNewIntent(view.getIntent());
    }

    /**
     * Shows the dialog only when notifications are disabled for the app. Its title and body come
     * from string resources.
     */
    private void showNotificationPermissionPrompt()
    {
        boolean enabled = NotificationManagerCompat.from(view.getContext()).areNotificationsEnabled();
        if (!enabled && view != null)
        {
            Context context = view.getContext();
            String title = context.getString(R.string.notication_require_title);
            String msg = context.getString(R.string.notication_require_content);
            view.showDialog(title, msg);
        }
    }

    /**
     * Fetches only when CommonUtil judges the timestamp stored under event_check_pop expired, with
     * argument 0. The timestamp is saved only after a style 1 or style 2 popup is shown, so a null
     * result or any other style leaves the next start free to fetch again.
     */
    private void showEventPopup()
    {
        if (CommonUtil.isExpired("event_check_pop", 0))
        {
            PopRepository.getInstance().fetchPop("80051", new ResultListener<CommonBean>()
            {
                @Override
                public void onResult(final CommonBean result)
                {
                    // Stored even when null, so openPopupAction always acts on the latest fetch
                    // outcome.
                    popupBean = result;
                    if (result != null && view != null)
                    {
                        Integer style = result.style;
                        // Style 1 shows the picture URL, and style 2 shows the title and subtitle.
                        if (1 == style.intValue())
                        {
                            String imgUrl = result.pictureUrl;
                            view.showMessage(imgUrl);
                            // Record time
                            CommonUtil.saveTimestamp("event_check_pop");
                        }
                        else if (2 == style.intValue())
                        {
                            String title = result.title;
                            String text = result.sTitle;
                            view.showMessage(title, text);
                            CommonUtil.saveTimestamp("event_check_pop");
                        }
                    }
                }

                @Override
                public void onFinish()
                {
                }
            });
        }
    }

    @Override
    public void onPause()
    {
        // Clears the mirror flag so the next initView reports result code 0 unless onDestroy runs
        // again first.
        mirrorNotificationIntent = false;
        // initView hides this loading state again on the next start.
        view.showLoading();
        // Clipboard failures are logged and swallowed, so the pause itself always completes.
        try
        {
            ClipboardChecker.checkClipboard(view.getActivity());
        }
        catch (Exception e)
        {
            DebugLogger.getLogger().error("Exception:" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onStop()
    {
        // Unbinding comes first because, while a BIND_AUTO_CREATE binding remains, stopService
        // alone does not destroy the service.
        if (serviceConnection != null)
        {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        Intent intent = new Intent(context, MainService.class);
        context.stopService(intent);
        // The receiver comes from a field initializer and is never null here. Unregistering it
        // relies on registerReceivers having run in onStart, since Android throws
        // IllegalArgumentException for a receiver that was never registered.
        if (clientTypeReceiver != null)
        {
            context.unregisterReceiver(clientTypeReceiver);
        }
        DeviceManager.getInstance().removeListener(deviceListener);
        if (jPushListener != null)
        {
            MessageRepository.getInstance()
                .removeJPushNotificationDataChangeListener(jPushListener);
            // Cleared so the next registerNotificationListener builds and registers a fresh
            // listener.
            jPushListener = null;
        }
    }

    @Override
    public void onDestroy()
    {
        // This method does not tear anything down. It only sets the mirror flag, switches the view
        // to result code 3 and opens MirrorActivity, and onNewIntent calls it too.
        mirrorNotificationIntent = true;
        try
        {
            view.setResultCode(3);
            Intent intent = new Intent(context, MirrorActivity.class);
            // The context is the application object rather than an Activity, so starting an
            // activity from it requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            DebugLogger.getLogger().verbose("onMirrorNotificationIntent:" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
    }

    private void bindMainService()
    {
        Intent intent = new Intent(context, MainService.class);
        // The connection object is reused if it exists, but bindService is called on every
        // invocation. The callbacks only log, and the binder is not kept.
        if (serviceConnection == null)
        {
            serviceConnection = new ServiceConnection()
            {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service)
                {
                    Log.d("MainPresenter", "onServiceConnected");
                }

                @Override
                public void onServiceDisconnected(ComponentName name)
                {
                    Log.d("MainPresenter", "onServiceDisconnected");
                }
            };
        }
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Adds the receiver on the application context for the different_clienttype action. It also
     * adds deviceListener so that later connections upload pending tasks.
     */
    private void registerReceivers()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("different_clienttype");
        context.registerReceiver(clientTypeReceiver, intentFilter);
        DeviceManager.getInstance().addListener(deviceListener);
    }

    /**
     * Reports the TV model from the different_clienttype broadcast, only the first time.
     */
    private BroadcastReceiver clientTypeReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("different_clienttype".equals(intent.getAction()))
            {
                // The preference defaults to true, so the first broadcast ever is reported and
                // then false is stored. Every later broadcast is ignored, even after restarts.
                if (PreferenceStore.getBooleanOrDefault("first_report_clienttype", true))
                {
                    String dclienttype = intent.getStringExtra("clienttype");
                    Log.i("alex6", "dclienttype getintent =" + dclienttype);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("TV_Model", dclienttype);
                    // The outer field is qualified because the receiver's own context parameter
                    // shadows it.
                    MobclickAgent.onEvent(MainPresenter.this.context, "TV_Model", map);
                    PreferenceStore.putBoolean("first_report_clienttype", false);
                }
            }
        }
    };

    /**
     * 设备连接状态监听
     */
    private ConnectionListener deviceListener = new ConnectionListenerAdapter()
    {
        @Override
        public void onDeviceConnected(TCLDeviceInfo device)
        {
            DebugLogger.getLogger().verbose("onDeviceConnected");
            // Each new connection uploads that device's pending tasks. Disconnects are only
            // logged.
            uploadTasksForDevice(device);
        }

        @Override
        public void onDeviceDisconnected(TCLDeviceInfo device)
        {
            DebugLogger.getLogger().verbose("onDeviceDisConnect");
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // The current value of -1 serves as the default when the key is missing.
            lastSelectedTab = savedInstanceState.getInt(SAVE_DATA_LAST_SELECTED_TAB_INDEX, lastSelectedTab);
        }
    }

    @Override
    public void onSaveState(final Bundle savedInstanceState)
    {
        // Saved so onCreate can restore the previous tab after the activity is recreated.
        savedInstanceState.putInt(SAVE_DATA_LAST_SELECTED_TAB_INDEX, lastSelectedTab);
    }

    @Override
    public void onConfigurationChanged()
    {
    }

    @Override
    public void onPostCreate()
    {
        if (view != null)
        {
            view.reload();
        }
    }

    @Override
    public void onPostResume()
    {
    }

    @Override
    public void onRestart()
    {
        if (view != null)
        {
            view.refresh();
        }
    }

    private void openPopupAction()
    {
        if (popupBean != null && view != null)
        {
            Activity activity = view.getActivity();
            if (activity != null)
            {
                // For type 16 the fetched URL is replaced with the member page built from ApiUrls
                // plus a fixed channel parameter. Other types jump with the URL as fetched.
                if (16 == popupBean.type)
                {
                    popupBean.url = ApiUrls.htmlBaseUrl + ApiUrls.memberPath + "?channel=04";
                }
                BeanJumper.handleJump(popupBean, activity);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Every back press tries the popup jump and then reloads the view. Nothing in this method
        // finishes the screen.
        openPopupAction();
        if (view != null)
        {
            view.reload();
        }
    }

    @Override
    public void onLowMemory()
    {
        // Same popup jump as a back press, but without the reload.
        openPopupAction();
    }
}
