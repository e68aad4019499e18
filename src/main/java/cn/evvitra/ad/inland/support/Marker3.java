package cn.evvitra.ad.inland.support;

/**
 * Has no methods; implementing it only tags a type.
 */
public interface Marker3 {
}
