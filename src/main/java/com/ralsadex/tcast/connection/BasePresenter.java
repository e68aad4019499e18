package com.ralsadex.tcast.connection;

/**
 * Each presenter's onInit registration must be undone by its onRelease.
 */
public interface BasePresenter {
    /**
     * At this moment registration receivers, observers etc
     */
    void onInit();

    /**
     * At this moment unregister receivers, observers etc
     */
    void onRelease();
}
