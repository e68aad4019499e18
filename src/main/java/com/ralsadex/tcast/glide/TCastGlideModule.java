/*
 * Configures Glide app-wide, replacing its in-memory resource cache with a fixed-size one.
 */
package com.ralsadex.tcast.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

public class TCastGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 = 1,048,576 bytes, i.e. a 1 MiB cap.
        builder.setMemoryCache(new LruResourceCache(1024 * 1024));
    }
}
