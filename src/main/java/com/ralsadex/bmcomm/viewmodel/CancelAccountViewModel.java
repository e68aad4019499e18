/*
 * Watches the signed-in account's cancellation end date and signals a forced logout once that date
 * has passed. The date comes either from a token or from UserInfoViewModel's account LiveData, and
 * both paths reach calculateNeedCountDown, which compares it with server time. A date already past
 * emits true on logoutLiveData at once, and a date more than two days away does nothing. A date in
 * between starts a one-second timer that re-checks until the end time arrives. The timer and the
 * forever observer are both released in onCleared.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.bmcomm.utils.ServerTimeUtil;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.utils.TokenUtil;
import com.ralsadex.liblog.TLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CancelAccountViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> logoutLiveData = new MutableLiveData<>();

    private Disposable mCancelDisposable;

    private UserInfoViewModel mUserInfoViewModel;
    /**
     * Registered with observeForever, so it is not tied to any lifecycle and has to be removed
     * through removeAccountObserver.
     */
    private final Observer<TclAccessInfo> mAccountObserver = this::checkCancelDate;
    /**
     * Equals 172,800,000 ms; the product fits in int, so it does not overflow before it is widened
     * to long.
     */
    private final static long TWO_DAYS_MS = 1000 * 60 * 60 * 24 * 2;

    /**
     * Shared between calculateNeedCountDown and the timer tick, which recomputes the rest time
     * from mEndTime every second.
     */
    private long mRestTime;
    private long mEndTime;

    public CancelAccountViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getLogoutLiveData() {
        return logoutLiveData;
    }

    /**
     * Detaching first keeps at most one source observed; once another view model is passed in, the
     * old one no longer drives this check.
     */
    public void observeUserInfo(UserInfoViewModel userInfoViewModel){
        removeAccountObserver();
        mUserInfoViewModel = userInfoViewModel;
        userInfoViewModel.getAccountLiveData().observeForever(mAccountObserver);
    }

    private void removeAccountObserver() {
        if (mUserInfoViewModel != null) {
            mUserInfoViewModel.getAccountLiveData().removeObserver(mAccountObserver);
            mUserInfoViewModel = null;
        }
    }

    /**
     * An empty token, user info that cannot be read, and a missing end date all stop any running
     * timer, so no stale countdown is left.
     */
    public void checkCancelDateByToken(String token) {
        if(TextUtils.isEmpty(token)) {
            cancelCountDown();
            return;
        }
        TclAccessInfo.UserInfo userInfo = TokenUtil.getUserInfo(token);
        if(null == userInfo) {
            cancelCountDown();
            return;
        }
        String endDate = userInfo.endDate;
        TLog.d("cancelAccount", "a endDate is " + endDate);
        if (TextUtils.isEmpty(endDate)) {
            cancelCountDown();
            return;
        }
        calculateNeedCountDown(endDate);
    }

    public void checkCancelDate(TclAccessInfo tclAccessInfo) {
        try {
            if (tclAccessInfo == null) {
                cancelCountDown();
                return;
            }
            TclAccessInfo.UserInfo userInfo = tclAccessInfo.getUserInfo();
            if (userInfo == null) {
                cancelCountDown();
                return;
            }
            String endDate = userInfo.endDate;
            TLog.d("cancelAccount", "b endDate is " + endDate);
            if (TextUtils.isEmpty(endDate)) {
                cancelCountDown();
                return;
            }
            calculateNeedCountDown(endDate);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Example: an end time 25 hours after server time leaves 90,000,000 ms, under 172,800,000, so
     * the timer starts; 49 hours stops it, and 0 or less logs out at once. setValue needs the main
     * thread.
     */
    private void calculateNeedCountDown(String endDate) {
        long currentDate = ServerTimeUtil.getInstance().getServiceTime();
        mEndTime = DateUtils.stringToLong(DateUtils.getTimeYmdHms2(endDate));

        TLog.i("cancelAccount", "currentDate : " + currentDate);
        TLog.i("cancelAccount", "mEndTime : " + mEndTime);

        mRestTime = mEndTime - currentDate;
        if (mRestTime <= 0) {
            cancelCountDown();
            logoutLiveData.setValue(true);
            return;
        }
        if (mRestTime > TWO_DAYS_MS) {
            cancelCountDown();
            return;
        }
        startCancelCountDown();
    }

    private void startCancelCountDown() {
        // Disposing any earlier timer first makes repeated checks restart the countdown instead of
        // stacking subscriptions.
        cancelCountDown();
        // Ticks are observed on the main thread, which the setValue on logoutLiveData requires.
        mCancelDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    long serviceTime = ServerTimeUtil.getInstance().getServiceTime();
                    mRestTime = mEndTime - serviceTime;
                    if (mRestTime <= 0) {
                        cancelCountDown();
                        logoutLiveData.setValue(true);
                    }
                    TLog.d("cancelAccount", "mRestTime : " + mRestTime);
                }, e -> {
                });
    }

    /**
     * The disposed reference stays in the field; the isDisposed check makes a second call
     * harmless.
     */
    public void cancelCountDown() {
        if (mCancelDisposable != null && !mCancelDisposable.isDisposed()) {
            mCancelDisposable.dispose();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        removeAccountObserver();
        cancelCountDown();
    }
}
