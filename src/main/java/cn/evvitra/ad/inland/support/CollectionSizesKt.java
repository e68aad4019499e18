/*
 * Returns the number of items an ItemSource holds by reading the size of its item list.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionSizesKt {
    public static final int getSize(ItemSource source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return source.getItems().size();
    }
}
