/*
 * An empty abstract class with no fields or methods.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseMarker2 {
}
