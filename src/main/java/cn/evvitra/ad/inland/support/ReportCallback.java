/*
 * Receives tagged text messages and numeric status changes, each with a description.
 */
package cn.evvitra.ad.inland.support;

public interface ReportCallback {

   void onMessage(String message, String tag);

   void onStatusChanged(int status, String statusMessage);

}
