package com.ralsadex.tcast.onlinevideo;

/**
 * Reloads the region config of the online-video sources.
 */
public interface ReLoadConfig {
    void reloadConfig();
}
