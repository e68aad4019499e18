/*
 * Runs the app's main screen: a bottom bar of four tabs that switch fragments inside one
 * container, plus a header showing the TV connection state, a history entry and a hold-to-talk
 * remote button. onCreate wires the listeners, starts MainService, registers with EventBus, opens
 * the saved default tab through enter(), and observes MainViewModel LiveData for TV data changes,
 * connects and disconnects. Those callbacks and the EventBus events add or remove the mirroring
 * and reminder tools on whichever of the home and tools fragments exist. switchTabContent creates
 * each tab's fragment lazily, caches it by index and hides the previous one, so fragment state
 * survives tab switches. onResume and onPause attach and detach the ViewModel's TV data listener,
 * and onDestroy removes the observers and the EventBus registration.
 */
package com.ralsadex.tcast.main.view;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.ads.Advertising;
import com.ralsadex.tcast.ads.AudienceNetworkInitializeHelper;
import com.ralsadex.tcast.category.StreamFragment;
import com.ralsadex.tcast.category.tchannel.data.event.RefreshTChannelEvent;
import com.ralsadex.tcast.category.tchannel.view.fragment.TChannelFragment;
import com.ralsadex.tcast.connection.view.ConnectActivity;
import com.ralsadex.tcast.databinding.ActivityMainBinding;
import com.ralsadex.tcast.event.MainActivityEvent;
import com.ralsadex.tcast.googlepay.BillingUtils;
import com.ralsadex.tcast.home.essence.view.EssenceFragment;
import com.ralsadex.tcast.main.viewmodel.MainViewModel;
import com.ralsadex.tcast.me.MeFragment;
import com.ralsadex.tcast.me.history.HomeHistoryActivity;
import com.ralsadex.tcast.me.usercenter.view.LoginActivity;
import com.ralsadex.tcast.middleware.data.preference.DomainPreference;
import com.ralsadex.tcast.middleware.data.preference.GlobalConfigPreference;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.EnterTvAppFragmentEvent;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;
import com.ralsadex.tcast.roku.view.ROKUMainActivity;
import com.ralsadex.tcast.scancode.TCastQRCodeActivity;
import com.ralsadex.tcast.tools.view.fragment.ToolsFragment;
import com.ralsadex.tcast.util.AdvertisingConfigUtil;
import com.ralsadex.tcast.util.AnimationUtil;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcast.util.NotificationUtil;
import com.ralsadex.tcast.util.PermissionUtils;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcast.view.RateFragmentDialog;
import com.ralsadex.tcast.view.indicators.TabView;
import com.ralsadex.tcastsdk.mediacontroller.TCLChannelProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * main functional,there are the first activity interface
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, DialogHelper.DialogListener, MainInterface {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Set only when switchTabContent first creates index 0 (here) or index 2 (toolsFragment
     * below). Both stay null until the user visits those tabs, which is why every add/remove tool
     * helper checks them for null.
     */
    private EssenceFragment essenceFragment;
    private ToolsFragment toolsFragment;
    private MainViewModel mainViewModel;
    private ActivityMainBinding binding;
    private FragmentManager fragmentManager;
    /**
     * The highlighted tab view. onClick compares against it to ignore a tap on the tab already
     * shown, and the TV data observer uses it to rebuild the category tab only while that tab is
     * on screen.
     */
    private TabView selectTab;
    private DialogHelper mDialogHelper;
    /**
     * Set at the end of onDestroy; enter() returns early when it is true.
     */
    private boolean isDestroyed = false;
    private Fragment intentFrag;
    /**
     * 已创建的fragment，按tab index保存
     */
    private SparseArray<Fragment> mFragmentMap = new SparseArray<>();
    /**
     * A value of -1 means no fragment has been shown yet, so switchTabContent has nothing to hide.
     * Otherwise it is the mFragmentMap key of the visible fragment, which onActivityResult also
     * uses to route results.
     */
    private int mLastFragIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ActivityMainBinding.inflate(getLayoutInflater());
            binding = ActivityMainBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // The factory's create builds a new instance outside this activity's ViewModelStore,
            // so the ViewModel is not retained across recreation. That is why onDestroy releases
            // it explicitly through onRelease.
            mainViewModel =  ViewModelProvider.AndroidViewModelFactory.getInstance(CastApplication.getInstance().getApplication()).create(MainViewModel.class);
            fragmentManager = getSupportFragmentManager();
            IntentFilter timeTickFilter = new IntentFilter();
            timeTickFilter.addAction("android.intent.action.TIME_TICK");
            initListener();
            // Sets the header icon from the current connection state before any LiveData callback
            // arrives.
            changeTVConnectIcon(TCLDeviceManager.getInstance().isConnected());
            // A failure to start the service is logged and swallowed, so the rest of the screen
            // setup still runs.
            try {
                startCustomService();
            }catch (Exception e){
                LogUtils.e(TAG,e.getMessage());
            }
            // Registered before enter() and the observers so the EnterTvAppFragmentEvent and
            // MainActivityEvent subscribers are live. onDestroy unregisters it.
            EventBus.getDefault().register(this);
            enter();
            // Only when the user center is enabled: a null or empty stored nickname is reported as
            // not logged in, and any other value as logged in.
            if (AdvertisingConfigUtil.showUserCenter()) {
                String userName = ShareData.getShareStringData("com.ralsadex.nscreen.usercenter.nickname");
                if (userName == null || "".equals(userName)) {
                    BIReportUtil.BIReport_UserCenter("进入应用", "未登陆");
                } else {
                    BIReportUtil.BIReport_UserCenter("进入应用", "已登陆");
                }
            }
            if (SystemHelp.shouldShowRateDialog(this)) {
                showRateDialog();
                FirebaseUtil.logEvent("SHOW_RATE_DIALOG", "shown");
            }
            // The extra defaults to false, so the rename dialog appears only when the launching
            // intent explicitly sets it to true.
            if (this.getIntent()!=null){
                boolean isFirstLunch = getIntent().getBooleanExtra("isFirstLunch",false);
                LogUtils.d(TAG,"onCreate: isFirstLunch = "+isFirstLunch);
                if (isFirstLunch){
                    showChangeNameDialog();
                }
            }
            // Bound to this activity's lifecycle, so the observer delivers only while the screen
            // is started and is removed automatically. Compare the disconnect observer, which is
            // not bound this way.
            mainViewModel.isTVDataChangeUpdateUI().observe(MainActivity.this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (mainViewModel.showTChannelOrNot()){
                        EventBus.getDefault().postSticky(new RefreshTChannelEvent());
                    }
                    //category 有切换开关，需要刷新
                    if (selectTab==binding.tabStream){
                        // Re-entering the tab recomputes whether the TChannel switch is visible
                        // and whether index 1 or index 4 is shown.
                        enterCategoryFragment();
                    }
                    // The reminder tool follows the ViewModel's flag on every data change, being
                    // added or removed on whichever fragments exist.
                    if (mainViewModel.showReminderOrNot()){
                        addReminderTool();
                    }else {
                        removeReminderTool();
                    }
                }
            });
            mainViewModel.isDeviceConnectUpdateUI().observe(MainActivity.this, new Observer<TCLDeviceInfo>() {
                @Override
                public void onChanged(TCLDeviceInfo tclDeviceInfo) {
                    // A null device info is ignored here; disconnects arrive through
                    // isDeviceDisConnectUpdateUI instead.
                    if (tclDeviceInfo!=null){
                        changeTVConnectIcon(true);
                        setNotConnectLayoutVisibility(false);
                        // Fetches the e-manual URL for the newly connected device; the disconnect
                        // observer clears it again.
                        mainViewModel.requestEManualUrl(tclDeviceInfo);
                        if (mainViewModel.showReminderOrNot()){
                            addReminderTool();
                        }
                    }
                }
            });
            // observeForever has no lifecycle owner, so this observer keeps firing while the
            // activity is paused or stopped. It must be removed by hand, which onDestroy does.
            mainViewModel.isDeviceDisConnectUpdateUI().observeForever(observerDeviceDisConnect);
            RequestUtil.getInstance(this).getSdkConfigInfo();
            // The ad SDK initialisation and the banner preload run only when ads are enabled.
            if (Advertising.getInstance().isShowAds()){
                AudienceNetworkInitializeHelper.initialize(this);
                Advertising.getInstance().preAdMob(Advertising.T_BANNER_DEVICE_DETECT_BOTTOM, "high");
            }
            //  BillingClient 初始化
            BillingUtils.getInstance().initBillingClient(CastApplication.getInstance().getApplication(),"",false);

    }

    /**
     * 打开保存的默认页面，没有保存时使用首页
     */
    private void loadDefaultPage() {
        // The stored value is matched against the localized tab titles. When it is empty, the home
        // title is saved for the next launch, and this call falls through every comparison to the
        // home tab.
        String mypage = ShareData.getShareStringData("com.ralsadex.globalnscreen.settings.mypage");
        if (mypage.equals("")) {
            ShareData.setShareStringData("com.ralsadex.globalnscreen.settings.mypage", getString(R.string.home_title));
        }
        if (mypage.equals(this.getString(R.string.title_applications))) {
            enterTvAppFragment();
        } else if (mypage.equals(this.getString(R.string.category))) {
            enterCategoryFragment();
        } else if (mypage.equals(this.getString(R.string.title_me))) {
            enterMeFragment();
        } else {
            enterHomeFragment();
        }
    }

    /**
     *  TV 连接状态发生变化时 调
     * @param isConnect 改变TV icon
     */
    private void changeTVConnectIcon(boolean isConnect) {
        Log.d(TAG, ("changeTVConnectIcon: connect = " + isConnect));
        // The selected state switches the header icon between its connected and disconnected
        // looks.
        binding.headTvConnect.setSelected(isConnect);
    }

    private void initListener() {
        binding.tabMoreLayout.setOnClickListener(this);
        binding.tabMediaLayout.setOnClickListener(this);
        binding.tabStreamLayout.setOnClickListener(this);
        binding.tabHomeLayout.setOnClickListener(this);
        // A touch listener rather than a click listener is used so that pressing and releasing the
        // voice button can be handled separately.
        binding.remoteVoiceLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing starts voice input only if the microphone permission is granted.
                // Releasing decides between ending a voice session and just opening the remote
                // screen.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        LogUtils.v(TAG, "ACTION_DOWN");
                        if (PermissionUtils.checkPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO)) {
                            mainViewModel.startVoice();
                        }

                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        LogUtils.v(TAG, "ACTION_UP");
                        // Cancels the pending voice-start timer, so a quick tap released before
                        // voice begins leaves voiceStarted false.
                        mainViewModel.releaseStartVoiceTimerDispose();
                        LogUtils.v(TAG, "ACTION_UP voiceStarted = " +mainViewModel.voiceStarted.get());
                        // Voice did start and the permission still holds. The remote screen opens
                        // only when a TV is connected, and voice is stopped in either case.
                        if (mainViewModel.voiceStarted.get() && PermissionUtils.checkPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO)) {
                            if (TCLDeviceManager.getInstance().isConnected()){
                                LogUtils.v("voicedebug","ACTION_UP startRemoteActivity");
                                MainRemoteActivity.startRemoteActivity(MainActivity.this);
                            }
                            mainViewModel.stopVoice();
                        }
                            else {
                                MainRemoteActivity.startRemoteActivity(MainActivity.this);
                        }
                        BIReportUtil.BIReport_Button_Click(getResources().getString(R.string.bi_remote_control),"");

                        break;
                    }

                    // Other actions, such as moves or cancel, are left unhandled and return false.
                    // Down and up return true to consume the gesture.
                    default:
                        return false;
                }

                return true;
            }
        });
        binding.connectLayout.setOnClickListener(this);
        binding.historyLayout.setOnClickListener(this);
        binding.tvNotConnect.setOnClickListener(this);
        //if system version less than 5.0 show bottom divider
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            binding.divider.setVisibility(View.VISIBLE);
        }
        // Inside the category tab, the switch toggles between the stream fragment and the TChannel
        // fragment.
        binding.categorySwitch.setOnClickCheckedListener(() -> switchCategoryFragment(binding.categorySwitch.isChecked()));
    }

    private void switchCategoryFragment(boolean checked) {
        // For example, checked gives index 4 (TChannelFragment) and unchecked gives index 1
        // (StreamFragment).
        int index = checked ? 4 : 1;
        switchTabContent(index);
    }

    /**
     * Indices are 0 home, 1 stream, 2 tools, 3 me and 4 TChannel. An unknown index with no cached
     * fragment returns before committing, leaving mLastFragIndex unchanged.
     */
    public void switchTabContent(int index) {
        intentFrag = mFragmentMap.get(index);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (intentFrag == null) {
            switch (index) {
                case 0:
                    intentFrag = new EssenceFragment();
                    essenceFragment = (EssenceFragment) intentFrag;
                    break;
                case 1:
                    intentFrag = new StreamFragment();
                    break;
                case 2:
                    intentFrag = new ToolsFragment();
                    toolsFragment = (ToolsFragment) intentFrag;
                    break;
                case 3:
                    intentFrag = new MeFragment();
                    break;
                case 4:
                    intentFrag = new TChannelFragment();
                    break;
                default:
                    return;
            }
            // Each fragment is added once and cached. Later calls only hide and show, so its views
            // and state stay alive between tab switches.
            ft.add(R.id.tab_content, intentFrag);
            mFragmentMap.put(index, intentFrag);
        }
        // For example, going from home (0) to tools (2) hides map[0], shows map[2] and sets
        // mLastFragIndex to 2. Passing the current index again hides and shows the same fragment
        // in one transaction.
        if (mLastFragIndex != -1) {
            ft.hide(mFragmentMap.get(mLastFragIndex));
        }
        ft.show(intentFrag);
        // Allowing state loss lets a switch commit even after the state has been saved, as can
        // happen when it is triggered from LiveData or EventBus callbacks. Such a change may be
        // missing after a restore.
        ft.commitAllowingStateLoss();
        mLastFragIndex = index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ");
        //save last into  model
        ShareData.setShareStringData("last_into_model", "tcl");
        // Asks the base class to finish ROKUMainActivity by class name whenever this screen comes
        // to the front.
        this.finishActivityByName(ROKUMainActivity.class.getName());
        NotificationUtil notification = new NotificationUtil(this);
        // Clears the notification posted under id 200.
        notification.cancelById(200);
        // Rechecked on every resume because the connection may have changed while another screen
        // was in front.
        setNotConnectLayoutVisibility(!TCLDeviceManager.getInstance().isConnected());
        // Paired with removeTVDataListener in onPause, so TV data updates reach the ViewModel only
        // while this screen is in the foreground.
        mainViewModel.addTVDataListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause: ");
        mainViewModel.removeTVDataListener();
    }



    private void setNotConnectLayoutVisibility(boolean show) {
        // The current visibility is checked first, so the 300 ms animation runs only on a real
        // change; repeated calls with the same value do nothing.
        if (show){
            if (binding.tvNotConnect.getVisibility()!=View.VISIBLE){
                AnimationUtil.showAndHiddenAnimation(binding.tvNotConnect,AnimationUtil.AnimationState.STATE_SHOW,300);
            }
        }else {
            if (binding.tvNotConnect.getVisibility()==View.VISIBLE){
                AnimationUtil.showAndHiddenAnimation(binding.tvNotConnect,AnimationUtil.AnimationState.STATE_GONE,300);
            }
        }
    }

    /**
     * Registered through observeForever in onCreate and removed in onDestroy. It clears the
     * e-manual URL that the connect observer requests and removes the mirroring tool; the reminder
     * tool is left in place.
     */
    Observer<TCLDeviceInfo> observerDeviceDisConnect = new Observer<TCLDeviceInfo>() {
        @Override
        public void onChanged(TCLDeviceInfo tclDeviceInfo) {
            Log.d(TAG, "onChanged: getListMutableLiveData = " +tclDeviceInfo);
            changeTVConnectIcon(false);
            setNotConnectLayoutVisibility(true);
            GlobalConfigPreference.getInstance().setEManualUrl(null);
            removeMirroringTool();
        }
    };


    /**
     * 未连接时打开连接页面，已连接时打开TV应用页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterTvAppFragmentEvent(EnterTvAppFragmentEvent event) {
        // When no TV is connected, the user is sent to the connection screen. Otherwise the app
        // screen opens through ARouter.
        if (!TCLDeviceManager.getInstance().isConnected()) {
            ConnectActivity.startConnectActivity(this);
        } else {
            String path = "";
            // The route depends on whether the channel proxy reports isSupportSelected: the
            // manager screen if it does, the local app list if not.
            if (TCLChannelProxy.getInstance().isSupportSelected()){
                path = "/tcast/tools/view/activity/TVAppManagerActivity";
            }else {
                path = "/tcast/tools/view/activity/TVLocalAppActivity";
            }
            ARouter.getInstance().build(path).navigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityEvent(MainActivityEvent event) {
        // Id 1 adds the mirroring tool, and id 2 adds the reminder tool when the ViewModel allows
        // it. Ids 3 and 4 switch the home fragment's Twitch mode on and off, and are dropped if
        // that fragment does not exist yet. Id 7 only logs, and other ids are ignored.
        if (event.getEventId()== 1){
            addMirroringTool();
        }else if (event.getEventId()==2){
            if (mainViewModel.showReminderOrNot()){
                addReminderTool();
            }
        }else if (event.getEventId() == 3) {
            Log.d(TAG, "onMainActivityEvent: TV_SHOW_TWITCH");
            if (essenceFragment != null) {
                essenceFragment.isTvShowTwitchModel(true);
            }
        } else if (event.getEventId() == 4) {
            Log.d(TAG, "onMainActivityEvent: TV_HIDE_TWITCH");
            if (essenceFragment != null) {
                essenceFragment.isTvShowTwitchModel(false);
            }
        } else if (event.getEventId() == 7) {
            Log.d(TAG, "onMainActivityEvent: wifi connected ");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
        CheckNoticeManager.destroy();
        // Needed because observeForever is not tied to the lifecycle; without it the ViewModel's
        // LiveData would keep calling into this destroyed activity.
        mainViewModel.isDeviceDisConnectUpdateUI().removeObserver(observerDeviceDisConnect);
        mainViewModel.onRelease();
        EventBus.getDefault().unregister(this);
        isDestroyed = true;
        // When the screen is finishing, this ends the whole process, so it must stay the last
        // step. Nothing placed after it in onDestroy would run. A screen destroyed to be recreated,
        // as on a rotation, keeps the process.
        if (isFinishing()) {
            System.exit(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click returns early when that tab is already selected, so no transaction or BI
        // report is repeated.
        int id = v.getId();
        if (id == R.id.tab_home_layout) {
            if (selectTab == binding.tabHome) {
                return;
            }
            enterHomeFragment();
        } else if (id == R.id.tab_stream_layout) {
            if (selectTab == binding.tabStream) {
                return;
            }
            enterCategoryFragment();
        } else if (id == R.id.tab_media_layout) {
            if (selectTab == binding.tabMedia) {
                return;
            }
            enterTvAppFragment();
        } else if (id == R.id.tab_more_layout) {
            if (selectTab == binding.tabMore) {
                return;
            }
            enterMeFragment();
        } else if (id == R.id.history_layout) {
            Log.i("HomeHistoryActivity", "start hisAcitity");
            // With the user center enabled, an empty stored token sends the user to login first.
            // Otherwise, and always when the user center is disabled, history opens directly.
            if (AdvertisingConfigUtil.showUserCenter()) {
                String token = ShareData.getShareStringData("com.ralsadex.nscreen.usercenter.token");
                if ("".equals(token)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, HomeHistoryActivity.class));
                }
            } else {
                startActivity(new Intent(this, HomeHistoryActivity.class));
            }
            BIReportUtil.BIReport_Button_Click(getResources().getString(R.string.bi_home_history),"");
        } else if (id == R.id.iv_promotions) {
            FirebaseUtil.logEvent("CLICK_GIFT_CODE_ICON","clicked");
        } else if (id == R.id.connect_layout) {
            BIReportUtil.BIReport_Button_Click(getResources().getString(R.string.bi_tv_connect),"");
            Intent intent = new Intent(MainActivity.this, ConnectActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_not_connect) {
            ConnectActivity.startConnectActivity(this);
        }
    }


    /**
     * category fragment
     *  由TChannel类型决定生成 TChel 或者是Stream fragment
     */
    private void enterCategoryFragment() {
        changeSelecteTabBg(1);
        //if tv is channels or stream video type
        boolean isTChannel = mainViewModel.showTChannelOrNot();
        // For example, with TChannel enabled and the switch checked, the title is blank, the
        // switch is shown and index 4 is used. With TChannel disabled, the title reads the
        // category string, the switch is hidden and index 1 is used whatever the switch state.
        binding.tabTitle.setText(isTChannel?"":getResources().getString(R.string.category));
        binding.categorySwitch.setVisibility(isTChannel?View.VISIBLE:View.GONE);
        int index = isTChannel && binding.categorySwitch.isChecked() ? 4 : 1;
        switchTabContent(index);
        BIReportUtil.BIReport_Button_Click(getResources().getString(R.string.bi_category),"");
        binding.buttonSwitchLayout.setVisibility(View.VISIBLE);
    }


    /**
     * user center
     */
    private void enterMeFragment() {
        changeSelecteTabBg(3);
        switchTabContent(3);
        binding.tabTitle.setText(R.string.title_me);
        binding.categorySwitch.setVisibility(View.GONE);
        BIReportUtil.BIReport_Button_Click(getResources().getString(R.string.bi_me),"");
        binding.buttonSwitchLayout.setVisibility(View.GONE);
    }

    /**
     * home page
     */
    private void enterHomeFragment() {
        changeSelecteTabBg(0);
        switchTabContent(0);
        binding.tabTitle.setText(R.string.home_title);
        binding.categorySwitch.setVisibility(View.GONE);
        BIReportUtil.BIReport_Button_Click(getResources().getString(R.string.bi_home),"");
        binding.buttonSwitchLayout.setVisibility(View.VISIBLE);
    }

    private void enterTvAppFragment() {
        binding.buttonSwitchLayout.setVisibility(View.GONE);
        changeSelecteTabBg(2);
        switchTabContent(2);
        binding.tabTitle.setText(R.string.title_applications);
        binding.categorySwitch.setVisibility(View.GONE);
        BIReportUtil.BIReport_Button_Click(getResources().getString(R.string.bi_Application),"");
        // Entering the tools tab may create toolsFragment, so the reminder tool is added here for
        // a fragment that missed earlier updates.
        if (mainViewModel.showReminderOrNot()){
            addReminderTool();
        }
    }

    /**
     * change tab bottom selected
     *
     * @param index tab position
     */
    private void changeSelecteTabBg(int index) {
        // Only indices 0 to 3 map to tab views. The category tab always passes 1, even when the
        // TChannel fragment at index 4 is the one shown.
        if (this.selectTab != null) {
            this.selectTab.setSelected(false);
        }
        switch (index) {
            case 0:
                this.selectTab = binding.tabHome;
                break;
            case 1:
                this.selectTab = binding.tabStream;
                break;
            case 2:
                this.selectTab = binding.tabMedia;
                break;
            case 3:
                this.selectTab = binding.tabMore;
                break;
            default:
                return;
        }
        if (this.selectTab != null) {
            this.selectTab.setSelected(true);
        }
    }

    private void startCustomService() {
        Intent i = new Intent();
        i.setClass(this, MainService.class);
        i.putExtra("operation", 100);
        // From Android O, a service started from the background must use startForegroundService,
        // and the service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(i);
        } else {
            startService(i);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before the default back handling runs, it clears the domain test flag, reports leaving
        // the app, stops MainService and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DomainPreference.getInstance().setDomainTest(false);
            BIReportUtil.BIReport_LeaveApp("1");
            Intent mainService=new Intent(this, MainService.class);
            stopService(mainService);
            finish();
        }
        // Other keys go straight to the default handling. Back also reaches it, after finish has
        // been called.
        return super.onKeyDown(keyCode, event);
    }

    private void enter() {
        if (isDestroyed) {
            return;
        }
        // The default tab is opened before the package scan, so the conflict dialog appears over
        // an already populated screen.
        loadDefaultPage();
        //filter tcl invalid apk
        PackageManager pm = getPackageManager();
        boolean noticeFound = false;
        // On Android 11 and later, this list holds only the packages visible to this app under its
        // package visibility declarations.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        // The scan stops at the first conflicting package after showing the dialog. A notice
        // package listed after that point is then not seen, and noticeFound stays false.
        for (int i = 0; i < packageInfoList.size(); i++) {
            if (packageInfoList.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.oversea")
                    || packageInfoList.get(i).packageName.equals("com.my.nscreen.plus")
                    || packageInfoList.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.iqiyi")
                    || packageInfoList.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.improve")
                    || packageInfoList.get(i).packageName.equals("com.ralsadex.tvremote")
                    || packageInfoList.get(i).packageName.equals("com.ralsadex.nscreen")
                    || packageInfoList.get(i).packageName.equals("com.my.nscreen")
                    || packageInfoList.get(i).packageName.equals("com.ralsadex.nscreen.pro")
                    || packageInfoList.get(i).packageName.equals("com.ikea.tvremote")) {
                showDialog();
                break;
            }
            if (packageInfoList.get(i).packageName.equals("com.magiconnect.tcast")) {
                noticeFound = true;
            }
        }
        // Always runs, with noticeFound true only if the notice package was reached before any
        // conflict break.
        CheckNoticeManager.checkShowNotice(this, noticeFound);
    }

    private void showDialog() {
        // The helper is created once and reused. Both dialog buttons only dismiss it.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "——mainActivity Result——");
        // The result goes to the currently shown fragment. While mLastFragIndex is -1, get returns
        // null and nothing is forwarded.
        Fragment relativeFrag = mFragmentMap.get(mLastFragIndex);
        if (relativeFrag != null) {
            relativeFrag.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }


    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link #requestPermissions(String[], int)}.
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "requestCode=" + requestCode);
        // 1003 is the request code used by navigateToQRCode. A grant opens the scanner, and a
        // denial is passed to PermissionUtils.rejectPermission.
        if (requestCode == 1003) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "Allowed PERMISSION_REQUEST_CAMERA");
                startActivity(new Intent(MainActivity.this, TCastQRCodeActivity.class));
            } else {
                Log.d(TAG, "Denied PERMISSION_REQUEST_CAMERA");
                PermissionUtils.rejectPermission(this, 1003);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void navigateToQRCode() {
        // If requestPermission returns true, the scanner opens at once. Otherwise the outcome
        // arrives later in onRequestPermissionsResult with code 1003.
        if (PermissionUtils.requestPermission(MainActivity.this, new String[]{Manifest.permission.CAMERA}, 1003)) {
            startActivity(new Intent(MainActivity.this, TCastQRCodeActivity.class));
        }
    }

    private void addMirroringTool() {
        // Both fragments get the same change, since either one may have been created. A fragment
        // that does not exist yet is skipped.
        if (toolsFragment != null) {
            toolsFragment.addMirroringTool();
        }
        if (essenceFragment != null) {
            essenceFragment.addMirroringTool();
        }
    }


    private void removeMirroringTool() {
        if (toolsFragment != null) {
            toolsFragment.removeMirroringTool();
        }
        if (essenceFragment != null) {
            essenceFragment.removeMirroringTool();
        }
    }

    private void addReminderTool() {
        if (toolsFragment != null) {
            toolsFragment.addReminderTool();
        }
        if (essenceFragment != null) {
            essenceFragment.addReminderTool();
        }
    }


    private void removeReminderTool() {
        if (toolsFragment != null) {
            toolsFragment.removeReminderTool();
        }
        if (essenceFragment != null) {
            essenceFragment.removeReminderTool();
        }
    }

    private void showRateDialog() {
        RateFragmentDialog rateFragmentDialog = new RateFragmentDialog();
        // The instance's toString serves as the fragment tag, which is distinct for each new
        // dialog.
        rateFragmentDialog.show(getSupportFragmentManager(), rateFragmentDialog.toString());
    }


}
