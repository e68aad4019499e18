package com.ralsadex.tcastsdk.mediacontroller;

/** Video-on-demand control of the connected TV (added to the device manager by MainService, so it follows the TV's connection). */
public class TCLVodProxy extends BaseProxy {

    private static volatile TCLVodProxy mInstance;

    private TCLVodProxy() {
    }

    public static TCLVodProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLVodProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLVodProxy();
                }
            }
        }
        return mInstance;
    }
}
