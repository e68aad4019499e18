/*
 * Makes tabs that are TCastTabView act as action buttons rather than selectable tabs. Their clicks
 * and long clicks go to their own listeners and bypass selection and double-click counting.
 * setSelectIndex never selects them. All other tabs keep the base behaviour.
 */
package com.ralsadex.tcast.view.indicators.tcastindicator;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.tcast.view.indicators.TabIndicator;
import com.ralsadex.tcast.view.indicators.TabView;

import java.util.List;

/**
 * TabIndicator
 */

public class TCastTabIndicator extends TabIndicator {

    /**
     * Receives taps on TCastTabView tabs only; taps on other tabs go through the base selection
     * logic.
     */
    public interface OnTabClickedListener {

        void onTabClicked(int position);
    }

    private OnTabLongClickedListener mOnTabLongClickedListener;

    public interface OnTabLongClickedListener {

        void onTabLongClicked(int position);
    }

    public void setOnTabClickedListener(OnTabClickedListener listener) {
        mOnTabClickedListener = listener;
    }

    private OnTabClickedListener mOnTabClickedListener;

    public void setOnTabLongClickedListener(OnTabLongClickedListener listener) {
        mOnTabLongClickedListener = listener;
    }

    public TCastTabIndicator(Context context) {
        super(context);
    }

    public TCastTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCastTabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The position is an index into getTabViews(). For a TCastTabView the base handling is
     * skipped, so that tab never becomes selected by a tap.
     */
    @Override
    protected void onTabClicked(int position) {
        TabView tabView = getTabViews().get(position);
        boolean isEdit = tabView instanceof TCastTabView;
        if (isEdit) {
            notifyClicked(position);
            return;
        }
        super.onTabClicked(position);
    }

    private void notifyClicked(int position) {
        if (mOnTabClickedListener != null) {
            mOnTabClickedListener.onTabClicked(position);
        }
    }

    @Override
    protected boolean onTabLongClick(int position, List<TabView> tabViews) {
        TabView tabView = tabViews.get(position);
        boolean isEdit = tabView instanceof TCastTabView;
        if (isEdit) {
            notifyLongClicked(position);
            return true;
        }
        return super.onTabLongClick(position, tabViews);
    }

    private void notifyLongClicked(int position) {
        if (mOnTabLongClickedListener != null) {
            mOnTabLongClickedListener.onTabLongClicked(position);
        }
    }

    /**
     * An index at or past the tab count is ignored instead of throwing. Before the first layout
     * the list is empty, so every such call is ignored.
     */
    @Override
    public void setSelectIndex(int index) {
        List<TabView> tabViews = getTabViews();
        if (tabViews.size() > index) {
            TabView tabView = tabViews.get(index);
            boolean isEdit = tabView instanceof TCastTabView;
            if (!isEdit) {
                super.setSelectIndex(index);
            }
        }
    }
}
