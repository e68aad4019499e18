/*
 * A TabView that uses the tcast_tab_view_controller layout. TCastTabIndicator treats tabs of this
 * type as action buttons that never get selected.
 */
package com.ralsadex.tcast.view.indicators.tcastindicator;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.indicators.TabView;

/**
 * TabView
 */
public class TCastTabView extends TabView {

    @Override
    public int getLayout() {
        return R.layout.tcast_tab_view_controller;
    }

    public TCastTabView(Context context) {
        super(context);
    }

    public TCastTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
