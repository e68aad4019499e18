/*
 * Provides a stateless function object that parses a RawResponse through ResultCodec.ResultParser;
 * any other argument type throws ClassCastException.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class ResultMapper implements Function1 {
    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public Object invoke(Object response) {
        return ResultCodec.ResultParser.parse((RawResponse)response);
    }
}
