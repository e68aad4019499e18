package com.ralsadex.bmcart.ui.view.swiperecyclerview;

import android.view.View;

/**
 * Callback for a long press on an item's content, with its position.
 */
public interface OnItemLongClickListener {
    /**
     * 内容长按
     */
    void onItemLongClick(View itemView, int position);
}
