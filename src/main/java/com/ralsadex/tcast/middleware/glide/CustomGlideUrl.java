/*
 * Loads still fetch from url, but only the key changes. Two different URLs given the same
 * non-empty pkgName therefore share one Glide cache entry.
 */
package com.ralsadex.tcast.middleware.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.ralsadex.ff.component.utils.common.StringUtils;

/**
 * 自定义GlideUrl，包名不为空时以包名作为glide的缓存键，
 * 否则使用默认的缓存键
 */
public class CustomGlideUrl extends GlideUrl {
    private String mPkgName;
    public CustomGlideUrl(String url, String pkgName){
        super(url);
        mPkgName = pkgName;
    }

    @Override
    public String getCacheKey() {
        if(!StringUtils.isEmpty(mPkgName)) {
            return mPkgName;
        } else {
            return super.getCacheKey();
        }
    }
}
