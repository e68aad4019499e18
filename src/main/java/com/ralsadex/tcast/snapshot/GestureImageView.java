package com.ralsadex.tcast.snapshot;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.common.view.photoview.PhotoView;

/**
 * The TV shot as the snapshot screens show it: a picture that zooms (pinch, double tap) and pans.
 */
public class GestureImageView extends PhotoView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
