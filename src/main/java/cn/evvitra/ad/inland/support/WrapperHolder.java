/*
 * Holds one InnerComponent in a final field that is set at construction.
 */
package cn.evvitra.ad.inland.support;

public final class WrapperHolder {
    public final InnerComponent inner;

    public WrapperHolder(InnerComponent inner) {
        this.inner = inner;
    }
}
