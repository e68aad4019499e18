/*
 * Builds a fixed row of tabs in a Material TabLayout from a list of item entities, wrapping each
 * in a TabFixedCardViewItem used as the tab's custom view. Callers set entities, alignment,
 * margins, height, starting index and listener through setters, then call initData, which measures
 * the items and computes a horizontal gap so centred tabs spread across the screen width minus the
 * margins. The TabLayout listener from initView forwards selections to the external listener and
 * switches custom views between selected and default looks. unbind clears tabs, views and the
 * entity list so a later initData rebuilds.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;
import com.ralsadex.bmcomm.databinding.ViewTabFixedBinding;
import com.ralsadex.bmcomm.ui.view.TabFixedCardViewItem.TabFixedItemEntity;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @description: Tab
 */
public class TabFixedCardView extends BaseCardBindingView<ViewTabFixedBinding> {
    /**
     * 最小间隔
     */
    public static final int MINEST_INTERVAL = 12;
    /**
     * 选中 index
     */
    private int selectedIndex = 0;
    /**
     * 首次是否要选中
     */
    private boolean firstDoSelected = false;
    /**
     * 选中监听
     */
    private OnTabSelectListener onTabSelectListener;
    /**
     * 靠左
     */
    public static final String POSITION_LEFT = "left";
    /**
     * 居中
     */
    public static final String POSITION_CENTER = "center";//默认居中
    /**
     * Item 数据集合 Bean
     */
    private List<TabFixedItemEntity> itemEntities;
    /**
     * Item 视图集合
     */
    private List<TabFixedCardViewItem> itemViews = new ArrayList<>();
    /**
     * 位置
     */
    private String position = POSITION_CENTER;
    /**
     * 左边距离
     */
    private int marginLeft;
    /**
     * 右边距离
     */
    private int marginRight;
    /**
     * 元素高度
     */
    private int elementHeight;

    public TabFixedCardView(Context context) {
        super(context);
    }

