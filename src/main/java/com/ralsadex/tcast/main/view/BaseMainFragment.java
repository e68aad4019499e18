/*
 * Hosts the shared behaviour of the main-screen fragments: reacting to device connection changes
 * and to function-configuration changes, and reporting page entry under the name each subclass
 * supplies. Device changes arrive through an observer that is registered while the view exists.
 * Configuration changes arrive through the application's FunctionManager, which is listened to
 * from onCreate to onDestroy. Both kinds of change are put off while the screen is landscape, and
 * replayed from onConfigurationChanged once the orientation leaves landscape.
 */
package com.ralsadex.tcast.main.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

/**
 * 主界面fragment的基类
 * <p>
 *     <ul>把主页面设备连接状态的变化抽取到这里</ul>
 *     <ul>把配置信息的变化的处理也抽取到这里统一处理</ul>
 * </p>
 */

public abstract class BaseMainFragment extends BaseFragment
        implements FunctionManager.FunctionListener {
    /**
     * Comes from the application and may be null, so registering and unregistering the listener
     * both check it first.
     */
    protected FunctionManager functionManager;

    /**
     * Set when a connection change arrives in landscape, and cleared when onConfigurationChanged
     * replays it.
     */
    protected boolean nextTimeToUpdateState;
    /**
     * Set when a configuration change arrives in landscape; it stays set until a non-null
     * tempFunctionManager can be replayed.
     */
    protected boolean nextTimeToUpdateConfig;
    protected FunctionManager tempFunctionManager;

    /**
     * Tcl设备连接情况观察者
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo info) {
            // Both callbacks go through tvConnectStateChange, so the landscape deferral applies to
            // connects and disconnects alike.
            tvConnectStateChange(true);
        }

        public void onDeviceDisConnect(TCLDeviceInfo info) {
            tvConnectStateChange(false);
        }
    };

    /**
     * 根据电视连接状态情况做处理
     */

    protected void tvConnectStateChange(boolean isConnect) {
        // In landscape only the flag is kept; the replay passes the isConnected() value read at
        // that moment, so several changes made while landscape end up as the latest state.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            nextTimeToUpdateState = true;
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before registerConfigListener, which does nothing while functionManager is
        // still null.
        initManager();
        registerConfigListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BIReportMainPageEnter();
        //注册变化监听、设置初始状态
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
        // Pushes the current state once, so the initial UI does not wait for the next connection
        // callback.
        tvConnectStateChange(TCLDeviceManager.getInstance().isConnected());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onViewCreated, so no device callbacks arrive after the view
        // is gone.
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reports entry again each time a hidden fragment is shown, not only when its view is
            // first created.
            BIReportMainPageEnter();
        }
    }

    /**
     * 返回当前页面的BI上报名称，交由子类实现
     */
    protected abstract String getBIMainPageName();

    /**
     * 上报当前页面的BI名称，上报方法统一由父类来做
     */
    private void BIReportMainPageEnter() {
        String pageName = getBIMainPageName();
        // A null or empty name from the subclass skips the report.
        if (!TextUtils.isEmpty(pageName)) {
            CommonUtil.BIReport_Main_Page(pageName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches registerConfigListener in onCreate.
        unregisterConfigListener();
    }

    private void initManager() {
        functionManager = TCastApplication.getInstance().getFunctionManager();
    }

    private void registerConfigListener() {
        if (functionManager != null) {
            functionManager.registerListener(this);
        }
    }

    private void unregisterConfigListener() {
        if (functionManager != null) {
            functionManager.unregisterListener(this);
        }
    }

    @Override
    public void functionLoadFail(FunctionManager manager) {
    }

    @Override
    public void onConfigChanged(FunctionManager manager) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            nextTimeToUpdateConfig = true;
            // Keeps the latest manager so the replay in onConfigurationChanged has one to pass.
            tempFunctionManager = manager;
            return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape triggers the replay of what was put off.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (nextTimeToUpdateState) {
                nextTimeToUpdateState = false;
                // Clears the flag before calling, because tvConnectStateChange would set it again
                // if the screen were still landscape.
                tvConnectStateChange(TCLDeviceManager.getInstance().isConnected());
            }
            if (nextTimeToUpdateConfig) {
                if (tempFunctionManager != null) {
                    nextTimeToUpdateConfig = false;
                    // This call is no longer landscape, so it goes past the deferral instead of
                    // storing the manager again.
                    onConfigChanged(tempFunctionManager);
                }
            }
        }
    }

    public void tabOneClick() {
    }

    public void tabDoubleClick() {
    }

    /** Whether this page took the back key (e.g. to go back in its own history); the base takes none. */
    public boolean onBackPressed() {
        return false;
    }
}
