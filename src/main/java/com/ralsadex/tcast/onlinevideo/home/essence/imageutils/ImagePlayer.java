/*
 * Contract for loading the image at a URL into an ImageView.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.imageutils;

import android.widget.ImageView;

public interface ImagePlayer {

    void display(ImageView target, String url);
}
