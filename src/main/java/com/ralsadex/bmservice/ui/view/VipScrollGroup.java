/*
 * Wraps a ScrollerPager from an inflated card layout and feeds it a VipScrollAdapter that is bound
 * to this view's own item list. Call setAdapter before setData: setData updates the shared list in
 * place and then notifies the adapter, which stays null until setAdapter creates it. The remaining
 * getters and setters pass straight through to the pager, its layout manager and its RecyclerView.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.scrollerlayout.ScrollZoomLayoutManager;
import com.android.scrollerlayout.ScrollerPager;
import com.android.scrollerlayout.SelectedListener;
import com.ralsadex.bmservice.model.bean.ScrollBean;
import com.ralsadex.bmservice.model.bean.ScrollItem;
import com.ralsadex.bmservice.ui.adapter.VipScrollAdapter;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

public class VipScrollGroup extends RelativeLayout {

    private ScrollerPager mScrollerPager;

    /**
     * The same list instance is handed to the adapter, so it must only be changed in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<ScrollItem> list = new ArrayList<>();
    private VipScrollAdapter adapter;

    public VipScrollGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VipScrollGroup(Context context) {
        this(context, null);
    }

    public VipScrollGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        inflate(context, R.layout.service_vip_scroll_card, this);
        mScrollerPager = findViewById(R.id.sp_vip);
    }

    /**
     * Throws if setAdapter has not run yet or if bean.items is null. The selection check only
     * guards the upper bound, so a negative selected value still reaches scrollToPosition.
     */
    public void setData(ScrollBean bean) {
        list.clear();
        list.addAll(bean.items);
        adapter.notifyDataSetChanged();
        // For example, with 3 items a selected value of 3 fails the check and no scroll happens,
        // while 2 scrolls to the last item.
        if (bean.selected < bean.items.size()) {
            mScrollerPager.getRecyclerView().scrollToPosition(bean.selected);
        }
    }

    public VipScrollAdapter getAdapter() {
        return adapter;
    }

    public ScrollZoomLayoutManager getManager() {
        return mScrollerPager.getManager();
    }

    public RecyclerView getRecyclerView() {
        return mScrollerPager.getRecyclerView();
    }

    /**
     * Repeated calls reuse the existing adapter, so it stays bound to the same list and keeps its
     * contents.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new VipScrollAdapter(list);
        }
        mScrollerPager.setAdapter(adapter);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        mScrollerPager.setSelectedListener(selectedListener);
    }

    public void refresh() {
        mScrollerPager.refresh();
    }
}
