/*
 * Adapts one SplashAD from the imported com.qq.e SDK to the base splash adapter contract used by
 * the bidding flow. The constructor builds the SDK object and a listener. That listener turns SDK
 * callbacks into load-listener results (success with a price, or failure) and, after loading, into
 * action-listener events such as click, exposure, close and show failure. The expected order is
 * construction, then loadAd to fetch without showing, then renderAD, then showAd into a container.
 * destroy drops the SDK object so later calls report it as gone. The adLoaded flag and the
 * inherited price field are the state shared between the callbacks and the public methods.
 */
package cn.evvitra.ad.inland.gdt;

import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterSplash;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

/**
 * 腾讯Splash适配器
 */
public final class TencentSplashAdapter extends EvvitraBaseAdAdapterSplash {
    /**
     * Created only in the constructor and set to null by destroy. Every method null-checks it, so
     * after destroy getPrice returns -1, isAdValid returns false and showAd reports the
     * destroyed-ad error.
     */
    public SplashAD splashAd;
    /**
     * Marks that the load phase has ended, with either a loaded ad or a no-ad result, not that an
     * ad is ready. onNoAD reads it to decide whether a failure belongs to loading or to showing.
     */
    public boolean adLoaded = false;
    public TencentSplashAdapter( Context context, EvvitraAdapterADConfig evvitraAdapterADConfig,
                         EvvitraBiddingLoadListener loadListener) {
        super(context, evvitraAdapterADConfig, loadListener);
        // Any throwable during setup, including one from the SplashAD constructor, is reported and
        // swallowed. If splashAd stays null, loadAd fetches nothing and this adapter never calls
        // the load listener.
        try {

            if(LogEvvitra.isSdkOpenLog){
                LogEvvitra.e("EvvitraGdSplash:getSlotID="+slotID+" width="+widthPx+" height="+heightPx);
            }
            adLoaded=false;

            SplashADListener listener = new SplashADListener() {

                @Override
                public void onADPresent() {
                    if(LogEvvitra.isSdkOpenLog){
                        LogEvvitra.e("EvvitraGdSplash onADPresent");
                    }
                }
                @Override
                public void onADClicked() {
                    try {
                        if(LogEvvitra.isSdkOpenLog){
                            LogEvvitra.e("EvvitraGdSplash onADClicked");
                        }

                        // evvitraBiddingActionListener is inherited and may not be set yet, so
                        // each callback checks it before forwarding.
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClick();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onADDismissed() {
                    try {
                        if(LogEvvitra.isSdkOpenLog){
                            LogEvvitra.e("EvvitraGdSplash onADDismissed");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdClose();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onNoAD(AdError error) {
                    try {
                        if(LogEvvitra.isSdkOpenLog){
                            LogEvvitra.e("EvvitraGdSplash onNoAD:");
                        }

                        // When the SDK passes a null error, the failure is still forwarded, with
                        // code -1 and an empty message.
                        int code = -1;
                        String msg ="";
                        if (error != null) {
                            code = error.getErrorCode();
                            msg = error.getErrorMsg();
                            if(LogEvvitra.isSdkOpenLog){
                                LogEvvitra.e("EvvitraGdSplash onNoAD:"+"code="+code+" error="+msg);
                            }
                        }

                        if(LogEvvitra.isSdkOpenLog){
                            LogEvvitra.e("EvvitraGdSplash onNoAD isWinPrice="+isWinPrice()+" isLoad="+isAdLoaded());
                        }

                        // Before any load result, a no-ad callback is a load failure. setAdLoaded
                        // then sets the flag, so any later onNoAD goes to onAdShowFailure instead
                        // of reporting a second load failure.
                        if(!isAdLoaded()){//未加载成功
                            // This is the load listener passed to the constructor, captured by the
                            // anonymous listener.
                            if (loadListener != null) {
                                loadListener.onAdLoadFailure(code, msg);
                            }
                            setAdLoaded();
                        }else {
                            if(evvitraBiddingActionListener!=null){
                                evvitraBiddingActionListener.onAdShowFailure(code,msg);
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onADExposure() {
                    try {
                        if(LogEvvitra.isSdkOpenLog){
                            LogEvvitra.e("EvvitraGdSplash onExposure");
                        }
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdExposure();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    try {
                        if(LogEvvitra.isSdkOpenLog){
                            LogEvvitra.e("EvvitraGdSplash onADLoaded isWinPrice=");
                        }

                        // price must be assigned before handleReportMaterialBean, which copies it
                        // into the report bean, and showAd later sends the same value in the win
                        // notification. Example: if getECPM returns 350, the bean gets "350",
                        // onAdLoadSuccess receives 350 and the win notification carries
                        // expectCostPrice 350.
                        setAdLoaded();
                        price = getPrice();
                        //上报
                        handleReportMaterialBean();
                        if (loadListener != null) {
                            loadListener.onAdLoadSuccess(price);
                        }

                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                @Override
                public void onADTick(long millisUntilFinished) {
                    if(LogEvvitra.isSdkOpenLog){
                        LogEvvitra.e("EvvitraGdSplash onADTick l="+millisUntilFinished);
                    }
                }
            };

            // Only creates the SDK object; nothing is requested until loadAd calls fetchAdOnly.
            splashAd = new SplashAD(context, slotID, listener, 0);

            if(LogEvvitra.isSdkOpenLog){
                LogEvvitra.e("EvvitraGdSplash:");
            }

        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    private  void setAdLoaded() {
        this.adLoaded = true;
    }
    private  boolean isAdLoaded() {
        return adLoaded;
    }
    @Override
    public final void notifyFailPrice(EvvitraLossBiddingReason reason) {
    }


    @Override
    public final void loadAd() {
        try {
            super.loadAd();
            if(LogEvvitra.isSdkOpenLog){
                LogEvvitra.e("EvvitraGdSplash loadAd:");
            }
            if (splashAd != null) {
                splashAd.fetchAdOnly();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void renderAD() {
        try {
            super.renderAD();
            if(LogEvvitra.isSdkOpenLog){
                LogEvvitra.e("EvvitraGdSplash renderAD=");
            }
            //展示
            if (evvitraBiddingActionListener != null) {
                // No work is needed to render this format here, so render success is reported at
                // once with no view. The SDK draws into the container only in showAd.
                evvitraBiddingActionListener.onAdRenderSuccess(null);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void destroy() {

        if (splashAd != null) {
            splashAd = null;
        }
    }

    @Override
    public final int getPrice() {
        // Stays -1 when there is no SDK object or getECPM throws; otherwise it is whatever getECPM
        // returns. With logging on, getECPM is called twice.
        int ecpm = -1;
        if (splashAd != null) {
            try {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraGdSplash getPrice getECPM()=" + splashAd.getECPM());
                }
                ecpm = splashAd.getECPM();
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                if(LogEvvitra.isSdkOpenLog){
                    LogEvvitra.e("EvvitraGdSplash getPrice Exception:"+e.getMessage());
                }
            }
            if(LogEvvitra.isSdkOpenLog){
                LogEvvitra.e("EvvitraGdSplash getPrice price=" + ecpm);
            }
        }
        return ecpm;
    }

    @Override
    public final void showAd(Context context, ViewGroup adView) {
        try {
            if(LogEvvitra.isSdkOpenLog){
                LogEvvitra.e("EvvitraGdSplash showAd");
            }
            // Showing needs all three conditions. The else branches report the first one that
            // fails, in the order null ad, null container, invalid ad, each with its own
            // EvvitraAdBaseError code.
            if (splashAd != null && adView != null && splashAd.isValid()) {
                if(LogEvvitra.isSdkOpenLog){
                    LogEvvitra.e("EvvitraGdSplash showAd adView  splashAD.isValid()="+splashAd.isValid());
                }
                //媒体竞胜回传
                HashMap<String, Object> map = new HashMap<>();
                // The win notice is sent just before showing and carries the price stored in
                // onADLoaded.
                map.put("expectCostPrice", price);
                splashAd.sendWinNotification(map);
                splashAd.showAd(adView);
            }else {
                if (splashAd == null) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(),
                                EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                    }
                }else{
                    if (adView == null) {
                        if (evvitraBiddingActionListener != null) {
                            evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_VIEW_ERROR.getErrorCode(),
                                    EvvitraAdBaseError.OTHER_AD_SHOW_VIEW_ERROR.getErrorMessage());
                        }
                    }else{
                        if(!splashAd.isValid()){
                            if (evvitraBiddingActionListener != null) {
                                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorCode(),
                                        EvvitraAdBaseError.OTHER_AD_SHOW_ERROR.getErrorMessage());
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // A throwable here, for example from sendWinNotification or showAd, becomes a show
            // failure and is also reported.
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    @Override
    public final EvvitraReportMaterialBean handleReportMaterialBean() {

        // A new bean is built on each call. It gets the price and is stored on the config only
        // when the SDK object exists, and is stored only when the config is non-null; otherwise
        // the returned bean has no price. onADLoaded calls this after price is set.
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (splashAd != null) {

                evvitraReportMaterialBean.setS_price(price + "");
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(evvitraReportMaterialBean);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return evvitraReportMaterialBean;
    }

    @Override
    public final boolean isAdValid() {
        // Delegates to the SDK's isValid; a missing SDK object or a throwable gives false.
        try {
            if (splashAd != null) {
                return splashAd.isValid();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }
}
