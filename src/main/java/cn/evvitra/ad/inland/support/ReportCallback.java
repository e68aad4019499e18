package cn.evvitra.ad.inland.support;

/**
 * Receives tagged text messages and numeric status codes with their descriptions.
 */
public interface ReportCallback {

   void onMessage(String str, String tag);

   void onStatusChanged(int i, String statusMessage);

}
