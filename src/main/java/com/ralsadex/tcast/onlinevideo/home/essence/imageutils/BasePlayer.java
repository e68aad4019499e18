/*
 * Shows an image URL in an ImageView through the shared ImageLoader singleton, always using the
 * DisplayImageOptions fixed when the player was built.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.imageutils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BasePlayer implements ImagePlayer {

    protected ImageLoader mLoader;
    protected DisplayImageOptions mOptions;

    protected BasePlayer(DisplayImageOptions options) {
        mLoader = ImageLoader.getInstance();
        this.mOptions = options;
    }

    @Override
    public void display(ImageView target, String url) {
        mLoader.displayImage(url, target, mOptions);
    }
}
