/*
 * Hosts the main tabbed screen. It shows a load view first, and on the load callbacks it picks a
 * starting tab, checks for conflicting apps and updates, and shows a first-run guide. Tab taps go
 * through onClick, which moves the TabView highlight and then calls switchTabContent; that method
 * creates fragments on first use, caches them by tab index and hides the previous one. A touch
 * listener on the voice button tells a tap from a hold using a delayed Runnable and the
 * voiceStarted flag. Update results arrive as Handler messages, and the receiver, device observer
 * and service set up in onCreate are released in onDestroy.
 */
package com.ralsadex.tcast;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hpplay.link.HpplayLinkControl;
import com.ralsadex.common.view.highlightguidview.HighLightGuideView;
import com.ralsadex.tcast.connection.view.ConnectActivity;
import com.ralsadex.tcast.databean.TempUpdateInfoFileBean;
import com.ralsadex.tcast.loadview.AdManager;
import com.ralsadex.tcast.loadview.LoadListener;
import com.ralsadex.tcast.loadview.LoadView;
import com.ralsadex.tcast.loadview.LoadViewImpl;
import com.ralsadex.tcast.onlinevideo.presentation.logs.L;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;
import com.ralsadex.tcast.onlinevideo.search.SearchActivity;
import com.ralsadex.tcast.onlinevideo.stream.StreamFilterActivity;
import com.ralsadex.tcast.onlinevideo.stream.StreamFragment;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;
import com.ralsadex.tcast.remotecontrol.VoiceControl;
import com.ralsadex.tcast.remotecontrol.VoiceControlByString;
import com.ralsadex.tcast.remotecontrol.VoiceControlByVoice;
import com.ralsadex.tcast.update.UpdateActivity;
import com.ralsadex.tcast.update.UpdateManager;
import com.ralsadex.tcast.update.UpgradeDialog;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.NotificationUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.indicators.TabView;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Besides the activity role, it is the LoadListener for the LoadViewImpl built in onCreate and the
 * listener for the app-conflict dialog, and it receives stream channel changes through
 * OnPageChange.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        LoadListener, DialogHelper.DialogListener, StreamFragment.OnStreamPageChangeListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    private static final long ENTER_DELAYED_MIN_INTERVAL = 2000;
    private static final String PREFERENCE_LAST_MILLIS = "last_millis";
    /**
     * One day in milliseconds, 86,400,000, which fits in an int; isNewDay uses it both as the
     * interval and to align the stored time to a day boundary.
     */
    private static final int A_DAY = 24 * 60 * 60 * 1000;

    public static final String LAST_VERSION = "version_code";
    /**
     * Static reference to the current instance, set in onCreate.
     */
    public static Context ct;

    private RelativeLayout tab_stream_layout;
    private RelativeLayout tab_home_layout;
    private RelativeLayout tab_media_layout;
    private RelativeLayout remote_voice_layout;//语音按钮
    private RelativeLayout tab_more_layout;

    private RelativeLayout connect_layout;//连接按钮
    private RelativeLayout remote_layout;//遥控按钮
    private RelativeLayout search_layout;//搜索按钮
    private RelativeLayout filter_layout;//过滤按钮
    private RelativeLayout install_layout;//安装按钮
    private TabView tab_stream;
    private TabView tab_home;
    private TabView tab_media;
    private TabView tab_more;

    private TextView tab_title;
    private TextView head_tv_connect;

    private FragmentManager fragmentManager;
    private UpgradeDialog mUpgradeDialog;
    private UpgradeDialog mInstallDialog;
    private TabView selectTab;
    private TcastAppInfos mAppInfos;
    private VoiceControl voiceControl;
    private UpdateManager mUpdateManager;
    private DialogHelper mDialogHelper;

    /**
     * Reports the TV model from a "different_clienttype" broadcast as an analytics event only
     * while the stored first_report_clienttype flag is true (its default), then clears that flag,
     * so later broadcasts are logged but not reported.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("different_clienttype".equals(action)) {
                if (ShareData.getShareBooleanData("first_report_clienttype", true)) {
                    String client_type = intent.getStringExtra("clienttype");
                    Log.i("ClientTypeReport", "dclienttype getintent =" + client_type);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("TV_Model", client_type);
                    MobclickAgent.onEvent(MainActivity.this, "TV_Model", map);
                    ShareData.setShareBooleanData("first_report_clienttype", false);
                }

            }

        }
    };
    /**
     * Receives results from UpdateManager.checkUpdate, which is given this handler; the logs mark
     * 2 as a new version found and 5 as a forced version, while 4 shows the install prompt.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A new version is offered only when obj carries the update info; showUpdateDialog
                // also limits it to once per day.
                case 2:
                    Log.i("UpdateCheck", "********UpdateManager.NEW_VERSION_FOUND**********");
                    if (msg.obj != null) {
                        showUpdateDialog((TempUpdateInfoFileBean) msg.obj);
                    }
                    break;

                case 4:
                    showInstallDialog((TempUpdateInfoFileBean) msg.obj);
                    break;

                // A forced version skips the dialog and the daily limit and opens UpdateActivity
                // at once.
                case 5:
                    Log.i("UpdateCheck", "*******UpdateManager.FORCE_VERSION_FOUND******");
                    Intent intent = new Intent(MainActivity.this, UpdateActivity.class);
                    MainActivity.this.startActivity(intent);
                    break;
            }
        }

        ;
    };

    /**
     * Keeps the connect icon's selected state in step with device connect and disconnect events;
     * onCreate sets the starting state from isConnected.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {

        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            changeTVConnectIcon(true);
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            changeTVConnectIcon(false);
        }
    };

    /**
     * Set at the end of onDestroy, so a late onLoadComplete does not post update work for a
     * finished activity.
     */
    private boolean isDestroyed = false;
    /**
     * True only between startVoiceRun running and the next ACTION_UP or ACTION_CANCEL; the touch
     * listener uses it to tell a hold from a tap.
     */
    private boolean voiceStarted = false;

    /**
     * Posted with a 200 ms delay on ACTION_DOWN. If the finger lifts first, the callback is
     * removed and this never runs.
     */
    private Runnable startVoiceRun = new Runnable() {

        @Override
        public void run() {
            Log.v(TAG, "startVoiceRun");
            voiceStarted = true;
            voiceControl.startVoice(MainActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // saved state is not restored
        savedInstanceState = null;
        // Passing null to super keeps the fragment manager from re-adding fragments from saved
        // state; mFragmentMap starts empty, so switchTabContent would not track or hide such
        // fragments.
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate savedInstanceState = " + savedInstanceState);
        MobclickAgent.setDebugMode(true);
        setContentView(R.layout.activity_main);
        ct = this;
        fragmentManager = this.getFragmentManager();
        // The load view reports back through onLoadComplete and onViewRemoved on this activity.
        LoadView loadView = new LoadViewImpl(this, this);
        // initView must run before changeTVConnectIcon, which uses head_tv_connect found there.
        initView();
        changeTVConnectIcon(TCLDeviceManager.getInstance().isConnected());
        // Picks one VoiceControl for the whole life of the activity; the touch listener drives it
        // and onDestroy releases it.
        if (VoiceControlByString.supportVoiceByString()) {
            voiceControl = new VoiceControlByString(getApplicationContext());
        } else {
            voiceControl = new VoiceControlByVoice();
        }

        registerConnectReceiver();
        startCustomService();
        loadView.addView();
        // The duration is multiplied by 1000, so it is treated as seconds: a duration of 3 gives a
        // 3000 ms load.
        long duration = AdManager.getInstance(getApplicationContext()).getDuration();
        L.d("duration:" + duration);
        loadView.loadBackground(1000L * duration, true);
        // mAppInfos is read later by onViewRemoved for the first-run connect guide.
        mAppInfos = ((NScreenApplication) getApplication()).getAppInfos();
    }

    // 检查升级
    private void checkUpdate() {
        // Runs only outside the overSea configuration, and only once per activity because
        // mUpdateManager stays set after the first call; the install dialog's positive button also
        // depends on this manager being set.
        if (!((NScreenApplication) getApplication()).getConfig().overSea()) {
            Log.v(TAG, "checkUpdate");
            if (mUpdateManager == null) {
                mUpdateManager = UpdateManager.getInstance(getApplicationContext());
                mUpdateManager.checkUpdate(mhandler);
            }
        }
    }

    /**
     * Records the current day whenever it returns true, so each true result uses up that day's
     * prompt.
     */
    private boolean isNewDay() {
        long lastMillis = ShareData.getShareLongData(PREFERENCE_LAST_MILLIS);
        long currentMillis = System.currentTimeMillis();

        Calendar temp = Calendar.getInstance();
        temp.getTime();

        // compare time interval
        Log.d(TAG, "isNewDay currentMillis = " + currentMillis + ", lastMillis = "
                + lastMillis);
        // A stored 0 (nothing saved yet, or reset by the update dialog's positive button) always
        // counts as new; otherwise the current time must be later than the stored boundary plus
        // one day.
        if (lastMillis == 0 || currentMillis > lastMillis + A_DAY) {
            // reset the time
            long OFFSET = currentMillis % A_DAY;
            Log.d(TAG, "isNewDay OFFSET = " + OFFSET);
            ShareData.setShareLongData(PREFERENCE_LAST_MILLIS, currentMillis - OFFSET);
            return true;
        } else {
            return false;
        }
    }

    // 显示更新dialog
    private void showUpdateDialog(final TempUpdateInfoFileBean info) {
        // The daily gate comes first, so the dialog appears at most once per stored day unless the
        // stored time was reset to 0.
        if (!isNewDay()) {
            Log.v(TAG, "checkUpdate is not a new day");
            return;
        }
        if (info != null) {
            // The update prompt keeps its own dialog instance, and its listener, apart from the
            // install prompt's.
            if (mUpgradeDialog == null) {
                // Created once and reused; its listener is bound at construction, so later calls
                // only refresh its texts.
                mUpgradeDialog = new UpgradeDialog(this, new UpgradeDialog.OnClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        Intent i = new Intent(MainActivity.this, UpdateActivity.class);
                        i.putExtra("direct", true);
                        MainActivity.this.startActivity(i);
                        // Resetting the stored time to 0 makes the next isNewDay call return true,
                        // so the prompt can appear again at the next check.
                        ShareData.setShareLongData(PREFERENCE_LAST_MILLIS, 0);
                    }

                    @Override
                    public void onNegativeButtonClick() {
                    }
                });
            }
            mUpgradeDialog.setContent(info.getDescription());
            mUpgradeDialog.setTitle(R.string.update_new);
            mUpgradeDialog.setPositiveButtonTxt(R.string.update_now);
            mUpgradeDialog.setNegativeButtonTxt(R.string.update_later);
            // An empty version name is skipped, so a reused dialog keeps the name set by an
            // earlier call.
            if (!TextUtils.isEmpty(info.getVersionName())) {
                mUpgradeDialog.setVersionName(info.getVersionName());
            }
            mUpgradeDialog.show();
        }
    }

    /**
     * Prompts to install a downloaded package; the install button acts only when checkUpdate has
     * created mUpdateManager, otherwise the click does nothing.
     */
    private void showInstallDialog(final TempUpdateInfoFileBean info) {
        if (mInstallDialog == null) {
            mInstallDialog = new UpgradeDialog(this, new UpgradeDialog.OnClickListener() {

                @Override
                public void onPositiveButtonClick() {
                    if (mUpdateManager != null) {
                        mUpdateManager.installApk();
                    }
                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
        }

        mInstallDialog.setTitle(R.string.update_apk_downloaded_tip);
        mInstallDialog.setContent(info.getDescription());
        mInstallDialog.setPositiveButtonTxt(R.string.update_install);
        mInstallDialog.setNegativeButtonTxt(R.string.update_later);

        if (info != null && !TextUtils.isEmpty(info.getVersionName())) {
            mInstallDialog.setVersionName(info.getVersionName());
        }
        // When the info has content, it replaces the description set just above, so content wins
        // over description.
        if (info != null && !TextUtils.isEmpty(info.getContent())) {
            mInstallDialog.setContent(info.getContent());
        }
        mInstallDialog.show();
    }

    /**
     * Paired with unregisterReceiver and unRegister in onDestroy.
     */
    private void registerConnectReceiver() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("different_clienttype");
        registerReceiver(receiver, intentfilter);
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    }

    private void changeTVConnectIcon(boolean isConnect) {
        head_tv_connect.setSelected(isConnect);
    }

    private void initView() {
        tab_home = (TabView) findViewById(R.id.tab_home);
        tab_stream = (TabView) findViewById(R.id.tab_stream);
        tab_media = (TabView) findViewById(R.id.tab_media);
        tab_more = (TabView) findViewById(R.id.tab_more);

        tab_more_layout = (RelativeLayout) findViewById(R.id.tab_more_layout);
        tab_media_layout = (RelativeLayout) findViewById(R.id.tab_media_layout);
        remote_voice_layout = (RelativeLayout) findViewById(R.id.remote_voice_layout);
        tab_stream_layout = (RelativeLayout) findViewById(R.id.tab_stream_layout);
        tab_home_layout = (RelativeLayout) findViewById(R.id.tab_home_layout);

        tab_more_layout.setOnClickListener(this);
        tab_media_layout.setOnClickListener(this);
        tab_stream_layout.setOnClickListener(this);
        tab_home_layout.setOnClickListener(this);

        // Tells a tap from a hold. ACTION_DOWN schedules voice start after 200 ms. Releasing at
        // 150 ms removes the pending run, finds voiceStarted false and opens the remote screen;
        // releasing at 500 ms finds voice running, opens the remote screen only if a device is
        // connected, then stops voice.
        remote_voice_layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Returning true here is what lets this listener receive the later ACTION_UP
                    // or ACTION_CANCEL of the same gesture.
                    case MotionEvent.ACTION_DOWN:
                        Log.v(TAG, "ACTION_DOWN");
                        startVoice();
                        return true;
                    case MotionEvent.ACTION_UP:
                        Log.v(TAG, "ACTION_UP");
                        // Removing the pending run first keeps voice from starting after the
                        // finger has lifted.
                        mhandler.removeCallbacks(startVoiceRun);
                        Log.v(TAG, "ACTION_UP voiceStarted = " + voiceStarted);
                        if (voiceStarted) {
                            if (TCLDeviceManager.getInstance().isConnected()) {
                                Log.v("VoiceRemote", "ACTION_UP startRemoteActivity");
                                MainRemoteActivity.startRemoteActivity(MainActivity.this);
                            }
                            voiceControl.stopVoice();
                            voiceStarted = false;
                        } else {
                            MainRemoteActivity.startRemoteActivity(MainActivity.this);
                        }
                        return true;
                    // A cancelled gesture stops any running voice but opens nothing.
                    case MotionEvent.ACTION_CANCEL:
                        Log.v(TAG, "ACTION_CANCEL");
                        mhandler.removeCallbacks(startVoiceRun);
                        if (voiceStarted) {
                            voiceControl.stopVoice();
                            voiceStarted = false;
                        }
                        return true;
                    // Other actions, such as moves, are left unhandled.
                    default:
                        return false;
                }
            }
        });
        tab_title = (TextView) findViewById(R.id.tab_title);
        head_tv_connect = (TextView) findViewById(R.id.head_tv_connect);
        connect_layout = (RelativeLayout) findViewById(R.id.connect_layout);
        remote_layout = (RelativeLayout) findViewById(R.id.remote_layout);
        install_layout = (RelativeLayout) findViewById(R.id.install_layout);
        filter_layout = (RelativeLayout) findViewById(R.id.filter_layout);
        search_layout = (RelativeLayout) findViewById(R.id.search_layout);
        connect_layout.setOnClickListener(this);
        remote_layout.setOnClickListener(this);
        install_layout.setOnClickListener(this);
        filter_layout.setOnClickListener(this);
        search_layout.setOnClickListener(this);
    }

    private void startVoice() {
        Log.v(TAG, "startVoice");
        // The 200 ms delay is the hold threshold; the handler runs startVoiceRun on the main
        // thread.
        mhandler.postDelayed(startVoiceRun, 200);
    }

    /**
     * Fragments are created on first use and kept in mFragmentMap, and later switches only hide
     * and show them. For example, the first switch to 1 creates a StreamFragment, adds it to
     * tab_content, hides nothing because mLastFragIndex is -1, and sets the index to 1. Indices
     * outside 0–3 return before anything changes.
     */
    public void switchTabContent(int tabIndex) {
        Fragment intentFrag = mFragmentMap.get(tabIndex);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (intentFrag == null) {
            switch (tabIndex) {
                case 0:
                    break;
                case 1:
                    intentFrag = new StreamFragment();
                    break;
                case 2:
                    break;
                case 3:
                    break;
                default:
                    return;
            }
            if (intentFrag == null) {
                // Only the stream tab has a page of this version: adding none would crash.
                return;
            }
            transaction.add(R.id.tab_content, intentFrag);
            mFragmentMap.put(tabIndex, intentFrag);
        }

        if (mLastFragIndex != -1) {
            Fragment lastWorkFragment = mFragmentMap.get(mLastFragIndex);
            transaction.hide(lastWorkFragment);
        }

        transaction.show(intentFrag);
        // Allowing state loss lets the switch commit even after state has been saved, as can
        // happen when performClick runs from onResume or onNewIntent.
        transaction.commitAllowingStateLoss();
        // mLastFragIndex is what the next switch hides and what onActivityResult forwards to.
        mLastFragIndex = tabIndex;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ShareData is initialised with the application context before the remote switch is read;
        // that flag decides whether the remote button shows.
        ShareData.init(getApplicationContext());
        boolean visible = ShareData.getShareBooleanData("com.ralsadex.globalnscreen.tvremote.switch");
        Log.d(TAG, "onResume visible = " + visible);
        changeTVRemoteVisible(visible);
        NotificationUtil util = new NotificationUtil(this);
        // Clears the notification with id 200, as onNewIntent also does.
        util.cancelById(200);
        // A launch with channel "mirror" selects the more tab. Because onClick skips an already
        // selected tab, repeating this on each resume does not rebuild the tab, though that tab's
        // click events are reported again.
        if (null != getIntent().getStringExtra("channel") && getIntent().getStringExtra("channel").equals("mirror")) {
            tab_more_layout.performClick();
        }
    }

    public void changeTVRemoteVisible(boolean visible) {
        remote_layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
        // Stops the service started by startCustomService.
        Intent i = new Intent(this, MainService.class);
        this.stopService(i);
        // Drops pending update-prompt messages so no dialog opens for a destroyed activity.
        mhandler.removeMessages(2);
        mhandler.removeMessages(4);
        unregisterReceiver(receiver);
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        voiceControl.destroy();
        // If mirroring is still active, a notification is posted to the main thread's queue and
        // shown after this method returns.
        sendMirrorNotify();
        isDestroyed = true;
    }

    private void sendMirrorNotify() {
        if (checkMirrorState()) {
            mhandler.post(new Runnable() {
                @Override
                public void run() {
                    NotificationUtil notificationUtil =
                            new NotificationUtil(MainActivity.this);
                    notificationUtil.postMirrorNotification();
                }
            });
        }
    }

    private boolean checkMirrorState() {
        HpplayLinkControl control = HpplayLinkControl.getInstance();
        // Reports false when HpplayLinkControl has no instance.
        return control != null ? control.getMirrorState() : false;

    }

    public void report_Button_Click(int buttonID, String fid) {
        // Resolves the string resource to its text and reports it with fid.
        CommonUtil.BIReport_Button_Click(getResources().getString(buttonID), fid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_layout:
                MobclickAgent.onEvent(this, "link_click_sum");
                CommonUtil.BIReport_Button_Click(getResources().getString(R.string.title_tv_connect), "");
                startActivity(new Intent(this, ConnectActivity.class));
                break;
            case R.id.remote_layout:
                Log.v(TAG, "start RemoteControlMainFragment from main");
                MainRemoteActivity.startRemoteActivity(MainActivity.this);
                CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_remote_control), "");
                break;
            case R.id.search_layout:
                startActivity(new Intent(this, SearchActivity.class));
                CommonUtil.BIReport_Button_Click(getResources().getString(R.string.search), "");
                break;
            // In this class filter_layout is made visible only by OnPageChange with a non-null
            // channel id, which comes from the stream page, so the casts expect index 1 to hold
            // the StreamFragment.
            case R.id.filter_layout:
                Log.i("StreamFilterActivity", "start SFAcitity");
                Intent sfIntent = new Intent();
                sfIntent.setClass(this, StreamFilterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("channelId",
                        ((StreamFragment) mFragmentMap.get(1)).getPrimStreamTabId());
                bundle.putString("channelTitle",
                        ((StreamFragment) mFragmentMap.get(1)).getPrimStreamTabTitle());
                sfIntent.putExtras(bundle);
                startActivity(sfIntent);
                break;
            // Each tab case acts only when that tab is not already selected, then updates the
            // highlight, content, title and button report.
            case R.id.tab_home_layout:
                MobclickAgent.onEvent(this, "home_click_sum");
                if (selectTab != tab_home) {
                    changeSelecteTabBg(0);
                    switchTabContent(0);
                    tab_title.setText(R.string.home_title);
                    report_Button_Click(R.string.home_title, "");
                }
                break;
            case R.id.tab_stream_layout:
                // Analytics events for this tab are sent on every tap, before the selected-tab
                // check; the more tab does the same.
                MobclickAgent.onEvent(this, "movie_click_sum");
                CommonUtil.BIReport_Event(this, "movie_click_sum");
                if (selectTab != tab_stream) {
                    changeSelecteTabBg(1);
                    switchTabContent(1);
                    tab_title.setText(R.string.title_stream);
                    report_Button_Click(R.string.title_stream, "");
                }
                break;
            case R.id.tab_media_layout:
                if (selectTab != tab_media) {
                    changeSelecteTabBg(2);
                    switchTabContent(2);
                    tab_title.setText(R.string.title_app_install);
                    report_Button_Click(R.string.title_app_install, "");
                }
                break;
            case R.id.tab_more_layout:
                MobclickAgent.onEvent(this, "more_click_sum");
                CommonUtil.BIReport_Event(this, "more_click_sum");
                if (selectTab != tab_more) {
                    changeSelecteTabBg(3);
                    switchTabContent(3);
                    tab_title.setText(R.string.title_more);
                    report_Button_Click(R.string.title_more, "");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Moves the highlight to the tab at index. An index outside 0–3 returns after clearing the old
     * highlight and leaves selectTab unchanged.
     */
    private void changeSelecteTabBg(int index) {
        if (selectTab != null) {
            selectTab.setSelected(false);
        }

        switch (index) {
            case 0:
                selectTab = tab_home;
                break;
            case 1:
                selectTab = tab_stream;
                break;
            case 2:
                selectTab = tab_media;
                break;
            case 3:
                selectTab = tab_more;
                break;
            default:
                return;
        }

        if (selectTab != null) {
            selectTab.setSelected(true);
        }

        // Outside overSea, the filter button is hidden for tabs other than stream. On the stream
        // tab it is restored from the last reported channel, and a null channel leaves its
        // visibility unchanged.
        if (!((NScreenApplication) getApplication()).getConfig().overSea()) {
            if (selectTab != tab_stream) {
                filter_layout.setVisibility(View.GONE);
            } else {
                OnPageChange(mLStreamChannel);
            }
        }

    }

    /**
     * Starts MainService with an "operation" extra of 100; onDestroy stops it.
     */
    private void startCustomService() {
        Intent i = new Intent();
        i.setClass(this, MainService.class);
        i.putExtra("operation", 100);
        this.startService(i);
    }

    /**
     * Listeners are asked in the order they were added; addKeyDownListener ignores duplicates.
     */
    private List<IKeyDownListener> keyDownListner = new ArrayList<IKeyDownListener>();
    /**
     * Maps tab index to its fragment; SparseArray.get returns null for tabs never created.
     */
    private SparseArray<Fragment> mFragmentMap = new SparseArray<Fragment>();
    /**
     * -1 means no tab has been shown yet, so switchTabContent hides nothing and onActivityResult
     * finds no fragment.
     */
    private int mLastFragIndex = -1;

    public void addKeyDownListener(IKeyDownListener listener) {
        if (keyDownListner != null && !keyDownListner.contains(listener)) {
            keyDownListner.add(listener);
        }
    }

    public void removeKeyDownListener(IKeyDownListener listener) {
        keyDownListner.remove(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first listener that returns true consumes the key and ends the loop, so later
        // listeners and the back handling below are skipped.
        for (IKeyDownListener listener : keyDownListner) {
            if (listener.onKeyDown(keyCode, event)) {
                Log.d(TAG, "onKeyDown return true, listener = " + listener);
                return true;
            }
        }

        // On back, it finishes the welcome activity, stops any update download and clears the
        // domain-test flag before finishing; super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((NScreenApplication) getApplication()).finishWelcomeActivity();
            (UpdateManager.getInstance(getApplicationContext())).stopDownload();
            ShareData.setShareBooleanData("is_domain_test", false);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadComplete() {
        if (!isDestroyed) {
            // 检查更新
            mhandler.post(new Runnable() {
                @Override
                public void run() {
                    checkUpdate();
                    if (null != getIntent().getStringExtra("channel") && getIntent().getStringExtra("channel").equals("mirror")) {
                        tab_more_layout.performClick();
                    }
                    // The search button is hidden in the overSea configuration.
                    if (((NScreenApplication) getApplication()).getConfig().overSea()) {
                        search_layout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onViewRemoved() {
        // Picks the starting tab: more for a mirror launch, otherwise home.
        if (null != getIntent().getStringExtra("channel") && getIntent().getStringExtra("channel").equals("mirror")) {
            tab_more_layout.performClick();
        } else {
            tab_home_layout.performClick();
        }
        // Scans installed packages for any of nine listed package names and shows the conflict
        // dialog once, on the first match.
        List<PackageInfo> packages = getPackageManager()
                .getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).packageName
                    .equals("com.ralsadex.multiscreen.interactive.oversea")
                    || packages.get(i).packageName
                    .equals("com.my.nscreen.plus")
                    || packages.get(i).packageName
                    .equals("com.ralsadex.multiscreen.interactive.iqiyi")
                    || packages.get(i).packageName
                    .equals("com.ralsadex.multiscreen.interactive.improve")
                    || packages.get(i).packageName
                    .equals("com.ralsadex.tvremote")
                    || packages.get(i).packageName
                    .equals("com.ralsadex.nscreen")
                    || packages.get(i).packageName
                    .equals("com.my.nscreen")
                    || packages.get(i).packageName
                    .equals("com.ralsadex.nscreen.pro")
                    || packages.get(i).packageName
                    .equals("com.ikea.tvremote")) {
                showDialog();
                break;
            }
        }

        // Shows a guide that highlights connect_layout and cannot be dismissed by touching outside
        // it; dismissing it calls confirmGuideForConnected.
        if (mAppInfos.isFirstGuideForConnect()) {
            HighLightGuideView.builder(this).setMaskColor(R.color.black_ccp)
                    .setHighLisghtPadding(-CommonUtil.dip2px(getApplicationContext(), 10))
                    .addHighLightGuidView(connect_layout,
                            getText(R.string.click_to_connect_tv).toString())
                    .setHighLightStyle(1)
                    .setTouchOutsideDismiss(false)
                    .setOkText(getText(R.string.get_it).toString())
                    .setOnDismissListener(new HighLightGuideView.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mAppInfos.confirmGuideForConnected();
                        }
                    })
                    .show();
        }
    }

    private void showDialog() {
        // The helper is fetched once and reused. This activity receives both button callbacks, and
        // each only dismisses the dialog.
        if (mDialogHelper == null) {
            mDialogHelper = HelperFactory.getDialogHelper();
        }
        mDialogHelper.showTipMessageDialog(this, R.string.apps_conflict, this);
    }

    @Override
    public void onNegativeSelected(View view) {
        mDialogHelper.dismiss();
    }

    @Override
    public void onPositiveSelected(View view) {
        mDialogHelper.dismiss();
    }

    private String mLStreamChannel;

    @Override
    public void OnPageChange(String channelId) {
        // In overSea the filter is always hidden and nothing is stored. Otherwise the channel is
        // remembered for changeSelecteTabBg: "101" or "102" hides the filter, any other non-null
        // id shows it, and null leaves it as it was.
        if (((NScreenApplication) getApplication()).getConfig().overSea()) {
            filter_layout.setVisibility(View.GONE);
        } else {
            mLStreamChannel = channelId;
            if (channelId != null) {
                if (!channelId.equals("101") && !channelId.equals("102")) {
                    filter_layout.setVisibility(View.VISIBLE);
                } else {
                    filter_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "——mainActivity Result——");
        // Forwards the result to the current tab's fragment before the activity's own handling;
        // with no tab shown, the lookup is null and nothing is forwarded.
        Fragment intentFrag = mFragmentMap.get(mLastFragIndex);
        if (intentFrag != null) {
            intentFrag.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        // The new intent is not stored with setIntent, so getIntent in onResume and the load
        // callbacks still returns the launching intent; the mirror extra is therefore handled here
        // directly.
        super.onNewIntent(intent);

        if (null != intent.getStringExtra("channel") && intent.getStringExtra("channel").equals("mirror")) {
            tab_more_layout.performClick();
            NotificationUtil util = new NotificationUtil(this);
            util.cancelById(200);
        }
    }

}
