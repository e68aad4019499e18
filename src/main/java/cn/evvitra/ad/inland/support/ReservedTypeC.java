package cn.evvitra.ad.inland.support;

/**
 * Empty abstract class with no members of its own.
 */
public abstract class ReservedTypeC
{
}
