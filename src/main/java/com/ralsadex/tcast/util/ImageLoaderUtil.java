/*
 * Sets up the shared Universal Image Loader singleton and holds the display presets that image
 * views pass with each load. initImageLoader configures caching and threading, and it must run
 * before the loader displays anything. The static option fields are built at class load. The three
 * getters instead build a fresh preset on each call, because their corner radius depends on screen
 * density through Dp2Px. Each preset names placeholder drawables for an empty URI and a failed
 * load, and most of them cache both in memory and on disc.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralsadex.tcast.TCastConfiguration;
import com.ixralor.main.R;

public class ImageLoaderUtil {

    public static void initImageLoader(Context context){

        // Default options for any display call that passes none: memory and disc caching with no
        // placeholders.
        DisplayImageOptions g_option = new DisplayImageOptions.Builder()
        .cacheInMemory()
        .cacheOnDisc()
        .build();

        // Runs three loader threads at one priority step below normal, and LIFO order starts the
        // most recently requested image first. Only one decoded size per image URI is kept in
        // memory, and decoding is capped at the screen size from TCastConfiguration. The disc
        // cache holds 40 * 1024 * 1024 = 41,943,040 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .defaultDisplayImageOptions(g_option)
        .threadPriority(Thread.NORM_PRIORITY-1)
        .threadPoolSize(3)
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .denyCacheImageMultipleSizesInMemory()
        .memoryCacheExtraOptions(TCastConfiguration.getInstance().getScreenWidth(),
                TCastConfiguration.getInstance().getScreenHeight())
        .discCacheSize(40 * 1024 * 1024)
        .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
        ImageLoader.getInstance().handleSlowNetwork(true);
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, so a 300x400 poster takes
     * 240,000 bytes rather than 480,000, but it drops alpha. The displayer rounds corners by a
     * fixed 5 pixels that is not scaled by density.
     */
    public static DisplayImageOptions mPosterDisplayOption = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_image_home)
            .showImageOnFail(R.drawable.default_image_home)
            .showStubImage(R.drawable.default_image_home)
            .cacheInMemory().cacheOnDisc()
            .displayer(new RoundedBitmapDisplayer(5)).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * ImageScaleType.NONE decodes the banner at its full size instead of reducing it to the view,
     * using more memory for a sharper wide image.
     */
    public static DisplayImageOptions bannerOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_image_horizontal_long)
            .showImageForEmptyUri(R.drawable.default_image_horizontal_long)
            .showImageOnFail(R.drawable.default_image_horizontal_long)
            .cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.NONE).build();
    /**
     * Snapshots skip the memory cache and are kept only on disc, so each display decodes them
     * again from the file.
     */
    public static DisplayImageOptions snapShotOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_image_horizontal)
            .showImageForEmptyUri(R.drawable.default_image_horizontal)
            .showImageOnFail(R.drawable.default_image_horizontal)
            .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc().imageScaleType(ImageScaleType.NONE).build();

    public static DisplayImageOptions streamImgOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_image_home)
            .showImageForEmptyUri(R.drawable.default_image_home)
            .showImageOnFail(R.drawable.default_image_home)
            .cacheInMemory()
            .cacheOnDisc()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    /**
     * Same as streamImgOptions, except for the horizontal placeholder and the 5-pixel rounded
     * corners.
     */
    public static DisplayImageOptions streamImgOptionsHorizontal = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_image_horizontal)
            .showImageForEmptyUri(R.drawable.default_image_horizontal)
            .showImageOnFail(R.drawable.default_image_horizontal)
            .cacheInMemory()
            .cacheOnDisc()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(5))
            .build();

    /**
     * Differs from streamImgOptionsHorizontal only in its longer horizontal placeholder.
     */
    public static DisplayImageOptions streamImgOptionsHorizontalLong = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_image_horizontal_long)
            .showImageForEmptyUri(R.drawable.default_image_horizontal_long)
            .showImageOnFail(R.drawable.default_image_horizontal_long)
            .cacheInMemory()
            .cacheOnDisc()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(5))
            .build();

    /**
     * No stub image is set for the loading phase. EXACTLY_STRETCHED scales the decoded bitmap to
     * exactly the target size, enlarging it when it is smaller.
     */
    public static DisplayImageOptions mTVLivePosterDisplayOption = new DisplayImageOptions.Builder()
            .cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .showImageForEmptyUri(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    public static DisplayImageOptions mAppPicDisplayOption = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.apk_default)
            .showImageForEmptyUri(R.drawable.apk_default)
            .showImageOnFail(R.drawable.apk_default)
            .cacheInMemory().cacheOnDisc()
            .build();

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest integer by adding 0.5
     * before the cast truncates. At density 1.5, 13 dp gives 19.5 + 0.5 = 20 px. At density 2.0 it
     * gives 26.5, truncated to 26. This rounding holds only for positive dp, since the cast
     * truncates toward zero.
     */
    public static int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds a new object on each call because the 13 dp corner radius needs the density of the
     * Context, for example 26 px at density 2.0.
     */
    public static DisplayImageOptions getAppCategoryDisplayOption(Context pContext) {
        return new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_category)
                .showImageForEmptyUri(R.drawable.default_category)
                .showImageOnFail(R.drawable.default_category)
                .cacheInMemory().cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(Dp2Px(pContext, 13.0f)))
                .build();
    }

    /**
     * Same 13 dp rounded corners as getAppCategoryDisplayOption, with the default_image
     * placeholder.
     */
    public static DisplayImageOptions getGrayDisplayOption(Context pContext) {
        return new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory().cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(Dp2Px(pContext, 13.0f)))
                .build();
    }

    /**
     * Same 13 dp rounded corners again, with the detail placeholder.
     */
    public static DisplayImageOptions getAppDetailDisplayOption(Context pContext) {
        return new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_detail)
                .showImageForEmptyUri(R.drawable.default_detail)
                .showImageOnFail(R.drawable.default_detail)
                .cacheInMemory().cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(Dp2Px(pContext, 13.0f)))
                .build();
    }
}
