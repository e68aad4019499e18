/*
 * A wrapping FlexboxLayout of SelectView items built from a data list, forming a single-choice
 * group. addDataList creates one item per element, stores its position as its index and attaches a
 * shared click listener that toggles the item. select marks the clicked item first, then clears
 * every other selected item by index. This includes greyed items, which are cleared without
 * notifying and stay greyed. unSelect reports onNoneSelected whenever no item is left selected.
 * itemSize from the latest addDataList limits every scan.
 */
package com.ralsadex.bmprodetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * 选择Group
 *
 */

public class SelectGroupView extends FlexboxLayout {
    private int itemSize;
    private OnItemSelectedListener onItemSelectedListener;

    public SelectGroupView(Context context) {
        super(context);
    }

    public SelectGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the list's size is read. Each item's index equals its child position only while these
     * items are the layout's only children, added in order. unSelectedOthersBut relies on that
     * match.
     */
    public <T> void addDataList(List<T> data, OnBindSelectViewCallback callback) {
        if (data != null) {
            this.itemSize = data.size();
            for (int i = 0; i < data.size(); i++) {
                SelectView selectView = new SelectView(getContext());
                selectView.setIndex(i);
                selectView.setOnClickListener(selectClickListener);
                if (callback != null) {
                    callback.bindSelectView(selectView);
                }
                addView(selectView);
            }
        }
    }

    /**
     * One listener serves all items, and views that are not SelectViews are ignored.
     */
    private OnClickListener selectClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof SelectView) {
                SelectView selectView = (SelectView) view;
                if (selectView.isSelected()) {
                    unSelect(selectView);
                } else {
                    select(selectView);
                }
            }
        }
    };

    /**
     * Does nothing for an unselectable item. The listener hears only when this leaves the group
     * with nothing selected.
     */
    public void unSelect(SelectView selectView) {
        if (selectView.isSelectable()) {
            selectView.setUnSelected();
            // check是否全未选中
            boolean isNoneSelected = checkNoneSelected();
            if (onItemSelectedListener != null && isNoneSelected) {
                onItemSelectedListener.onNoneSelected();
            }
        }
    }

    /**
     * Marking the new item before clearing the others means checkNoneSelected always finds it
     * selected, so a switch fires only onSelected. For example, with item 0 selected, a click on
     * item 2 marks item 2, clears item 0 with no onNoneSelected, then reports onSelected(item 2).
     */
    public void select(SelectView selectView) {
        if (selectView.isSelectable()) {
            selectView.setSelected();
            unSelectedOthersBut(selectView.getIndex());
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onSelected(selectView);
            }
        }
    }

    /**
     * An unselectable item is skipped by unSelect, so it is cleared directly. setUnSelected
     * repaints the normal unselected look, and setUnSelectable then restores the greyed look.
     */
    private void unSelectedOthersBut(int index) {
        for (int i = 0; i < itemSize; i++) {
            if (i == index) {
                continue;
            }
            View child = getChildAt(i);
            if (child instanceof SelectView) {
                SelectView selectView = (SelectView) child;
                if (selectView.isSelected()) {
                    if (selectView.isSelectable()) {
                        unSelect(selectView);
                    } else {
                        selectView.setUnSelected();
                        selectView.setUnSelectable();
                    }
                }
            }
        }
    }

    /**
     * Returns true only if at least one SelectView was scanned and none was selected. It returns
     * false when itemSize is 0 or nothing in range is a SelectView.
     */
    private boolean checkNoneSelected() {
        boolean isUnSelect = false;
        for (int i = 0; i < itemSize; i++) {
            View child = getChildAt(i);
            if (child instanceof SelectView) {
                SelectView selectView = (SelectView) child;
                if (selectView.isSelected()) {
                    isUnSelect = false;
                    break;
                } else {
                    isUnSelect = true;
                }
            }
        }
        return isUnSelect;
    }

    /**
     * 设置控件是否可选
     *
     * @param index    位置
     * @param isAccess true 可选
     */
    public void setViewAccess(int index, boolean isAccess) {
        // An index out of range gives null, which the instanceof check skips.
        View view = getChildAt(index);
        if (view instanceof SelectView) {
            SelectView selectView = (SelectView) view;
            if (isAccess) {
                // setSelectable repaints the unselected look while isSelected stays true, so a
                // selected item is marked selected again to keep its look.
                if (!selectView.isSelected()) {
                    // 非选中状态才可设置，选中状态下不用重置
                    selectView.setSelectable();
                } else if (!selectView.isSelectable()) {
                    // This branch runs only for an item that is selected but greyed. An item that
                    // is selected and already selectable passes both checks unchanged.
                    selectView.setSelectable();
                    selectView.setSelected();
                }
            } else {
                // The selected flag is kept, so a selected item that is greyed stays selected in
                // state. unSelect ignores it, and only selecting another item clears it.
                selectView.setUnSelectable();
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Receives the newly selected item, or notice that the group has become empty.
     */
    public interface OnItemSelectedListener {
        void onSelected(SelectView selectView);

        void onNoneSelected();
    }

    /**
     * Called once per new item, before it is added to the layout.
     */
    public interface OnBindSelectViewCallback {
        void bindSelectView(SelectView selectView);
    }
}
