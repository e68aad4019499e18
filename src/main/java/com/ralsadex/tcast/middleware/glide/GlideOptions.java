package com.ralsadex.tcast.middleware.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of the app's Glide requests (what Glide's annotation processor makes for
 * TCastGlideModule, which adds no options of its own).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
