/*
 * Contract for a config check plus the start and stop of a periodic ad timer.
 */
package com.ralsadex.tcast.middleware.tcast.ad.strategy;

public interface IDurationAd {
    boolean shouldShowDurationAd();
    void startDurationTimer();
    void stopDurationTimer();
}
