/*
 * Application class whose start-up work is done in initApp rather than in onCreate, which only
 * calls the base class. initApp runs only in the main process. In order, it sets up the account
 * config, WeChat registration, shared view models, logging, tokens, databases and the ad library,
 * then background loading and the X5 web core. Routing, Tangram, downloads, lifecycle managers and
 * network watching follow.
 */
package com.ralsadex.bmmain;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.utils.NetworkStateManager;
import com.ralsadex.bmcomm.change.FrontBackChange;
import com.ralsadex.bmcomm.offline.OfflineManager;
import com.ralsadex.bmcomm.refreshtoken.TokenManager;
import com.ralsadex.bmcomm.room.DatabaseManager;
import com.ralsadex.bmcomm.room.MallDbManager;
import com.ralsadex.bmcomm.room.daos.DeviceDao;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.base.TangramManager;
import com.ralsadex.bmcomm.utils.AppInfoFormatter;
import com.ralsadex.bmcomm.utils.BackdoorBridge;
import com.ralsadex.bmcomm.utils.KeysUtil;
import com.ralsadex.bmcomm.utils.ShareReportUtils;
import com.ralsadex.bmcomm.viewmodel.CartInfoViewModel;
import com.ralsadex.bmcomm.viewmodel.NewAccountViewModel;
import com.ralsadex.bmcomm.viewmodel.PushPointViewModel;
import com.ralsadex.bmcomm.viewmodel.SignInViewModel;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libad.api.AdBuilder;
import com.ralsadex.libad.callback.UserInfoCallback;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libwechat.WxApiManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.utils.TbsLogClient;

import java.util.HashMap;
import java.util.Map;

public class TclApplication extends BaseApplication {
    private static final String TAG = "TclApplication";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void initApp() {
        // Secondary processes return here, so none of the managers below are created in them.
        if (!AppUtils.isMainPid(this)) {
            return;
        }
        BackdoorBridge.resetBuildConfig();
        // initAccount has an empty body here; a subclass can override it to fill the account
        // config before the WeChat app id is read on the next line.
        initAccount();
        WxApiManager.regToWx(this, AccountBuilder.getInstance().getConfig().getWxAppId());
        initViewModel();
        AppUtils.initTLog(this);
        TokenManager.getInstance().init();
        DatabaseManager.getInstance().init(this);
        // The ad library receives the database key as a char array and the app version. Its
        // UserInfoCallback looks up the token and user id each time it is asked, rather than once
        // at start-up.
        AdBuilder.getInstance().init(this, KeysUtil.getDbKey().toCharArray(),
                AppInfoFormatter.getAppVersion(),
                new UserInfoCallback() {
                    @Override
                    public String getToken() {
                        return TokenManager.getInstance().token();
                    }

                    @Override
                    public String getUid() {
                        // Reads the same app-level UserInfoViewModel that initViewModel loads.
                        // Returns null while no account is loaded or it has no user info,
                        // otherwise the account id.
                        TclAccessInfo tclAccessInfo =
                                getAppViewModelProvider().get(UserInfoViewModel.class)
                                        .getAccountLiveData().getValue();
                        if (tclAccessInfo == null) {
                            return null;
                        }
                        TclAccessInfo.UserInfo userInfo = tclAccessInfo.getUserInfo();
                        if (userInfo == null) {
                            return null;
                        }
                        return userInfo.accountId;
                    }
                });
        // initInBg runs on the calling thread despite its name. Its ad step calls StartAdManager,
        // which uses AdBuilder, initialised just above.
        initInBg();
        MallDbManager.getInstance().init(this);

        TclRouter.getInstance().init();
        TangramManager.preInit(this);
        //初始化下载文件的功能
        AppUtils.initFileDownload(this);
        FrontBackChange.getInstance().init();
        OfflineManager.getInstance().init();
        // NetworkStateManager observes the whole-process lifecycle, and its callback LiveData is
        // observed with the same owner. Changes are therefore delivered only while the process
        // lifecycle is at least started.
        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(NetworkStateManager.getInstance());

        NetworkStateManager.getInstance().mNetworkStateCallback.observe(ProcessLifecycleOwner.get(), this::onNetworkStateChanged);
    }

    protected void onNetworkStateChanged(Boolean aBoolean) {
        // The Boolean network state is ignored; every change triggers a share report check.
        ShareReportUtils.checkShareReport(ProcessLifecycleOwner.get());
    }

    private void initViewModel() {
        // All four observers are registered on this one UserInfoViewModel instance after it starts
        // loading user, account and app information.
        UserInfoViewModel userInfoViewModel = getAppViewModelProvider().get(UserInfoViewModel.class);
        userInfoViewModel.loadUserInfo();
        userInfoViewModel.loadAccountInfo();
        userInfoViewModel.loadAppInformation();
        getAppViewModelProvider().get(CartInfoViewModel.class).observeLogin(userInfoViewModel);
        getAppViewModelProvider().get(SignInViewModel.class).observeGetUserInfo(userInfoViewModel);
        getAppViewModelProvider().get(PushPointViewModel.class).observeGetUserInfo(userInfoViewModel);
        getAppViewModelProvider().get(NewAccountViewModel.class).observeGetUserInfo(userInfoViewModel);

    }

    private void initInBg() {
        // 请求所有设备
        DeviceDao.getInstance().loadAllDevice();
        // 请求开屏广告
        StartAdManager.getInstance().init();
        Map<String, Object> map = new HashMap<>();
        // These two settings are handed to QbSdk before the X5 environment is initialised below.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", false);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            // Only the view-init result is logged; onCoreInitFinished does nothing.
            @Override
            public void onViewInitFinished(boolean isX5) {
                TLog.d(TAG, "initX5WebView onViewInitFinished is " + isX5);
            }
        };

        // 初始化X5内核
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
        // 设置日志客户端
        QbSdk.setTbsLogClient(new TbsLogClient(getApplicationContext()) {
            @Override
            public void showLog(String info) {
                // Each TBS log line goes to the default client and is also copied into TLog.
                super.showLog(info);
                TLog.d(TAG, "showLog : " + info);
            }
        });
    }

    public void initAccount() {
    }
}
