/*
 * Makes a vertical LinearLayout that inflates a poster-and-two-labels item layout into itself and
 * fills it from a history bean. Every constructor runs init, which inflates the layout and caches
 * the three child views, so setSelectItemData works on any instance. That method resizes the
 * poster, hands the picture to the universal image loader singleton and sets both texts. onDraw
 * swallows any exception raised while drawing.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.util.ImageLoaderUtil;

import com.ralsadex.tcast.R;

public class ItemView extends LinearLayout {
	private static final String TAG = ItemView.class.getSimpleName();
	private ImageView imageView;
	private TextView textView;
	private TextView sTextView;
	private ViewGroup.LayoutParams param;

	public ItemView(Context context) {
		super(context);
		init(context);
	}

	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// A parent that adds this view with its own LayoutParams replaces these.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.setOrientation(VERTICAL);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated children become direct content of this layout and
		// the findViewById calls below find them.
		inflater.inflate(R.layout.tcast_onlinevideo_item, this, true);
		imageView = (ImageView)findViewById(R.id.poster);
		textView = (TextView)findViewById(R.id.tv);
		sTextView = (TextView)findViewById(R.id.s_tv);

	}


	/**
	 * Shows one history entry: its poster (sized height x width) and name; the second line shows
	 * the episode index when the entry has one.
	 */
	public void setSelectItemData(HisDateItemBean data, int height, int width) {
		// The poster's current LayoutParams object is changed in place and set back so the new
		// size takes effect on the next layout pass; the sizes are pixels.
		param = imageView.getLayoutParams();
		param.height = height;
		param.width = width;
		imageView.setLayoutParams(param);
		ImageLoader.getInstance().displayImage(data.getPic(), imageView, ImageLoaderUtil.mPosterDisplayOption);
		textView.setText(data.getItemname());
		// An empty string is always set, so a reused item never keeps an earlier index.
		sTextView.setText(data.getIndex() == null ? "" : data.getIndex());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Any exception from the superclass drawing is caught and printed to standard output
		// instead of crashing the app; that frame just stops drawing at that point.
		try {
			super.onDraw(canvas);
		}catch (Exception e) {
			
			System.out.println("MyImageView  -> onDraw() Canvas: trying to use a recycled bitmap");
		}
	}

}
