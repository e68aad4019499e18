/*
 * Contract for a player that a control view drives: data source and playback, seeking, state
 * queries, screen mode, poster and volume. BaseControlView reads the state queries to gate
 * gestures and maps drags through the position, duration and volume methods.
 */
package com.ralsadex.libmediaplayer.mediaplayer;

public interface IVideoPlayer {
    void setDataSource(String path);

    void start();

    void start(int position);

    void restart();

    void pause();
    
    void unPause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(int time);

    
    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isPlaying();

    boolean isPaused();

    boolean isCompleted();

    boolean isError();

    BaseControlView getControlView();

    void enterFullScreen();

    void exitFullScreen();

    boolean isFullScreen();

    boolean isNormal();

    int getBufferPercentage();

    void setPosterImg( String posterImg);

    void showPosterLayout();

    void releasePlayer();

    int getVolume();

    void setVolume(int volume);

    int getMaxVolume();
}
