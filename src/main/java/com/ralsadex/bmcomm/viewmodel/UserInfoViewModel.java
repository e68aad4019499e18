/*
 * Keeps the signed-in user's access info, profile, app info list, sign-in flag and login state as
 * LiveData. It loads the first three through AccountHelper and writes each result from the
 * callback. getAppInformation instead calls the repository and hands the raw list data to the
 * caller's callback. logout empties the held values, sets the login flag to false, clears account,
 * device, IoT, token, log and analytics state, and resets two coupon flags in a dedicated Mmkv
 * space unless a new-coupon flag is set. observeLogout ties that logout to another ViewModel's
 * logout event, after which it navigates to the home route.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.frame.ServiceListData;
import com.ralsadex.bmbase.utils.UnPeekLiveData;
import com.ralsadex.bmcomm.bean.MemberMedalBean;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;
import com.ralsadex.bmcomm.model.UserInfoRepository;
import com.ralsadex.bmcomm.refreshtoken.TokenManager;
import com.ralsadex.bmcomm.room.daos.DeviceDao;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.IotInfoHelper;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclMnUserInfo;
import com.ralsadex.libaccount.statistics.TclSenReporter;
import com.ralsadex.liblog.TLog;
import com.ralsadex.liblog.manager.TLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 宿主维护使用不使用APP-ApplicationViewModel
 */
public class UserInfoViewModel extends AndroidViewModel {

    private final MutableLiveData<TclAccessInfo> accountLiveData = new MutableLiveData<>();
    private final MutableLiveData<TclMnUserInfo> userInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<MemberMedalBean>> appInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> signInLiveData = new MutableLiveData<>();

    private UserInfoRepository repository;
    private final UnPeekLiveData<Boolean> loginSuccessLiveData = new UnPeekLiveData<>();

    public UserInfoViewModel(Application application) {
        super(application);
        repository = new UserInfoRepository();
    }

    public MutableLiveData<TclAccessInfo> getAccountLiveData() {
        return accountLiveData;
    }

    public UnPeekLiveData<Boolean> getLoginSuccessLiveData() {
        return loginSuccessLiveData;
    }

    public MutableLiveData<List<MemberMedalBean>> getAppInfoLiveData() {
        return appInfoLiveData;
    }

    public MutableLiveData<TclMnUserInfo> getuserinfolivedata() {
        return userInfoLiveData;
    }

    public MutableLiveData<Boolean> getSignInLiveData() {
        return signInLiveData;
    }

    /**
     * Results are not stored here; the repository's list data and any error go to the caller's
     * callback unchanged.
     */
    public void getAppInformation(int appType, LoadCallback callback) {
        repository.getAppInformation(appType, new LoadCallback<ServiceListData<MemberMedalBean>>() {
            @Override
            public void onLoadSuccess(ServiceListData<MemberMedalBean> responseBody) {
                TLog.i("getAppInformation", responseBody.toString());
                callback.onLoadSuccess(responseBody);
            }

            @Override
            public void onLoadFailed(Throwable e) {
                callback.onLoadFailed(e);
            }
        });
    }

    public void loadAppInformation() {
        AccountHelper.getInstance().loadAppInfo(new LoadCallback<List<MemberMedalBean>>() {
            @Override
            public void onLoadSuccess(List<MemberMedalBean> responseBody) {
                TLog.i("getAppInformation", responseBody.toString());
                // setValue requires AccountHelper to deliver this callback on the main thread; a
                // failure keeps the previous list.
                appInfoLiveData.setValue(responseBody);
            }

            @Override
            public void onLoadFailed(Throwable e) {

            }
        });
    }

    public void loadAccountInfo() {
        AccountHelper.getInstance().loadAccountInfo(new LoadCallback<TclAccessInfo>() {
            @Override
            public void onLoadSuccess(TclAccessInfo responseBody) {
                accountLiveData.setValue(responseBody);
            }

            @Override
            public void onLoadFailed(Throwable e) {
                // A failed load resets the access info to null, unlike the user-info and app-info
                // loads, which keep their old value on failure.
                accountLiveData.setValue(null);
            }
        });
    }

    public void loadUserInfo() {
        AccountHelper.getInstance().loadUserInfo(new LoadCallback<TclMnUserInfo>() {
            @Override
            public void onLoadSuccess(TclMnUserInfo responseBody) {
                // Each value set here reaches SignInViewModel.signIn when that ViewModel has
                // registered through observeGetUserInfo.
                userInfoLiveData.setValue(responseBody);
            }

            @Override
            public void onLoadFailed(Throwable e) {

            }
        });
    }

    //会清除本地AccessInfo，userinfo，appinfo
    public void logout() {
        // Each value is set to null only if it is not already null, so observers do not get a
        // repeated null emission.
        if (accountLiveData.getValue() != null)
            accountLiveData.setValue(null);
        if (userInfoLiveData.getValue() != null)
            userInfoLiveData.setValue(null);
        if (appInfoLiveData.getValue() != null)
            appInfoLiveData.setValue(null);
        // The flag is written false when it is unset or true; when it is already false nothing is
        // emitted.
        if (loginSuccessLiveData.getValue() == null || loginSuccessLiveData.getValue())
            loginSuccessLiveData.setValue(false);//当前未登录
        AccountHelper.getInstance().clear();
        DeviceDao.getInstance().deleteAllDevice();
        IotInfoHelper.getInstance().clear();
        TokenManager.getInstance().unlockToken();
        TLogManager.getInstance().release();
        TclSenReporter.getInstance().cleanSen();
        // The analytics reporter is reconfigured with an empty first argument and the anonymous id
        // from SensorsDataAPI.
        TclSenReporter.getInstance().setSenConfig("", SensorsDataAPI.sharedInstance().getAnonymousId());

        Mmkv mmkv = AppMmkv.get("logout_protected", true);//退出登录请用特定的mmkv空间
        // Example: if isShowNewCoupons was never stored it reads as false, so both coupon flags
        // are written false; when it is true they are left unchanged.
        if (!mmkv.getBool("isShowNewCoupons", false)) {
            mmkv.setBool("couponEntranceFlag", false);
            mmkv.setBool("couponEntranceFinish", false);
        }

    }


    /**
     * 请注意触发消息，建议在activity或者fragment内部注册，并随之生命周期销毁
     */
    public void observeLogout(CancelAccountViewModel cancelAccountViewModel) {
        // The observer is never removed here, so each call adds another one. A true value runs
        // logout and then opens the home route with index "2"; a false value does nothing.
        cancelAccountViewModel.getLogoutLiveData().observeForever(success -> {
            if (success) {
                logout(); // 登出相关业务
                //跳转未登录Main
                TclRouter.getInstance().build("/app/home").withString("index", "2").navigation();
            }
        });
    }


    /**
     * 图片排序列表，默认为空
     */
    public List<Integer> dynamicPictureSort() {
        // Returns a new empty list on every call, so callers may change it without affecting
        // anything else.
        return new ArrayList<>();
    }
}
