// Stand-in for NewbieGuide (com.app.hubert.guide, JitPack only, not served here):
// a layout placed beside a highlight, on the side its gravity names, at the given padding.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RelativeGuide {
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View anchor) {
    }

    /** Inflates the guide into the parent, placed beside the highlight's bounds. */
    public View getGuideLayout(ViewGroup parent, RectF anchor, View anchorView) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        MarginInfo info = new MarginInfo();
        switch (gravity) {
            case Gravity.LEFT:
                info.leftMargin = (int) (anchor.left - view.getMeasuredWidth() - padding);
                info.topMargin = (int) anchor.top;
                break;
            case Gravity.TOP:
                info.leftMargin = (int) anchor.left;
                info.topMargin = (int) (anchor.top - view.getMeasuredHeight() - padding);
                break;
            case Gravity.BOTTOM:
                info.leftMargin = (int) anchor.left;
                info.topMargin = (int) (anchor.bottom + padding);
                break;
            default:
                info.leftMargin = (int) (anchor.right + padding);
                info.topMargin = (int) anchor.top;
                break;
        }
        info.gravity = Gravity.LEFT | Gravity.TOP;
        offsetMargin(info, parent, anchorView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, info.gravity);
        lp.leftMargin = info.leftMargin;
        lp.topMargin = info.topMargin;
        lp.rightMargin = info.rightMargin;
        lp.bottomMargin = info.bottomMargin;
        view.setLayoutParams(lp);
        return view;
    }
}
