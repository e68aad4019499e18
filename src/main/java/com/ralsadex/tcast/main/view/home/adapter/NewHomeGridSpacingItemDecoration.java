/*
 * Spaces a two-column GridLayoutManager list. Items that span both columns get no side insets; a
 * left-column item gets the edge spacing outside and half the middle spacing inside, and a
 * right-column item gets the mirror of that. Every item gets middleSpacing below it.
 */
package com.ralsadex.tcast.main.view.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NewHomeGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int edgeSpacing;
    private final int middleSpacing;

    public NewHomeGridSpacingItemDecoration(int edgeSpacing, int middleSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.middleSpacing = middleSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // The cast requires a GridLayoutManager; any other layout manager's params throw
        // ClassCastException here.
        GridLayoutManager.LayoutParams params =
                (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = params.getSpanSize();
        // With edge 16 and middle 10, a left item gets 16 and 5 and a right item gets 5 and 16, so
        // the gap between columns is 10. Integer division drops odd remainders: a middle of 9
        // gives 4+4=8.
        int spanIndex = params.getSpanIndex();
        // 对于跨两列的item，不添加左右间距
        if (spanSize == 2) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // 对于普通的双列item，根据spanIndex设置左右间距
            if (spanIndex == 0) {
                // 左列：左侧为边缘间距，右侧为中间间距的一半
                outRect.left = edgeSpacing;
                outRect.right = middleSpacing / 2;
            } else {
                // 右列：左侧为中间间距的一半，右侧为边缘间距
                outRect.left = middleSpacing / 2;
                outRect.right = edgeSpacing;
            }
        }
        // 底部间距
        outRect.bottom = middleSpacing;
    }
}
