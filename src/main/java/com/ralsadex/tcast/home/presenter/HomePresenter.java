/*
 * Drives the home screen: it starts the background service, shows a loading view until the home
 * configuration arrives or the user taps it, then selects the first tab, runs a one-time update
 * check and shows the install and connect prompts. Each selected tab gets a function group from a
 * map that the repository fills, or that built-in defaults fill if it is still empty. Connection
 * events and a client-type broadcast update the view and analytics. onInit must run before
 * onRelease, which undoes its registrations and marks the presenter destroyed so late callbacks
 * leave the view alone.
 */
package com.ralsadex.tcast.home.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.util.Log;

import com.hpplay.link.HpplayLinkControl;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.TcastAppInfos;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.databean.TempUpdateInfoFileBean;
import com.ralsadex.tcast.home.contract.HomeContract;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.home.model.HomeRepository;
import com.ralsadex.tcast.home.model.Preset;
import com.ralsadex.tcast.loadview.AdManager;
import com.ralsadex.tcast.update.UpdateManager;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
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
import java.util.Map;

public class HomePresenter implements HomeContract.Presenter {

    /**
     * These keys name the function groups, both in the repository request and in
     * mFunctionGroupMap.
     */
    public static final String CHEST = "chest";
    public static final String VIDEO_MENU = "videoMenu";
    public static final String APP_FUNC = "app_func";
    public static final String LOCAL = "local";

    private static final String TAG = "HomePresenter";
    /**
     * Search-tip positions indexed by tab: tab 0 uses "video" and tab 1 uses "app", and no other
     * tab has a tip.
     */
    private static final String[] PRESET_POSITION_LIST = new String[]{"video", "app"};
    public static final int TAB_INDEX_APP = 1;
    public static final int TAB_INDEX_LOLCAL = 3;

    /**
     * Set when the screen was opened from the mirror notification, so the chest tab (4) is chosen
     * instead of tab 0 when the load view goes away; onResume clears it.
     */
    private boolean isMirrorNotificationIntent;
    /**
     * Set last in onRelease, so config results that arrive afterwards are stored but not pushed to
     * the view.
     */
    private boolean isDestroyed = false;
    /**
     * Previous tab index, handed to the view so it can switch content away from it; -1 means no
     * tab has been shown yet.
     */
    private int mLastSelectedTabIndex = -1;
    /**
     * Guards removeLoadView so that a tap on the load view and the first config result cannot both
     * remove it.
     */
    private boolean isLoadViewRemoved = false;

    private static final String SAVE_DATA_LAST_SELECTED_TAB_INDEX = "save_data_last_selected_tab_index";
    private static final String PREFERENCE_LAST_MILLIS = "last_millis";
    /**
     * 86,400,000 ms, which still fits in an int.
     */
    private static final int A_DAY = 1000 * 60 * 60 * 24;
    private static final int TAB_INDEX_CHEST = 4;
    private static final int TAB_INDEX_MOVIES = 0;
    private int mCurrentTabIndex = -1;

