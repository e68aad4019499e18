package cn.evvitra.ad.inland.support;

public abstract class CollectionSizesKt {
    /**
     * A null receiver is rejected before the item list is read.
     */
    public static final int getSize(ItemSource source) {
        Preconditions2.checkNotNullParameter(source, "<this>");
        return source.getItems().size();
    }
}
