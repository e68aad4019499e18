package com.ralsadex.tcast.startup;

public interface IStartup {
    void startFileServer();

    void stopFileServer();

    void startTCastSdk();
}
