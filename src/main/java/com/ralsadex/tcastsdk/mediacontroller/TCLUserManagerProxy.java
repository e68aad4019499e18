package com.ralsadex.tcastsdk.mediacontroller;

/** The TV's user accounts (added to the device manager by MainService, so it follows the TV's connection). */
public class TCLUserManagerProxy extends BaseProxy {

    private static volatile TCLUserManagerProxy mInstance;

    private TCLUserManagerProxy() {
    }

    public static TCLUserManagerProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLUserManagerProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLUserManagerProxy();
                }
            }
        }
        return mInstance;
    }
}
