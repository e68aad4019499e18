/*
 * Final class with no fields or methods, so it carries no state.
 */
package cn.evvitra.ad.inland.support;

public final class EmptyHolder3 {
}
