/*
 * Gives every TCastAdManager method an empty or false default, so a manager can extend it and
 * override only the ad types it supports; calls it does not override do nothing.
 */
package com.ralsadex.tcast.middleware.tcast.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TCastBaseAdManager implements TCastAdManager {


    @Override
    public void init(Context context) {

    }

    @Override
    public boolean hasLoadSplashAd() {
        // Reports no loaded splash by default, so TCastAdScheduler.hasSplashAdLoad returns false
        // for a manager that does not override this.
        return false;
    }

    @Override
    public void loadAndShowSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, TextView skipView, TCastSplashADListener tCastSplashADListener, int splashADMode, int fetchTimeOut, Handler handler) {

    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, TextView skipView, TCastSplashADListener tCastSplashADListener, int splashADMode) {

    }

    @Override
    public void fetchMovieModelPosAd(Context activity, int ADPosID, AdListener adListener) {

    }

    @Override
    public void fetchBannerAd(Context context, int ADPosID, AdListener adListener) {

    }

    @Override
    public void fetchSmallAd(Context context, int ADPosID, int size, AdListener adListener) {

    }

    @Override
    public void fetchBigAd(Context context, int ADPosID, AdListener adListener) {

    }

    @Override
    public void fetchVideoAd(Activity activity, int adNumber, TCastVideoAdListener tCastVideoAdListener) {

    }

    @Override
    public void fillVideoDetailBottomAd(Context context, ViewGroup bottomContainer) {

    }

    @Override
    public void fillConnectBottomAd(Context context, ViewGroup bottomContainer) {

    }

    @Override
    public void releaseVideoDetailBottomAd() {

    }

    @Override
    public void releaseConnectBottomAd() {

    }

    @Override
    public void releaseAllVideoAd() {

    }

    @Override
    public void releaseVideoAd(View containerView) {

    }

    /**
     * Empty by default, so TCastAdScheduler.releaseSplashAd has no effect on a manager that keeps
     * this default.
     */
    @Override
    public void releaseSplashAd(){

    }
}
