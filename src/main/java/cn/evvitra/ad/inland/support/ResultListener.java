/*
 * Listener interface whose one method receives a ResultEvent.
 */
package cn.evvitra.ad.inland.support;

public interface ResultListener {
    void onResult(ResultEvent event);
}
