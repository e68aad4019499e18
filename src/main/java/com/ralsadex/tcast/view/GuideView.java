package com.ralsadex.tcast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A guide laid over a screen (the TV app list's edit tip); the screen removes it when its edit
 * state ends.
 */
public class GuideView extends FrameLayout {

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
