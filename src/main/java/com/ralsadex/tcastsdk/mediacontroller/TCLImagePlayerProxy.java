package com.ralsadex.tcastsdk.mediacontroller;

/** Picture casting to the connected TV (added to the device manager by MainService, so it follows the TV's connection). */
public class TCLImagePlayerProxy extends BaseProxy {

    private static volatile TCLImagePlayerProxy mInstance;

    private TCLImagePlayerProxy() {
    }

    public static TCLImagePlayerProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLImagePlayerProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLImagePlayerProxy();
                }
            }
        }
        return mInstance;
    }
}
