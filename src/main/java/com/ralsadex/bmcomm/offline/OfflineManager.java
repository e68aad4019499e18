/*
 * Detects when the signed-in account has been logged in elsewhere and forces this device offline.
 * Activity lifecycle callbacks keep a stack of live activities and a count of started ones. Coming
 * back to the foreground or regaining the network schedules requestCheckOffline on the main
 * thread, which asks the account service about this account and device. A failed check leads to
 * showOffline, which acts only for a logged-in, foreground FragmentActivity: it shows a
 * non-cancelable dialog and logs the user out, and an optional OfflineManagerHook can replace the
 * dialog or the navigation that follows it. init must run before any check, because it sets the
 * view model that every check reads.
 */
package com.ralsadex.bmcomm.offline;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.utils.NetworkStateManager;
import com.ralsadex.bmcomm.dialog.DialogHandle;
import com.ralsadex.bmcomm.dialog.MultiOfflineDialog;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.config.TclConfig;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.liblog.TLog;

import java.util.Stack;

public class OfflineManager {

    private static final int LOGOUT = 999;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static OfflineManager offlineManager;

    /**
     * Pushed on create and removed on destroy, so the top is the most recently created activity
     * that still exists.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private boolean dialogIsShowing = false;

    /**
     * True while a check is in flight, so overlapping checks are dropped; both callbacks clear it.
     */
    private boolean hasRequest = false;
    /**
     * Started activities minus stopped ones; zero means no activity is visible.
     */
    private int count = 0;
    private int activitySize = 0;
    private OfflineManagerHook mOfflineManagerHook;

    private UserInfoViewModel mUserInfoViewModel;

    public static OfflineManager getInstance() {
        if (offlineManager == null) offlineManager = new OfflineManager();
        return offlineManager;
    }

    private OfflineManager() {

    }

    private final String TAG = "OfflineManager";

    /**
     * Sets the view model before registering the callbacks, because the lifecycle and network
     * triggers both lead to requestCheckOffline, which dereferences it.
     */
    public void init() {
        BaseApplication application =  BaseApplication.getInstance();
        mUserInfoViewModel = application.getAppViewModelProvider().get(UserInfoViewModel.class);
        registerActivityLifecycleCallbacks(application);
        listenerNet();
    }

    public void setOfflineManagerHook(OfflineManagerHook offlineManagerHook) {
        mOfflineManagerHook = offlineManagerHook;
    }

    private void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.push(activity);
                activitySize++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the start that lifts the count from zero counts as a return to the
                // foreground, and the check is posted to the main thread 200 ms later.
                if (count == 0) {
                    TLog.d(TAG, ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                    mainHandler.postDelayed(() -> requestCheckOffline(), 200);
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                count--;
                if (count == 0) {
                    TLog.d(TAG, ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
                activitySize--;
            }
        });
    }

    /**
     * The account id is taken only when user info exists and the configured device id is
     * non-empty, so a missing device id skips the check just as a missing account does.
     */
    final void requestCheckOffline() {
        if (hasRequest) {
            TLog.d(TAG, ">>>>>>>>>>>>>>>>>>>丢弃此次请求");
            return;
        }

        String accountId = null;
        String deviceId = null;
        TclAccessInfo value = mUserInfoViewModel.getAccountLiveData().getValue();
        TclConfig tclConfig = AccountBuilder.getInstance().getConfig();

        if (value != null && tclConfig != null) {
            TclAccessInfo.UserInfo userInfo = value.getUserInfo();
            deviceId = tclConfig.getDeviceId();
            if (userInfo != null && !TextUtils.isEmpty(deviceId)) {
                accountId = userInfo.accountId;
            }
        }

        if (TextUtils.isEmpty(accountId)) return;

        hasRequest = true;
        AccountBuilder.getInstance().getApi(ServiceApi.class).checkAccountOffline(accountId, deviceId, new TclResult.TclApiCallback<TclAccessInfo, TclError>() {
            @Override
            public void onSucceed(TclAccessInfo tclAccessInfo) {
                errorCount = 0;
                if (tclAccessInfo != null) {
                    TLog.d(TAG, "tclAccess success = " + tclAccessInfo.success());
                }
                // The offline flow runs only for a response that reports failure and carries a
                // login date; a success, or a failure with an empty date, leaves the session
                // alone.
                if (tclAccessInfo != null && !tclAccessInfo.success() && !TextUtils.isEmpty(tclAccessInfo.loginDate)) {
                    showOffline(tclAccessInfo.loginDate);
                }
                hasRequest = false;
            }

            @Override
            public void onError(TclError e) {
                TLog.d(TAG, ">>>>>>>>>>>>>>>>>>>onError");
                // Cleared before the retry, otherwise the retry would hit the in-flight guard and
                // be dropped.
                hasRequest = false;
                // The retry starts at once, with no delay. errorCount values 0 to 4 pass, so at
                // most five retries follow a first failure. The count resets only on success, so
                // after that each later trigger makes a single attempt until a check succeeds.
                if (errorCount++ < 5) requestCheckOffline();
            }
        });
    }

