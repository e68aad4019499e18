/*
 * Job with a given parent whose handleChildFailure returns false for every cause.
 */
package cn.evvitra.ad.inland.support;

public final class UnhandledExceptionGuard extends JobBase {
   public UnhandledExceptionGuard(kotlinx.coroutines.g parent) { super(parent); }
   @Override
   public boolean handleChildFailure(Throwable cause) { return false; }
}
