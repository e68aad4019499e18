/*
 * An empty abstract base class with only a public no-argument constructor.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseMarkerClass {
  public BaseMarkerClass() {
  }
}
