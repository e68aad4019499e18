/*
 * Callback with one method that receives a single String result.
 */
package cn.evvitra.ad.inland.support;

public interface StringCallback {
    void onResult(String result);
}
