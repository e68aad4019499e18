package cn.evvitra.ad.inland.support;

/**
 * 组合 BaseContract 与 Named 的接口
 *
 */
public interface ExtendedContract extends BaseContract, Named {
}
