/*
 * Declares an empty abstract base class with no members or behavior of its own.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractHolder4 {}
