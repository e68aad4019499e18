/*
 * Callbacks for taps on player controls: back, resolution, speed, screen, volume and next video.
 */
package com.ralsadex.tcast.mediaplayer.listener;

public interface OnControlClickListener {

    void onBackBtnClick();

    void onResolutionClick();

    void onSpeedClick();

    void onScreenControlClick();

    void onVolumeControlClick();

    void onVideoNext();
}
