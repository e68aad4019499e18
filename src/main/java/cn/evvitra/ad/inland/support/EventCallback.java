/*
 * Declares a callback that receives an AdEvent together with its EventMeta in a single call.
 */
package cn.evvitra.ad.inland.support;

public interface EventCallback {
    void onResult(AdEvent event, EventMeta meta);

}
