/*
 * Hosts the ROKU screen, which holds three tabs (remote, channel and info) in one container, a
 * connect header and device-status tracking. Each tab button goes through an enter method that
 * sets the tab highlight and the title, then calls switchTabContent. switchTabContent finds,
 * reuses or creates that tab's fragment and hides the one shown before. A device observer is
 * registered in onCreate and removed in onDestroy, and it keeps the connect header selected while
 * a device is online. onResume refreshes that header from the current IP and starts a device scan,
 * and Back also finishes MainActivity and stops the device search.
 */
package com.ralsadex.tcast.roku.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.databinding.ActivityRokuBinding;
import com.ralsadex.tcast.main.view.CheckNoticeManager;
import com.ralsadex.tcast.main.view.MainActivity;
import com.ralsadex.tcast.middleware.data.preference.DomainPreference;
import com.ralsadex.tcast.roku.model.IROKUDeviceObserver;
import com.ralsadex.tcast.roku.model.ROKUService;
import com.ralsadex.tcast.roku.sdk.ROKUDeviceManager;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.indicators.TabView;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.List;

/**
 * @Describe ROKU设备容器
 */
public class ROKUMainActivity extends BaseActivity {

    private static final String TAG = "ROKUMainActivity";
    /**
     * Tag prefix for added tab fragments; index 2, for example, is added as roku_tab_2. The
     * FragmentManager keeps tagged fragments across recreation, so switchTabContent can find them
     * again by tag.
     */
    private static final String TAB_TAG_PREFIX = "roku_tab_";
    private ActivityRokuBinding mActivityRokuBinding;
    /**
     * Tab view currently highlighted; changeSelecteTabBg clears it before choosing the next one.
     */
    private TabView selectTab;
    private ROKURemoteControlFragment remoteFragment;

    private ROKUCommonFragment channelFragment;
    private ROKUPrivacyFragment privacyFragment;
    private Fragment intentFrag;
    private FragmentManager fragmentManager;

    private ListenerROKUDeviceStatus mListenerROKUDeviceStatus = new ListenerROKUDeviceStatus();
    /**
     * Maps a tab index (0 remote, 1 channel, 2 info) to its fragment and is filled lazily by
     * switchTabContent; it starts empty after recreation even when the FragmentManager still holds
     * the fragments.
     */
    private SparseArray<Fragment> mFragmentMap = new SparseArray<>();
    /**
     * Index last shown by this instance; -1 means no switch has happened yet, which makes
     * switchTabContent hide restored fragments by tag instead.
     */
    private int mLastFragIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityRokuBinding = DataBindingUtil.setContentView(this, R.layout.activity_roku);

