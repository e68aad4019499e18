package com.ralsadex.tcast.middleware.tracker;

import android.view.View;

import com.ralsadex.tcast.middleware.R;

/**
 * Attaches click-tracking data to views under their own tag key, so the view's plain tag stays free.
 */
public class TrackTools {

    public static void setTag(View view, ClickData data) {
        if (view != null) {
            view.setTag(R.id.tcast_track_click_data, data);
        }
    }

    public static ClickData getTag(View view) {
        return view == null ? null : (ClickData) view.getTag(R.id.tcast_track_click_data);
    }
}
