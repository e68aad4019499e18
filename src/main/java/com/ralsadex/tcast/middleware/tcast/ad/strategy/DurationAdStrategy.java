/*
 * Shows an interstitial ad at a fixed period on whatever activity AppLifecycleHelper reports as on
 * top. startDurationTimer adds an Rx interval subscription to a CompositeDisposable, and each tick
 * builds an AdControl for that activity and calls showInteraction. stopDurationTimer clears the
 * composite, which cancels every timer started so far.
 */
package com.ralsadex.tcast.middleware.tcast.ad.strategy;

import com.ralsadex.tcast.middleware.tcast.ad.util.AdControl;
import com.ralsadex.tcast.middleware.utils.AppLifecycleHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DurationAdStrategy implements IDurationAd {
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private AppLifecycleHelper mHelper;
    public DurationAdStrategy(AppLifecycleHelper helper) {
        mHelper = helper;
    }

    @Override
    public boolean shouldShowDurationAd() {
        return AdControl.isShouldShowInteractionAd() && AdControl.getShowInteractionAdMoment() == AdControl.DURATION_SHOW;
    }

    @Override
    public void startDurationTimer() {
        // The period is read once, here. The first tick comes a full period after the call, and
        // each call starts one more timer.
        Disposable subscribe = Observable.interval(AdControl.getDurationTime(), TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    if(mHelper != null && mHelper.getTopActivity() != null) {
                        new AdControl(mHelper.getTopActivity()).showInteraction();
                    }
                });
        if(mDisposable != null) {
            mDisposable.add(subscribe);
        }
    }

    @Override
    public void stopDurationTimer() {
        if(mDisposable != null) {
            // clear, unlike dispose, leaves the composite usable, so the timer can be started
            // again later.
            mDisposable.clear();
        }
    }
}
