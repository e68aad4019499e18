package com.ralsadex.ff.component.utils.common;

import java.util.Collection;

/** Handed on to com.blankj.utilcode.util.CollectionUtils. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection coll) {
        return com.blankj.utilcode.util.CollectionUtils.isEmpty(coll);
    }
}
