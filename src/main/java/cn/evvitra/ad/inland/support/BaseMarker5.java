/*
 * An empty abstract type with no members, fields or behavior.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseMarker5 {}
