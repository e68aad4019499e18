/*
 * Receives either a JSON response string or an error code with a message.
 */
package cn.evvitra.ad.inland.support;

public interface ResultCallback {
    void onSuccess(String jsonResponse);
    void onFailure(int errorCode, String errorMessage);
}
