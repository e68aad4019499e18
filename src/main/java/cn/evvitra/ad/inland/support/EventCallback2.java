/*
 * Declares a callback that receives an AdItem together with two ints and a string for each event.
 */
package cn.evvitra.ad.inland.support;

public interface EventCallback2 {
    void onEvent(AdItem item, int i, int i2, String str);
}
