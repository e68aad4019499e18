package com.ralsadex.tvbacksdk.view.visualizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The audio area of the TV-back screen (shown instead of the picture when only the sound is shared).
 * What it draws comes from the TV-back controller, which has no source; the view itself only holds
 * the place.
 */
public class VisualizerView extends View {

    public VisualizerView(Context context) {
        super(context);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
