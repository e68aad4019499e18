package com.ralsadex.networkapi.cache;

/**
 * Desc: 缓存策略
 */

public class CacheType {
    /**
     * 不使用缓存，并且网络数据不存储
     */
    public final static int NO_CACHE_NO_STORE = 0;

    /**
     * 默认策略，缓存数据和服务端协商
     */
    public final static int DEFAULT = 1;


    /**
     * 优先使用缓存
     */
    public final static int CACHE_FIRST = 2;

    /**
     * 优先使用网络
     */
    public final static int NET_FIRST = 3;

    /**
     * 只使用inCache
     */
    public final static int CACHE_ONLY = 4;

    /**
     * 只使用网络数据
     */
    public final static int NET_ONLY = 5;

    /**
     * 优先使用inCache
     */
    public final static int DEFAULT_FIRST = 6;
}
