package com.ralsadex.bmcart.ui.view.swiperecyclerview;

import android.view.View;

/**
 * Callback for a tap on an item's content view, with its position.
 */
public interface OnItemClickListener {
    /**
     * 内容的点击
     */
    void onItemClick(View itemView, int position);
}
