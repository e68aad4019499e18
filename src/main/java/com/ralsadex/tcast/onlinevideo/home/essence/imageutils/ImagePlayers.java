/*
 * Builds ImagePlayer instances that differ only in which ImageLoaderUtil display options they hand
 * to BasePlayer; each call returns a new player.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.imageutils;

import com.ralsadex.tcast.util.ImageLoaderUtil;

public class ImagePlayers {

    public static ImagePlayer newNormalPlayer() {
        return new BasePlayer(ImageLoaderUtil.mPosterDisplayOption);
    }

    public static ImagePlayer newHorizontalPlayer() {
        return new BasePlayer(ImageLoaderUtil.streamImgOptionsHorizontal);
    }

    public static ImagePlayer newBannerPlayer() {
        return new BasePlayer(ImageLoaderUtil.bannerOptions);
    }

}
