package cn.synoto.sdk.common.util;

import android.content.Context;

import cn.synoto.sdk.common.client.util.ImageCache;

/** Drops the pictures the list's rows cached when the list goes (written for this project from its caller). */
public class ViewCacheCleaner {

    public static void clear(Context context) {
        ImageCache.getInstance().clear();
    }
}
