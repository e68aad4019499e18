/*
 * Callback interface whose single method receives a message's content string.
 */
package cn.evvitra.ad.inland.support;

public interface MessageListener {
    void onMessage(String content);
}
