package cn.evvitra.ad.inland.support;

/**
 * Empty abstract base that declares no members of its own.
 */
public abstract class BaseListener {
}
