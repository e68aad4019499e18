/*
 * Empty final class with no members; it cannot be subclassed.
 */
package cn.evvitra.ad.inland.support;

public final class ReservedTypeF
{
}
