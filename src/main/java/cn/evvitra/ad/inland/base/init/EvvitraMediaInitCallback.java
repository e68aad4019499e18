package cn.evvitra.ad.inland.base.init;

/**
 * Answer of a network adapter's SDK initialization.
 */
public interface EvvitraMediaInitCallback {

    void onSuccess();

    void onFail(String msg);
}
