/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package cn.evvitra.ad.inland.support;

public interface Marker4 {}
