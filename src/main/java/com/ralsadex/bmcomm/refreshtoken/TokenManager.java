/*
 * Keeps the account's access token usable from app start. init reads the saved login, then either
 * checks expiry right away or waits for the network to return. An expired access token triggers a
 * refresh while a ReentrantLock is held, so blockToken callers on worker threads wait for the new
 * token; an unusable refresh token ends in logout. Locking, unlocking and token writes all run on
 * one single-thread executor, which keeps lock ownership on a single thread. Logout is posted to
 * the main thread through a Handler.
 */
package com.ralsadex.bmcomm.refreshtoken;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.utils.NetworkStateManager;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.liblog.TLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TokenManager {
    /**
     * Created eagerly when the class loads, so BaseApplication must be ready before first use for
     * the constructor's view-model lookup to work.
     */
    private static final TokenManager tokenManager = new TokenManager();

    public static TokenManager getInstance() {
        return tokenManager;
    }

    private final String TAG = "TokenManager";
    private final UserInfoViewModel mUserInfoViewModel;
    /**
     * Counts refresh errors other than the logout code; see requestRefreshToken.
     */
    private int refreshCount = 0;
    private String accountId;
    /**
     * Message code that mainHandler recognises as a logout request.
     */
    private final int LOGOUT = 7777;
    private final Lock tokenLock = new ReentrantLock();

    private TokenManager() {
        mUserInfoViewModel = BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class);
    }

    /**
     * 读取本地登录态，有网络时检查token，无网络时监听网络连接
     */
    public void init() {
        Mmkv kv = AppMmkv.get("account_protected", true);
        // A missing or unparsable value makes Gson return null or throw. Both paths lead to the
        // early return below.
        String json = kv.getString("tcl_account_info");
        accountId = kv.getString("tcl_account_id");
        TclAccessInfo info;
        try {
            info = new Gson().fromJson(json, TclAccessInfo.class);
        } catch (Exception e) {
            TLog.i(TAG, e.toString());
            info = null;
        }
        if (!loginStateLocal(info)) {
            TLog.i(TAG, "本地没有登录态");
            return;
        }
        if (NetworkUtils.isConnected()) {
            TLog.i(TAG, "有网络");
            checkToken(info);
        } else {
            TLog.i(TAG, "无网络");
            listenNet();
        }
    }

    /**
     * 断网监听：网络恢复后检查一次token
     */
    private boolean netHasListener = false;

    /**
     * netHasListener is set on the first connected event, so later network changes do not start
     * another check. The observer stays registered for the process lifetime and reads the account
     * from the view model rather than from what init parsed.
     */
    private void listenNet() {
        NetworkStateManager.getInstance().mNetworkStateCallback.observe(ProcessLifecycleOwner.get(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    if (netHasListener) return;
                    netHasListener = true;
                    TclAccessInfo tclAccessInfo = mUserInfoViewModel.getAccountLiveData().getValue();
                    if (loginStateLocal(tclAccessInfo)) {
                        checkToken(tclAccessInfo);
                    }
                }

            }
        });
    }

    private void checkToken(TclAccessInfo info) {
        // A missing or expired refresh token cannot renew the session, so the user is logged out
        // without a network call.
        if (TextUtils.isEmpty(info.refreshToken) || info.refreshTokenInvalid()) {
            //清除登录态
            cleanToken();
            TLog.i(TAG, "清除登录态");
            return;
        }

        if (info.tokenInvalid()) {
            // Shadows the accountId field: the refresh uses the id from the token's user data,
            // while logout uses the field read in init.
            String accountId = null;
            TLog.i(TAG, "token过期，锁住token");
            // Locking is queued on the executor before the refresh starts. Once the lock is taken,
            // blockToken callers wait until the new token is stored or the attempts give up.
            lockToken();
            if (null != info.getUserData()) {
                accountId = info.getUserData().accountId;
            }
            if (!TextUtils.isEmpty(accountId)) {
                requestRefreshToken(accountId, info.refreshToken);
            } else {
                // Without an account id no refresh is possible, so the lock is released before
                // logging out.
                unlockToken();
                cleanToken();
            }
        } else {
            TLog.i(TAG, "token没过期，正常启动");
        }

    }

    private boolean loginStateLocal(TclAccessInfo info) {
        return null != info && !TextUtils.isEmpty(info.accessToken);
    }

    private void requestRefreshToken(String accountId, String refreshToken) {
        // Success goes through updateAccessInfo, whose runnable also releases the lock held since
        // checkToken.
        AccountBuilder.getInstance().getApi(ServiceApi.class).refreshToken(accountId, refreshToken, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo info) {
                TLog.i(TAG, "RefreshToken Success");
                updateAccessInfo(info);
            }

            @Override
            public void onError(TclError e) {
                // This error code is treated as a rejected refresh token and leads to logout; any
                // other error is retried.
                if ("1000".equals(e.code)) {
                    TLog.i(TAG, "REFRESH_TOKEN_FAILED");
                    unlockToken();
                    cleanToken();
                } else if (++refreshCount < 5) {
                    TLog.i(TAG, "小于5 ，递归");
                    requestRefreshToken(accountId, refreshToken);
                } else {
                    TLog.i(TAG, "超过5次，解锁");
                    TLog.d(TAG, e.message);
                    unlockToken();
                }
            }
        });

    }

    private void cleanToken() {
        // Posting to mainHandler makes logout run on the main thread, whatever thread the refresh
        // callback uses.
        mainHandler.sendEmptyMessage(LOGOUT);
    }

    //需在子线程调用，等待token锁释放后返回token
    public String blockToken() {
        // On the main thread this call could block the UI while a refresh holds the lock, so it
        // throws instead.
        if (isMainThread())
            throw new IllegalThreadStateException("不能在主线程调用");
        // Waits here while the executor thread holds tokenLock during a refresh. Once the lock is
        // free, it is held only long enough to read the current token.
        tokenLock.lock();
        try {
            return token();
        } finally {
            tokenLock.unlock();
        }
    }

    public String token() {
        // Reads the live account rather than storage, and returns null when no account is loaded
        // or its access token is null.
        TclAccessInfo info = mUserInfoViewModel.getAccountLiveData().getValue();
        if (null != info && info.accessToken != null) {
            return info.accessToken;
        }
        return null;
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 更新信息
     */
    private void updateToken(TclAccessInfo tclAccessInfo) {
        TclAccessInfo info = mUserInfoViewModel.getAccountLiveData().getValue();
        // Nothing is saved unless both the live account and the new info exist. Only the access
        // and refresh tokens are copied onto the live object before it is persisted.
        if (null != info && null != tclAccessInfo) {
            info.accessToken = tclAccessInfo.accessToken;
            info.refreshToken = tclAccessInfo.refreshToken;
            AccountHelper.getInstance().saveAccountInfo(info);
        }
    }

    /**
     * 线程工具
     */
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * lockToken, unlockToken and updateAccessInfo all queue work on the same single-thread
     * executor, so tasks run in call order on one thread. A ReentrantLock must be released by the
     * thread that took it, and this arrangement ensures that.
     */
    public void lockToken() {
        singleThreadExecutor.execute(lockRunnable);
    }

    public void unlockToken() {
        singleThreadExecutor.execute(unLockRunnable);
    }

    public void updateAccessInfo(TclAccessInfo tclAccessInfo) {
        upDataTokenRunnable.setToken(tclAccessInfo);
        singleThreadExecutor.execute(upDataTokenRunnable);
    }

    /**
     * Checking the flag avoids unlocking a lock that is not held, which would throw
     * IllegalMonitorStateException.
     */
    private final Runnable unLockRunnable = () -> {
        if (threadHasLock()) {
            tokenLock.unlock();
            setLockStatus(false);
        }
    };
    /**
     * Skipping when the lock is already held keeps the reentrant hold count at one, so a single
     * unlock fully releases it.
     */
    private final Runnable lockRunnable = () -> {
        if (!threadHasLock()) {
            tokenLock.lock();
            setLockStatus(true);
        }
    };


    /**
     * A single shared instance: each run reads whichever token was set last, so two updates queued
     * back to back both store the later one.
     */
    private final UpdateTokenRunnable upDataTokenRunnable = new UpdateTokenRunnable() {
        @Override
        public void run() {
            // Takes the lock if checkToken has not already done so, and always leaves it released
            // afterwards. This also ends a refresh begun in checkToken.
            if (!threadHasLock()) {
                tokenLock.lock();
                setLockStatus(true);
            }
            try {
                updateToken(getToken());
            } finally {
                if (threadHasLock()) {
                    tokenLock.unlock();
                    setLockStatus(false);
                }
            }
        }
    };

    /**
     * Written on the executor thread. volatile lets other threads calling threadHasLock() see the
     * current value.
     */
    private volatile boolean threadHasLock;

    public boolean threadHasLock() {
        return threadHasLock;
    }

    private void setLockStatus(boolean has) {
        threadHasLock = has;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOGOUT) {
                mUserInfoViewModel.logout();
                // Uses the accountId field read by init and passes null as the callback.
                AccountBuilder.getInstance().getApi(ServiceApi.class).logout(accountId, null);
            }
        }
    };

    /**
     * 用传入的token更新本地登录信息，保留原有的refreshToken
     */
    public void upDateToken(String token) {
        // Example: with a live account whose refresh token is R, upDateToken("A") stores access
        // token A and keeps R. With no live account nothing is saved, because updateToken needs an
        // existing account.
        TclAccessInfo accessInfo = new TclAccessInfo();
        accessInfo.accessToken = token;
        if (null != mUserInfoViewModel) {
            TclAccessInfo info = mUserInfoViewModel.getAccountLiveData().getValue();
            if (null != info) {
                accessInfo.refreshToken = info.refreshToken;
            }
        }
        updateAccessInfo(accessInfo);
    }
}
