package com.ralsadex.tcast.middleware.tcast.progressbar;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The spinning arc of the loading page, drawn into the given view (the swipe-refresh arc of
 * androidx): updateSizes picks the large (0) or the default size.
 */
public class MaterialProgressDrawable extends CircularProgressDrawable {

    public static final int LARGE = 0;

    private final View mParent;

    public MaterialProgressDrawable(Context context, View parent) {
        super(context);
        mParent = parent;
    }

    public void updateSizes(int size) {
        setStyle(size == LARGE ? CircularProgressDrawable.LARGE : CircularProgressDrawable.DEFAULT);
        mParent.invalidate();
    }
}
