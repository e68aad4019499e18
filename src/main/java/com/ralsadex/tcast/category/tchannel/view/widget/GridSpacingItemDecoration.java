/*
 * Gives grid items even spacing by computing each item's column from its adapter position modulo
 * spanCount. Each column gets side offsets whose sum is the same for every column, so all columns
 * keep equal width. The left and right values are swapped when CastUtils.isRtl() is true. With
 * includeEdge, the outer edges get spacing, every row gets it below and the first row above.
 * Without it, spacing appears only between items.
 */
package com.ralsadex.tcast.category.tchannel.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.util.CastUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;//grid列数
    private int spacing;//间隔
    private boolean includeEdge;//是否包含边缘

    /**
     * spanCount must be non-zero, because getItemOffsets takes the position modulo it.
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount;// item column

        // The RTL branches produce the LTR values with left and right exchanged, so column 0 keeps
        // the larger outer offset on the right-hand edge.
        if (CastUtils.isRtl()) {
            if (includeEdge) {
                outRect.right = spacing - column * spacing / spanCount;
                outRect.left = (column + 1) * spacing / spanCount;

                if (position < spanCount) {// 第一行
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                outRect.right = spacing * column / spanCount;
                outRect.left = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) { // 非第一行
                    outRect.top = spacing;
                }
            }
        } else {
            if (includeEdge) {
                // With spacing 30 and spanCount 3, columns 0, 1 and 2 get left/right offsets of
                // 30/10, 20/20 and 10/30. Each gap between neighbours is then 30, each outer edge
                // 30, and every item gives up 40 in total.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) {// 第一行
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // With spacing 30 and spanCount 3, columns 0, 1 and 2 get left/right offsets of
                // 0/20, 10/10 and 20/0. The inner gaps are 30, the outer edges 0, and every item
                // gives up 20 in total.
                outRect.left = spacing * column / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) { // 非第一行
                    outRect.top = spacing;
                }
            }
        }
    }
}
