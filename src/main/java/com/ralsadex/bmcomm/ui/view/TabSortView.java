package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * A bar of sort tabs (e.g. overall, newest, sales, price). Selecting a tab runs its first
 * listener; reselecting a tab that has a second listener flips it between its two directions
 * (first: ascending icon, second: descending icon) and runs the listener of the new direction.
 */
public class TabSortView extends BaseCardView {
    private final TabLayout tabLayout;
    private int selectedIndex;

    public TabSortView(@NonNull Context context) {
        this(context, null);
    }

    public TabSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorHeight(0);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** One tab an item; the tab at the selected index starts selected (its listener is not run). */
    public void initData(List<TabSortItem> items) {
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (int i = 0; i < items.size(); i++) {
            TabSortItemView itemView = new TabSortItemView(getContext(), items.get(i));
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(itemView);
            tabLayout.addTab(tab, i == selectedIndex);
            itemView.first = itemView.item.selectedNum != 1 || itemView.item.secondSelectedListener == null;
            itemView.show(i == selectedIndex);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabSortItemView itemView = (TabSortItemView) tab.getCustomView();
                itemView.first = itemView.item.selectedNum != 1 || itemView.item.secondSelectedListener == null;
                itemView.show(true);
                itemView.runListener();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TabSortItemView) tab.getCustomView()).show(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TabSortItemView itemView = (TabSortItemView) tab.getCustomView();
                if (itemView.item.secondSelectedListener == null) {
                    return;
                }
                itemView.first = !itemView.first;
                itemView.show(true);
                itemView.runListener();
            }
        });
    }

    public interface FirstSelectedListener {
        void onSelected();
    }

    public interface SecondSelectedListener {
        void onSelected();
    }

    /** A tab: its text, colours, icons (0 for none) and listeners; selectedNum 1 starts it on its second direction. */
    public static class TabSortItem {
        private String textContent;
        private int defaultColor;
        private int selectedColor;
        private int defaultIcon;
        private int firstSelectedIcon;
        private int secondSelectedIcon;
        private int selectedNum;
        private FirstSelectedListener firstSelectedListener;
        private SecondSelectedListener secondSelectedListener;

        public void setTextContent(String textContent) { this.textContent = textContent; }
        public void setDefaultColor(int defaultColor) { this.defaultColor = defaultColor; }
        public void setSelectedColor(int selectedColor) { this.selectedColor = selectedColor; }
        public void setDefaultIcon(int defaultIcon) { this.defaultIcon = defaultIcon; }
        public void setFirstSelectedIcon(int firstSelectedIcon) { this.firstSelectedIcon = firstSelectedIcon; }
        public void setSecondSelectedIcon(int secondSelectedIcon) { this.secondSelectedIcon = secondSelectedIcon; }
        public void setSelectedNum(int selectedNum) { this.selectedNum = selectedNum; }
        public void setFirstSelectedListener(FirstSelectedListener listener) { this.firstSelectedListener = listener; }
        public void setSecondSelectedListener(SecondSelectedListener listener) { this.secondSelectedListener = listener; }
    }

    /** The view of one tab: its text and sort icon, styled by selection and direction. */
    public static class TabSortItemView extends LinearLayout {
        private final TabSortItem item;
        private final TextView text;
        private final ImageView icon;
        private boolean first = true;

        public TabSortItemView(Context context, TabSortItem item) {
            super(context);
            this.item = item;
            setGravity(Gravity.CENTER);
            text = new TextView(context);
            text.setText(item.textContent);
            icon = new ImageView(context);
            addView(text);
            addView(icon);
        }

        public boolean isFirst() {
            return first;
        }

        private void show(boolean selected) {
            text.setTextColor(selected ? item.selectedColor : item.defaultColor);
            int res = !selected ? item.defaultIcon : first ? item.firstSelectedIcon : item.secondSelectedIcon;
            if (res == 0) {
                res = item.defaultIcon;
            }
            icon.setVisibility(res == 0 ? GONE : VISIBLE);
            if (res != 0) {
                icon.setImageResource(res);
            }
        }

        private void runListener() {
            if (first && item.firstSelectedListener != null) {
                item.firstSelectedListener.onSelected();
            } else if (!first && item.secondSelectedListener != null) {
                item.secondSelectedListener.onSelected();
            }
        }
    }
}
