/*
 * Sets up the app-wide Glide instance with a small memory cache and a larger disk cache. The
 * @GlideModule annotation lets Glide's annotation processor find this module.
 */
package com.ralsadex.tcast.middleware.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class TCastGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 1024 * 1024 = 1,048,576 bytes. The LRU cache evicts the least recently used images once
        // their total passes this.
        int memoryCacheSizeBytes = 1024 * 1024; // 1mb
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));

        int diskCacheSizeBytes = 1024 * 1024 * 100; // 100 MB
        // 104,857,600 bytes, kept in a folder named glideCache inside the app's internal cache
        // directory.
        builder.setDiskCache(
                new InternalCacheDiskCacheFactory(context, "glideCache", diskCacheSizeBytes));
    }

}