    /**
     * Also true before any activity has started.
     */
    public boolean isBackground() {
        return count == 0;
    }

    public Activity getTopActivity() {
        return activityStack.size() > 0 ? activityStack.peek() : null;

    }

    /**
     * Counts consecutive failed checks; each successful response resets it to zero.
     */
    private int errorCount = 0;

    /**
     * Releases any offline dialog held by DialogHandle, then shortens the date with
     * DateUtils.getTimeHm, keeping the raw string when that gives an empty result. Nothing is
     * shown unless the top activity is a FragmentActivity, the account has a non-empty access
     * token and the app is in the foreground.
     */
    public void showOffline(String loginDate) {
        DialogHandle.INSTANCE.offlineRelease();
        String time = DateUtils.getTimeHm(loginDate);
        if (!TextUtils.isEmpty(time)) loginDate = time;

        Activity activity = getTopActivity();

        TclAccessInfo value = mUserInfoViewModel.getAccountLiveData().getValue();
        boolean isLogin = value != null && !TextUtils.isEmpty(value.accessToken);

        if (activity instanceof FragmentActivity && isLogin && !isBackground()) {
            // A hook whose preShowOfflineDialog returns true takes over, so neither the dialog nor
            // the logout runs, yet the showing flag below is still set.
            if (mOfflineManagerHook == null || !mOfflineManagerHook.preShowOfflineDialog()) {
                showOfflineDialog(loginDate, (FragmentActivity) activity);
                // Logout runs as soon as the dialog is handed to the fragment manager, not after
                // it is dismissed.
                logout();
            }
            setOfflineIsShow(true);
        }
    }

    private void showOfflineDialog(String time, FragmentActivity activity) {
        TLog.i("OfflineManager", "showOfflineDialog");
        MultiOfflineDialog multiOfflineDialog = new MultiOfflineDialog();

        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        multiOfflineDialog.setArguments(bundle);

        // On dismiss the flag is cleared, and unless the hook's postShowOfflineDialog returns true
        // the app routes to /app/home with index "2".
        multiOfflineDialog.setOnDismissListener(dialog -> {
            OfflineManager.getInstance().setOfflineIsShow(false);
            if (mOfflineManagerHook == null || !mOfflineManagerHook.postShowOfflineDialog(activity)) {
                TclRouter.getInstance().build("/app/home").withString("index", "2").navigation();
            }
        });
        // Non-cancelable, so a back press or a touch outside does not dismiss it.
        multiOfflineDialog.setCancelable(false);
        multiOfflineDialog.show(activity.getSupportFragmentManager(), "showOffline");
    }

    private void logout() {
        mUserInfoViewModel.logout();
    }

    public void setOfflineIsShow(boolean isShow) {
        dialogIsShowing = isShow;
    }

    public boolean getOfflineIsShow() {
        return dialogIsShowing;
    }

    /**
     * A message whose what is LOGOUT carries a login date string in obj; a non-empty date runs
     * showOffline 2 s later on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOGOUT) {
                String loginDate = (String) msg.obj;
                if (!TextUtils.isEmpty(loginDate)) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showOffline(loginDate);
                        }
                    }, 2000);
                }
            }
        }
    };

    private void listenerNet() {
        // Each time the network reports available, a check is posted 1 s later; the observer is
        // bound to ProcessLifecycleOwner, so LiveData delivers only while the process is started.
        NetworkStateManager.getInstance().mNetworkStateCallback.observe(ProcessLifecycleOwner.get(), isAvailable -> {
            if (isAvailable) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestCheckOffline();
                    }
                }, 1000);

            }
        });
    }
}
