package com.ralsadex.tcast.main.view.widget.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The older screens' tab layout: the served SmartTabLayout, whose selected tab a screen can also
 * mark itself (the tab of the page it opened on).
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the tab at position as selected, and no other. */
    public void setSelectPosition(int position) {
        for (int i = 0; ; i++) {
            View tab = getTabAt(i);
            if (tab == null) {
                return;
            }
            tab.setSelected(i == position);
        }
    }
}
