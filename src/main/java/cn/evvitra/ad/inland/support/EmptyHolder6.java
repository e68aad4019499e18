/*
 * Final class with no members, usable only as a type marker.
 */
package cn.evvitra.ad.inland.support;

public final class EmptyHolder6 {}
