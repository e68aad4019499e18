package cn.evvitra.ad.inland.base.util.init;

/**
 * What the app lets the ad SDKs read about the device. The app overrides what it decides.
 */
public abstract class EvvitraPrivateController {

    public String getOaid() {
        return null;
    }

    public boolean isCanUseGaid() {
        return true;
    }
}
