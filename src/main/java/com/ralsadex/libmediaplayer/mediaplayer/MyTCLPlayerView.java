/*
 * TCLPlayerView whose constructors all funnel into the three-argument one, which installs a
 * TCLVideoControlView built from the same context as its controller.
 */
package com.ralsadex.libmediaplayer.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;

public class MyTCLPlayerView extends TCLPlayerView {

    public MyTCLPlayerView(Context context) {
        this(context, null);
    }

    public MyTCLPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTCLPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setController(new TCLVideoControlView(context));
    }
}
