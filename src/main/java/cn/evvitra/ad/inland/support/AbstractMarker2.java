/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractMarker2 {}
