package com.ralsadex.bmcart.ui.view.swiperecyclerview;

/**
 * Called for each position to fill that item's left and right menus.
 */
public interface SwipeMenuCreator {

    /**
     * 菜单布局组装
     *
     * @param leftMenu  左侧菜单
     * @param rightMenu 右侧菜单
     * @param position  内容的索引
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);

}
