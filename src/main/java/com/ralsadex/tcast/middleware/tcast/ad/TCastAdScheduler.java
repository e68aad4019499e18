/*
 * Picks which ad-network manager serves the splash screen and sends every other ad request to a
 * fixed manager, all through one lazily created singleton. init must run first: it reads a stored
 * blacklist and, for each network, stores either a normal or a black manager, then initialises
 * each one. The splash path reads the strategy's ordered list of network names and may first
 * divert to the WH manager by a percentage roll. On each no-fill it walks down the list through
 * recursive calls until one manager shows an ad or the last one fails. The manager chosen last is
 * kept in splashAdImpl, which hasSplashAdLoad and showSplashAd read later.
 */
package com.ralsadex.tcast.middleware.tcast.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.middleware.tcast.ad.bd.BDAdManagerBlackImpl;
import com.ralsadex.tcast.middleware.tcast.ad.bd.BDAdManagerImpl;
import com.ralsadex.tcast.middleware.tcast.ad.beiz.BeiZAdManagerBlackImpl;
import com.ralsadex.tcast.middleware.tcast.ad.beiz.BeiZAdManagerImpl;
import com.ralsadex.tcast.middleware.tcast.ad.csj.CSJAdManagerBlackImpl;
import com.ralsadex.tcast.middleware.tcast.ad.csj.CSJAdManagerImpl;
import com.ralsadex.tcast.middleware.tcast.ad.gdt.GDTAdManagerBlackImpl;
import com.ralsadex.tcast.middleware.tcast.ad.gdt.GDTAdManagerImpl;
import com.ralsadex.tcast.middleware.tcast.ad.sm.SMAdManagerBlackImpl;
import com.ralsadex.tcast.middleware.tcast.ad.strategy.WelcomeAdStrategy;
import com.ralsadex.tcast.middleware.tcast.ad.wh.WHAdManagerBlackImpl;
import com.ralsadex.tcast.middleware.tcast.ad.wh.WHAdManagerImpl;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.util.ArrayList;
import java.util.List;

public class TCastAdScheduler {

    /**
     * Key under which init reads the list of blacklisted network names from ShareData; a name
     * present in that list makes init pick that network's black manager instead of the normal one.
     */
    public static final String THIRDPART_SDK_BLACKLIST = "thirdPart_SDK_BlackList";

    /**
     * SDK包名
     */
    private static final String PACKAGE_NAME_CSJ = "CSJSDK";
    public static final String PACKAGE_NAME_CSJ_VIDEO = "CSJVIDEOSDK";
    private static final String PACKAGE_NAME_GDT = "GDTSDK";
    private static final String PACKAGE_NAME_SM = "SMSDK";
    private static final String PACKAGE_NAME_BEI_Z = "BEIZSDK";
    private static final String PACKAGE_NAME_BD = "BDSDK";
    private static final String PACKAGE_NAME_WH = "WHSDK";

    /**
     * volatile so that the unlocked read in getInstance never sees an instance from another thread
     * that is only partly built.
     */
    private static volatile TCastAdScheduler mInstance;

    /**
     * 开屏平台 穿山甲
     */
    private TCastAdManager csjAdImpl;
    /**
     * 广点通
     */
    private TCastAdManager gdtAdImpl;
    /**
     * 奇思妙想
     */
    private TCastAdManager smAdImpl;
    /**
     * 贝智
     */
    private TCastAdManager beiZAdImpl;
    /**
     * 百度
     */
    private TCastAdManager bdAdImpl;
    /**
     * 万汇
     */
    private TCastAdManager whAdImpl;

    /**
     * 当前apk展示开屏的平台
     */
    private TCastAdManager splashAdImpl;

    /**
     * Set just before retrying a position whose WH attempt had no fill, so that retry skips the roll.
     */
    private boolean skipWanhuiRoll;

    /**
     * AD_TIME_OUT_CSJ is the fetch timeout passed to whichever manager loads the splash, including
     * the WH manager when the roll picks it.
     */
    private static final int AD_TIME_OUT_CSJ = 5000;
    private static final int AD_TIME_OUT_GDT = 5000;
    private static final int AD_TIME_OUT_SM = 5000;
    private static final int AD_TIME_OUT_BEI_Z = 5000;
    private static final int AD_TIME_OUT_BD = 5000;
    private static final int AD_TIME_OUT_WH = 5000;

