package com.ralsadex.tcast.onlinevideo.presentation.presenter;

/**
 * A presenter that follows its screen's life: set up once, then resumed, paused and destroyed with it.
 */
public interface Presenter {
    void setup();

    void resume();

    void pause();

    void destroy();
}
