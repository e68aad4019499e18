/*
 * Requests push points for the signed-in account when notifications are enabled. Each user-info
 * update from UserInfoViewModel, and each call to the static getPushPoint, runs the private
 * overload. That overload throttles by account in memory, checks a persistent per-account flag in
 * the signin_protected store, and then calls PushPointRepository. The flag is set only when the
 * repository reports true, after which no more requests are made for that account.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.blankj.utilcode.util.NotificationUtils;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;
import com.ralsadex.bmcomm.model.PushPointRepository;
import com.ralsadex.libaccount.bean.TclMnUserInfo;

import java.util.Map;

public class PushPointViewModel extends AndroidViewModel {
    private PushPointRepository repository;
    /**
     * Last attempt time per accountId in milliseconds, kept in memory only, so it starts empty
     * when this view model is recreated.
     */
    private Map<String, Long> lastSignInMap = new ArrayMap<>();

    public PushPointViewModel(@NonNull Application application) {
        super(application);
        repository = new PushPointRepository();
    }

    public void observeGetUserInfo(UserInfoViewModel accountViewModel) {
        accountViewModel.getuserinfolivedata().observeForever(this::getPushPoint);
    }

    /**
     * Reads both the view model and the current user info from the application-level provider, so
     * callers need no references.
     */
    public static void getPushPoint() {
        PushPointViewModel pushPointViewModel = BaseApplication.getInstance().getAppViewModelProvider().get(PushPointViewModel.class);
        TclMnUserInfo userInfo = BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class).getuserinfolivedata().getValue();
        pushPointViewModel.getPushPoint(userInfo);
    }

    private void getPushPoint(TclMnUserInfo userInfo) {
        if (userInfo == null || userInfo.data == null) {
            return;
        }
        Long ts = lastSignInMap.get(userInfo.data.accountId);
        // skip repeated requests for the same account within 30 seconds
        if (ts != null && System.currentTimeMillis() - 1000 * 30L < ts) {
            return;
        }
        // Example: an attempt at t=100000 blocks calls up to t=129999; the time is stored before
        // the flag and notification checks, so attempts those checks stop also restart the window.
        lastSignInMap.put(userInfo.data.accountId, System.currentTimeMillis());
        Mmkv mmkv = AppMmkv.get("signin_protected", true);
        String key = "get_push_point_" + userInfo.data.accountId;
        if (mmkv.getBool(key)) return;
        // With notifications off, nothing is requested and the flag stays unset, so a later call
        // tries again.
        if (NotificationUtils.areNotificationsEnabled()) {
            repository.getPushPoint(getApplication(), userInfo.data.accountId, new LoadCallback<Boolean>() {
                @Override
                public void onLoadSuccess(Boolean data) {
                    if (data) {
                        AppMmkv.get("signin_protected", true).setBool(key, true);
                    }
                }

                @Override
                public void onLoadFailed(Throwable throwable) {
                }
            });
        }
    }


}
