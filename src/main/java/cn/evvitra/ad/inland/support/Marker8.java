/*
 * Interface with no methods, serving only as a type marker.
 */
package cn.evvitra.ad.inland.support;

public interface Marker8 {}
