/*
 * Empty abstract base class that has only a public no-argument constructor.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseMarker3 {
    public BaseMarker3() {
    }
}
