/*
 * Shows the welcome view as a full-screen window while region configuration loads in the
 * background. It removes the view once both a minimum display time has passed and configuration
 * has been applied. loadBackground starts three tasks on a shared pool: a minimum-time sleeper, a
 * 6-second fallback and a location-based domain lookup. The fallback and lookup race through
 * mLoadClaimed, so at most one of them applies a config and calls onLoadComplete. The winner and
 * the sleeper meet at a two-party CyclicBarrier whose action removes the view when autoDismiss is
 * set. removeView runs its removal on the main thread, guarded by isRemoved.
 */
package com.ralsadex.tcast.loadview;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import androidx.core.view.ViewCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.util.LocationUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 加载动画实现方法
 */

public class LoadViewImpl implements LoadView {

    private static final String TAG = "LoadViewImpl";
    /**
     * Makes updateAreaConfig take effect at most once per instance, even if loadBackground is
     * called again.
     */
    private boolean isUpdated = false;
    /**
     * Reset at each loadBackground. The first of timeout, onComplete or onError to switch it from
     * false to true applies the config; the others return early.
     */
    private final AtomicBoolean mLoadClaimed = new AtomicBoolean(false);
    private WindowManager mWindowManager;
    private View mView;
    /**
     * Set on the main thread after the view is removed; worker threads check it and skip the
     * barrier once the view is gone.
     */
    private boolean isRemoved = false;
    /**
     * Static, so every LoadViewImpl instance shares this one cached thread pool.
     */
    private static ExecutorService mExec = Executors.newCachedThreadPool();
    /**
     * Replaced on each loadBackground. Its two parties are the minimum-time task and whichever
     * loader claimed mLoadClaimed.
     */
    private CyclicBarrier mCyclicBarrier;
    private Context mContext;
    private LocationUtil mLocationUtil;

    /**
     * Passed to generateWelcomeView; calling wipeView removes the view with this instance's
     * observer.
     */
    public interface ViewWipeCallback {
        void wipeView();
    }

    private AdManager mAdManager;

    private LoadListener observer;

    /**
     * Looks up the window service, creates the location helper and takes the AdManager singleton;
     * the view itself is created later in addView.
     */
    public LoadViewImpl(Context context, LoadListener observer) {
        mContext = context;
        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        mLocationUtil = new LocationUtil(mContext);
        mAdManager = AdManager.getInstance(mContext);
        this.observer = observer;
    }

    @Override
    public void addView() {
        Log.i(TAG, "add view");
        // Keeps the generated view in mView so removeView can later check and remove that same
        // view.
        mView = mAdManager.generateWelcomeView(mContext, new ViewWipeCallback() {
            @Override
            public void wipeView() {
                removeView(observer);
            }
        });
        android.view.WindowManager.LayoutParams mLayoutParams = getLayoutParams();
        mWindowManager.addView(mView, mLayoutParams);
    }

    /**
     * Sizes the window to the default display's pixel width and height, with type
     * TYPE_APPLICATION; other fields keep their defaults.
     */
    private WindowManager.LayoutParams getLayoutParams() {
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.width = mWindowManager.getDefaultDisplay().getWidth();
        mLayoutParams.height = mWindowManager.getDefaultDisplay().getHeight();
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        return mLayoutParams;
    }

