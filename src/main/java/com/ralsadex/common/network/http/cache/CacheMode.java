package com.ralsadex.common.network.http.cache;

/** How a request uses its cached reply: NO_CACHE always asks the network. */
public enum CacheMode {
    NO_CACHE
}
