package com.ralsadex.tcast.home;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.tcast.onlinevideo.home.MyGridView;

/**
 * The one-column list of a history day (onlinevideo_his_list_child_data_item2), measured at its
 * full height inside the scrolling history list. It is the history's MyGridView with one column,
 * so the older history adapter, which sets its own column count on the same layout, reads it too.
 */
public class MyListView extends MyGridView {

    public MyListView(Context context) {
        super(context);
        setNumColumns(1);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(1);
    }
}
