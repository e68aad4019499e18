/*
 * Fetches the remote splash-ad strategy, stores it as JSON in ShareData, and answers questions
 * from that stored copy. requestWelcomeAdStrategy keeps only a successful response and signals the
 * caller's Handler in every outcome. Every getter re-reads and re-parses the stored JSON instead
 * of using the in-memory field. goWelcomeAdIfNeeded combines three checks to decide whether to
 * fire its listener: the on switch, a minimum time since startRecordTime, and the daily time
 * windows.
 */
package com.ralsadex.tcast.middleware.tcast.ad.strategy;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.CollectionUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.middleware.tcast.ad.AdStrategyBean;
import com.ralsadex.tcast.middleware.tcast.ad.api.AdApi;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 开屏广告管控功能
 */
public class WelcomeAdStrategy {
    /**
     * ShareData key that holds the strategy serialized as JSON.
     */
    public static final String SPLASH_AD_FILTER = "splashAdFilter";
    private static volatile WelcomeAdStrategy mInstance;
    private final String TAG = "WelcomeAdStrategy";

    /**
     * Set on each successful fetch; the getters below do not read it and parse the ShareData copy
     * instead.
     */
    private AdStrategyBean.DataBean mWelcomeAdStrategy;

    private WelcomeAdStrategy() {
    }

    public static WelcomeAdStrategy getInstance() {
        if (mInstance == null)
            synchronized (WelcomeAdStrategy.class) {
                if (mInstance == null) {
                    mInstance = new WelcomeAdStrategy();
                }
            }
        return mInstance;
    }

