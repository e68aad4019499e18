/*
 * Row view whose header and content come from layout resources named in XML attributes, placed
 * inside two frames of a fixed row layout. The content frame starts hidden. expand and collapse
 * animate its height over duration milliseconds and swap the header's arrow image. The animating
 * flag makes any call that arrives during a running animation do nothing. hideContent closes the
 * content at once, and the list view uses it when rows are recycled or scrolled away.
 */
package cn.synoto.client.peer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.synoto.client.R;

public class ExpandableLayoutItem extends RelativeLayout {

	/**
	 * Milliseconds, taken from el_duration or else the platform's short animation time. It also
	 * sets how long the animating flag stays up. It stays 0 in edit mode.
	 */
	protected int duration;
	
	private FrameLayout headerLayout;
	private FrameLayout contentLayout;
	private boolean expanded = false;
	private boolean showIndicator = true;
	/**
	 * Set when expand or collapse starts, and cleared by a runnable posted duration milliseconds
	 * later.
	 */
	private boolean animating = false;
	private boolean closeByUser = true;

	public boolean isExpanded() {
		return expanded;
	}

	public boolean isAnimating(){
		return animating;
	}
	
	/**
	 * This constructor skips initViews, so both frames stay null and the other methods need one of
	 * the AttributeSet constructors.
	 */
	public ExpandableLayoutItem(Context context) {
		super(context);
	}

	public ExpandableLayoutItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public ExpandableLayoutItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, attrs);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            参数
	 */
	private void initViews(Context context, AttributeSet attrs) {
		// The fixed row layout is inflated into this view and supplies both frames and the arrow
		// image.
		View view = View.inflate(context,
				R.layout.item_contact_list_row, this);
		headerLayout = (FrameLayout) view
				.findViewById(R.id.view_expandable_headerlayout);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ExpandableLayout);
		int headerId = a.getResourceId(
				R.styleable.ExpandableLayout_el_headerLayout, -1);
		int contentId = a.getResourceId(
				R.styleable.ExpandableLayout_el_contentLayout, -1);

		contentLayout = (FrameLayout) view
				.findViewById(R.id.view_expandable_contentLayout);

		// Both attributes are required. The check runs before the edit-mode test, so it throws in
		// the layout editor too.
		if (headerId == -1 || contentId == -1)
			throw new IllegalArgumentException(
					"HeaderLayout and ContentLayout cannot be null!");
		if (!isInEditMode()) {
			duration = a.getInt(R.styleable.ExpandableLayout_el_duration, getContext().getResources()
					.getInteger(android.R.integer.config_shortAnimTime));

			View headerView = View.inflate(context, headerId, null);
			headerView.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			headerLayout.addView(headerView);
			setTag(ExpandableLayoutItem.class.getName());

			View contentView = View.inflate(context, contentId, null);
			contentView.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			contentLayout.addView(contentView);
			// Hidden content agrees with the initial expanded = false.
			contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 开始展开空间
	 * 
	 * @param view
	 */
	private void expandView(final View view) {
		expanded = true;

		// The full content height is measured before the height is forced to 0, because the
		// animation grows toward that value.
		view.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final int height = view.getMeasuredHeight();

		// Starting at height 0 while visible lets the first frame draw an empty content area
		// instead of the full one.
		view.getLayoutParams().height = 0;
		view.setVisibility(View.VISIBLE);

		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// On the last frame the height goes back to WRAP_CONTENT, so later content changes
				// can still resize the row.
				if (interpolatedTime == 1) {
					view.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
					view.requestLayout();
				} else {
					// Rounds to nearest. For example, with height 200 at time 0.3, 60 + 0.5 = 60.5
					// gives 60 pixels.
					view.getLayoutParams().height = (int) (height * interpolatedTime + 0.5f);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(duration);
		// Applies the first frame, height 0, before the animation starts.
		a.setFillBefore(true);
		view.startAnimation(a);

		headerLayout.measure(0, 0);
		headerLayout.getMeasuredHeight();

		// The row layout must hold an ImageView img_arrow whenever showIndicator is true.
		if (showIndicator) {
			((ImageView) headerLayout.findViewById(R.id.img_arrow))
					.setImageResource(R.drawable.rc_ic_arrow_up);
		}
	}

	/**
	 * 收缩控件
	 * 
	 * @param view
	 */
	private void collapseView(final View view) {
		expanded = false;
		// Uses the last measured height. For example, with height 200 at time 0.75, the height
		// becomes 200 - 150 = 50.
		final int height = view.getMeasuredHeight();

		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// The last frame only hides the view and leaves the height at its last animated
				// value. expandView resets the height to 0 before it grows again.
				if (interpolatedTime == 1) {
					view.setVisibility(View.GONE);
					expanded = false;
				} else {
					view.getLayoutParams().height = height
							- (int) (height * interpolatedTime + 0.5f);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(duration);
		view.startAnimation(a);

		headerLayout.measure(0, 0);
		headerLayout.getMeasuredHeight();
		
		if (showIndicator) {
			((ImageView) headerLayout.findViewById(R.id.img_arrow))
					.setImageResource(R.drawable.rc_ic_arrow_down);
		}
	}

	/**
	 * Closes at once with no animation and leaves the animating flag as it is.
	 */
	public void hideContent() {
		contentLayout.getLayoutParams().height = 0;
		contentLayout.invalidate();
		contentLayout.setVisibility(View.GONE);
		expanded = false;
		

		if (showIndicator) {
			((ImageView) headerLayout.findViewById(R.id.img_arrow))
					.setImageResource(R.drawable.rc_ic_arrow_down);
		}
	}

	/**
	 * Does not check expanded. The caller decides whether to expand or collapse.
	 */
	public void expand() {
		if (!animating) {
			expandView(contentLayout);
			animating = true;
			postDelayed(new Runnable() {
				@Override
				public void run() {
					animating = false;
				}
			}, duration);
		}
	}

	public void collapse() {
		if (!animating) {
			collapseView(contentLayout);
			animating = true;
			postDelayed(new Runnable() {
				@Override
				public void run() {
					animating = false;
				}
			}, duration);
		}
		// Runs on every call, including calls skipped because an animation is running.
		closeByUser = false;
	}

	public FrameLayout getContentLayout() {
		return contentLayout;
	}

	public FrameLayout getHeaderLayout() {
		return headerLayout;
	}

	protected void setCloseByUser(boolean closeByUser) {
		this.closeByUser = closeByUser;
	}

	public void setShowIndicator(boolean showIndicator) {
		this.showIndicator = showIndicator;
	}
}
