/*
 * A Scroller whose startScroll calls always use the duration given to the constructor and ignore
 * any duration the caller passes, so each scroll they start takes that fixed time.
 */
package com.ralsadex.ff.component.banner.bga;

import android.content.Context;
import android.widget.Scroller;

public class BGABannerScroller extends Scroller {

    private int mDuration = 1000;

    public BGABannerScroller(Context context, int mScrollDuration) {
        super(context);
        mDuration = mScrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
