// Stand-in for ExoPlayer 2.10's CacheDataSourceFactory (gone from the served exoplayer-datasource 2.19.1):
// hands on to the served CacheDataSource.Factory over the given cache and upstream.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSourceFactory implements DataSource.Factory {
    private final CacheDataSource.Factory factory;

    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory) {
        factory = new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstreamFactory);
    }

    @Override
    public CacheDataSource createDataSource() {
        return factory.createDataSource();
    }
}
