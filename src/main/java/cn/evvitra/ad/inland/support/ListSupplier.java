/*
 * Deferred computation that runs ListProcessor.process on the list captured at construction each
 * time invoke is called, not at creation.
 */
package cn.evvitra.ad.inland.support;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class ListSupplier implements Function0 {
    public final List list;

    public ListSupplier(List list) {
        this.list = list;
    }

    @Override
    public Object invoke() {
        return ListProcessor.process(list);
    }
}
