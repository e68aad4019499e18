// Stand-in for ExoPlayer 2.10's DefaultHttpDataSourceFactory (gone from the served exoplayer-datasource 2.19.1):
// hands on to the served DefaultHttpDataSource.Factory with the given user agent.
package com.google.android.exoplayer2.upstream;

import java.util.Map;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
    private final DefaultHttpDataSource.Factory factory;

    public DefaultHttpDataSourceFactory(String userAgent) {
        factory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
    }

    @Override
    public HttpDataSource createDataSource() {
        return factory.createDataSource();
    }

    @Override
    public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
        factory.setDefaultRequestProperties(defaultRequestProperties);
        return this;
    }
}