    public TabFixedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tab_fixed;
    }

    @Override
    protected void initView() {
        // TabLayout calls onTabUnselected on the old tab before onTabSelected on the new one.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The caller is told before the custom view changes look; initData nulls this
                // listener briefly to make a silent initial selection.
                if (null != onTabSelectListener)
                    onTabSelectListener.onTabSelected(tab.getPosition());
                // The cast relies on every tab carrying a TabFixedCardViewItem custom view, as
                // initData sets.
                TabFixedCardViewItem customView = (TabFixedCardViewItem) tab.getCustomView();
                customView.setSelected();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabFixedCardViewItem customView = (TabFixedCardViewItem) tab.getCustomView();
                customView.setDefault();
            }

            // Reselecting the current tab does nothing, so the caller gets no repeat event.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Tabs are built only when the layout is empty and there is item data. Otherwise, if tabs
        // exist, this just re-selects selectedIndex. After unbind() empties the layout, the next call builds the
        // tabs again.
        if (binding.tabLayout.getTabCount() <= 0 && ValidUtils.isValidData(itemEntities)) {
            // Params are edited in place: width is forced to match parent, height is overridden
            // only for a positive elementHeight.
            ViewGroup.LayoutParams layoutParams = binding.tabLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (elementHeight > 0)
                layoutParams.height = elementHeight;
            int sumItemWidth = 0;
            int sumTextWidth = 0;
            //最后一个 Item 不显示分割线
            TabFixedItemEntity fixedItemEntity = itemEntities.get(itemEntities.size() - 1);
            fixedItemEntity.setShowDivider(false);
            for (int i = 0; i < itemEntities.size(); i++) {
                TabFixedCardViewItem fixedCardViewItem = new TabFixedCardViewItem(getContext());
                TabFixedItemEntity fixedItemEntityTemp = itemEntities.get(i);
                // Each item first gets the minimum gap so its measured width below includes it;
                // the final gap is set after the totals are known.
                fixedItemEntityTemp.setHorizontalGap(AutoSizeUtils.dp2px(getContext(), MINEST_INTERVAL));
                fixedCardViewItem.initData(fixedItemEntityTemp);
                itemViews.add(fixedCardViewItem);
                // sumItemWidth includes gaps and drives the fit test; sumTextWidth counts text
                // only and is what the centred gap divides.
                sumItemWidth += fixedCardViewItem.getViewWidth();
                sumTextWidth += fixedCardViewItem.getTextWidth();
            }

            int interval = 0;
            if (POSITION_CENTER.equals(position)) {
                //视图区域内宽度(Item总宽)<屏幕区域内宽度 = 中间分割
                //视图区域内宽度(Item总宽)>屏幕区域内宽度 = 使用最小间隔值
                int maxSize = ScreenUtils.getScreenWidth() - marginLeft - marginRight;
                if (sumItemWidth <= maxSize) {
                    // Example: screen 1080 with margins 40 and 40 gives maxSize 1000; four items
                    // with 600 of text give (1000 - 600) / 4 / 2 = 50.
                    interval = (maxSize - sumTextWidth) / itemEntities.size() / 2;
                } else {
                    // Items do not fit, so they keep the minimum gap instead of spreading.
                    interval = AutoSizeUtils.dp2px(getContext(), MINEST_INTERVAL);
                }
            } else {
                interval = AutoSizeUtils.dp2px(getContext(), MINEST_INTERVAL);
            }

            for (TabFixedCardViewItem viewItem : itemViews) {
                // Integer division can leave interval at 0, and then the minimum gap set earlier
                // stays.
                if (interval > 0)
                    viewItem.setHorizontalGap(interval);
                TabLayout.Tab tab = binding.tabLayout.newTab();
                tab.setCustomView(viewItem);
                // Passing false stops the first added tab from being auto-selected; selection is
                // done explicitly below.
                binding.tabLayout.addTab(tab, false);
            }
            if (firstDoSelected) {
                // selectedIndex must lie within the tab count, otherwise getTabAt returns null.
                binding.tabLayout.getTabAt(selectedIndex).select();
            } else {
                // Without firstDoSelected the tab still gets its selected look, but the caller's
                // listener is detached during select and restored after.
                TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedIndex);
                OnTabSelectListener listener = onTabSelectListener;
                onTabSelectListener = null;
                tab.select();
                onTabSelectListener = listener;
            }
        } else if (binding.tabLayout.getTabCount() > 0) {//重置
            // Reset path: move the indicator straight to selectedIndex, then select it; if it is
            // already selected this only reaches onTabReselected.
            binding.tabLayout.setScrollPosition(selectedIndex, 0, true);
            binding.tabLayout.getTabAt(selectedIndex).select();
        }
    }

    /**
     * 解绑
     */
    public void unbind() {
        // An empty layout makes the next initData take the build branch.
        binding.tabLayout.removeAllTabs();
        itemViews.clear();
        // This clears the very list passed to setItemEntities, so callers must supply fresh data
        // before rebuilding.
        if (null != itemEntities)
            itemEntities.clear();
    }

    /**
     * 选中监听接口
     */
    public interface OnTabSelectListener {
        /**
         * 选中监听
         *
         * @param position
         */
        void onTabSelected(int position);
    }

    //----------------------------------------------------------------------------
    //----------------------------------Get Set-----------------------------------
    //----------------------------------------------------------------------------

    /**
     * 注册选中监听接口
     *
     * @param onTabSelectListener
     */
    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * 设置选中 index
     *
     * @param selectedIndex
     */
    public void setSelectedIndex(int selectedIndex) {
        // Not range-checked; it takes effect on the next initData.
        this.selectedIndex = selectedIndex;
    }

    /**
     * 首次是否要选中
     *
     * @param firstDoSelected
     */
    public void setFirstDoSelected(boolean firstDoSelected) {
        this.firstDoSelected = firstDoSelected;
    }

    /**
     * 设置显示位置
     *
     * @param position
     */
    public void setPosition(String position) {
        // Values ValidUtils rejects keep the previous position; any value other than
        // POSITION_CENTER behaves as left alignment in initData.
        if (ValidUtils.isValidData(position)) {
            this.position = position;
        }
    }

    /**
     * 设置元素控件大小（设置视图高度值）
     *
     * @param elementHeight
     */
    public void setElementHeight(int elementHeight) {
        // Only a positive value overrides the layout height in initData.
        this.elementHeight = elementHeight;
    }

    /**
     * 设置对齐父容器左边的距离
     *
     * @param marginLeft
     */
    public void setMarginLeft(int marginLeft) {
        // Margins are subtracted from the screen width only when the position is centred.
        this.marginLeft = marginLeft;
    }

    /**
     * 设置对齐父容器右边的距离
     *
     * @param marginRight
     */
    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    /**
     * 设置 Item 数据集合
     *
     * @param itemEntities
     */
    public void setItemEntities(List<TabFixedItemEntity> itemEntities) {
        // Stored by reference: initData changes the entries and unbind clears the list.
        this.itemEntities = itemEntities;
    }
}
