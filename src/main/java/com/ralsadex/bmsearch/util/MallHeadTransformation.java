/*
 * A Glide bitmap transformation that crops a width-by-height region from the source, starting at x
 * 0. The top of the region sits 128 dp plus the status bar height above the source's bottom edge.
 * Width and height alone make up its equality, hash and disk-cache key, so two instances with the
 * same size are treated as the same transformation and share cached results.
 */
package com.ralsadex.bmsearch.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MallHeadTransformation extends BitmapTransformation {
    private static final String ID = "MallHeadTransformation.17";
    private static final int VERSION = 17;

    private int width;
    private int height;

    public MallHeadTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop size comes only from the constructor; the outWidth and outHeight that Glide
        // passes in are not used.
        return Bitmap.createBitmap(toTransform, 0, toTransform.getHeight() - AutoSizeUtils.dp2px(context, 128) - BarUtils.getStatusBarHeight(), width, height);
    }

    @Override
    public String toString() {
        return "MallHeadTransformation(width=" + width + ", height=" + height + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MallHeadTransformation) {
            MallHeadTransformation other = (MallHeadTransformation) o;
            return other.width == width && other.height == height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, width 100 and height 50 give -1312373929 + 10000000 + 50000 = -1302323929.
        return -1312373929 + width * 100000 + height * 1000;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + width + height).getBytes(CHARSET));
    }
}