        // A failure to start the service is only logged, so the screen still opens.
        try {
            startROKUService();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        ROKUDeviceManager manager = ROKUDeviceManager.getInstance();
        // The listener is an inner class that holds this activity, so it has to be unregistered in
        // onDestroy.
        manager.register(mListenerROKUDeviceStatus);

        // fragmentManager must be set before the first switchTabContent call below, which uses it
        // directly.
        fragmentManager = getSupportFragmentManager();
        enterRemoteControlFragment();


        mActivityRokuBinding.rokuChannelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterCommonFragment();
            }
        });

        mActivityRokuBinding.rokuRemoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterRemoteControlFragment();
            }
        });

        mActivityRokuBinding.rokuPrivacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterPrivacyFragment();
            }
        });

        mActivityRokuBinding.headTvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Connect2Activity.startConnectActivity(ROKUMainActivity.this);
            }
        });

        Intent receiveIntent = getIntent();
        // A launch with isFirstLunch set to true shows the rename dialog; the extra defaults to
        // false when it is absent.
        if (getIntent() != null) {
            boolean isFirstLunch = receiveIntent.getBooleanExtra("isFirstLunch", false);
            LogUtils.d(TAG, "onCreate: isFirstLunch = " + isFirstLunch);
            if (isFirstLunch) {
                    showChangeNameDialog();
            }
        }
        alertNewAppNotice();
    }


    /**
     * 检测是否提示新应用
     */
    private void alertNewAppNotice() {
        PackageManager packageManager = this.getPackageManager();
        // Scans every installed package for one fixed package name and passes whether it was found
        // to CheckNoticeManager.checkShowNotice.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        Boolean isInstalled = false;
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equals("com.magiconnect.tcast")) {
                isInstalled = true;
            }
        }
        CheckNoticeManager.checkShowNotice(this, isInstalled);

    }

    private void startROKUService() {
        Intent intent = new Intent();
        intent.setClass(this, ROKUService.class);
        // Android 8.0 and later require startForegroundService to start a service that may run
        // while the app is not in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtils.d(TAG, "onNewIntent: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records roku in shared data as the last mode entered.
        ShareData.setShareStringData("last_into_model","roku");

        String currentIp = ROKUDeviceManager.getInstance().getCurrentIp();
        LogUtils.d(TAG, "onResume: currentIp = " + currentIp);
        // A non-empty current IP counts as connected and selects the connect header; the observer
        // updates it later as devices go online or offline.
        if (!TextUtils.isEmpty(currentIp)) {
            mActivityRokuBinding.headTvConnect.setSelected(true);
        } else {
            mActivityRokuBinding.headTvConnect.setSelected(false);
        }
        // A scan starts on every resume, whether or not a device is already connected.
        ROKUDeviceManager.getInstance().startScanROKUDevice(8);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause: ");
    }

    public static void startROKUMainActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ROKUMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows the fragment for tab 0, 1 or 2 in R.id.tab_content. It looks first in mFragmentMap,
     * then by tag in the FragmentManager (caching any hit), and only then creates and adds the
     * fragment. Any other index returns before commit, so nothing changes and mLastFragIndex keeps
     * its value.
     */
    public void switchTabContent(int index) {
        intentFrag = mFragmentMap.get(index);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (intentFrag == null) {
            intentFrag = fragmentManager.findFragmentByTag(TAB_TAG_PREFIX + index);
            if (intentFrag != null) {
                mFragmentMap.put(index, intentFrag);
            }
        }
        if (intentFrag == null) {
            switch (index) {
                case 0:
                    remoteFragment = ROKURemoteControlFragment.newInstance();
                    intentFrag = remoteFragment;
                    break;
                case 1:
                    channelFragment = new ROKUCommonFragment();
                    intentFrag = channelFragment;
                    break;
                case 2:
                    privacyFragment = new ROKUPrivacyFragment();
                    intentFrag = privacyFragment;
                    break;
                default:
                    return;
            }
            fragmentTransaction.add(R.id.tab_content, intentFrag, TAB_TAG_PREFIX + index);
            mFragmentMap.put(index, intentFrag);
        }
        // After the first switch only the previously shown fragment needs hiding. On the first
        // switch of this instance the FragmentManager may hold fragments restored from a previous
        // instance, so all three tags are checked and any that are not the target are hidden.
        if (mLastFragIndex != -1) {
            // For example, remote (0) then channel (1): index 1 is created and added,
            // mFragmentMap.get(0) is hidden, index 1 is shown and mLastFragIndex becomes 1.
            fragmentTransaction.hide(mFragmentMap.get(mLastFragIndex));
        } else {
            for (int i = 0; i < 3; i++) {
                Fragment restored = fragmentManager.findFragmentByTag(TAB_TAG_PREFIX + i);
                if (restored != null && restored != intentFrag) {
                    fragmentTransaction.hide(restored);
                }
            }
        }
        fragmentTransaction.show(intentFrag);
        // commitAllowingStateLoss lets the switch commit even after state has been saved, at the
        // cost that the change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        mLastFragIndex = index;
    }


    private void enterPrivacyFragment() {
        FirebaseUtil.logEvent("SHOW_INFO_TAB", "");
        changeSelecteTabBg(2);
        mActivityRokuBinding.tabTitle.setText(getResources().getString(R.string.roku_model_Info));
        switchTabContent(2);
    }

    /**
     * Each enter method updates the highlight and title before switching content; the remote and
     * info tabs also log a Firebase event, and the channel tab does not.
     */
    private void enterRemoteControlFragment() {
        FirebaseUtil.logEvent("SHOW_REMOTE_TAB", "");
        changeSelecteTabBg(0);
        mActivityRokuBinding.tabTitle.setText(getResources().getString(R.string.roku_model_remote));
        switchTabContent(0);
    }

    private void enterCommonFragment() {
        changeSelecteTabBg(1);
        mActivityRokuBinding.tabTitle.setText(getResources().getString(R.string.roku_model_channel));
        switchTabContent(1);
    }

    /**
     * Clears the old highlight, then selects the tab view for the index. An unknown index returns
     * after clearing, so no tab is highlighted while selectTab still points to the old view.
     */
    private void changeSelecteTabBg(int index){
        if (selectTab != null) {
            selectTab.setSelected(false);
        }

        switch (index){
            case 0 :
                selectTab = mActivityRokuBinding.rokuTabRemote;
                break;
            case 1 :
                selectTab = mActivityRokuBinding.rokuTabChannel;
                break;
            case 2 :
                selectTab = mActivityRokuBinding.rokuPrivacyChannel;
                break;
            default:
                return;
        }

        if (selectTab != null) {
            selectTab.setSelected(true);
        }
    }

    /**
     * Reacts only to online and offline changes; additions and removals are ignored.
     */
    class ListenerROKUDeviceStatus implements IROKUDeviceObserver {

        @Override
        public void onROUKUDeviceAdd(TCLDeviceInfo device) {

        }

        @Override
        public void onROUKUDeviceOnline(TCLDeviceInfo device) {
            LogUtils.d(TAG, "onROUKUDeviceOnline: device = " + device);
            mActivityRokuBinding.headTvConnect.setSelected(true);
            // Once a device is online, its info is reported through the manager.
            ROKUDeviceManager.getInstance().reportROKUDeviceInfo();
        }

        @Override
        public void onROKUDeviceOffline(TCLDeviceInfo device) {
            LogUtils.d(TAG, "onROKUDeviceOffline: device = " + device);
            mActivityRokuBinding.headTvConnect.setSelected(false);
        }

        @Override
        public void onROKUDeviceRemove(TCLDeviceInfo device) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes MainActivity by class name, turns the domain test flag off, reports
        // leaving the app and stops the device search before finishing. The key is still passed to
        // super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.d(TAG, "onKeyDown: ");
            finishActivityByName(MainActivity.class.getName());
            DomainPreference.getInstance().setDomainTest(false);
            BIReportUtil.BIReport_LeaveApp("1");
            ROKUDeviceManager.getInstance().stopROKUDeviceSearch();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy: ");
        // This unregister pairs with the register call in onCreate.
        CheckNoticeManager.destroy();

        ROKUDeviceManager.getInstance().unRegister(mListenerROKUDeviceStatus);
    }
}
