/*
 * Kotlin one-argument function that fixes a query string and applies QueryFunctions.filter to each
 * QueryModel.Group.Item it receives; any other argument type fails the cast.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class TextFilterFunction implements Function1 {
    public final String query;

    public TextFilterFunction(String query) {
        this.query = query;
    }

    @Override
    public Object invoke(Object target) {
        return QueryFunctions.filter(query, (QueryModel.Group.Item) target);
    }
}
