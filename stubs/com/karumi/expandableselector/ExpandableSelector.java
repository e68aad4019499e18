// Stand-in for the ExpandableSelector widget (com.karumi:expandableselector, not served): a column
// of image buttons, one per item. Collapsed, only the first shows; a tap on it expands the
// selector. Expanded, every item shows and a tap on one goes to the click listener. The
// obfuscated names that callers use (d: isExpanded, b: collapse) stand beside the plain ones.
package com.karumi.expandableselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpandableSelector extends LinearLayout {
    private final List<ImageButton> buttons = new ArrayList<>();
    private ExpandableSelectorListener listener;
    private OnExpandableItemClickListener clickListener;
    private boolean expanded;

    public ExpandableSelector(Context context) {
        this(context, null);
    }

    public ExpandableSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showExpandableItems(List<? extends ExpandableItem> items) {
        removeAllViews();
        buttons.clear();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            ImageButton button = new ImageButton(getContext());
            button.setImageResource(items.get(i).getResourceId());
            button.setContentDescription(String.valueOf(i));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!expanded && index == 0) {
                        expand();
                    } else if (clickListener != null) {
                        clickListener.onExpandableItemClickListener(index, v);
                    }
                }
            });
            buttons.add(button);
            addView(button);
        }
        show();
    }

    public void updateExpandableItem(int index, ExpandableItem item) {
        if (index < buttons.size()) {
            buttons.get(index).setImageResource(item.getResourceId());
        }
    }

    public void setExpandableSelectorListener(ExpandableSelectorListener listener) {
        this.listener = listener;
    }

    public void setOnExpandableItemClickListener(OnExpandableItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean d() {
        return isExpanded();
    }

    public void expand() {
        if (listener != null) {
            listener.onExpand();
        }
        expanded = true;
        show();
        if (listener != null) {
            listener.onExpanded();
        }
    }

    public void collapse() {
        if (listener != null) {
            listener.onCollapse();
        }
        expanded = false;
        show();
        if (listener != null) {
            listener.onCollapsed();
        }
    }

    public void b() {
        collapse();
    }

    private void show() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setVisibility(expanded || i == 0 ? VISIBLE : GONE);
        }
    }
}
