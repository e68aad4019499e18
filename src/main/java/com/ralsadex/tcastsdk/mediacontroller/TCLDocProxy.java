package com.ralsadex.tcastsdk.mediacontroller;

/** Document casting to the connected TV (added to the device manager by MainService, so it follows the TV's connection). */
public class TCLDocProxy extends BaseProxy {

    private static volatile TCLDocProxy mInstance;

    private TCLDocProxy() {
    }

    public static TCLDocProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLDocProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLDocProxy();
                }
            }
        }
        return mInstance;
    }
}
