/*
 * Declares an empty abstract class with no members or behavior.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractPlaceholder4 {}
