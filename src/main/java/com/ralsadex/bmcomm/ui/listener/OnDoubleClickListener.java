package com.ralsadex.bmcomm.ui.listener;

import android.view.View;

import com.ralsadex.bmcomm.utils.DoubleClickUtil;

/**
 * A click listener that lets a quick second click on the same view through only once: onDoubleClick
 * runs for a click that is not a repeat within DoubleClickUtil's interval.
 */
public abstract class OnDoubleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!DoubleClickUtil.isDoubleClick(v)) {
            onDoubleClick(v);
        }
    }

    public abstract void onDoubleClick(View v);
}
