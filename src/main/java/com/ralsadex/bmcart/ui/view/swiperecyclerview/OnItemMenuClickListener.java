package com.ralsadex.bmcart.ui.view.swiperecyclerview;

/**
 * Callback for taps on a swipe menu item; position refers to the content.
 */
public interface OnItemMenuClickListener {
    /**
     * 菜单项点击
     *
     * @param menuBridge 封装了信息的菜单对象
     * @param position   点击的内容的索引
     */
    void onItemClick(SwipeMenuBridge menuBridge, int position);
}
