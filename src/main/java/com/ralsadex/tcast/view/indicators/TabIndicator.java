/*
 * A LinearLayout that turns its TabView children into a tab bar. On the first layout pass it
 * collects those children and gives each one click and long-click listeners. Clicking a tab that
 * is not selected marks only that tab as selected and notifies OnTabSelectedListener. Clicking the
 * tab that is already selected counts taps and posts a delayed message on a main-looper handler.
 * Each new tap cancels the pending message, so when 300 ms pass with no further tap the count
 * decides between the single-click and double-click callbacks. Subclasses can change click and
 * long-click handling by overriding onTabClicked and onTabLongClick.
 */
package com.ralsadex.tcast.view.indicators;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for TabIndicator {@link TabIndicator} implementations.
 */
public class TabIndicator extends LinearLayout {

    /**
     * Receives taps on the tab that is already selected; when it is null, those taps are counted
     * but reported to no one.
     */
    private OnSelectedTabClickListener onSelectedTabClickListener;
    private OnTabSelectedListener mOnTabSelectedListener;

    /**
     * Returns the live list rather than a copy; it stays empty until the first onLayout.
     */
    protected List<TabView> getTabViews() {
        return tabViews;
    }

    /**
     * Filled once by initTabs, in child order and holding only TabView children, so a list index
     * can differ from a child index when other views sit between tabs. These list indexes are the
     * positions passed to every listener.
     */
    private List<TabView> tabViews = new ArrayList<>();

    /**
     * Makes initTabs run only on the first layout, so tabs added afterwards get no listeners.
     */
    private boolean isLayouted = false;

    public TabIndicator(Context context) {
        super(context);
        // The main looper makes delayed click messages run on the UI thread whichever thread built
        // the view.
        mHandler = new InternalHandler(this, Looper.getMainLooper());
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new InternalHandler(this, Looper.getMainLooper());
    }

    public TabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new InternalHandler(this, Looper.getMainLooper());
    }

    /**
     * 点击监听
     */
    public interface OnTabSelectedListener {

        void onTabSelected(int position);
    }

    /**
     * Its messages hold the view only weakly through InternalHandler, so a pending click message
     * does not keep a detached indicator alive.
     */
    private Handler mHandler;

    private final int MSG_CLICK_EVENT = 0;

    /**
     * Runs when the tap window expires. A count of 1 reports one click, and 2 or more report a
     * double click, so three quick taps still give one double click. A count of 0 reports nothing.
     * Resetting the count starts the next series fresh.
     */
    private void handleClickEvent(int position) {
        if (count > 0) {
            if (count > 1) {
                notifySelectedTabDoubleClick(position);
            } else {
                notifySelectedTabOneClick(position);
            }
            count = 0;
        }
    }

    /**
     * Milliseconds of quiet after the last tap on the selected tab; every tap restarts this wait.
     */
    private final int CLICK_DURATION = 300;

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    /**
     * 选中tab的点击监听
     */
    public interface OnSelectedTabClickListener {

        void onOneClick(int position);

        void onDoubleClick(int position);
    }

    public void setOnSelectedTabClickListener(OnSelectedTabClickListener listener) {
        onSelectedTabClickListener = listener;
    }

    /**
     * Taps on the selected tab in the current series. It is cleared when the series is reported or
     * when another tab gets selected.
     */
    private int count = 0;

    private void initTabs() {
        // This local holds the child count and hides the tap counter field of the same name, which
        // this method leaves alone.
        int count = getChildCount();
        View child;
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            if (child instanceof TabView) {
                tabViews.add((TabView) child);
            }
        }
        int size = tabViews.size();
        for (int i = 0; i < size; i++) {
            TabView tabView = tabViews.get(i);
            // Each listener keeps its own fixed copy of the index, so it reports its own position.
            final int index = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(index);
                }
            });
            tabView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no click follows it. The default
                    // false lets the click go through as well.
                    return onTabLongClick(index, tabViews);
                }
            });
        }
    }

    /**
     * 当点击到某个标题的时候回调该方法
     */
    protected void onTabClicked(int index) {
        if (!getTabViews().get(index).isSelected()) {
            // Drops any tap series still pending on the old selected tab, so it is never reported
            // once the selection moves.
            count = 0;
            mHandler.removeMessages(MSG_CLICK_EVENT);
            onTabSelected(index);
        } else {
            // Only the timer of the latest tap stays live. For example, taps at 0 ms and 200 ms
            // leave a count of 2, and the message fires at 500 ms as a double click.
            mHandler.removeMessages(MSG_CLICK_EVENT);
            count++;
            Message message = mHandler.obtainMessage(MSG_CLICK_EVENT);
            message.arg1 = index;
            mHandler.sendMessageDelayed(message, CLICK_DURATION);
        }
    }

    /**
     * 选中某个标题
     */
    private void onTabSelected(int position) {
        // Selection flags are updated before the listener is called, so the listener sees the new
        // state.
        indicateSelectedTabState(position, getTabViews());
        notifySelected(position);
    }

    private void notifySelected(int position) {
        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener.onTabSelected(position);
        }
    }

    private void notifySelectedTabOneClick(int position) {
        if (onSelectedTabClickListener != null) {
            onSelectedTabClickListener.onOneClick(position);
        }
    }

    private void notifySelectedTabDoubleClick(int position){
        if (onSelectedTabClickListener != null) {
            onSelectedTabClickListener.onDoubleClick(position);
        }
    }

    /**
     * 当长按到某个标题的时候回调该方法
     */
    protected boolean onTabLongClick(int position, List<TabView> tabViews) {
        // By default nothing is consumed, so a long press is also delivered as a click.
        return false;
    }

    /**
     * Sets every tab's flag, true only at position. A position outside the list leaves no tab
     * selected.
     */
    private void indicateSelectedTabState(int position, List<TabView> tabViews) {
        int size = tabViews.size();
        for (int i = 0; i < size; i++) {
            TabView tabView = this.tabViews.get(i);
            if (position == i) {
                tabView.setSelected(true);
            } else {
                tabView.setSelected(false);
            }
        }
    }

    /**
     * 选中哪个tab
     */
    public void setSelectIndex(int index) {
        // An index outside the list throws, and so does any index before the first layout, because
        // the list is still empty. Selecting the current tab again sends no notification.
        TabView tabItem = tabViews.get(index);
        if (!tabItem.isSelected()) {
            onTabSelected(index);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isLayouted) {
            isLayouted = true;
            initTabs();
        }
    }

    private static class InternalHandler extends Handler {

        private final WeakReference<TabIndicator> mTabIndicator;

        public InternalHandler(TabIndicator indicator, Looper looper) {
            super(looper);
            mTabIndicator = new WeakReference<>(indicator);
        }

        @Override
        public void handleMessage(Message msg) {
            // Forwards the message only while the indicator can still be reached.
            if (mTabIndicator != null && mTabIndicator.get() != null) {
                TabIndicator indicator = mTabIndicator.get();
                if (indicator != null) {
                    indicator.handMessage(msg);
                }
            }
        }
    }

    /**
     * Ignores any message whose what code is not the click code.
     */
    public void handMessage(Message msg) {
        if (msg.what == MSG_CLICK_EVENT) {
            int position = msg.arg1;
            handleClickEvent(position);
        }
    }
}
