/*
 * Hosts the app-install page and decides what it shows from network state, region config and the
 * connected TV. onCreate registers for device connect and disconnect events and reads the function
 * list from the arguments. onCreateView builds the views, runs updateUI and subscribes to config
 * updates, and each of those updates leads back to updateUI. updateUI shows a no-network,
 * not-connected or unsupported-device panel, or else the child container. addFragmentWithConfig
 * fills that container with a recommend fragment when the function list holds the app-install
 * function, and with a TV app fragment otherwise. Install results from the TV arrive only between
 * onResume and onPause, as toasts or an error dialog.
 */
package com.ralsadex.tcast.appinstall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.appinstall.appmanager.TVAppFragment;
import com.ralsadex.tcast.appinstall.recommend.view.AppRecommendFragment;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.home.contract.HomeContract;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.tcast.util.MyLogger;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppManagerFragment extends Fragment {
    private static final String TAG = LogHelper.makeLogTag("AppManagerFragment");
    public static final String FRAGMENT_RECOMMEND = "fragment_recommend";
    public static final String FRAGMENT_MANAGER = "fragment_manager";

    /**
     * Function id whose presence in mAppfunList makes hasAppFunc return true. That selects the
     * recommend child fragment and hides the page title.
     */
    public static final String FUN_APP_INSTALL = "301";

    /**
     * Client types of the connected TV for which the over-sea config shows the app container; any
     * other type gets the unsupported-device panel. Matching is exact and case-sensitive, through
     * HashSet.contains.
     */
    private static final Set<String> WHITE_LIST = new HashSet<>();

    static {
        WHITE_LIST.add("ODM-AP-MT56-S1");
        WHITE_LIST.add("TCL-AP-MS68-S1");
        WHITE_LIST.add("TCL-AP-MS68-VN");
        WHITE_LIST.add("TCL-AP-MT56-S1");
        WHITE_LIST.add("TCL-AP-MT56-VN");
        WHITE_LIST.add("TCL-AP-MT58K-S1");
        WHITE_LIST.add("TCL-AU-MT5655-S1");
        WHITE_LIST.add("TCL-AU-MT5658-S1");
        WHITE_LIST.add("TCL-CA-MT58CF-S1");
        WHITE_LIST.add("TCL-CA-MT60UA-S1");
        WHITE_LIST.add("TCL-EU-MT58K-S1");
        WHITE_LIST.add("TCL-LA-MT5658-S1");
        WHITE_LIST.add("TCL-ME-MS68-S1");
        WHITE_LIST.add("TCL-ME-MT56-S1");
        WHITE_LIST.add("TCL-ME-MT56-S2");
        WHITE_LIST.add("TCL-ME-MT58K-S1");
        WHITE_LIST.add("THOM-EU-MT58K-S1");
    }

    private Context mContext;
    private FrameLayout mContainer;
    private LottieAnimationView mUnlinkLottieAnimationView;
    private LottieAnimationView mUnsupportedLottieAnimationView;
    private LottieAnimationView mUnnetworkLottieAnimationView;
    private View container_unlink;
    private View container_unsupported_device;
    private View mContainer_unnetwork;
    /**
     * Function list taken from the arguments or from the latest config update. It stays null until
     * one of them supplies a group, and hasAppFunc treats null as having no app-install function.
     */
    private ArrayList<Function> mAppfunList;
    private OnPendingIntentFragment mPendingIntentFragment;
    private HomeContract.TitleBind mTitleBind;
    public static final String APP_FUNC_GROUP = "APP_FUNC_GROUP";

    private TCLDeviceManager mTCLDeviceManager;
    private AppManagerProxy mAppManagerProxy;

    private AlertDialog mAlertDialog;

    private HomeContract.View.ConfigObservable mConfigObservable;
    private HomeContract.View.ConfigObserver mConfigObserver;
    private OnRefreshButtonClickListener mOnRefreshButtonClickListener;

    /**
     * Registered in init and unregistered in onDestroy. Both connect and disconnect rerun
     * updateUI, so the whole panel choice is redone against the new device state.
     */
    private ITCLDeviceObserver mDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            super.onDeviceConnected(deviceInfo);
            updateUI();
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            super.onDeviceDisConnect(deviceInfo);
            updateUI();
        }
    };

    public void setTitleBind(HomeContract.TitleBind titleBind) {
        mTitleBind = titleBind;
    }

    public void  setOnPendingIntentFragment(OnPendingIntentFragment onPendingIntentFragment) {
        mPendingIntentFragment = onPendingIntentFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogHelper.i(TAG, "onActivityCreated");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.i(TAG, "onCreate");
        init();
    }

    /**
     * The group travels through the arguments so init can read it back in onCreate, including when
     * the system recreates the fragment.
     */
    public static Fragment getInstance(FunctionGroup functionGroup) {
        Fragment fragment = new AppManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(APP_FUNC_GROUP, functionGroup);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogHelper.i(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_app_manager, container, false);
        initView(view);
        updateUI();
        // Subscribes after the first updateUI, so config updates only refresh views that already
        // exist. onDestroyView undoes this, and each new view gets a fresh observer.
        registerObserve();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterObserve();
    }

    private void unregisterObserve() {
        if (mConfigObservable != null && mConfigObserver != null) {
            mConfigObservable.unregister(mConfigObserver);
        }
    }

    /**
     * Does nothing unless setConfigObservable was called before the view is created. A null group
     * leaves the old function list in place but still refreshes the UI.
     */
    private void registerObserve() {
        if (mConfigObservable != null) {
            mConfigObserver = new HomeContract.View.BaseConfigObserver() {
                @Override
                public void updateAppFunc(FunctionGroup appfunGroup) {
                    if (appfunGroup != null) {
                        mAppfunList = (ArrayList<Function>) appfunGroup.getFunctionList();
                    }
                    updateUI();
                }
            };
            mConfigObservable.register(mConfigObserver);
        }
    }

    /**
     * Keeps one of the two tagged children. With the app-install function, the manager-tagged
     * fragment is removed and the recommend one is reused or added; without it, the reverse
     * happens. For example, a list holding "301" removes FRAGMENT_MANAGER and adds
     * AppRecommendFragment if no FRAGMENT_RECOMMEND fragment exists yet.
     */
    private void addFragmentWithConfig() {
        Fragment current = null;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment previous = fragmentManager.findFragmentByTag(hasAppFunc(mAppfunList) ? FRAGMENT_MANAGER : FRAGMENT_RECOMMEND);
        if (previous != null) {
            ft.remove(previous);
        }
        if (hasAppFunc(mAppfunList)) {
            current = fragmentManager.findFragmentByTag(FRAGMENT_RECOMMEND);
            if (current == null) {
                current = new AppRecommendFragment();
                ft.add(R.id.container, current, FRAGMENT_RECOMMEND);
            }
        } else {
            current = fragmentManager.findFragmentByTag(FRAGMENT_MANAGER);
            if (current == null) {
                current = new TVAppFragment();
                ft.add(R.id.container, current, FRAGMENT_MANAGER);
            }
        }
        // The listener learns which child is now current before the commit runs. When there is no
        // network, updateUI passes null here instead.
        if (mPendingIntentFragment != null && current != null) {
            mPendingIntentFragment.intentOpen(this, current);
        }
        checkTitleState();
        // commitAllowingStateLoss lets this run from device or config callbacks even after state
        // has been saved. The cost is that the change may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns false for a null or empty list; otherwise returns true as soon as one function id
     * equals "301".
     */
    public boolean hasAppFunc(List<Function> functions) {
        if (functions != null && !functions.isEmpty()) {
            for (Function function : functions) {
                if (function.getFunctionId().equals(FUN_APP_INSTALL)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initView(View view) {
        container_unlink = view.findViewById(R.id.container_unlink);
        mUnlinkLottieAnimationView = (LottieAnimationView) container_unlink.findViewById(R.id.animation_view);
        container_unsupported_device = view.findViewById(R.id.container_unsupported_device);
        mUnsupportedLottieAnimationView = (LottieAnimationView) container_unsupported_device.findViewById(R.id.animation_view);
        mContainer = (FrameLayout) view.findViewById(R.id.container);
        mContainer_unnetwork = view.findViewById(R.id.container_network_fail);
        mUnnetworkLottieAnimationView = (LottieAnimationView) mContainer_unnetwork.findViewById(R.id.animation_view);
        // The not-connected panel's button opens the connection screen. The network-failure button
        // below rechecks the network first and only asks the listener to refresh when the network
        // is back.
        container_unlink.findViewById(R.id.fail_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Connect2Activity.startConnectActivity(mContext);
            }
        });
        mContainer_unnetwork.findViewById(R.id.fail_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.app_manager_tips_data_none));
                } else {
                    if (mOnRefreshButtonClickListener != null) {
                        mOnRefreshButtonClickListener.onRefreshButtonClick();
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Below API 23 the context is also taken from this Activity overload; on newer versions only
     * the Context overload assigns it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
    }

    /**
     * Redoes the panel choice whenever the fragment is shown again, since device or network state
     * may have changed while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateUI();
        }
    }

    /**
     * Does nothing without a title binding. With the app-install function, the title is hidden and
     * search navigation is shown; otherwise the app-install title is shown and search navigation
     * is hidden.
     */
    private void checkTitleState() {
        if (mTitleBind == null) {
            return;
        }
        if (hasAppFunc(mAppfunList)) {
            mTitleBind.requestHideTitle();
            mTitleBind.requestShowSearchNavigation();
        } else {
           mTitleBind.requestShowTitle(getString(R.string.title_app_install));
            mTitleBind.requestHideSearchNavigation();
        }
    }

    /**
     * Install callbacks are received only while the page is resumed, so a paused page raises no
     * toasts or dialogs.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAppManagerProxy.addTVDataListener(mTVDataListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTCLDeviceManager.unRegister(mDeviceObserver);
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        // Releases the references taken in init. onResume, onPause and updateUI depend on them, so
        // they are valid only between onCreate and onDestroy.
        mDeviceObserver = null;
        mTCLDeviceManager = null;
        mAppManagerProxy = null;
    }

    /**
     * Must run before onResume and before any updateUI, since both use the manager and proxy
     * obtained here.
     */
    private void init() {
        mTCLDeviceManager = TCLDeviceManager.getInstance();
        mTCLDeviceManager.register(mDeviceObserver);
        mAppManagerProxy = AppManagerProxy.getInstance();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            FunctionGroup appfunGroup =
                    bundle.getParcelable(APP_FUNC_GROUP);
            if (appfunGroup != null) {
                mAppfunList = (ArrayList<Function>) appfunGroup.getFunctionList();
            }
        }
    }

    /**
     * Needs the views from initView and picks the first matching state. No network shows the
     * network-failure panel. In over-sea config, a missing connection shows the not-connected
     * panel, and a connected TV whose client type is not in WHITE_LIST shows the unsupported
     * panel. Otherwise, and always outside over-sea config, the child container is shown. Only the
     * visible panel's animation plays; the others are cancelled.
     */
    private void updateUI() {
        MyLogger.yLog().i("更新UI");
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showMessage(getActivity(), getString(R.string.app_manager_tips_data_none));
            mContainer.setVisibility(View.GONE);
            container_unlink.setVisibility(View.GONE);
            mUnlinkLottieAnimationView.cancelAnimation();
            container_unsupported_device.setVisibility(View.GONE);
            mUnsupportedLottieAnimationView.cancelAnimation();
            mContainer_unnetwork.setVisibility(View.VISIBLE);
            mUnnetworkLottieAnimationView.playAnimation();
            // With no network no child fragment is set up, so the listener is told there is none.
            if (mPendingIntentFragment != null) {
                mPendingIntentFragment.intentOpen(this, null);
            }
            checkTitleState();
        } else {
            NScreenApplication nScreenApplication = (NScreenApplication) mContext.getApplicationContext();
            boolean isOverArea = nScreenApplication.getConfig().overSea();
            if (isOverArea) {
                if (mTCLDeviceManager.isConnected()) {
                    TCLDeviceInfo deviceInfo = mTCLDeviceManager.getCurrentDeviceInfo();
                    String clientType = deviceInfo.getClientType();
                    if (WHITE_LIST.contains(clientType)) {
                        mContainer.setVisibility(View.VISIBLE);
                        container_unlink.setVisibility(View.GONE);
                        mUnlinkLottieAnimationView.cancelAnimation();
                        container_unsupported_device.setVisibility(View.GONE);
                        mUnsupportedLottieAnimationView.cancelAnimation();
                        mContainer_unnetwork.setVisibility(View.GONE);
                        mUnnetworkLottieAnimationView.cancelAnimation();
                    } else {
                        mContainer.setVisibility(View.GONE);
                        container_unlink.setVisibility(View.GONE);
                        mUnlinkLottieAnimationView.cancelAnimation();
                        container_unsupported_device.setVisibility(View.VISIBLE);
                        mUnsupportedLottieAnimationView.playAnimation();
                        mContainer_unnetwork.setVisibility(View.GONE);
                        mUnnetworkLottieAnimationView.cancelAnimation();
                    }
                } else {
                    mContainer.setVisibility(View.GONE);
                    container_unlink.setVisibility(View.VISIBLE);
                    mUnlinkLottieAnimationView.playAnimation();
                    container_unsupported_device.setVisibility(View.GONE);
                    mUnsupportedLottieAnimationView.cancelAnimation();
                    mContainer_unnetwork.setVisibility(View.GONE);
                    mUnnetworkLottieAnimationView.cancelAnimation();
                }
            } else {
                mContainer.setVisibility(View.VISIBLE);
                container_unlink.setVisibility(View.GONE);
                mUnlinkLottieAnimationView.cancelAnimation();
                container_unsupported_device.setVisibility(View.GONE);
                mUnsupportedLottieAnimationView.cancelAnimation();
                mContainer_unnetwork.setVisibility(View.GONE);
                mUnnetworkLottieAnimationView.cancelAnimation();
            }
            // Runs in every branch that has a network, including the not-connected and unsupported
            // ones. The child fragment is therefore set up even while its container is hidden.
            addFragmentWithConfig();
        }

    }

    /**
     * isAdded guards getResources, which throws once the fragment is detached. Status 17 shows the
     * installed-apps text, 5 the install-success text and 21 the installing text; any other status
     * shows nothing.
     */
    private void showToastTips(int status) {
        if (!isAdded()) {
            return;
        }
        if (status == 17) {
            ToastUtil.showMessage(mContext, R.string.installed_apps);
        } else if (status == 5) {
            ToastUtil.showMessage(mContext, R.string.app_manager_install_success);
        } else if (status == 21) {
            String appName = "";
            ToastUtil.showMessage(mContext, appName + getResources().getText(R.string.app_manager_app_installing));
        }
    }

    /**
     * One dialog is created lazily and then reused. If it is already showing it is dismissed
     * first, so a new error replaces the old message instead of opening a second dialog; onDestroy
     * dismisses it too.
     */
    public void showDialogTip(String title, String message) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext)
                    .setNegativeButton(R.string.get_it, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        } else {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(message);
        mAlertDialog.show();
    }

    public void setConfigObservable(HomeContract.View.ConfigObservable configObservable) {
        mConfigObservable = configObservable;
    }

    public void setOnRequestConfigRefreshListener(OnRefreshButtonClickListener onRequestConfigRefreshListener) {
        mOnRefreshButtonClickListener = onRequestConfigRefreshListener;
    }

    /**
     * Only install events are handled; the uninstall, app list and storage callbacks do nothing.
     */
    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {

        @Override
        public void onUninstallApp(String appPkgName, int uninstallStatus) {
        }

        @Override
        public void onInstallApp(String appPkgName, int status) {
            showToastTips(status);
        }

        @Override
        public void onInstallProgress(String title, String packageName, int status, int errorCode, int progress) {
            String message = "";
            // Status 5 reports success with a toast and an analytics event. Statuses 4 and 2 both
            // count as failure and open the error dialog, and any other status is ignored.
            if (status == 5 || status == 4 || status == 2) {
                String ErrorMsg = "";
                if (status == 5) {
                    showToastTips(status);
                    CommonUtil.BIReport_App_Operation("app_install_ok", title);
                    Log.i("CommonUtil", "PROGRESS_INSTALL_SUCCESS-----appPkgName=" + packageName);
                } else {
                    // errorCode 1 means the TV is out of storage
                    if (errorCode == 1) {
                        ErrorMsg = getString(R.string.no_storage);
                        message = getString(R.string.clean_tv_tip);
                    } else {
                        ErrorMsg = getString(R.string.unknown_error);
                        message = getString(R.string.app_manager_install_failed);
                    }
                    showDialogTip(ErrorMsg, message);
                    CommonUtil.BIReport_App_Operation("app_install_fail", title);
                    Log.i("CommonUtil", "PROGRESS_INSTALL_FAILED-----appPkgName=" + packageName);
                }
            }
        }

        @Override
        public void onTVDataChange(List<TVAppsInfo> appsInfo) {
        }

        @Override
        public void onTVStorageUpdate() {
        }
    };

    /**
     * Tells the host which child fragment this page now shows. The child is null when the
     * no-network panel hides the content.
     */
    public interface OnPendingIntentFragment {
        void intentOpen(Fragment parent, Fragment child);
    }

    /**
     * Called to reload config when the user taps retry on the network-failure panel and the
     * network is available.
     */
    public interface OnRefreshButtonClickListener {
        void onRefreshButtonClick();
    }
}
