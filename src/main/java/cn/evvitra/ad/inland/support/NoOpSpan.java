/*
 * A TraceSpan that records nothing: close, recordStart and recordEnd do nothing, and current()
 * returns the span itself. The constructor ignores its tag argument and always passes a fixed tag
 * and null to the parent.
 */
package cn.evvitra.ad.inland.support;

public final class NoOpSpan extends TraceSpan {
    public static final NoOpSpan INSTANCE = new NoOpSpan("unusedTag");

    public NoOpSpan(String tag) {
        super("unusedTag", null);
    }

    @Override
    public final void close() {
    }

    @Override
    public final TraceSpan current() {
        return this;
    }

    @Override
    public final void recordStart(long time) {
    }

    @Override
    public final void recordEnd(long time) {
    }

    public static NoOpSpan getInstance() {
        return INSTANCE;
    }
}
