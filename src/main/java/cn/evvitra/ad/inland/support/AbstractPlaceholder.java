/*
 * Empty abstract class with no fields or methods, so it adds no state or behavior.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractPlaceholder {
}