    private TCastAdScheduler() {
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each building an instance.
     */
    public static TCastAdScheduler getInstance() {
        if (mInstance == null) {
            synchronized (TCastAdScheduler.class) {
                if (mInstance == null) {
                    mInstance = new TCastAdScheduler();
                }
            }
        }
        return mInstance;
    }

    /**
     * Starts the splash walk at position 0. When the strategy list is null, empty or names none of
     * the recognised networks, a one-entry list holding only the CSJ name replaces it, so position
     * 0 always exists.
     */
    public void fetchAndShowSplashAd(final Activity activity, final ViewGroup container, final View skipView,
                                     final TextView tickView, final TCastAdManager.TCastSplashADListener tCastSplashADListener,
                                     final int showTimeSecond, final Handler handler, boolean haveCacheAd) {
        //获取开屏广告策略
        List<String> splashFilter = WelcomeAdStrategy.getInstance().getSplashFilter();
        if (checkSplashFilterEmpty(splashFilter)) {
            splashFilter = new ArrayList<>();
            splashFilter.add(PACKAGE_NAME_CSJ);
        }
        fetchAndShowSplashAd(activity, container, skipView, tickView, tCastSplashADListener,
                showTimeSecond, splashFilter, 0, handler);
    }

    /**
     * 检查策略合法性
     * @param splashFilter
     * @return
     */
    private boolean checkSplashFilterEmpty(List<String> splashFilter) {
        // A null list and an empty list both count as empty.
        if (splashFilter == null || splashFilter.size() == 0) {
            return true;
        }
        // A list also counts as empty when it holds none of the CSJ, GDT, SM or BD names. For
        // example, ["BEIZSDK", "WHSDK"] gives true and is replaced by the CSJ default, while
        // ["BEIZSDK", "GDTSDK"] is kept and BEIZ is still tried at position 0.
        if(!splashFilter.contains(PACKAGE_NAME_CSJ) && !splashFilter.contains(PACKAGE_NAME_GDT)
           && !splashFilter.contains(PACKAGE_NAME_SM) && !splashFilter.contains(PACKAGE_NAME_BD)){
             return true;
        }
        return false;
    }

    /**
     * 是否加载了开屏广告
     */
    public boolean hasSplashAdLoad(){
        // Before any splash load has chosen a manager, this reports false without asking any
        // manager.
        if(splashAdImpl == null){
            return false;
        }
        return splashAdImpl.hasLoadSplashAd();
    }


    public void showSplashAd(final Activity activity, final ViewGroup container, final View skipView,
                             final TextView tickView, final TCastAdManager.TCastSplashADListener tCastSplashADListener,
                             final int showTimeSecond){
        // Does nothing until a splash load has set splashAdImpl. After that it shows with the
        // manager chosen last, even when that manager's load ended in onNoAD.
        if (splashAdImpl == null) {
            return;
        }
        splashAdImpl.showSplashAd(activity, container, skipView, tickView,tCastSplashADListener, showTimeSecond);

    }

    /**
     * 开屏广告相关
     *
     * @param activity                  展示广告的activity
     * @param container                 展示广告的大容器
     * @param tCastSplashADListener     开屏广告状态监听
     * @param showTimeSecond            开屏广告倒计时方式设定
     * @param splashFilter              开屏由哪个平台展示
     * @param fetchPosition             开屏平台顺序中的位置

     */
    private void fetchAndShowSplashAd(final Activity activity, final ViewGroup container,
                                           final  View skipView,
                                           final TextView tickView,
                                           final TCastAdManager.TCastSplashADListener tCastSplashADListener,
                                      final int showTimeSecond, final List<String> splashFilter,
                                          final int fetchPosition, final Handler handler) {
        // Each call makes one attempt. The fallback runs in the onNoAD callback, which calls this
        // method again, so attempts run one at a time in the order of splashFilter.
        LogUtils.i("WelcomeActivity", " 开始加载开屏广告");

        // The WH share is read from ShareData again on every attempt and compared with a roll from
        // 0 to 10.
        int wanhuiSplashPercent = ShareData.getShareIntData(WANHUISDK_SHOW_PERCENT);
        LogUtils.i("WelcomeActivity", " wanhui广告 " + wanhuiSplashPercent);
        // The roll is taken again on every step to a further entry, so a fallback step can also
        // land on the WH manager.
        final boolean wanhuiPicked = !skipWanhuiRoll && wanhuiSplashPercent > 0
                && (int) (Math.random() * 11) <= wanhuiSplashPercent;
        // Cleared right after it is read, so only the single retry that set it skips the roll;
        // every later step rolls again.
        skipWanhuiRoll = false;
        // Math.random() * 11 truncated gives a whole number from 0 to 10. A stored value of 3
        // picks WH on 0 to 3, which is four of eleven outcomes; any value of 10 or more always
        // picks it, and 0 or below never does.
        if (wanhuiPicked) {
            splashAdImpl = whAdImpl;
        } else {
            // fetchPosition must be a valid index into splashFilter. The caller starts at 0, and
            // onNoAD advances the position only while a further entry exists.
            String sdkName = splashFilter.get(fetchPosition);
            int sdkType = -1;
            // A name outside these five cases, such as WHSDK, leaves sdkType at -1, and the next
            // switch sends that to the CSJ manager. A null entry would make this switch on a
            // String throw a NullPointerException.
            switch (sdkName) {
                case PACKAGE_NAME_CSJ:
                    sdkType = 0;
                    break;
                case PACKAGE_NAME_GDT:
                    sdkType = 1;
                    break;
                case PACKAGE_NAME_SM:
                    sdkType = 2;
                    break;
                case PACKAGE_NAME_BD:
                    sdkType = 3;
                    break;
                case PACKAGE_NAME_BEI_Z:
                    sdkType = 4;
                    break;
            }

            switch (sdkType) {
                case 0:
                    splashAdImpl = csjAdImpl;
                    break;
                case 1:
                    splashAdImpl = gdtAdImpl;
                    break;
                case 2:
                    splashAdImpl = smAdImpl;
                    break;
                case 3:
                    splashAdImpl = bdAdImpl;
                    break;
                case 4:
                    splashAdImpl = beiZAdImpl;
                    break;
                default:
                    splashAdImpl = csjAdImpl;
                    break;
            }
        }

        // The wrapper passes every event through to the caller except onNoAD, which drives the
        // fallback; every branch tolerates a null caller listener. init must have run, or the
        // manager chosen here is null and this call fails.
        splashAdImpl.loadAndShowSplashAd(activity, container, skipView, tickView,
                new TCastAdManager.TCastSplashADListener() {
            @Override
            public void onADDismissed() {
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADDismissed();
                }
            }

            @Override
            public void onNoAD(TCastAdManager.TCastAdError tCastAdError) {
                // On no-fill from the WH manager, try the entry at this position; otherwise try
                // the next strategy entry. The caller's onNoAD fires only after
                // the last entry has failed. With three entries, positions 0, 1 and 2 are tried
                // before it is reported.
                if (wanhuiPicked) {
                    // Set before calling again, so that the retry at the same position uses the
                    // strategy entry instead of rolling for WH again.
                    skipWanhuiRoll = true;
                    // A WH no-fill does not use up a position. With two entries, the walk can make
                    // four attempts: WH, then entry 0, then WH again, then entry 1, before the
                    // error is reported.
                    fetchAndShowSplashAd(activity, container,skipView, tickView,tCastSplashADListener,
                            showTimeSecond, splashFilter, fetchPosition, handler);
                } else if (splashFilter.size() - 1 > fetchPosition) {
                    fetchAndShowSplashAd(activity, container,skipView, tickView,tCastSplashADListener,
                            showTimeSecond, splashFilter, fetchPosition + 1, handler);
                } else {
                    if (tCastSplashADListener != null) {
                        // Only the error from the last attempt reaches the caller; errors from
                        // earlier attempts are dropped.
                        tCastSplashADListener.onNoAD(tCastAdError);
                    }
                }
            }

            @Override
            public void onADPresent() {
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADPresent();
                }
            }

            @Override
            public void onADClicked() {
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADTick(l);
                }
            }

            @Override
            public void onADExposure() {
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADExposure();
                }
            }
        }, showTimeSecond, AD_TIME_OUT_CSJ, handler);
    }

    /**
     * Video ads go only to the CSJ manager, whatever the splash strategy says; before init sets
     * that manager, the call is ignored.
     */
    public void fetchVideoAd(Activity activity, final TCastAdManager.TCastVideoAdListener tCastVideoAdListener, int adNumber) {
        if (csjAdImpl != null) {
            csjAdImpl.fetchVideoAd(activity, adNumber, tCastVideoAdListener);
        }
    }

    /**
     * Releases through the CSJ manager, the same one that fetchVideoAd used.
     */
    public void releaseVideoAd(View containerView){
        if (csjAdImpl != null) {
            csjAdImpl.releaseVideoAd(containerView);
        }
    }

    /**
     * 万汇开屏展示比例key
     */
    public static final String WANHUISDK_SHOW_PERCENT = "WANHUISDK_SHOW_PERCENT";


    /**
     * 初始化各广告平台
     *
     * @param context context
     */
    public void init(Context context) {
        // The blacklist is read only here, so changing it later has no effect until init runs
        // again.
        List<String> packageList = ShareData.getShareListData(THIRDPART_SDK_BLACKLIST);
        if (packageList != null && packageList.size() > 0) {
            // For each network, a listed name selects the black manager and an absent name selects
            // the normal one.
            if (packageList.contains(PACKAGE_NAME_BEI_Z)) {
                beiZAdImpl = BeiZAdManagerBlackImpl.getInstance();
            } else {
                beiZAdImpl = BeiZAdManagerImpl.getInstance();
            }
            if (packageList.contains(PACKAGE_NAME_CSJ)) {
                csjAdImpl = CSJAdManagerBlackImpl.getInstance();
            } else {
                csjAdImpl = CSJAdManagerImpl.getInstance();
            }
            if (packageList.contains(PACKAGE_NAME_GDT)) {
                gdtAdImpl = GDTAdManagerBlackImpl.getInstance();
            } else {
                gdtAdImpl = GDTAdManagerImpl.getInstance();
            }
            if (packageList.contains(PACKAGE_NAME_SM)) {
                smAdImpl = SMAdManagerBlackImpl.getInstance();
            } else {
                smAdImpl = SMAdManagerBlackImpl.getInstance();
            }
            if (packageList.contains(PACKAGE_NAME_BD)) {
                bdAdImpl = BDAdManagerBlackImpl.getInstance();
            } else {
                bdAdImpl = BDAdManagerImpl.getInstance();
            }
            if (packageList.contains(PACKAGE_NAME_WH)) {
                whAdImpl = WHAdManagerBlackImpl.getInstance();
            } else {
                whAdImpl = WHAdManagerImpl.getInstance();
            }
        } else {
            // With no blacklist stored, or an empty one, every network gets the same manager it
            // would get if the list did not name it.
            beiZAdImpl = BeiZAdManagerImpl.getInstance();
            csjAdImpl = CSJAdManagerImpl.getInstance();
            gdtAdImpl = GDTAdManagerImpl.getInstance();
            smAdImpl = SMAdManagerBlackImpl.getInstance();
            bdAdImpl = BDAdManagerImpl.getInstance();
            whAdImpl = WHAdManagerImpl.getInstance();
        }

        // Each chosen manager is initialised with the same context. Until init runs, all manager
        // fields are null, so the fetch, fill and release methods do nothing and the splash path
        // cannot load.
        if (beiZAdImpl != null) {
            beiZAdImpl.init(context);
        }
        if (csjAdImpl != null) {
            csjAdImpl.init(context);
        }
        if (gdtAdImpl != null) {
            gdtAdImpl.init(context);
        }
        if (smAdImpl != null) {
            smAdImpl.init(context);
        }
        if (bdAdImpl != null) {
            bdAdImpl.init(context);
        }
        if (whAdImpl != null) {
            whAdImpl.init(context);
        }
    }


    /**
     * 影视插屏广告
     *
     * @param activity   activity
     * @param listener   AdListener
     * @param ADPosID    广告id
     */
    public void fetchMovieModelPosAd(Context activity, int ADPosID,
                                     final TCastAdManager.AdListener listener) {
        // Interstitial, banner, small, big and bottom-bar requests all go only to the GDT manager,
        // whatever the splash strategy says; before init they are ignored.
        if (gdtAdImpl != null) {
            gdtAdImpl.fetchMovieModelPosAd(activity, ADPosID, listener);
        }
    }

    /**
     * app界面底部广告条
     *
     * @param context   activity
     * @param listener  AdListener
     * @param ADPosID   广告id
     */
    public void fetchBannerAd(Context context, int ADPosID,
                              final TCastAdManager.AdListener listener) {
        if (gdtAdImpl != null) {
            gdtAdImpl.fetchBannerAd(context, ADPosID, listener);
        }
    }

    /**
     * 普通横幅广告
     *
     * @param context    activity
     * @param size       规定横幅大小
     * @param listener   AdListener
     * @param ADPosID    广告id
     */
    public void fetchSmallAd(Context context, int ADPosID, int size,
                             final TCastAdManager.AdListener listener) {
        // size is passed on unchanged, together with the position id and listener.
        if (gdtAdImpl != null) {
            gdtAdImpl.fetchSmallAd(context, ADPosID, size, listener);
        }
    }

    /**
     * 超大横幅广告
     *
     * @param context       activity
     * @param listener      AdListener
     * @param ADPosID       广告id
     */
    public void fetchBigAd(Context context, int ADPosID, final TCastAdManager.AdListener listener) {
        if (gdtAdImpl != null) {
            gdtAdImpl.fetchBigAd(context, ADPosID, listener);
        }
    }

    public interface OnAdIsTimeEffectListener {
        void onAdIsTimeEffect();
    }

    /**
     * 判断具体是否符合开屏广告策略
     */
    public void goWelcomeAdIfNeeded(Context context, long totalTime, final OnAdIsTimeEffectListener onAdIsTimeEffectListener) {
        // Wraps the caller's listener so the strategy's callback reaches it; a null caller
        // listener is ignored instead of throwing.
        WelcomeAdStrategy.getInstance().goWelcomeAdIfNeeded(context, totalTime, new WelcomeAdStrategy.OnAdIsTimeEffectListener() {
            @Override
            public void onAdIsTimeEffect() {
                if (onAdIsTimeEffectListener != null) {
                    onAdIsTimeEffectListener.onAdIsTimeEffect();
                }
            }

        });
    }

    /**
     * 请求开屏广告策略
     * @param handler
     */
    public void requestWelcomeAdStrategy(Handler handler){
        // Delegates to the strategy singleton, the same instance from which fetchAndShowSplashAd
        // later reads the splash filter.
        WelcomeAdStrategy.getInstance().requestWelcomeAdStrategy(handler);
    }

    /**
     * 获取预加载开屏广告的实体
     * @return 开屏广告实体
     */
    public AdStrategyBean.DataBean.PreSplashBean getPreSplashData(){
      // Returned straight from the strategy singleton, with no check here.
      return WelcomeAdStrategy.getInstance().getPreSplashData();
    }


    /**
     * 填充影视详情页底部广告条
     *
     * @param context          activity
     * @param bottomContainer  填充的容器
     */
    public void fillVideoDetailBottomAd(Context context, ViewGroup bottomContainer){
        // Fills the given container through the GDT manager; releaseVideoDetailBottomAd goes to
        // the same manager.
        if (gdtAdImpl != null) {
            gdtAdImpl.fillVideoDetailBottomAd(context, bottomContainer);
        }
    }

    /**
     * 填充投屏页底部广告条
     *
     * @param context          activity
     * @param bottomContainer  填充的容器
     */
    public void fillConnectBottomAd(Context context, ViewGroup bottomContainer){
        if (gdtAdImpl != null) {
            gdtAdImpl.fillConnectBottomAd(context, bottomContainer);
        }
    }

    /**
     * Releases through the GDT manager that the fill methods used; before init nothing happens.
     */
    public void releaseVideoDetailBottomAd(){
        if (gdtAdImpl != null) {
            gdtAdImpl.releaseVideoDetailBottomAd();
        }
    }
    public void releaseConnectBottomAd(){
        if (gdtAdImpl != null) {
            gdtAdImpl.releaseConnectBottomAd();
        }
    }
    /**
     * The SM, BD and BeiZ managers are told to release splash resources.
     */
    public void releaseSplashAd(){
        // splashAdImpl is left set, so hasSplashAdLoad and showSplashAd still go to the last
        // chosen manager after this call.
        if (smAdImpl != null) {
            smAdImpl.releaseSplashAd();
        }
        if (bdAdImpl != null) {
            bdAdImpl.releaseSplashAd();
        }
        if (beiZAdImpl != null) {
            beiZAdImpl.releaseSplashAd();
        }
    }
}
