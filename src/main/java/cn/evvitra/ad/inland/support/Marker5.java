/*
 * Declares an interface with no methods and no constants.
 */
package cn.evvitra.ad.inland.support;

public interface Marker5 {}
