package cn.evvitra.ad.inland.base.util.bluriview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frosted layer over a BlurTarget: here a translucent veil over the ad's background picture.
 */
public class BlurView extends FrameLayout {

    public BlurView(Context context) {
        super(context);
        init();
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.argb(160, 255, 255, 255));
    }
}
