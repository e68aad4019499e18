/*
 * Callback interface receiving a single PayloadResult.
 */
package cn.evvitra.ad.inland.support;

public interface ResultCallback2 {
   void onResult(PayloadResult result);
}
