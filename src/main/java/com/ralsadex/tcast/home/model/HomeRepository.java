/*
 * Loads startup configuration for the home screen: getConfigs runs five tasks on a shared cached
 * thread pool that fetch the regional domain config and the function config, apply the config to
 * the application and video source settings, and report both on the main thread through a
 * two-party barrier. One party is a minimum-wait sleeper; the other is whichever of a 6000 ms
 * timeout task or a latch waiter, released when both requests finish, wins an AtomicBoolean.
 * getSearchTips separately forwards a preset request.
 */
package com.ralsadex.tcast.home.model;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.util.LocationUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Model
 */
public class HomeRepository {
    private static final String TAG = "HomeRepository";
    /**
     * Two parties: the minimum-wait task and one of the timeout task or latch waiter; a new
     * barrier is built on each getConfigs call, and the tasks read this field when they reach it.
     */
    private CyclicBarrier mCyclicBarrier;
    /**
     * Set to 2 per call: one count from the domain update listener and one from the function
     * config request, however each ends.
     */
    private CountDownLatch mCountDownLatch;   //计数器
    //线程池
    private static ExecutorService mExec = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper so the barrier action, which runs on whichever pool thread arrives
     * last, hands the result to the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Last config passed to updateAreaConfig, possibly from several pool threads; null until one
     * is applied.
     */
    private TempConfigItemBean mConfigItemBean;
    /**
     * Set only when the function config request succeeds; after an error it keeps its earlier
     * value, null on a fresh instance.
     */
    private List<FunctionGroup> mFunctionGroupList;
    private Context mContext;
    private LocationUtil mLocationUtil;

    public HomeRepository(Context applicationContext) {
        mLocationUtil = new LocationUtil(applicationContext);
        mContext = applicationContext;
    }

