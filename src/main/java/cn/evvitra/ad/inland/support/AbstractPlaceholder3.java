/*
 * Abstract class with no members, so it only gives its subclasses a shared supertype.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractPlaceholder3 {}
