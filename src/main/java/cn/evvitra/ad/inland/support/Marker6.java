package cn.evvitra.ad.inland.support;

/**
 * 标记接口
 *
 */
public interface Marker6 {
}
