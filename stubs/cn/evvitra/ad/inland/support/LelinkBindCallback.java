// Stand-in for the Lelink (hpplay) casting SDK's bind callback (closed SDK, not served).
package cn.evvitra.ad.inland.support;

public interface LelinkBindCallback {
    void onBindCallback(boolean success);
}
