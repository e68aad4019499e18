/*
 * Function that checks each UrlRules rule against the stored text through UrlRuleMatcher.apply. A
 * non-Rule argument throws ClassCastException.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class UrlFilter implements Function1 {
    public final String text;

    public UrlFilter(String text) {
        this.text = text;
    }

    @Override
    public Object invoke(Object rule) {
        return UrlRuleMatcher.apply(text, (UrlRules.Group.Rule) rule);
    }
}
