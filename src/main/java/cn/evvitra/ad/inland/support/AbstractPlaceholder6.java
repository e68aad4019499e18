/*
 * Abstract class whose only member is an empty public constructor.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractPlaceholder6 {
    public AbstractPlaceholder6() {
    }
}