    /**
     * 请求开屏广告管控
     */
    public void requestWelcomeAdStrategy(final Handler h) {
        ApiExecutor.execute(new AdApi().build(), new ApiSubscriber<AdStrategyBean>() {
            @Override
            public void onNext(AdStrategyBean adStrategyBeanApiResponse) {
                // Only an OK response replaces the stored copy, so a rejected or failed request
                // leaves the previous strategy in effect.
                if (adStrategyBeanApiResponse.resultOk()) {
                    mWelcomeAdStrategy = adStrategyBeanApiResponse.getData();
                    ShareData.setShareStringData(SPLASH_AD_FILTER, GsonUtils.getGson().toJson(mWelcomeAdStrategy));
                }
                // Message 1 is sent on success, rejection and error alike, so a caller waiting on
                // it proceeds whether or not fresh data arrived.
                h.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable t) {
                h.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 获取缓存的最近一次开屏广告管控
     */
    public AdStrategyBean.DataBean getWelcomeAdStrategy() {
        // Returns null when nothing is stored or the JSON fails to parse; a parse error is only
        // logged.
        AdStrategyBean.DataBean welcomeAdStrategy = null;
        try {
            String welcomeAdCache = ShareData.getShareStringData(SPLASH_AD_FILTER);
            if (!TextUtils.isEmpty(welcomeAdCache)) {
                welcomeAdStrategy = GsonUtils.getGson().fromJson(welcomeAdCache, AdStrategyBean.DataBean.class);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return welcomeAdStrategy;
    }

    /**
     * 获取预开屏广告数据
     */
    public AdStrategyBean.DataBean.PreSplashBean getPreSplashData() {
        AdStrategyBean.DataBean welcomeAdStrategy = getWelcomeAdStrategy();
        if (welcomeAdStrategy != null) {
            return welcomeAdStrategy.getPreSplash();
        }
        return null;
    }

    /**
     * 获取开屏广告可以启动sdk
     */
    public static final int WELCOME_AD_STRATEGY_ON = 1;

    /**
     * Returns an empty list when there is no strategy or its switch is not WELCOME_AD_STRATEGY_ON;
     * otherwise returns whatever getSdk returns.
     */
    public List<String> getSplashFilter() {
        List<String> splash = new ArrayList<>();
        AdStrategyBean.DataBean welcomeAdStrategy = getWelcomeAdStrategy();
        if (welcomeAdStrategy != null && welcomeAdStrategy.getConfigSwitch() == WELCOME_AD_STRATEGY_ON) {
            splash = welcomeAdStrategy.getSdk();
        }
        return splash;
    }

    /**
     * The listener fires only when all three checks hold: the switch is on, more than space
     * minutes have passed since startRecordTime, and the current time falls in some effect window.
     * In every other case nothing is called, not even a negative answer.
     */
    public void goWelcomeAdIfNeeded(Context ctx, long startRecordTime, OnAdIsTimeEffectListener listener) {
        final AdStrategyBean.DataBean welcomeAdStrategy = getWelcomeAdStrategy();
        if (welcomeAdStrategy != null && welcomeAdStrategy.getConfigSwitch() == WELCOME_AD_STRATEGY_ON) {
            //间隔时长(分钟)
            int space = welcomeAdStrategy.getSpace();
            long currentTimeMillis = System.currentTimeMillis();
            long startTime = startRecordTime;

            /**
             * 1.是否在时间间隔内
             */
            boolean timeSpaceValid = isTimeSpaceValid(startTime, currentTimeMillis, space);

            if (!timeSpaceValid) {
                return;
            }

            /**
             * 2.是否在生效时间内
             */
            boolean timeEffect = isTimeEffect(welcomeAdStrategy.getEffectTime(), currentTimeMillis);
            if (timeEffect) {
                Log.d(TAG, "在生效时间内");
                if (listener != null) {
                    listener.onAdIsTimeEffect();
                }
            }
        }
    }

    private boolean isTimeSpaceValid(long startTime, long currentTimeMillis, long space) {
        // Minutes are converted to milliseconds in long arithmetic; for example, space 30 gives
        // 1,800,000 ms. Elapsed time must strictly exceed this value, so space 0 still needs some
        // time to have passed, and a future startRecordTime always fails.
        long spaceTime = space * 60 * 1000; //多久后有效(计算毫秒的)
        long time = currentTimeMillis - startTime;
        Log.d(TAG, "进入后台时长：" + time + ", 策略要求时长：" + spaceTime);
        if (time > spaceTime) {
            return true;
        }
        return false;
    }

    private boolean isTimeEffect(List<AdStrategyBean.DataBean.EffectTimeBean> list, long currentTimeMillis) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        // Local wall-clock time becomes the number HHmmss, so 14:05:09 gives 140509. Bounds are
        // reduced the same way, so 08:00:00 gives 80000, and numeric order matches time order for
        // bounds written as HH:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String format = sdf.format(currentTimeMillis);
        Log.d(TAG, "当前时分秒：" + format);
        format = format.replaceAll(":", "");
        Long current_time = Long.valueOf(format);
        //逐个遍历有效的时间
        for (AdStrategyBean.DataBean.EffectTimeBean effectTimeBean : list) {
            // Null entries and entries missing either bound are skipped instead of failing the
            // whole check.
            if (effectTimeBean == null) {
                continue;
            }
            String startTime = effectTimeBean.getStartTime();
            String endTime = effectTimeBean.getEndTime();
            Log.d(TAG, "startTime：" + startTime);
            Log.d(TAG, "endTime：" + endTime);
            if (startTime == null || endTime == null) {
                continue;
            }
            try {
                Long _startTime = Long.valueOf(startTime.replaceAll(":", ""));
                Long _endTime = Long.valueOf(endTime.replaceAll(":", ""));

                // Both bounds are inclusive; a window whose start is after its end runs over
                // midnight. An entry with a non-numeric bound is skipped.
                if (_startTime <= _endTime
                        ? (current_time >= _startTime && current_time <= _endTime)
                        : (current_time >= _startTime || current_time <= _endTime)) {
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // An empty list, or no window that matches, means the strategy is not in effect.
        return false;
    }

    /**
     * Callback for goWelcomeAdIfNeeded, invoked synchronously on the calling thread when all its
     * checks pass.
     */
    public interface OnAdIsTimeEffectListener{
        void onAdIsTimeEffect();
    }
}
