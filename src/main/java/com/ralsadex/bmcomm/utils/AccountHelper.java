/*
 * Keeps the signed-in account in step between the app-wide UserInfoViewModel and MMKV storage. A
 * login result enters through loginSuccess, which publishes it to LiveData and stores the token
 * and account JSON; getUserInfo then fetches the profile with the access token, and
 * saveTclMnUserInfo stores and publishes it. If no profile comes back and no one counts as logged
 * in, a new login is started. Saves run fire-and-forget on the RxJava io scheduler, while loads
 * read the JSON back, parse it with Gson off the main thread and hand the result to a LoadCallback
 * on the main thread.
 */
package com.ralsadex.bmcomm.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.frame.ServiceListData;
import com.ralsadex.bmcomm.bean.MemberMedalBean;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;
import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcomm.utils.login.WrapperLogin;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.TclMnUserInfo;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.statistics.TclSenReporter;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 账号工具类
 */
public class AccountHelper {

    /**
     * Set to true by loadAccountInfo once its read ends, on success or failure, and never reset
     * here, so it only tells whether the stored account has been read at least once.
     */
    public static boolean isInitAccountData = false;

    /**
     * The holder class is initialised on first access, which the JVM makes thread-safe;
     * BaseApplication.getInstance() must already return the application by then.
     */
    public static AccountHelper getInstance() {
        return AccountHelper.Holder.HOLDER;
    }

    public static class Holder {
        private final static AccountHelper HOLDER = new AccountHelper(BaseApplication.getInstance());
    }

    private WrapperLogin wrapperLogin;
    private TclResult.LoginSuperCallback loginCallback;
    private BaseApplication application;

    private AccountHelper(BaseApplication application) {
        this.application = application;
    }

    public WrapperLogin.TclLogin from(WrapperPage pageObject) {
        return createInstanceWrapperLogin().from(pageObject);
    }

    /**
     * Created on first use and reused for every later from call.
     */
    private WrapperLogin createInstanceWrapperLogin() {
        if (wrapperLogin == null) {
            wrapperLogin = new WrapperLogin();
        }
        return wrapperLogin;
    }


    /**
     * LiveData setValue requires the main thread. The account is published before the success
     * flag, so observers of the flag already see isLogin true. info must not be null. The storage
     * writes finish asynchronously, possibly after this returns.
     */
    public void loginSuccess(TclAccessInfo info) {
        UserInfoViewModel userInfoViewModel = application.getAppViewModelProvider().get(UserInfoViewModel.class);
        userInfoViewModel.getAccountLiveData().setValue(info);
        userInfoViewModel.getLoginSuccessLiveData().setValue(true);
        saveRefreshToken(info.refreshToken);
        saveAccountInfo(info);
        TclSenReporter.getInstance().setSenConfig(info.accessToken, null);
        TclSensorsReport.sensorsLogin();
    }

    /**
     * Returns without a request when there is no access info or no user info. On an empty response
     * or an error, login is started on WrapperLogin.mWrapperPage, but only if isLogin is false.
     */
    public void getUserInfo(TclAccessInfo tclAccessInfo) {
        if (tclAccessInfo == null || tclAccessInfo.getUserInfo() == null) {
            return;
        }
        AccountBuilder.getInstance().getApi(ServiceApi.class).getUserInfo(tclAccessInfo.accessToken, new TclResult.TclApiCallback<TclMnUserInfo, TclError>() {
            @Override
            public void onSucceed(TclMnUserInfo tclMnUserInfo) {
                if (tclMnUserInfo != null && tclMnUserInfo.data != null) {
                    saveTclMnUserInfo(tclMnUserInfo);
                } else if (!AccountHelper.getInstance().isLogin()) {
                    AccountHelper.getInstance().from(WrapperLogin.mWrapperPage).login();
                }
            }

            @Override
            public void onError(TclError tclError) {
                if (!AccountHelper.getInstance().isLogin()) {
                    AccountHelper.getInstance().from(WrapperLogin.mWrapperPage).login();
                }
            }
        });
    }

    /**
     * Does nothing for a null response or null data; the final setValue must run on the main
     * thread.
     */
    public void saveTclMnUserInfo(TclMnUserInfo mnUserInfo) {
        if (mnUserInfo != null && mnUserInfo.data != null) {
            saveUserName(mnUserInfo.data.username);
            saveUserAvatar(mnUserInfo.data.avatar);
            saveNikeName(mnUserInfo.data.nickname);
            saveUserInfo(mnUserInfo);
            AccountBuilder.getInstance().saveLocalPhone(mnUserInfo.data.phone);
            application.getAppViewModelProvider().get(UserInfoViewModel.class).getuserinfolivedata().setValue(mnUserInfo);
        }
    }

    public void getAppInfo() {
        // On success the list is both stored and published; on failure nothing happens, so the
        // LiveData keeps its previous value.
        application.getAppViewModelProvider().get(UserInfoViewModel.class).getAppInformation(1, new LoadCallback<ServiceListData<MemberMedalBean>>() {
            @Override
            public void onLoadSuccess(ServiceListData<MemberMedalBean> memberMedalBeanServiceListData) {
                saveAppInfo(memberMedalBeanServiceListData.getData());
                application.getAppViewModelProvider().get(UserInfoViewModel.class).getAppInfoLiveData().setValue(memberMedalBeanServiceListData.getData());
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
            }
        });
    }

