/*
 * Declares a single-method callback that tests an int and returns a boolean.
 */
package cn.evvitra.ad.inland.support;

public interface BoolIntPredicate {
    boolean test(int value);
}
