package com.ralsadex.tcast.onlinevideo.stream;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid layout manager that does not end the app when its list changed under a running layout
 * (RecyclerView's "Inconsistency detected" IndexOutOfBoundsException): that layout pass is dropped
 * and the next one shows the list.
 */
public class NoErrorGridLayoutManager extends GridLayoutManager {

    public NoErrorGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
