/*
 * A single-method callback that receives one boolean outcome from its caller.
 */
package cn.evvitra.ad.inland.support;

public interface BooleanResultCallback {
    void onResult(boolean result);
}
