package cn.evvitra.ad.inland.support;

/**
 * Final and memberless: instances hold no state and the class cannot be extended.
 */
public final class EmptyHolder7 {
}
