package com.ralsadex.tcastsdk.mediacontroller;

/** Screenshots of the connected TV (added to the device manager by MainService, so it follows the TV's connection). */
public class TCLShotPicProxy extends BaseProxy {

    private static volatile TCLShotPicProxy mInstance;

    private TCLShotPicProxy() {
    }

    public static TCLShotPicProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLShotPicProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLShotPicProxy();
                }
            }
        }
        return mInstance;
    }
}
