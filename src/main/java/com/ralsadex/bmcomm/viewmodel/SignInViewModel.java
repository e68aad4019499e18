/*
 * Performs a once-per-day sign-in for the current account and publishes the follow-up results
 * through LiveData. signIn receives user info from the static helper, from the forever observer
 * added in observeGetUserInfo, or from a direct call. It first throttles repeat attempts for the
 * same account within 30 seconds using an in-memory map. Then it compares a per-account date
 * stored in a dedicated Mmkv space with today: on a match it publishes true to syncLiveData with
 * no network call. Otherwise it asks the repository to sign in; on success it stores today's date,
 * posts true to the shared UserInfoViewModel's sign-in LiveData, and fetches sync data through
 * observeSync, while observeGift separately fills giftLiveData.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;
import android.util.ArrayMap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.bean.PointExchangeBean;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;
import com.ralsadex.bmcomm.model.SignInRepository;
import com.ralsadex.libaccount.bean.TclMnUserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 如果有功能直接使用签到接口，请在UI界面注册syncLiveData或giftLiveData监听，拿到数据后手动调用removeObserver代码移除监听
 */
public class SignInViewModel extends AndroidViewModel {


    public SignInViewModel(Application application) {
        super(application);
    }

    /**
     * Keyed by account id, holding the time each account last got past the throttle; it lives only
     * in memory, so it starts empty for every new ViewModel instance.
     */
    private Map<String, Long> lastSignInMap = new ArrayMap<>();

    private MutableLiveData<PointExchangeBean.Data> giftLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> syncLiveData = new MutableLiveData<>();

    private SignInRepository repository = new SignInRepository();
    /**
     * Set to true when today's sign-in is already recorded and to false while a network sign-in is
     * started; the repository callbacks do not change it.
     */
    public boolean isSyncLoaded;


    public MutableLiveData<PointExchangeBean.Data> getGiftLiveData() {
        return giftLiveData;
    }

    public MutableLiveData<Boolean> getSyncLiveData() {
        return syncLiveData;
    }

    /**
     * 在会刷新用户信息的地方添加此方法，
     * 为了防止并发，建议放在首次拉取或刷新用户信息的地方，请统一认证中间人处理，其它地方无效果
     */
    public void observeGetUserInfo(UserInfoViewModel userInfoViewModel) {
        userInfoViewModel.getuserinfolivedata().observeForever(userInfo -> signIn(userInfo));
    }

    /**
     * Both ViewModels come from the app-scoped provider, and the current user-info value is passed
     * as is, so when it is null the instance method does nothing.
     */
    public static void signIn() {
        BaseApplication.getInstance().getAppViewModelProvider().get(SignInViewModel.class)
                .signIn(BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class).getuserinfolivedata().getValue());
    }

    public void signIn(TclMnUserInfo userInfo) {
        if (userInfo != null && userInfo.data != null) {
            Long lastTime = lastSignInMap.get(userInfo.data.accountId);
            // Example: the last attempt was at 100000 ms and now is 120000 ms, so 120000 - 30000 =
            // 90000 < 100000 and it returns; at 131000 ms, 101000 is not below 100000, so it
            // proceeds.
            if (lastTime != null && (System.currentTimeMillis() - (30 * 1000)) < lastTime)
                return;//保护不要过于频繁调用

            // The time is recorded before the daily check and the network call, so a skipped or
            // failed sign-in also blocks another attempt for the next 30 seconds.
            lastSignInMap.put(userInfo.data.accountId, System.currentTimeMillis());
            Mmkv mmkv = AppMmkv.get("signin_protected", true);//签到请用特定的mmkv空间
            String lastSuc = mmkv.getString("last_signin_success_time_" + userInfo.data.accountId);
            // An eight-digit year-month-day string in the device's default time zone, compared
            // with the stored value by plain string equality.
            String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

            if (today.equals(lastSuc)) {//这里主要判断签到是否成功过，成功过则不再调
                // setValue must run on the main thread, unlike the postValue calls used in the
                // repository callbacks.
                getSyncLiveData().setValue(true);
                isSyncLoaded = true;
                return;
            }

            isSyncLoaded = false;

            // A failure stores and posts nothing, so the next call after the 30-second window
            // tries again.
            repository.signIn(getApplication(), new LoadCallback<Boolean>() {
                @Override
                public void onLoadSuccess(Boolean responseBody) {
                    Mmkv mmkv = AppMmkv.get("signin_protected", true);

                    String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
                    // The Boolean response is not inspected, so any success callback counts as
                    // signed in for this account id today.
                    mmkv.setString("last_signin_success_time_" + userInfo.data.accountId, today);//保存签到时间

                    //刷新积分
                    BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class).getSignInLiveData().postValue(true);
                    //获取签到同步数据
                    observeSync();
                }

                @Override
                public void onLoadFailed(Throwable e) {

                }
            });


        }
    }

    /**
     * 如果有功能直接使用签到接口，请在UI界面监听syncLiveData
     */
    public void observeSync() {
        repository.signInSync(new LoadCallback<Boolean>() {
            @Override
            public void onLoadSuccess(Boolean responseBody) {
                // Forwards the repository's Boolean unchanged; a failure posts nothing, so
                // observers receive no update.
                syncLiveData.postValue(responseBody);
            }

            @Override
            public void onLoadFailed(Throwable e) {

            }
        });
    }

    /**
     * 如果有功能直接使用签到接口，请在UI界面监听giftLiveData
     */
    public void observeGift() {
        repository.signInGift(new LoadCallback<PointExchangeBean.Data>() {
            @Override
            public void onLoadSuccess(PointExchangeBean.Data responseBody) {
                // Posts the repository's gift data as received; a failure leaves giftLiveData with
                // its previous value.
                giftLiveData.postValue(responseBody);
            }

            @Override
            public void onLoadFailed(Throwable e) {

            }
        });
    }

}
