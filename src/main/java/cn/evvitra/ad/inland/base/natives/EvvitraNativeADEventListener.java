package cn.evvitra.ad.inland.base.natives;

/**
 * The app's listener of a registered native ad view.
 */
public interface EvvitraNativeADEventListener {

    void onExposure();

    void onClick();

    void onAdShowFailure(int code, String msg);

    void onClose();
}
