package cn.evvitra.ad.inland.support;

/**
 * Empty base listener that declares no members of its own; ExtendedListener extends it.
 */
public interface BaseListener {
}
