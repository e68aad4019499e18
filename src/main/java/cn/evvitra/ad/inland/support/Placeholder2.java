/*
 * Declares an empty final class with no fields or methods, which cannot be subclassed.
 */
package cn.evvitra.ad.inland.support;

public final class Placeholder2 {
}