    /**
     * Example with dismissMinTime 2000: if both requests finish at 1000 ms, the latch waiter waits
     * at the barrier and the callback is posted at about 2000 ms; if they are still running at
     * 6000 ms, the timeout task applies a config and trips the barrier then; with dismissMinTime
     * 8000 the callback waits until 8000 ms either way.
     */
    public void getConfigs(long dismissMinTime, String[] configKeyList, LoadBackgroundCallback loadBackgroundCallback) {
        Log.i(TAG, "getConfigs");
        //两方到达屏障后在主线程回调加载结果
        mCyclicBarrier = new CyclicBarrier(2,
                new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "mCyclicBarrier ok");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null callback is allowed; the fields are read when this
                                // runnable runs on the main thread.
                                if (loadBackgroundCallback != null)
                                    loadBackgroundCallback.onLoadComplete(mConfigItemBean, mFunctionGroupList);
                            }
                        });
                    }
                });
        mCountDownLatch = new CountDownLatch(2);
        // Only the first of the timeout task and the latch waiter arrives at the barrier.
        final AtomicBoolean configArrived = new AtomicBoolean(false);
        //避免加载过快，至少等待 dismissMinTime 毫秒，才能进入前台页面
        mExec.execute(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(dismissMinTime);
                    Log.i(TAG, "sleep " + dismissMinTime + "ok");
                    // This task always arrives, so the callback never fires before dismissMinTime;
                    // if the sleep is interrupted it never arrives and the barrier does not trip.
                    mCyclicBarrier.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (BrokenBarrierException e) {
                    e.printStackTrace();
                }
            }
        });

        // This task always runs. After 6000 ms it applies the cached config, or a locale default,
        // and arrives at the barrier unless the network results arrived there first.
        final int GET_CONFIG_TIME_OUT = 6000;
        mExec.execute(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(GET_CONFIG_TIME_OUT);
                    Log.i(TAG, "sleep " + GET_CONFIG_TIME_OUT + " ok");
                    // Key written by the domain update's onComplete in the bean's toString form.
                    String config = ShareData.getShareStringData("source_config");
                    Log.i(TAG, "onTimeOut getConfigInfo config =" + config);
                    if (!TextUtils.isEmpty(config)) {
                        TempConfigItemBean tempConfigItemBean = TempConfigItemBean.newInstanceByString(config);
                        updateAreaConfig(tempConfigItemBean);
                        try {
                            // compareAndSet lets only the first of this task and the latch waiter
                            // arrive, so the barrier gets exactly two parties; if the latch waiter
                            // won, this task has still applied the cached config above.
                            if (configArrived.compareAndSet(false, true)) mCyclicBarrier.await();
                            Log.i(TAG, "cyclicbarrier.await onTimeOut shangyici");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (BrokenBarrierException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no saved config, builds a default from the language code of the
                        // current locale.
                        TempConfigItemBean configItemBean = new TempConfigItemBean(mContext.getResources().getConfiguration().locale.getLanguage());
                        updateAreaConfig(configItemBean);
                        try {
                            if (configArrived.compareAndSet(false, true)) mCyclicBarrier.await();
                            Log.i(TAG, "cyclicbarrier.await onTimeOut xiesi");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (BrokenBarrierException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        //更新区域域名配置
        mExec.execute(new Runnable() {
            public void run() {
                mLocationUtil.updateDomain(new LocationUtil.UpdateDomainListener() {
                    @Override
                    public void onComplete(final TempConfigItemBean tempConfigItemBean) {
                        // A null bean still counts down, without touching the saved config or
                        // mConfigItemBean.
                        if (tempConfigItemBean != null) {
                            Log.i(TAG, "updateDomain onComplete PReferene-id =" + tempConfigItemBean.toString());
                            ShareData.setShareStringData("source_config", tempConfigItemBean.toString());
                            updateAreaConfig(tempConfigItemBean);
                        }
                        mCountDownLatch.countDown();
                    }

                    @Override
                    public void onError(String error) {
                        // Falls back the same way as the timeout task: the saved config string,
                        // else a locale default.
                        String config = ShareData.getShareStringData("source_config");
                        Log.i(TAG, "updateDomain onError getConfigInfo config =" + config);
                        if (!TextUtils.isEmpty(config)) {
                            TempConfigItemBean tempConfigItemBean = TempConfigItemBean.newInstanceByString(config);
                            updateAreaConfig(tempConfigItemBean);
                            mCountDownLatch.countDown();
                        } else {
                            TempConfigItemBean configItemBean = new TempConfigItemBean(mContext.getResources().getConfiguration().locale.getLanguage());

                            updateAreaConfig(configItemBean);
                            mCountDownLatch.countDown();
                        }
                    }
                });
            }
        });


        mExec.execute(new Runnable() {
            @Override
            public void run() {
                // Passes an empty first argument and the caller's config keys; both response paths
                // count the latch down.
                RequestUtil.getInstance(mContext)
                        .getFunctionConfig("", configKeyList,
                                new RequestUtil.RequestListDataCallback<FunctionGroup>() {
                                    @Override
                                    public void onSuccessResponse(List<FunctionGroup> data) {
                                        Log.d(TAG, "getFunctionConfig onSuccessResponse");
                                        mFunctionGroupList = data;
                                        mCountDownLatch.countDown();
                                    }

                                    @Override
                                    public void onErrorResponse() {
                                        Log.d(TAG, "getFunctionConfig onErrorResponse");
                                        mCountDownLatch.countDown();
                                    }
                                });
            }
        });

        //计数器计数为0后，到达屏障
        mExec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Released once the domain update and the function config request have each
                    // reported, success or failure.
                    mCountDownLatch.await();
                    Log.d(TAG, "mCountDownLatch ok");
                    if (configArrived.compareAndSet(false, true)) mCyclicBarrier.await();
                } catch (Exception e) {
                    // Any failure here, including a broken barrier, is only logged.
                    Log.e(TAG, "" + e.toString());
                }
            }
        });
    }


    /**
     * Stores the config, hands it to the application, updates the video domain URL and source ID,
     * points the detail player at the first underscore-separated part of the default source ID,
     * then sets the user ID.
     */
    private void updateAreaConfig(TempConfigItemBean tempConfigItemBean) {
        mConfigItemBean = tempConfigItemBean;
        ((NScreenApplication) mContext.getApplicationContext()).setConfig(tempConfigItemBean);
        String domain = tempConfigItemBean.getDomainName();
        Ivideoresource.updateDomainUrl(mContext, domain);
        String sourceId = tempConfigItemBean.getSourceId();
        Ivideoresource.updateSourceId(sourceId);
        String[] sourceIds = Ivideoresource.DEFAULT_SOURCEID.split("_");
        CommonDetailActivity.updateSrcPlayerInfo(mContext, sourceIds[0]);
        // The user ID is the telephony device ID, or the Wi-Fi MAC address when that is null.
        String id = ((TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (id == null) {
            WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            id = wm.getConnectionInfo().getMacAddress();
        }
        ((NScreenApplication) mContext.getApplicationContext()).setUserId(id);
    }

    /**
     * Forwards the preset request result unchanged; a null callback drops it.
     */
    public void getSearchTips(Context context,final GetDataCallback<List<Preset>> callback) {
        RequestUtil.getInstance(context).getPreset(new RequestUtil.RequestListDataCallback<Preset>() {
            @Override
            public void onSuccessResponse(List<Preset> data) {
                if (callback != null){
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onErrorResponse() {
                if (callback != null){
                    callback.onError();
                }
            }
        });
    }

    /**
     * Called on the main thread when the barrier trips; the config may be null if no config was
     * applied, and the list may be null if the function request failed or had not finished.
     */
    public interface LoadBackgroundCallback {
        void onLoadComplete(TempConfigItemBean tempConfigItemBean, List<FunctionGroup> functionGroupList);
    }

    public interface GetDataCallback<T>{
        void onSuccess(T data);
        void onError();
    }
}
