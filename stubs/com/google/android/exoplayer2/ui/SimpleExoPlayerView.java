// Stand-in for ExoPlayer 2.10's SimpleExoPlayerView (gone from the served com.google.android.exoplayer:exoplayer-ui
// 2.19.1): the served StyledPlayerView under the old name (PlayerView's layout, exo_player_view, is
// overridden by media3-ui's layout of the same name, whose views are media3 classes).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleExoPlayerView extends StyledPlayerView {
    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
