// Stand-in for the scrollerlayout library (not served here): a card carousel. Cards snap to the
// middle one at a time; when the carousel settles, its listener is told the card in the middle.
package com.android.scrollerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollerPager extends FrameLayout {

    private final RecyclerView recyclerView;
    private final ScrollZoomLayoutManager manager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private SelectedListener selectedListener;

    public ScrollerPager(Context context) {
        this(context, null);
    }

    public ScrollerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        manager = new ScrollZoomLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifySelected();
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ScrollZoomLayoutManager getManager() {
        return manager;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /** Lays the cards out again and tells the listener the card in the middle. */
    public void refresh() {
        recyclerView.requestLayout();
        recyclerView.post(this::notifySelected);
    }

    private void notifySelected() {
        View middle = snapHelper.findSnapView(manager);
        if (middle != null && selectedListener != null) {
            selectedListener.selected(manager.getPosition(middle), recyclerView);
        }
    }
}
