/*
 * Keeps one native ad view on screen per slot id and decides whether to open the welcome screen
 * when the app returns from the background. loadAndShowAd and releaseAd share two maps keyed by
 * slot id, one for the latest request and one for the view shown, so a newer load can cut off an
 * older one and swap out its view. fetchStrategy stores the remote policy. showWelcomeIfEligible
 * later checks that policy against time spent in the background and against daily time windows. A
 * single shared instance comes from getInstance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.ralsadex.tcast.WelcomeActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {
    private final String tag = "TCastAdManager";

    /**
     * Holds only the latest request per slot; a replaced request has its callback nulled first, so
     * its results are dropped.
     */
    private Map<String, NativeAdRequest> requests = new HashMap<>();
    /**
     * The view currently shown for each slot; replacing or releasing it also detaches and destroys
     * the old view.
     */
    private Map<String, NativeExpressADView> adViews = new HashMap<>();
    /**
     * Null until fetchStrategy succeeds and reset to null on failure, which makes
     * showWelcomeIfEligible return early.
     */
    private TvConfigResponse.TvConfigData strategy;

    private static volatile AdManager instance;

    private AdManager(){}

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static AdManager getInstance() {
        if(instance == null) {
            synchronized (AdManager.class) {
                if(instance == null) {
                    instance = new AdManager();
                }
            }
        }

        return instance;
    }

    private void showAdView(ViewGroup parent, NativeExpressADView adView) {
        // Does nothing when adView is already the first child, so repeated calls neither re-add
        // nor re-render it; otherwise the container is cleared so it holds only this ad.
        if (parent.getChildCount() <= 0 || parent.getChildAt(0) != adView) {
            if (parent.getChildCount() > 0) {
                parent.removeAllViews();
            }

            // An Android view can have only one parent, and addView throws if it already has one,
            // so the view is detached from any other container first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            parent.addView(adView);
            adView.render();
        }
    }

    public void loadAndShowAd(final String slotId, Context context, final ViewGroup container) {
        NativeAdRequest previousRequest = requests.get(slotId);
        if (previousRequest != null) {
            // Nulling the old request's callback means a late response to it is ignored instead of
            // overwriting the newer ad in the container.
            previousRequest.setCallback(null);
        }
        NativeAdRequest request = new NativeAdRequest(slotId, context, new NativeAdRequest.NativeAdCallback() {
            @Override
            public void onAdLoaded(List<NativeExpressADView> ads) {
                if (ads != null && ads.size() > 0) {
                    NativeExpressADView adView  = ads.get(0);
                    // put returns the view stored before for this slot, so the old view can be
                    // torn down after the new one is shown.
                    NativeExpressADView previousView = adViews.put(slotId, adView);

                    showAdView(container, adView);
                    // The identity check keeps the view that was just shown from being destroyed
                    // if the same object is delivered again.
                    if (previousView != null && previousView != adView) {
                        if (previousView.getParent() != null) {
                            ((ViewGroup) previousView.getParent()).removeView(previousView);
                        }
                        previousView.destroy();
                    }
                }
            }

            // A failed load leaves whatever ad is already shown in place.
            @Override
            public void onAdFailed() {

            }
        });

        requests.put(slotId, request);

        request.loadAd(1);
    }

    /**
     * Stops any pending request from delivering, then detaches and destroys the slot's view; for
     * an unknown slot it does nothing.
     */
    public void releaseAd(String slotId) {
        NativeAdRequest request = requests.remove(slotId);
        if(request != null) {
            request.setCallback(null);
        }

        NativeExpressADView adView = adViews.remove(slotId);
        if(adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            adView.destroy();
        }
    }

    /**
     * strategy is written whenever the response arrives; until then, and after an error,
     * showWelcomeIfEligible does nothing.
     */
    public void fetchStrategy() {
        RequestUtil.getInstance().fetchWelcomeAdPolicy(new RequestUtil.ResultCallback() {
            @Override
            public void onSuccessResponse(@NonNull Object response) {
                TvConfigResponse tvConfigRes = (TvConfigResponse) response;
                TvConfigResponse.TvConfigData data = tvConfigRes.getData();
                strategy = data;
            }

            @Override
            public void onErrorResponse() {
                strategy = null;
            }
        });
    }

    /**
     * timestamp is when the app entered the background, in the same epoch milliseconds as
     * System.currentTimeMillis. The welcome screen opens only when the switch is 1, the time away
     * is strictly longer than the policy's space and the time of day falls in one of the windows.
     */
    public void showWelcomeIfEligible(Context context, long timestamp) {
        // 1. 策略是否开启（1：开启）
        if (strategy == null || strategy.getConfigSwitch() != 1) {
            return;
        }

        // 2. 后台时间间隔是否大于策略要求时长
        long duration = strategy.getSpace();
        long currentTime = System.currentTimeMillis();
        if(isBackgroundTimeExceeded(timestamp, currentTime, duration)) {
            List<TvConfigResponse.TvConfigData.TimeWindow> timeWindows = strategy.getEffectTime();
            // 3. 当前时间在策略要求的时间范围（包括开始时间和结束时间）内
            if(isInTimeRanges(timeWindows, currentTime)) {
                Log.d(tag, "在生效时间内");
                Intent intent = new Intent(context, WelcomeActivity.class);
                // NEW_TASK is required because context may not be an Activity, and starting an
                // activity from a non-Activity context needs this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("KEY_IS_OPEN_FROM_AD_STRATEGY", true);
                context.startActivity(intent);
            }
        }
    }

    private boolean isBackgroundTimeExceeded(long startEnterBackground, long currentTime, long duration) {
        // space is in minutes: a space of 5 gives 300000 ms, so being away 300000 ms returns false
        // and 300001 ms returns true.
        long durationMillis = duration*60*1000;
        long enterBackgroundTime  = currentTime - startEnterBackground;
        Log.d(tag, "进入后台时长："+enterBackgroundTime+", 策略要求时长："+durationMillis);
        return enterBackgroundTime > durationMillis;
    }

    private boolean isInTimeRanges(List<TvConfigResponse.TvConfigData.TimeWindow> timeStrs, long currentTime) {
        boolean isIn = false;
        if(!ListUtils.isEmpty(timeStrs)) {
            // 将当前时间转换为时分秒
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            // SimpleDateFormat uses the device's default time zone, so windows are matched against
            // local clock time.
            String timeStr = sdf.format(currentTime);
            Log.d(tag, "当前时分秒："+timeStr);

            // 当前时分秒对应的数字（HHmmss）
            Long currentTimeMillis = Long.valueOf(timeStr.replaceAll(":", ""));

            // Null windows, windows with a null bound and bounds that fail to parse are skipped;
            // if no window matches, the result is false.
            for (TvConfigResponse.TvConfigData.TimeWindow timeWindow : timeStrs) {
                if(timeWindow!=null) {
                    String startTime = timeWindow.getStartTime();
                    String endTime = timeWindow.getEndTime();

                    Log.d(tag, "startTime："+startTime);
                    Log.d(tag, "endTime："+endTime);
                    if (startTime == null || endTime == null) {
                        continue;
                    }

                    try {
                        Long startMillis = Long.valueOf(startTime.replaceAll(":", ""));
                        Long endMillis = Long.valueOf(endTime.replaceAll(":", ""));
                        
                        // Times are compared as HHmmss numbers, so 14:05:09 becomes 140509. When
                        // start is after end, the window wraps past midnight: 22:00:00 to 06:00:00
                        // matches 230000 through the first test and 050000 through the second.
                        // Both bounds are inclusive.
                        if(startMillis <= endMillis
                                ? (currentTimeMillis>=startMillis && currentTimeMillis<=endMillis)
                                : (currentTimeMillis>=startMillis || currentTimeMillis<=endMillis)) {
                            isIn = true;
                            break;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return isIn;
    }
}
