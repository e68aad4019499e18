/*
 * Empty final class with no state or behavior; it cannot be subclassed.
 */
package cn.evvitra.ad.inland.support;

public final class EmptyMarker {
}
