/*
 * Two-outcome callback: onSucceed or onError, each receiving an untyped object.
 */
package cn.evvitra.ad.inland.support;

public interface RequestCallback {
    void onError(Object obj);

    void onSucceed(Object obj);
}
