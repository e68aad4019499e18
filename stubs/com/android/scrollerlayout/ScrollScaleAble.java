// Stand-in for the scrollerlayout library (a zooming card carousel, not served here): an item view
// that the carousel scales and highlights.
package com.android.scrollerlayout;

import android.view.View;

public interface ScrollScaleAble {
    View scaleView();

    View scaleView2();

    void highlight(boolean selected);
}
