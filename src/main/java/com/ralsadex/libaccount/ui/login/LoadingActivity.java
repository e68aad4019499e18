/*
 * Acts as a transparent launch screen that chooses a login path and then gets out of the way. A
 * static flag allows only one instance at a time, and finish or onDestroy of the owning instance
 * clears it. onCreate styles the window, then initLogin shows a loading dialog and picks one-key
 * login through a reflective helper or the regular login UI. One-key login runs only if the helper
 * is present, the saved method is not password and Wi-Fi is not connected. If one-key setup or the
 * number prefetch fails, the flow falls back to the regular login, and dismissing the loading
 * dialog always finishes the activity.
 */
package com.ralsadex.libaccount.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralsadex.libaccount.callback.TclPreMobileListener;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.UiRouterApi;
import com.ralsadex.libaccount.statistics.DataReportInstance;
import com.ralsadex.libaccount.statistics.MapParams;
import com.ralsadex.libaccount.ui.base.BaseActivity;
import com.ralsadex.libaccount.utils.NetEaseQuickLoginReflectUtil;
import com.ralsadex.libaccount.utils.SpUtil;
import com.tencent.mm.opensdk.utils.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoadingActivity extends BaseActivity {
    /**
     * Static, so it spans launches. A second launch is rejected while it is true. finish and
     * onDestroy of the instance that set it clear it.
     */
    private static boolean isShowing = false;
    /**
     * Records whether this instance set isShowing. A rejected duplicate then leaves the live
     * instance's flag untouched when it finishes or is destroyed.
     */
    private boolean ownsShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A duplicate launch finishes at once and returns before anything else, including clearing
        // loginSuccess.
        if (isShowing) {
            finish();
            return;
        }

        AccountBuilder.getInstance().loginSuccess = false;
        isShowing = true;
        ownsShowing = true;

        // Portrait is locked on every SDK level except 26 (Android O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        findViewById(android.R.id.content).setBackgroundColor(Color.TRANSPARENT);

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Colour 0 is fully transparent, so combined with the layout flags the content draws under
        // a see-through status bar.
        window.setStatusBarColor(0);
        initLogin();
    }


    private void initLogin() {
        boolean IsPassword = "loginWithPassWord".equals(SpUtil.getInstance().getLoginMethod());
        TclResult.LoginSuperCallback loginCallback = (TclResult.LoginSuperCallback) AccountBuilder.getInstance().getLoginCallback();
        String sourcePageName = getIntent().getStringExtra("sourcePageName");
        String sourcePageUrl = getIntent().getStringExtra("sourcePageUrl");
        Object netEaseQuickLogin = NetEaseQuickLoginReflectUtil.getNetEaseQuickLogin();
        showSubmitDialog("");
        // The listener is attached only if mSubmitDialog is a Dialog after showSubmitDialog; from
        // then on any dismissal finishes this activity.
        initLoadingListener();

        // Example: helper present, saved method "loginWithSms", on mobile data leads to one-key.
        // The same on Wi-Fi, or with method "loginWithPassWord", leads to regular login.
        if (netEaseQuickLogin != null && !IsPassword  && !isWifi(this)) { //网易一键登录方式
            initOneKeyLogin(sourcePageName, sourcePageUrl, loginCallback);
        } else {  //普通方式
            openTclLogin(sourcePageName, sourcePageUrl, loginCallback);
        }
    }

    private void initOneKeyLogin(String sourcePageName, String sourcePageUrl, TclResult.LoginSuperCallback loginCallback) {
        NetEaseQuickLoginReflectUtil.setSourcePageName(sourcePageName);
        NetEaseQuickLoginReflectUtil.setSourcePageUrl(sourcePageUrl);
        NetEaseQuickLoginReflectUtil.setLoginCallback(loginCallback);
        // register is paired with unRegister in onDestroy. The source page, callback and this
        // activity are stored in the helper's state before init.
        NetEaseQuickLoginReflectUtil.register(this);
        //查询上次登录时间
        long lastLoginTime = SpUtil.getInstance().getLoginTime();
        // Whether the last saved login time falls on today is passed into initOnePass. Prefetch
        // happens only if both the init check and initOnePass return true.
        if (NetEaseQuickLoginReflectUtil.hasInit() && NetEaseQuickLoginReflectUtil.initOnePass(this, isToday(lastLoginTime))) {
            prefetchNumberAndLogin(loginCallback);
        } else {
            openTclLogin();
            Log.d("loadingActivity","一键登录未初始化");
        }
    }

    private void initLoadingListener() {
        DialogInterface.OnDismissListener dialogInterface = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                finish();

            }
        };

        if (mSubmitDialog instanceof Dialog) {
            ((Dialog) mSubmitDialog).setOnDismissListener(dialogInterface);
        }
    }


    /**
     * Finishes this screen before handing off to the helper's own login entry, unlike the
     * three-argument overload, which routes through UiRouterApi and does not call finish itself.
     */
    private void openTclLogin() {
        hiddenSubmitDialog();
        finish();
        NetEaseQuickLoginReflectUtil.openTclLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the owner clears the flag. finish may already have reset ownsShowing, so a newer
        // instance's flag survives this late onDestroy.
        if (ownsShowing) {
            isShowing = false;
        }
        // Runs on every destroy, including duplicates and regular-login runs where register was
        // never called.
        NetEaseQuickLoginReflectUtil.unRegister();
    }

    private void openTclLogin(String sourcePageName, String sourcePageUrl, TclResult.LoginSuperCallback loginCallback) {
        hiddenSubmitDialog();
        AccountBuilder.getInstance().getApi(UiRouterApi.class).openTclLogin(this, sourcePageName, sourcePageUrl, loginCallback);

    }

    private void prefetchNumberAndLogin(TclResult.LoginSuperCallback loginCallback) {
        Log.d("loadingActivity", "prefetchNumberAndLogin");
        TclPreMobileListener tclPreMobileListener = new TclPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String token, String mobileNumber) {
                hiddenSubmitDialog();
                Log.d("loadingActivity", "onGetMobileNumberSuccess");
                // The loading dialog is hidden first, then one-key login proceeds, and a click
                // event is tracked with is_register false.
                NetEaseQuickLoginReflectUtil.doOnePass(loginCallback);
                ArrayMap<String, Object> map = MapParams.getInstance().put("register_login_type", "一键登录")
                        .put("is_register", false).getArrayMap();
                DataReportInstance.getInstance().track("register_login_click", map);
            }

            @Override
            public void onGetMobileNumberError(String token, String msg) {
                Log.e("loadingActivity", "onGetMobileNumberError YDToken = " + token + "; msg = " + msg);
                // A prefetch failure is logged with the token and message, then falls back to the
                // helper's regular login.
                openTclLogin();
            }
        };
        NetEaseQuickLoginReflectUtil.prefetchNumberAndLogin(tclPreMobileListener);
    }

    @Override
    public void finish() {
        // Resetting ownsShowing here means the later onDestroy will not clear a flag that another
        // instance may have set in between.
        if (ownsShowing) {
            isShowing = false;
            ownsShowing = false;
        }
        super.finish();

    }

    /**
     * 判断是否连接WIFI
     */
    public boolean isWifi(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取WIFI网络的连接情况
        android.net.NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo (no Wi-Fi network type) counts as not connected.
        if (wifi != null && wifi.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断上次登录时间与当前时间是否同一天
     */
    private static boolean isToday(long nTime) {
        Date oldTime = new Date(nTime);//上一次登录时间
        Date nowTime = new Date(System.currentTimeMillis()); // 本次登录时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Compares calendar dates in the default time zone, not a 24-hour span. 23:59 yesterday
        // against 00:01 today returns false, and a stored time of 0 (1970-01-01) returns false for
        // any current date.
        if (sdf.format(oldTime).equals(sdf.format(nowTime))) {
            return true;
        }
        return false;
    }

}
