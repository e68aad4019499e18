package cn.evvitra.ad.inland.support;

/**
 * The network (brand) of a cached ad, as a losing network is told who won.
 */
public final class BrandNameUtils {

    private BrandNameUtils() {
    }

    public static String getBrandName(CacheItem item) {
        return item == null || item.getAdAdapter() == null ? null : item.getAdAdapter().getNetworkName();
    }
}
