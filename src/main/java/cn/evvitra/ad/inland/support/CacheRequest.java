package cn.evvitra.ad.inland.support;

/**
 * Which pool a loaded ad is kept in: the ad type (1 to 6), the slot (tag) and the pool's size.
 */
public final class CacheRequest {

    private final int adType;
    private final String tagId;
    private final int maxCacheSize;

    public CacheRequest(int adType, String tagId, int maxCacheSize) {
        this.adType = adType;
        this.tagId = tagId;
        this.maxCacheSize = maxCacheSize;
    }

    public int getAdType() {
        return adType;
    }

    public String getTagId() {
        return tagId;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }
}
