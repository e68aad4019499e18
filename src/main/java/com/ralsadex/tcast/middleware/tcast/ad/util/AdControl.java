/*
 * Reads interstitial-ad settings from the stored welcome strategy, filling in defaults when the
 * strategy or a field is missing. It also decides whether to show an interstitial and through
 * which SDK. showInteraction applies the ad-free check and a per-day show limit kept in ShareData.
 * reqTemplateAd then requires enough recorded app entries and picks the WHAdManagerImpl or
 * CSJAdManagerImpl request at random. The day and count are written back only in the show
 * callback, so a request that never shows uses up none of the daily limit.
 */
package com.ralsadex.tcast.middleware.tcast.ad.util;

import android.app.Activity;
import android.util.Log;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.middleware.tcast.ad.AdStrategyBean;
import com.ralsadex.tcast.middleware.tcast.ad.IShowAd;
import com.ralsadex.tcast.middleware.tcast.ad.csj.CSJAdManagerImpl;
import com.ralsadex.tcast.middleware.tcast.ad.strategy.WelcomeAdStrategy;
import com.ralsadex.tcast.middleware.tcast.ad.wh.WHAdManagerImpl;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.portal.PortalApi;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class AdControl {

    public static final String TAG = AdControl.class.getSimpleName();

    /**
     * Scene codes compared with the value returned by getShowInteractionAdMoment; DURATION_SHOW is
     * the code DurationAdStrategy checks for.
     */
    public static final int BACK_TO_MAIN = 1;
    public static final int ENTER_MAIN = 2;
    public static final int DURATION_SHOW = 3;

    /**
     * Held weakly so that a pending AdControl does not keep a finished activity alive;
     * reqTemplateAd returns early once the reference is cleared.
     */
    private WeakReference<Activity> mActivityRef;

    public AdControl(Activity ctx) {
        mActivityRef = new WeakReference<>(ctx);
    }

    public static final int DEFAULT_DURATION_TIME = 80;

    /**
     * 获取间隔广告展示时间
     */
    public static int getDurationTime() {
        AdStrategyBean.DataBean.InteractionAd interactionAd = getInteractionAd();
        // A missing interaction config or a duration of 0 falls back to 80, which
        // DurationAdStrategy uses as seconds.
        return interactionAd == null || interactionAd.getDuration() == 0
                ? DEFAULT_DURATION_TIME : interactionAd.getDuration();
    }

    public static AdStrategyBean.DataBean.InteractionAd getInteractionAd() {
        AdStrategyBean.DataBean welcomeAdStrategy = WelcomeAdStrategy.getInstance().getWelcomeAdStrategy();
        if (welcomeAdStrategy != null) {
            return welcomeAdStrategy.getInteractionAd();
        }
        return null;
    }

    /**
     * 是否应该显示插屏广告
     */
    public static boolean isShouldShowInteractionAd() {
        AdStrategyBean.DataBean.InteractionAd interactionAd = AdControl.getInteractionAd();
        // With no interaction config, the interstitial counts as enabled.
        return interactionAd != null ? interactionAd.isEnable() : true;
    }

    //默认每天展示1次
    private static final int dailyCount = 1;
    /**
     * 获取每天插屏广告展示次数
     */
    public static int getShowInteractionAdTimes() {
        AdStrategyBean.DataBean.InteractionAd interactionAd = AdControl.getInteractionAd();
        // Without config the limit is 1; a configured value, including 0, is used as it stands.
        return interactionAd == null ? dailyCount
                : interactionAd.getDailyCount();
    }

    //默认在主页展示
    private static final int scene = BACK_TO_MAIN;

    public static int getShowInteractionAdMoment() {
        AdStrategyBean.DataBean.InteractionAd interactionAd = getInteractionAd();
        if (interactionAd == null || interactionAd.getScenes() == null) {
            return scene;
        }
        int[] scenes = interactionAd.getScenes();
        int length = scenes.length;
        if (length > 0) {
            // Only the last scene counts: scenes {1, 3} yield 3, which is DURATION_SHOW. A null or
            // empty array gives BACK_TO_MAIN.
            return scenes[length - 1];
        } else {
            return scene;
        }
    }

    public static int getShowInteractionActionCount() {
        int defaultValue = 5;
        AdStrategyBean.DataBean.InteractionAd interactionAd = AdControl.getInteractionAd();
        int actionCount = interactionAd != null ? interactionAd.getActionCount() : defaultValue;
        // Both a missing config and a configured 0 become 5.
        return actionCount == 0 ? defaultValue : actionCount;
    }

    public void showInteraction() {

        if (CA.of(PortalApi.class).needAdFree()) {
            Log.d(TAG, "符合免广告策略，不展示插屏");
            return;
        }

        int interFrequency = 1;
        Calendar calendar = Calendar.getInstance();
        final int today = calendar.get(Calendar.DAY_OF_YEAR);
        final int lastDay = ShareData.getShareIntData("last_day", 1);
        final int frequency = ShareData.getShareIntData("inter_frequency", 1);
        // A new day of year starts the count again from 0. On the same day, with a limit of 2 and
        // one show stored, 1 < 2 allows another request; its callback then stores 2, which stops
        // any further requests that day.
        if (today != lastDay) {
            //新的一天
            interFrequency = 0;
            reqTemplateAd(interFrequency, today);
        } else if (frequency < getShowInteractionAdTimes()) {
            reqTemplateAd(frequency, today);
        }
    }

    private void reqTemplateAd(final int frequency, final int today) {
        if (mActivityRef.get() == null) {
            return;
        }

        // Below the required number of app entries nothing is requested; for example, 3 entries
        // against the default of 5 stop here.
        int enterMainCount = ShareData.getShareIntData("ENTER_APP_COUNT");
        LogUtils.d(TAG, "enterAppCount = " + enterMainCount + ", actionCount = " + getShowInteractionActionCount());
        if (enterMainCount < getShowInteractionActionCount()) {
            LogUtils.d(TAG, "less then action count");
            return;
        }

        int showPercent = ShareData.getShareIntData("WANHUISDK_SHOW_PERCENT");
        // (int) random is 0..10, and a value <= showPercent picks the WHAdManagerImpl request.
        // E.g. showPercent 3 matches 4 of 11 outcomes, about 36%, and 10 or more always matches.
        // A share of zero or less never picks it.
        double random = Math.random() * 11;
        if (showPercent > 0 && (int)random <= showPercent) {
            LogUtils.i(TAG, " 加载万汇插屏广告");
            WHAdManagerImpl.getInstance().requestInteractTemplateAD(mActivityRef.get(), new IShowAd() {
                @Override
                public void onAdShowed() {
                    // Stores today together with the count passed in plus one, so the next call on
                    // the same day compares the new count with the limit.
                    int i = frequency;
                    int interFrequency = i + 1;
                    ShareData.setShareIntData("last_day", today);
                    ShareData.setShareIntData("inter_frequency", interFrequency);
                }
            });
        } else {
            LogUtils.i(TAG, " 加载穿山甲广告");
            // Reached whenever the random draw exceeds the share, or the share is zero or less;
            // the callback does the same bookkeeping as onAdShowed above.
            CSJAdManagerImpl.getInstance().requestInteractTemplateAD(mActivityRef.get(), () -> {
                int i = frequency;
                int interFrequency = i + 1;
                ShareData.setShareIntData("last_day", today);
                ShareData.setShareIntData("inter_frequency", interFrequency);
            });
        }
    }
}
