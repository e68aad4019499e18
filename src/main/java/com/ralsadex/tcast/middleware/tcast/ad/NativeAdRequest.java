/*
 * Wraps the SDK's native express ad loader. The constructor builds the loader with a fixed size
 * and an internal SDK listener, and getAd asks the loader for ads. The internal listener forwards
 * only two outcomes, loaded ad views and no-ad, to the caller's AdListener; render, exposure,
 * click, close and leave-app events are only logged. The caller's listener can be replaced at any
 * time with setListener, and while it is null, results are dropped.
 */
package com.ralsadex.tcast.middleware.tcast.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 原生模板广告请求类
 */

public class NativeAdRequest {
    private final String TAG = "NativeAdRequest";
    private final NativeExpressAD mADManager;
    private AdListener listener;
    /**
     * Created during field initialisation, before the constructor body runs, so it already exists
     * when it is passed to the loader; it reads the listener field when each callback fires rather
     * than capturing it.
     */
    private NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            Log.v(TAG, "onADLoaded");
            if (listener!=null){
                listener.onADLoaded(adList);
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            Log.v(TAG, "onRenderFail");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            Log.v(TAG, "onRenderSuccess");
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            Log.v(TAG, "onADExposure");
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            Log.v(TAG, "onADClicked");
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            Log.v(TAG, "onADClosed");
        }

        @Override
        public void onADLeftApplication(NativeExpressADView adView) {
            Log.v(TAG, "onADLeftApplication");
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.v(TAG, "onNoAD " + adError);
            if (listener!=null){
                listener.onNoAd();
            }
        }
    };

    public NativeAdRequest(String posId, Context context, AdListener listener) {
        // The width defaults to MATCH_PARENT; the height is always WRAP_CONTENT, set in the other
        // constructor.
        this(posId,context,listener, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public NativeAdRequest(String posId, Context context, AdListener listener, int adWidth) {
        ADSize size = new ADSize(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mADManager = new NativeExpressAD(context, size, posId, adListener);
        setListener(listener);
    }

    public void getAd(int adNum){
        // adNum is passed straight to the SDK; results arrive later through adListener, not as a
        // return value.
        mADManager.loadAD(adNum);
    }

    public void setListener(AdListener listener){//设置监听，便于后续处理广告内容。
        this.listener=listener;
    }

    public interface AdListener{//广告信息处理接口
        void onADLoaded(List<NativeExpressADView> adList);//广告加载成功，后续可以根据情况获取其他信息。
        void onNoAd();//广告加载失败
    }

}
