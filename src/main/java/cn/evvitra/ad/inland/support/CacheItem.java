package cn.evvitra.ad.inland.support;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;

/**
 * A loaded ad kept for a later request of its slot: its adapter (and native advert), its price,
 * and until when it may be shown.
 */
public final class CacheItem {

    private final BaseAdAdapter adAdapter;
    private final EvvitraNativeAdvert advert;
    private final double price;
    private final long expirationTime;
    private final long groupId;
    private final CacheRequest cacheRequest;

    public CacheItem(BaseAdAdapter adAdapter, EvvitraNativeAdvert advert, double price, long expirationTime, long groupId,
                     CacheRequest cacheRequest) {
        this.adAdapter = adAdapter;
        this.advert = advert;
        this.price = price;
        this.expirationTime = expirationTime;
        this.groupId = groupId;
        this.cacheRequest = cacheRequest;
    }

    public BaseAdAdapter getAdAdapter() {
        return adAdapter;
    }

    public EvvitraNativeAdvert getAdvert() {
        return advert;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Milliseconds since the epoch after which the ad may no longer be shown.
     */
    public long getExpirationTime() {
        return expirationTime;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expirationTime || !adAdapter.isAdValid();
    }

    public boolean checkGroupId(long groupId) {
        return this.groupId == groupId;
    }

    public CacheRequest getCacheRequest() {
        return cacheRequest;
    }
}
