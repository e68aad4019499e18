package cn.evvitra.ad.inland.support;

/**
 * ExtendedCallback is a sub-interface of CallableCallback.
 */
public interface ExtendedCallback extends CallableCallback {
}
