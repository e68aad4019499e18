/*
 * Declares callbacks for readiness, destruction and state changes; each change passes an int
 * together with a StateInfo.
 */
package cn.evvitra.ad.inland.support;

public interface StateListener {
    void onDestroy();

    void onReady();

    void onStateChanged(int i, StateInfo state);
}
