/*
 * Abstract base implementing ValueFormatter, left for concrete formatters to extend.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractValueFormatter implements ValueFormatter {

    public static final String format(AbstractValueFormatter formatter, Object value) {
        throw null;
    }
}
