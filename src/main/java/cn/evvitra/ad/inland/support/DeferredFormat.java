/*
 * Defers StringFormatter.format on the stored text until invoke, formatting again on every call
 * rather than caching the result.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;

public class DeferredFormat implements Function0 {
    public final String text;

    public DeferredFormat(String str) {
        this.text = str;
    }

    @Override
    public Object invoke() {
        return StringFormatter.format(this.text);
    }
}