    private void saveRefreshToken(String refreshToken) {
        // The caller does not wait for the write, and separate saves may run on different io
        // threads, so their order is not guaranteed.
        Completable.fromRunnable(() -> {
            Mmkv mmkv = AppMmkv.get("logout_protected");
            mmkv.setString("refresh_token", refreshToken);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveUserName(String userName) {
        Completable.fromRunnable(() -> {
            Mmkv mmkv = AppMmkv.get("logout_protected");
            mmkv.setString("user_name", userName);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveNikeName(String nickName) {
        Completable.fromRunnable(() -> {
            Mmkv mmkv = AppMmkv.get("logout_protected");
            mmkv.setString("nick_name", nickName);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveUserAvatar(String avatar) {
        Completable.fromRunnable(() -> {
            Mmkv mmkv = AppMmkv.get("logout_protected");
            mmkv.setString("user_avatar", avatar);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The account id is written separately only when it is non-empty, so an account with an empty
     * id leaves any earlier stored id in place.
     */
    public void saveAccountInfo(TclAccessInfo info) {
        Completable.fromRunnable(() -> {
            String json = GsonUtils.toJson(info);
            Mmkv mmkv = AppMmkv.get("account_protected", true);
            mmkv.setString("tcl_account_info", json);
            if (info != null) {
                TclAccessInfo.UserInfo userInfo = info.getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.accountId)) {
                    mmkv.setString("tcl_account_id", userInfo.accountId);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveUserInfo(TclMnUserInfo tclMnUserInfo) {
        Completable.fromRunnable(() -> {
            String json = GsonUtils.toJson(tclMnUserInfo);
            Mmkv mmkv = AppMmkv.get("account_protected", true);
            mmkv.setString("tcl_user_info", json);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveAppInfo(List<MemberMedalBean> appInformationList) {
        Completable.fromRunnable(() -> {
            String json = GsonUtils.toJson(appInformationList);
            Mmkv mmkv = AppMmkv.get("account_protected", true);
            mmkv.setString("tcl_medal_info", json);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void loadAccountInfo(LoadCallback<TclAccessInfo> callback) {
        // The emitted 1 only triggers the chain. If parsing yields null, RxJava 2 rejects the null
        // map result, so the chain ends in an error rather than a null success. The flag is set
        // after the callback has run on both paths.
        Observable.just(1).observeOn(Schedulers.newThread())
                .map(integer -> AppMmkv.get("account_protected", true).getString("tcl_account_info"))
                .map(s -> new Gson().fromJson(s, TclAccessInfo.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<TclAccessInfo>() {
                    @Override
                    public void onSuccess(TclAccessInfo accessInfo) {
                        callback.onLoadSuccess(accessInfo);
                        isInitAccountData = true;
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onLoadFailed(t);
                        isInitAccountData = true;
                    }
                });
    }

    public void loadUserInfo(LoadCallback<TclMnUserInfo> callback) {
        // Same read-parse-deliver chain as loadAccountInfo, on the io scheduler and without
        // touching isInitAccountData.
        Observable.just(1).observeOn(Schedulers.io())
                .map(integer -> AppMmkv.get("account_protected", true).getString("tcl_user_info"))
                .map(s -> new Gson().fromJson(s, TclMnUserInfo.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<TclMnUserInfo>() {
                    @Override
                    public void onSuccess(TclMnUserInfo accessInfo) {
                        callback.onLoadSuccess(accessInfo);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onLoadFailed(t);
                    }
                });
    }

    public void loadAppInfo(LoadCallback<List<MemberMedalBean>> callback) {
        // The TypeToken keeps the generic element type, so the items are parsed as MemberMedalBean
        // objects rather than generic maps.
        Observable.just(1).observeOn(Schedulers.io())
                .map(integer -> AppMmkv.get("account_protected", true).getString("tcl_medal_info"))
                .map(s -> (List<MemberMedalBean>) new Gson().fromJson(s, new TypeToken<List<MemberMedalBean>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<List<MemberMedalBean>>() {
                    @Override
                    public void onSuccess(List<MemberMedalBean> list) {
                        callback.onLoadSuccess(list);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onLoadFailed(t);
                    }
                });
    }

    /**
     * Runs synchronously and wipes only the account_protected store; the token, names and avatar
     * in logout_protected and the ViewModel values are left as they are.
     */
    public void clear() {
        Mmkv mmkv = AppMmkv.get("account_protected", true);
        mmkv.clearAll();
    }

    public TclResult.LoginSuperCallback getLoginCallback() {
        return loginCallback;
    }

    public void setLoginCallback(TclResult.LoginSuperCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * An accountId that is empty but not null still counts as logged in; the result depends only
     * on the LiveData, not on storage.
     */
    public boolean isLogin() {
        TclAccessInfo tclAccessInfo = application.getAppViewModelProvider().get(UserInfoViewModel.class).getAccountLiveData().getValue();
        return tclAccessInfo != null && tclAccessInfo.getUserInfo() != null && tclAccessInfo.getUserInfo().accountId != null;
    }
}
