/*
 * A ParseAction that runs a stored operation on the current value for its side effect. It then
 * reports success carrying matchResult unchanged, so the parse position does not advance. The
 * input is null-checked but not read.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class OperationActionHandler implements ParseAction {
    public final Function1 operation;

    public OperationActionHandler(Function1 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        this.operation = operation;
    }

    @Override
    public Object apply(Object current, CharSequence input, int matchResult) {
        Intrinsics.checkNotNullParameter(input, "input");
        operation.invoke(current);
        return ParseResult.Companion.success(matchResult);
    }
}
