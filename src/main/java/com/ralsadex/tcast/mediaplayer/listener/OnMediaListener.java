/*
 * Callbacks that report playback progress as current position and total duration, screen mode
 * changes, start, pause and end of play.
 */
package com.ralsadex.tcast.mediaplayer.listener;

public interface OnMediaListener {

    void onProgress(int curPosition, int totalDuration);

    void onChangeScreen(boolean isFullScreen);

    void onEndPlay();

    void onStart();

    void onPause();
}