    @Override
    public void removeView(final LoadListener observer) {
        Log.i(TAG, "remove view");
        // 安全地移除View
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mView != null && !isRemoved
                        && ViewCompat.isAttachedToWindow(mView)) {
                    mWindowManager.removeView(mView);
                    observer.onViewRemoved();
                    isRemoved = true;
                }
            }
        });
    }

    /**
     * 获取区域配置信息，并更新
     */
    private synchronized void updateAreaConfig(TempConfigItemBean config) {
        // Pushes the config into the application and the video resource settings, then stores a
        // user id.
        if (!isUpdated) {
            // 初始化config
            ((NScreenApplication) mContext.getApplicationContext())
                    .setConfig(config);
            // - 获取到域名
            Ivideoresource.updateDomainUrl(mContext, config.getDomainName());
            // - 获取到sourceId
            Ivideoresource.updateSourceId(config.getSourceId());
            // Passes the part of the default source id before its first underscore; for "x_y" that
            // is "x", and with no underscore the whole string.
            String[] strs = Ivideoresource.DEFAULT_SOURCEID.split("_");
            CommonDetailActivity.updateSrcPlayerInfo(mContext, strs[0]);
            // 设备id作为用户id，取不到时使用MAC地址
            TelephonyManager tm = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Falls back to the Wi-Fi MAC address when the telephony device id is null.
            String id = tm.getDeviceId();
            if (id == null) {
                WifiManager wm = (WifiManager) mContext
                        .getSystemService(Context.WIFI_SERVICE);
                id = wm.getConnectionInfo().getMacAddress();
            }
            ((NScreenApplication) mContext.getApplicationContext())
                    .setUserId(id);

            isUpdated = true;
        }
    }

    /**
     * 开始执行后台加载动画。
     */
    @Override
    public void loadBackground(final long dismissMinTime, final boolean autoDismiss) {
        Log.i(TAG, "loadBackground");
        // Cleared so the three tasks of this call can compete again for the claim.
        mLoadClaimed.set(false);
        // The barrier action runs on whichever thread arrives second; with autoDismiss false the
        // barrier only releases both threads and the view stays.
        mCyclicBarrier = new CyclicBarrier(2, new Runnable() {
            @Override
            public void run() {
                if (autoDismiss) {
                    Log.i(TAG, "auto removeView");
                    removeView(observer);
                }
            }
        });

        // 等待时间
        mExec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Thread.sleep takes milliseconds, so dismissMinTime is the minimum display
                    // time in milliseconds.
                    Thread.sleep(dismissMinTime);
                    Log.i(TAG, "sleep " + dismissMinTime);
                    // When the view is already removed, this task does not wait at the barrier.
                    if (!isRemoved) {
                        mCyclicBarrier.await();
                    }
                } catch (InterruptedException | BrokenBarrierException e) {
                    e.printStackTrace();
                }
            }
        });

        // 避免进入死亡等待
        mExec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fallback after 6000 ms; it returns at once if the location lookup has
                    // already claimed the load.
                    Thread.sleep(6000);
                    Log.i(TAG, "sleep 6000");
                    if (!mLoadClaimed.compareAndSet(false, true)) {
                        return;
                    }
                    // Prefers the config cached by an earlier successful lookup; with none cached
                    // it builds a default from the device locale's language.
                    String config = ShareData.getShareStringData("source_config");
                    Log.i(TAG, "onTimeOut getConfigInfo config =" + config);
                    if (!TextUtils.isEmpty(config)) {
                        TempConfigItemBean mTempConfigItemBean = TempConfigItemBean.newInstanceByString(config);
                        // 更新配置信息
                        updateAreaConfig(mTempConfigItemBean);
                        // onLoadComplete is called here on a pool thread, not on the main thread.
                        observer.onLoadComplete();
                        try {
                            if (!isRemoved) {
                                mCyclicBarrier.await();
                            }
                            Log.i(TAG, "cyclicbarrier.await onTimeOut shangyici");
                        } catch (InterruptedException | BrokenBarrierException e) {
                            e.printStackTrace();
                        }
                    } else {
                        TempConfigItemBean mTempConfigItemBean = new TempConfigItemBean(mContext.getResources().getConfiguration().locale.getLanguage());
                        // 更新配置信息
                        updateAreaConfig(mTempConfigItemBean);
                        observer.onLoadComplete();
                        try {
                            if (!isRemoved) {
                                mCyclicBarrier.await();
                            }
                            Log.i(TAG, "cyclicbarrier.await onTimeOut xiesi");
                        } catch (InterruptedException | BrokenBarrierException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // 启动定位更新
        mExec.execute(new Runnable() {
            @Override
            public void run() {
                // The outcome arrives through one of these callbacks, and either one competes with
                // the 6-second fallback for mLoadClaimed.
                mLocationUtil.updateDomain(new LocationUtil.UpdateDomainListener() {
                    @Override
                    public void onComplete(TempConfigItemBean bean) {
                        Log.i(TAG, "onComplete PReferene-id =" + bean.toString());
                        // 保存配置
                        ShareData.setShareStringData("source_config", bean.toString());
                        if (!mLoadClaimed.compareAndSet(false, true)) {
                            return;
                        }
                        updateAreaConfig(bean);
                        observer.onLoadComplete();
                        try {
                            Log.i(TAG, "cyclicbarrier.await onLoadComplete");
                            if (!isRemoved) {
                                mCyclicBarrier.await();
                            }
                        } catch (InterruptedException | BrokenBarrierException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String message) {
                        // A failed lookup takes the same path as the timeout: cached config first,
                        // else a default built from the locale language.
                        if (!mLoadClaimed.compareAndSet(false, true)) {
                            return;
                        }
                        String config = ShareData.getShareStringData("source_config");
                        Log.i(TAG, "onError getConfigInfo config =" + config);
                        if (!TextUtils.isEmpty(config)) {
                            TempConfigItemBean mTempConfigItemBean = TempConfigItemBean.newInstanceByString(config);
                            // 更新配置信息
                            updateAreaConfig(mTempConfigItemBean);
                            observer.onLoadComplete();
                            try {
                                Log.i(TAG, "cyclicbarrier.await onError shangyici");
                                if (!isRemoved) {
                                    mCyclicBarrier.await();
                                }
                            } catch (InterruptedException | BrokenBarrierException e) {
                                e.printStackTrace();
                            }
                        } else {
                            TempConfigItemBean mTempConfigItemBean = new TempConfigItemBean(mContext.getResources().getConfiguration().locale.getLanguage());
                            // 更新配置信息
                            updateAreaConfig(mTempConfigItemBean);
                            observer.onLoadComplete();
                            try {
                                if (!isRemoved) {
                                    mCyclicBarrier.await();
                                }
                                Log.i(TAG, "cyclicbarrier.await onError xiesi");
                            } catch (InterruptedException | BrokenBarrierException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }
        });
    }
}
