package com.ralsadex.tcast.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixralor.main.R;

/**
 * The older screens' tab strip: the served PagerSlidingTabStrip, whose tabs can also carry a dot
 * (a tab with news, e.g. search results of another kind). The dot follows the tab's title.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    /** A pager adapter whose tabs can show a dot; getPageIconResId gives a tab's icon (0: none). */
    public interface DotTabProvider {
        int getPageIconResId(int position);
    }

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDot(int position) {
        setDot(position, R.drawable.pl_badge_dot);
    }

    public void hideDot(int position) {
        setDot(position, 0);
    }

    private void setDot(int position, int dot) {
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        if (tabs != null && position < tabs.getChildCount() && tabs.getChildAt(position) instanceof TextView) {
            ((TextView) tabs.getChildAt(position)).setCompoundDrawablesWithIntrinsicBounds(0, 0, dot, 0);
        }
    }
}
