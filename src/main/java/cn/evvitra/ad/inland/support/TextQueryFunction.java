/*
 * Kotlin one-argument function that fixes a query string and applies QueryFunctions.query to each
 * QueryModel.Group.Item passed in; other types fail the cast.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class TextQueryFunction implements Function1 {
    public final String query;

    public TextQueryFunction(String query) {
        this.query = query;
    }

    @Override
    public Object invoke(Object target) {
        return QueryFunctions.query(query, (QueryModel.Group.Item) target);
    }
}
