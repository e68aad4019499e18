/*
 * Routes the base adapter calls for one ad network to per-format adapters, with one field per
 * format. Each load method creates the matching adapter with the inherited evvitraBiddingListener,
 * stores it and starts its load. Later calls such as isAdValid, notifyWinPrice, notifyFailPrice
 * and setEvvitraBiddingActionListener go to the first non-null field in a fixed order that starts
 * with banner, splash and interstitial. So when several fields are set, the format earlier in that
 * order answers. Listener setters reach only an adapter that already exists, and network setup is
 * handed to HwInitManager in initialize.
 */
package cn.evvitra.ad.inland.hw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterAdLoad;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionRewardListener;
import cn.evvitra.ad.inland.base.bid.EvvitraNativeActionListener;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativesAdVideoListener;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

/**
 * 华为适配
 */
public class EvvitraHwAdapter extends BaseAdAdapter {
    /**
     * Each field is set only by its own load method and cleared by destroy; a second load of the
     * same format replaces the stored adapter.
     */
    public BannerAdapter bannerAdapter;
    public InterstitialAdapter interstitialAdapter;
    public RewardVideoAdapter rewardVideoAdapter;
    public FeedAdapter feedAdapter;
    public DrawAdapter drawAdapter;
    public NativeAdapter nativeAdapter;
    public SplashAdapter splashAdapter;
    @Override
    public final void destroy() {
        // Clears every format field so the priority chains below find nothing. Banner, splash,
        // reward video, feed and native adapters get destroy called first, while interstitial and
        // draw are only dropped. A throwable from one destroy is reported, and the fields after it
        // are then left set.
        try{
            if(bannerAdapter!=null){
                bannerAdapter.destroy();
                bannerAdapter = null;
            }
            if (splashAdapter != null) {
                splashAdapter.destroy();
                splashAdapter = null;
            }
            if(interstitialAdapter!=null){
               interstitialAdapter=null;
            }
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.destroy();
                rewardVideoAdapter = null;
            }
            if (feedAdapter != null) {
                feedAdapter.destroy();
                feedAdapter = null;
            }
            if(drawAdapter!=null){
                drawAdapter=null;
            }
             
            if (nativeAdapter != null) {
                nativeAdapter.destroy();
                nativeAdapter = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

     
    @Override
    public final String getNetworkName() {
        return "Hw";
    }
     
    @Override
    public final void initialize(Application application, EvvitraAdapterInitConfig config, EvvitraMediaInitCallback callback) {
        try{
            HwInitManager.getInstance().init(application, config, callback);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
     
    @Override
    public final boolean isAdValid() {
        // The first non-null field decides, in the order banner, splash, interstitial, reward
        // video, feed, draw, native, and a draw adapter always counts as valid. With no adapter,
        // or when a check throws, the result is still true.
        try{
            if (bannerAdapter != null) {
                return bannerAdapter.isAdValid();
            }
            if (splashAdapter != null) {
                return splashAdapter.isAdValid();
            }
            if(interstitialAdapter!=null){
                return interstitialAdapter.isAdValid();
            }

            if (rewardVideoAdapter != null) {
                return rewardVideoAdapter.isAdValid();
            }
            if (feedAdapter != null) {
                return feedAdapter.isAdValid();
            }

            if(drawAdapter!=null){
                return true;
            }

            if (nativeAdapter != null) {
                return nativeAdapter.isAdValid();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return true;
    }
     
    @Override
    public final void loadBannerAD(Activity activity, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try{
            // If the constructor throws, bannerAdapter keeps its previous value; if loadAd throws,
            // the new adapter stays stored. The other load methods behave the same way.
            bannerAdapter = new BannerAdapter(activity, evvitraAdapterADConfig, evvitraBiddingListener);
            bannerAdapter.loadAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

     
    @Override
    public final void loadDrawAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            // DrawAdapter gets the video listener held at this moment.
            // setEvvitraNativesAdVideoListener in this class does not pass a later one on, so it
            // must be set before this load.
            drawAdapter = new DrawAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener,evvitraNativesAdVideoListener);
            drawAdapter.loadAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
     
    @Override
    public final void loadFeedAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try{
            feedAdapter = new FeedAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener);
            feedAdapter.loadAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
     
    @Override
    public final void loadInterstitialAD(Activity activity, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            interstitialAdapter = new InterstitialAdapter(activity, evvitraAdapterADConfig, evvitraBiddingListener);
            interstitialAdapter.loadAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
     
    @Override
    public final void loadNativeAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try{
            nativeAdapter = new NativeAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener);
            nativeAdapter.loadAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

     
    @Override
    public final void loadRewardVideoAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try{
            rewardVideoAdapter = new RewardVideoAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener);
            // The reward adapter has its own method names: loadRewardVideoAd here and
            // renderRewardVideoAD on a win.
            rewardVideoAdapter.loadRewardVideoAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
     
    @Override
    public final void loadSplashAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try{
            splashAdapter = new SplashAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener);
            splashAdapter.loadAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
     
    @Override
    public final void notifyFailPrice(EvvitraLossBiddingReason reason) {
        try{
            // A stored banner adapter ends the call with nothing forwarded. Otherwise the first of
            // splash, interstitial, reward video and feed gets the loss reason; draw and native
            // adapters are never told.
            if (bannerAdapter != null) {
                return;
            }
            if (splashAdapter != null) {
                splashAdapter.notifyFailPrice(reason);
                return;
            }
            if(interstitialAdapter!=null){
                interstitialAdapter.notifyFailPrice(reason);
                return;
            }

            if(rewardVideoAdapter!=null){
                rewardVideoAdapter.notifyFailPrice(reason);
                return;
            }

            if(feedAdapter!=null){
                feedAdapter.notifyFailPrice(reason);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
     
    @Override
    public final void notifyWinPrice(boolean isWin) {
        try{
            // Whatever isWin is, the first adapter in the order banner, splash, interstitial,
            // reward video, feed, draw is asked to render; native is not in this chain.
            if (bannerAdapter != null) {
                bannerAdapter.renderAD();
                return;
            }
            if (splashAdapter != null) {
                splashAdapter.renderAD();
                return;
            }
            if(interstitialAdapter!=null){
                interstitialAdapter.renderAD();
                return;
            }
            if(rewardVideoAdapter!=null){
                rewardVideoAdapter.renderRewardVideoAD();
                return;
            }
            if (feedAdapter != null) {
                feedAdapter.renderAD();
                return;
            }
            if(drawAdapter!=null){
                drawAdapter.renderAD();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void setEvvitraBiddingActionListener( EvvitraBiddingActionListener listener) {
        // The base class is given the listener first. It is then passed to the first existing
        // adapter among banner, splash, interstitial, feed and draw, so it reaches a format
        // adapter only if that adapter was loaded before this call. Reward video and native
        // adapters get their listeners only through the setters below.
        super.setEvvitraBiddingActionListener(listener);
        try{
          EvvitraBaseAdAdapterAdLoad callbackListener = bannerAdapter;
          if(callbackListener==null){
              callbackListener= splashAdapter;
              if(callbackListener==null){
                  callbackListener= interstitialAdapter;
                  if(callbackListener==null){
                      callbackListener= feedAdapter;
                      if(callbackListener==null){
                          callbackListener= drawAdapter;
                          if(callbackListener==null){
                              return;
                          }
                      }
                  }
              }
          }
          callbackListener.setEvvitraBiddingActionListener(listener);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

     
    //如果是激励视频，需要实现此回调 为激励视频提供回调监听接口
    @Override
    public final void setEvvitraBiddingActionRewardListener(EvvitraBiddingActionRewardListener listener) {
        super.setEvvitraBiddingActionRewardListener(listener);
        try{
            // Forwarded only when the reward adapter already exists, so this must be set after
            // loadRewardVideoAD.
            if(rewardVideoAdapter!=null){
                rewardVideoAdapter.setEvvitraBiddingActionRewardListener(listener);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    //如果是自渲染 为自渲染提供回调监听接口
    @Override
    public final void setEvvitraNativeActionListener(EvvitraNativeActionListener listener) {
        super.setEvvitraNativeActionListener(listener);
        // Unlike the other setters there is no try block here; the native adapter receives the
        // listener only if loadNativeAD ran first.
        if (nativeAdapter != null) {
            nativeAdapter.setEvvitraNativeActionListener(listener);
        }
    }


    //如果是自渲染 ，如果是视频加载，会传入，视频播放监听回调，如果用到就重写
    @Override
    public final void setEvvitraNativesAdVideoListener(EvvitraNativesAdVideoListener listener) {
        super.setEvvitraNativesAdVideoListener(listener);

    }
     
    @Override
    public final void showInterstitialAD(Activity activity) {
        try{
            // Each show method does nothing when its adapter was never loaded, so no failure
            // reaches any listener from this class in that case.
            if (interstitialAdapter != null) {
                interstitialAdapter.showAd(activity);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

     
    @Override
    public final void showRewardVideoAD(Activity activity) {
        try{
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.showRewardVideoAd(activity);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
     
    @Override
    public final void showSplashAD(Context context,ViewGroup viewGroup) {
        try{
            if (splashAdapter != null) {
                splashAdapter.showAd(context, viewGroup);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
