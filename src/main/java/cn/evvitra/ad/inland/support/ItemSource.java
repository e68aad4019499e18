package cn.evvitra.ad.inland.support;

import java.util.List;

/**
 * Written from its callers (CollectionSizesKt): the first commit names it but has no file for it.
 */
public interface ItemSource {
    List<?> getItems();
}
