/*
 * Captures the current stack in a new exception and asks StackTraces.findCaller for a frame
 * relative to the LogWriter class name.
 */
package cn.evvitra.ad.inland.support;

public final class StackTraceHelper {

    public final StackTraceElement getCallerStackTrace() {
        return StackTraces.findCaller(new Exception(), LogWriter.class.getSimpleName());
    }
}