    private HomeContract.View mView;
    private Context mContext;
    private HomeRepository mHomeRepository;
    private TempConfigItemBean mConfigItemBean;
    private Map<String, FunctionGroup> mFunctionGroupMap;
    private Map<String, Preset> mPresetMap = new HashMap<>();
    private TcastAppInfos mAppInfos;
    private UpdateManager mUpdateManager;

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The TV model is reported to analytics only once, because the shared flag defaults to
            // true and is turned off right after the first report.
            if ("different_clienttype".equals(action) && ShareData.getShareBooleanData("first_report_clienttype", true)) {
                String client_type = intent.getStringExtra("clienttype");
                Log.i("fanhm6", "dclienttype getintent =" + client_type);
                Map<String, String> map = new HashMap<String, String>();

                map.put("TV_Model", client_type);
                MobclickAgent.onEvent(mContext, "TV_Model", map);
                ShareData.setShareBooleanData("first_report_clienttype", false);
            }
        }
    };
    /**
     * Keeps the TV icon and the "not connected" snackbar in step with the device manager's
     * connection events.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            changeTVConnectIcon(true);
            mView.hideSnackBar();
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            changeTVConnectIcon(false);
            mView.showSnackBar();
        }
    };
    /**
     * Built with no looper argument, so it posts to the thread that created the presenter; it
     * receives update-check results from UpdateManager.
     */
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (null != msg.obj) {
                        // isNewDay also stores the current day as a side effect, so only the first
                        // result on a new day reaches the dialog and later ones are dropped.
                        if (!isNewDay()) {
                            Log.d(TAG, "checkUpdate is not a new day");
                            break;
                        }
                        mView.showUpdateDialog((TempUpdateInfoFileBean) msg.obj);
                    }
                    break;
                case 4:
                    mView.showInstallDialog((TempUpdateInfoFileBean) msg.obj);
                    break;
                case 5:
                    mView.navigateToUpdate(false);
                    break;
            }
        }

    };


    public HomePresenter(@NonNull HomeContract.View view) {
        this.mView = view;
        this.mContext = mView.getContext();
        mHomeRepository = new HomeRepository(mContext);
    }

    /**
     * Falls back to the default groups when no config has arrived yet. Tab 2, or any other
     * unmapped index, passes a null group, and so does any key that the loaded map lacks.
     */
    @Override
    public void onTabSelected(int index) {
        mCurrentTabIndex = index;

        // Runs after mCurrentTabIndex is updated, so the tip shown belongs to the new tab.
        updateSearchTips();

        if (mFunctionGroupMap == null) {
            fillFunctionConfigWithDefaultData();
        }
        FunctionGroup functionGroup = null;
        if (mCurrentTabIndex == TAB_INDEX_CHEST) {
            functionGroup = mFunctionGroupMap.get(CHEST);
        } else if (mCurrentTabIndex == TAB_INDEX_MOVIES) {
            functionGroup = mFunctionGroupMap.get(VIDEO_MENU);
        } else if (TAB_INDEX_APP == mCurrentTabIndex) {
            functionGroup = mFunctionGroupMap.get(APP_FUNC);
        } else if (TAB_INDEX_LOLCAL == index) {
            functionGroup = mFunctionGroupMap.get(LOCAL);
        }
        mView.switchTabContent(mLastSelectedTabIndex, index, mConfigItemBean, functionGroup);
        mLastSelectedTabIndex = index;
    }

    /**
     * Fills the video menu with three fixed entries (history, favorite, category) and adds an
     * empty app group. Chest and local have no defaults, so those tabs get null until the config
     * loads.
     */
    private void fillFunctionConfigWithDefaultData() {
        mFunctionGroupMap = new HashMap<>();

        FunctionGroup menuFunctionGroup = new FunctionGroup();
        List<Function> menuFunctionList = new ArrayList<>();
        menuFunctionGroup.setName(VIDEO_MENU);

        Function historyFunction = new Function();
        historyFunction.setFunctionId("001");
        historyFunction.setFunctionName(mContext.getString(R.string.home_history));
        menuFunctionList.add(historyFunction);

        Function favoriteFunction = new Function();
        favoriteFunction.setFunctionId("002");
        favoriteFunction.setFunctionName(mContext.getString(R.string.home_favorite));
        menuFunctionList.add(favoriteFunction);

        Function channelFunction = new Function();
        channelFunction.setFunctionId("005");
        channelFunction.setFunctionName(mContext.getString(R.string.category));
        menuFunctionList.add(channelFunction);

        menuFunctionGroup.setFunctionList(menuFunctionList);
        mFunctionGroupMap.put(menuFunctionGroup.getName(), menuFunctionGroup);

        FunctionGroup appFunctionGroup = new FunctionGroup();
        appFunctionGroup.setName(APP_FUNC);
        mFunctionGroupMap.put(appFunctionGroup.getName(), appFunctionGroup);
    }

    @Override
    public void onTabClicked(int index) {
    }

    @Override
    public void onTabLongClicked(int index) {
    }


    @Override
    public void onConnectNavigationClick() {
        mView.navigateToConnect();
    }

    @Override
    public void onSearchNavigationClick() {
        mView.navigateToSearch();
    }

    @Override
    public void onSettingsNavigationClick() {
        mView.navigateToSettings();
    }


    /**
     * The load view is removed by whichever comes first: the user tapping it or the first config
     * result.
     */
    @Override
    public void onInit() {
        MobclickAgent.setDebugMode(true);
        startTCastService();

        isLoadViewRemoved = false;
        mView.showLoadView(new HomeContract.View.LoadViewCallback() {
            @Override
            public void onWipViewClick() {
                if (!isLoadViewRemoved) {
                    removeLoadView();
                }
            }
        });


        // Seeds the icon from the current state, since the observer registered just below reports
        // only later changes.
        changeTVConnectIcon(TCLDeviceManager.getInstance().isConnected());
        registerConnectReceiver();
        getConfigs();
        getSearchTips();
        if (!TCLDeviceManager.getInstance().isConnected()) {
            mView.showSnackBar();
        }

        // The context must be the NScreenApplication instance, or this cast fails.
        mAppInfos = ((NScreenApplication) mContext).getAppInfos();
    }

    /**
     * The ad duration is multiplied by 1000 before it is passed to the repository with the four
     * group keys.
     */
    private void getConfigs() {
        long duration = AdManager.getInstance(mContext).getDuration();
        mHomeRepository.getConfigs(((long) duration * 1000),
                new String[]{VIDEO_MENU, APP_FUNC, LOCAL, CHEST}, new HomeRepository.LoadBackgroundCallback() {

                    @Override
                    public void onLoadComplete(TempConfigItemBean bean, List<FunctionGroup> functionList) {
                        mConfigItemBean = bean;
                        if (functionList != null) {
                            // A non-null result replaces the whole map, so groups missing from it
                            // disappear. A null result keeps the previous map.
                            mFunctionGroupMap = new HashMap<>();
                            for (int i = 0, size = functionList.size(); i < size; i++) {
                                FunctionGroup functionGroup = functionList.get(i);
                                mFunctionGroupMap.put(functionGroup.getName(), functionGroup);
                            }
                        }
                        if (isDestroyed) {
                            return;
                        }
                        // On the first result the load view is removed, and its tab selection
                        // loads the content. Later results, such as after a refresh, push every
                        // group to the view directly.
                        if (!isLoadViewRemoved) {
                            removeLoadView();
                        } else {
                            if (mFunctionGroupMap == null) {
                                fillFunctionConfigWithDefaultData();
                            }
                            FunctionGroup chestGroup = mFunctionGroupMap.get(CHEST);
                            mView.updateChest(chestGroup);
                            FunctionGroup videoMenuGroup = mFunctionGroupMap.get(VIDEO_MENU);
                            mView.updateVideoMenu(videoMenuGroup);
                            FunctionGroup appFuncGroup = mFunctionGroupMap.get(APP_FUNC);
                            mView.updateAppFunc(appFuncGroup);
                            FunctionGroup localGroup = mFunctionGroupMap.get(LOCAL);
                            mView.updateLocal(localGroup);
                        }
                    }

                });
    }

    /**
     * checkUpdate does real work only on the first call, because it keeps the UpdateManager it
     * creates.
     */
    private void removeLoadView() {
        checkUpdate();
        isLoadViewRemoved = true;
        mView.removeLoadView();

        if (isMirrorNotificationIntent) {
            mView.setSelectedTab(4);
        } else {
            mView.setSelectedTab(0);
        }

        // If any one of the listed packages is installed, the dialog is shown once and the scan
        // stops at the first match.
        List<PackageInfo> mPackageInfo = mContext.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < mPackageInfo.size(); i++) {
            if (mPackageInfo.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.oversea") || mPackageInfo.get(i).packageName.equals("com.my.nscreen.plus")
                    || mPackageInfo.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.iqiyi") || mPackageInfo.get(i).packageName.equals("com.ralsadex.multiscreen.interactive.improve")
                    || mPackageInfo.get(i).packageName.equals("com.ralsadex.tvremote") || mPackageInfo.get(i).packageName.equals("com.ralsadex.nscreen")
                    || mPackageInfo.get(i).packageName.equals("com.my.nscreen") || mPackageInfo.get(i).packageName.equals("com.ralsadex.nscreen.pro")
                    || mPackageInfo.get(i).packageName.equals("com.ikea.tvremote")) {
                mView.showDialog();
                break;
            }
        }

        // mAppInfos is set at the end of onInit, so this relies on the load view being removed
        // after onInit has returned.
        if (mAppInfos.isFirstGuideForConnect()) {
            mView.showTipToConnect();
        }
    }

    @Override
    public void onTipToConnectClick() {
        mAppInfos.confirmGuideForConnected();
    }


    @Override
    public void onRefreshButtonClick() {
        getConfigs();
        getSearchTips();
    }

    @Override
    public void onResume() {
        // Clears the mirror-intent flag each time the screen resumes, so only a fresh notification
        // intent sends the next load-view removal to the chest tab.
        isMirrorNotificationIntent = false;
        mView.tryDismissMirrorNotification();
    }

    @Override
    public void onMirrorNotificationIntent() {
        isMirrorNotificationIntent = true;
        mView.setSelectedTab(TAB_INDEX_CHEST);
    }

    /**
     * unregisterReceiver throws if the receiver was never registered, so this depends on onInit
     * having run first.
     */
    @Override
    public void onRelease() {
        mContext.stopService(new Intent(mContext, MainService.class));
        mContext.unregisterReceiver(receiver);
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        // Posts the notification only while mirroring is active, checked before the presenter is
        // marked destroyed.
        sendMirrorNotify();
        isDestroyed = true;
    }

    @Override
    public void onContentScrollDown() {
        if (!TCLDeviceManager.getInstance().isConnected()) {
            mView.showSnackBar();
        }
    }

    @Override
    public void onContentScrollUp() {
        mView.hideSnackBar();
    }

    @Override
    public void onUpdateDialogPositiveClick() {
        mView.navigateToUpdate(true);
    }

    @Override
    public void onInstallDialogPositionClick() {
        // The manager exists only after the load view has been removed, so a click before then
        // does nothing.
        if (mUpdateManager != null) {
            mUpdateManager.installApk();
        }
    }

    private void changeTVConnectIcon(boolean connect) {
        mView.updateTVConnectState(connect);
    }

    private void startTCastService() {
        Intent service = new Intent(mContext, MainService.class);
        mContext.startService(service);
    }

    private void registerConnectReceiver() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("different_clienttype");
        mContext.registerReceiver(receiver, intentfilter);

        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    }

    private void sendMirrorNotify() {
        if (checkMirrorState()) {
            mView.postMirrorNotification();
        }
    }

    /**
     * Reports no mirroring when the link control has no instance.
     */
    private boolean checkMirrorState() {

        HpplayLinkControl hpplayLinkControl = HpplayLinkControl.getInstance();
        if (hpplayLinkControl != null) {
            return hpplayLinkControl.getMirrorState();
        } else {
            return false;
        }

    }

    private void checkUpdate() {
        Log.v(TAG, "checkUpdate");
        if (mUpdateManager == null) {
            mUpdateManager = UpdateManager.getInstance(mContext);
            mUpdateManager.checkUpdate(mhandler);
        }

    }

    /**
     * Stores midnight UTC of the current day, not the current time. Example: for now = 1.5 ×
     * A_DAY, OFFSET = 0.5 × A_DAY and A_DAY is stored. A later call returns true only once now
     * exceeds 2 × A_DAY, meaning the next UTC day has started. A stored 0 (nothing saved yet)
     * always counts as a new day.
     */
    private boolean isNewDay() {
        boolean isNewDay = true;
        long lastMillis = ShareData.getShareLongData(PREFERENCE_LAST_MILLIS);
        long currentMillis = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.getTime();

        Log.d(TAG, "isNewDay currentMillis = " + currentMillis + ", lastMillis = " + lastMillis);

        if (lastMillis == 0 || currentMillis > lastMillis + A_DAY) {
            long OFFSET = (currentMillis % A_DAY);
            Log.d(TAG, "isNewDay OFFSET = " + OFFSET);
            ShareData.setShareLongData(PREFERENCE_LAST_MILLIS, (currentMillis - OFFSET));
        } else {
            isNewDay = false;
        }

        return isNewDay;
    }

    public void getSearchTips() {
        mHomeRepository.getSearchTips(mContext, new HomeRepository.GetDataCallback<List<Preset>>() {
            @Override
            public void onSuccess(List<Preset> data) {
                if (data == null) {
                    return;
                }

                // Only the first preset for each position is kept, and the loop stops once three
                // positions are cached. Repeated calls never replace a cached preset.
                for (int i = 0, size = data.size(); i < size && mPresetMap.size() < 3; i++) {
                    Preset preset = data.get(i);
                    String position = preset.getPosition();
                    Preset cachedPreset = mPresetMap.get(position);
                    if (cachedPreset == null) {
                        mPresetMap.put(position, preset);
                    }
                }

                updateSearchTips();

            }

            @Override
            public void onError() {

            }
        });
    }

    private void updateSearchTips() {
        // Only tabs 0 and 1 have a tip position; -1 means no tab has been selected yet.
        if (mCurrentTabIndex <= -1 || mCurrentTabIndex >= PRESET_POSITION_LIST.length) {
            return;
        }

        String position = PRESET_POSITION_LIST[mCurrentTabIndex];

        Preset preset = mPresetMap.get(position);
        if (preset != null) {
            mView.updateSearchTips(preset);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVE_DATA_LAST_SELECTED_TAB_INDEX, mLastSelectedTabIndex);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // getInt returns 0 when the key is missing, so a bundle without this entry makes tab 0 the
        // previous tab.
        mLastSelectedTabIndex = savedInstanceState.getInt(SAVE_DATA_LAST_SELECTED_TAB_INDEX);
    }


}
