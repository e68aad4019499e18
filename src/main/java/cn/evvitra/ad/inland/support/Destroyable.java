package cn.evvitra.ad.inland.support;

/** 可销毁组件。 */
public interface Destroyable {
  /** 销毁组件。 */
  void onDestroy();
}
