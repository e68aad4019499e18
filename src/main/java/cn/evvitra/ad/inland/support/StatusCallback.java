/*
 * Callback that receives an integer status code, either alone or with a message.
 */
package cn.evvitra.ad.inland.support;

public interface StatusCallback {
    void onCode(int statusCode);
    void onCodeWithMessage(int statusCode, String message);
}
