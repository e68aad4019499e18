/*
 * ListView that tracks one expanded ExpandableLayoutItem by position and by view. An item click
 * collapses the previously expanded row and toggles the clicked one. Adapter changes hide the open
 * content unless a one-shot ignore flag is set. While the list scrolls, the open content is hidden
 * once its row leaves the visible range. The list installs itself as its own scroll listener and
 * passes each event on to any listener the caller sets.
 */
package cn.synoto.client.peer.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ExpandableLayoutListView extends ListView implements
		AbsListView.OnScrollListener {

	/**
	 * onScroll only acts while this is not SCROLL_STATE_IDLE.
	 */
	private int scrollState;
	/**
	 * -1 means no row is tracked.
	 */
	private int expandedPosition = -1;
	private boolean ignoreNextDataSetChange;
	private ExpandableLayoutItem expandedItem;
	private ExpandListener expandListener;
	private ListAdapter adapter;
	private OnScrollListener scrollListener;

	/**
	 * Records whether the row was expanded when it scrolled out of view.
	 */
	private boolean expandedOnScroll;
	/**
	 * Set once hiding has been done for the current scroll-out, so it is not repeated on every
	 * scroll frame.
	 */
	private boolean scrollHandled;

	private DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// This branch also clears the ignore flag when no row is open, so the flag covers only
			// the next change.
			if (!ignoreNextDataSetChange && expandedItem != null
					&& expandedItem.isExpanded()) {
				expandedItem.hideContent();
			} else {
				ignoreNextDataSetChange = false;
			}
		}

		@Override
		public void onInvalidated() {
			// After invalidation, stored positions no longer match the data.
			expandedPosition = -1;
			expandedItem = null;
		}
	};

	public ExpandableLayoutListView(Context context) {
		super(context);
		if (!isInEditMode())
			setScrollingCacheEnabled(false);
		// Calls super because the overridden setter only stores the caller's listener.
		super.setOnScrollListener(this);
	}

	public ExpandableLayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setScrollingCacheEnabled(false);
		super.setOnScrollListener(this);
	}

	public ExpandableLayoutListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setScrollingCacheEnabled(false);
		super.setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (expandedItem != null && scrollState != SCROLL_STATE_IDLE) {
			// For example, with first visible 5 and count 4, rows 5 to 8 are visible, so position
			// 9 counts as scrolled out.
			boolean expandedVisible = expandedPosition >= firstVisibleItem
					&& expandedPosition < (firstVisibleItem + visibleItemCount);
			if (!scrollHandled && !expandedVisible) {
				// The assignment inside the next if stores whether the row was expanded at the
				// moment it left.
				scrollHandled = true;
				// 展开项滚出可见范围时收起
				if (expandedOnScroll = expandedItem.isExpanded())
					expandedItem.hideContent();
			} else if (expandedOnScroll && scrollHandled && expandedVisible
					&& expandedPosition != -1) {
				// Child index is position minus first visible, so position 7 with first visible 5
				// is child 2. Rows are recycled, so expandedItem is rebound to the view now
				// showing that position.
				View expandedView = ExpandableLayoutListView.this
						.getChildAt(expandedPosition - firstVisibleItem);
				if (expandedView instanceof ExpandableLayoutItem) {
					scrollHandled = false;
					expandedItem = (ExpandableLayoutItem) expandedView;
					if (expandedItem != null
							&& expandedItem.isExpanded() != expandedOnScroll) {
						if (!expandedOnScroll) {
							expandedItem.hideContent();
						}
					}
				}
			}
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onViewRemoved(View child) {
		// Drops the reference once its view leaves the list.
		if (child == expandedItem) {
			expandedItem = null;
		}
		super.onViewRemoved(child);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (view instanceof ExpandableLayoutItem) {
			// Collapses the previous row only when a different row is clicked. onCollapsed
			// receives the clicked view and id with the previous position.
			if (expandedPosition != -1 && expandedPosition != position
					&& expandedItem != null && expandedItem.isExpanded()) {
				expandedItem.collapse();
				if (expandListener != null) {
					expandListener.onCollapsed(view, expandedPosition, id);
				}
			}

			scrollHandled = false;
			expandedPosition = position;
			expandedItem = (ExpandableLayoutItem) view;

			// Clicking the open row collapses it and clears expandedItem. expandedPosition keeps
			// the clicked position.
			if (expandedItem.isExpanded()) {
				expandedItem.collapse();
				((ExpandableLayoutItem) view).setCloseByUser(true);
				if (expandListener != null) {
					expandListener.onCollapsed(view, position, id);
				}
				expandedItem = null;
			} else {
				expandedItem.expand();
				// For the last row, every 10 ms while it animates, the list scrolls by how far the
				// row's bottom passes the list's bottom. For example, y 900 plus height 300 minus
				// list height 1000 gives 200.
				if (position == getCount() - 1) {
					postDelayed(new Runnable() {
						@Override
						public void run() {
							if (expandedItem != null) {
								if (expandedItem.isAnimating()){
									int bottom = (int) (expandedItem.getY()
											+ expandedItem.getHeight() - getHeight());
									// scrollListBy needs API 19. scrollBy is the fallback on older
									// versions.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
										scrollListBy(bottom);
									else
										scrollBy(0, bottom);
									postDelayed(this, 10);
								}
							}
						}
					}, 10);
				}

				if (expandListener != null) {
					expandListener.onExpanded(view, position, id);
				}
			}
		}
		// Always calls super, so the normal item-click listener still fires after the toggle.
		return super.performItemClick(view, position, id);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer moves from the old adapter to the new one, so only one adapter notifies
		// this list.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		if (adapter != null) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(dataSetObserver);
		} else {
			this.adapter = null;
		}
		super.setAdapter(adapter);
	}

	public void setIgnoreNextOnDataSetChanged(boolean ignoreNextDataSetChanged) {
		this.ignoreNextDataSetChange = ignoreNextDataSetChanged;
	}

	public void setOnExpandListener(ExpandListener expandListener) {
		this.expandListener = expandListener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// 保留自身监听，事件在 onScroll/onScrollStateChanged 中转发
		this.scrollListener = listener;
	}

	public interface ExpandListener {
		void onExpanded(View child, int position, long id);

		void onCollapsed(View child, int position, long id);
	}
}
