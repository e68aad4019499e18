/*
 * Abstract type that yields a transformed instance from a callback and reports whether it is
 * enabled.
 */
package cn.evvitra.ad.inland.support;

public abstract class Transformable {
    public abstract Transformable transform(TransformCallback callback);

    public abstract boolean isEnabled();
}
