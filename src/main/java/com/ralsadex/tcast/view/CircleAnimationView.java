/*
 * Linear layout that inflates circle_animation_view into itself and keeps a reference to the
 * VideoView with id animation; its only constructor takes attributes, as layout inflation
 * supplies.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.ixralor.main.R;

public class CircleAnimationView extends LinearLayout {

    private Context context;

    private VideoView animationVideo;

    public CircleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.circle_animation_view, this);
        animationVideo = (VideoView) findViewById(R.id.animation);
    }

}
