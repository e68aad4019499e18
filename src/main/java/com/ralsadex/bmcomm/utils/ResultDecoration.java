/*
 * Spaces the items of a grid-like RecyclerView with count columns. Margins are returned as item
 * offsets, and the item view's own padding is set on the same pass. Column position picks the
 * horizontal values: outer columns get the outer space on their outer side and half the interval
 * on their inner side. Only the first row gets top space, and every item gets the bottom interval.
 * setPadding and setMargin may be called after construction, and the new values take effect on the
 * next layout pass.
 */
package com.ralsadex.bmcomm.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ResultDecoration extends RecyclerView.ItemDecoration {

    private int count;

    private int spaceHPadding = 0;
    private int spaceTopPadding = 0;
    private int spaceTopMargin = 0;
    private int intervalHPadding = 0;
    private int intervalHMargin = 0;
    private int intervalVPadding = 0;
    private int spaceHMargin = 0;
    private int intervalVMargin = 0;

    public ResultDecoration(int count, int spaceTopMargin, int spaceHMargin, int intervalHMargin, int intervalVMargin) {
        this.count = count;
        setMargin(spaceTopMargin,spaceHMargin,intervalHMargin,intervalVMargin);
    }

    public void setPadding(int spaceTopPadding, int spaceHPadding, int intervalHPadding, int intervalVPadding) {
        this.spaceTopPadding = spaceTopPadding;
        this.spaceHPadding = spaceHPadding;
        this.intervalHPadding = intervalHPadding;
        this.intervalVPadding = intervalVPadding;
    }

    public void setMargin(int spaceTopMargin, int spaceHMargin, int intervalHMargin, int intervalVMargin) {
        this.spaceTopMargin = spaceTopMargin;
        this.spaceHMargin = spaceHMargin;
        this.intervalHMargin = intervalHMargin;
        this.intervalVMargin = intervalVMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int padding = spaceTopPadding;
        int margin = spaceTopMargin;
        int p_right;
        int p_left;
        int m_right;
        int m_left;

        //设置水平方向
        int position = parent.getChildAdapterPosition(view);
        // count must not be zero, because the modulo checks below would throw ArithmeticException.
        // With one column, both sides get the outer space.
        if (count==1){
            p_right = spaceHPadding;
            p_left =spaceHPadding;
            m_left =spaceHMargin;
            m_right = spaceHMargin;
        }else if (position%count==0){
            p_right = intervalHPadding/2;
            p_left  = spaceHPadding;
            m_left =spaceHMargin;
            m_right =intervalHMargin/2;
        }else if ((position+1)%count==0){
            p_right = spaceHPadding;
            p_left  = intervalHPadding/2;
            m_left =intervalHMargin/2;
            m_right =spaceHMargin;
        }else {
            p_right = intervalHPadding/2;
            p_left  = intervalHPadding/2;
            m_left =intervalHMargin/2;
            m_right =intervalHMargin/2;
        }
        //设置上方距离
        if (position<count){
            padding=spaceTopPadding;
            margin=spaceTopMargin;
        }else {
            padding=0;
            margin=0;
        }
        //设置下方距离
        int p_bottom = intervalVPadding;
        int m_bottom = intervalVMargin;
        //设置垂直方向
        outRect.set(m_left,margin, m_right, m_bottom);
        // This overwrites the item view's own padding on every offset pass.
        view.setPadding(p_left, padding, p_right, p_bottom);
    }

}
