/*
 * Memberless abstract class that can only serve as a supertype or type marker.
 */
package cn.evvitra.ad.inland.support;

public abstract class ExtensionPlaceholder {
}
