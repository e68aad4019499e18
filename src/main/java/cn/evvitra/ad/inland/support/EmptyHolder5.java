/*
 * Final class with no fields or methods; it carries no state.
 */
package cn.evvitra.ad.inland.support;

public final class EmptyHolder5 {
}
