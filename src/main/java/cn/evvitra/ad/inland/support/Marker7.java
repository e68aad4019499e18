/*
 * Empty marker interface with no members, usable only as a type.
 */
package cn.evvitra.ad.inland.support;

public interface Marker7 {}
