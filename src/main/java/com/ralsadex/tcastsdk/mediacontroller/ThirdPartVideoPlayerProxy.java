package com.ralsadex.tcastsdk.mediacontroller;

/** Casting of third-party video sources to the connected TV (added to the device manager by MainService, so it follows the TV's connection). */
public class ThirdPartVideoPlayerProxy extends BaseProxy {

    private static volatile ThirdPartVideoPlayerProxy mInstance;

    private ThirdPartVideoPlayerProxy() {
    }

    public static ThirdPartVideoPlayerProxy getInstance() {
        if (mInstance == null) {
            synchronized (ThirdPartVideoPlayerProxy.class) {
                if (mInstance == null) {
                    mInstance = new ThirdPartVideoPlayerProxy();
                }
            }
        }
        return mInstance;
    }
}
