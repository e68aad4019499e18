package com.ralsadex.tcast.onlinevideo;

/**
 * Told when the online-video sources were refreshed (a new region config), so a screen reloads its data.
 */
public interface RefreshOLSourceListener {
    void onRefreshOLSource();
}
