package com.ralsadex.tcastsdk.mediacontroller;

/** Online-video casting to the connected TV (added to the device manager by MainService, so it follows the TV's connection). */
public class TCLOnlineVideoPlayerProxy extends BaseProxy {

    private static volatile TCLOnlineVideoPlayerProxy mInstance;

    private TCLOnlineVideoPlayerProxy() {
    }

    public static TCLOnlineVideoPlayerProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLOnlineVideoPlayerProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLOnlineVideoPlayerProxy();
                }
            }
        }
        return mInstance;
    }
}
