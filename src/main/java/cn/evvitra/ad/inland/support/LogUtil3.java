/*
 * Abstract holder of one static method taking a message string and an exception.
 */
package cn.evvitra.ad.inland.support;

public abstract class LogUtil3 {
    public static void logError(String message, Exception ex) {

    }
}
