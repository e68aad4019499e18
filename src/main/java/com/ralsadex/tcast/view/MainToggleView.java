/*
 * Builds a settings row that inflates an item layout holding an icon, a title, a subtitle, a help
 * image and a SwitchView, fills them from custom XML attributes, and forwards clicks to listeners
 * set later. The constructor installs three click handlers once, and each reads its listener field
 * at click time. The setters can therefore be called in any order after construction, and a
 * listener left null makes its click do nothing. The only constructor takes an AttributeSet, as
 * layout inflation supplies.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;

public class MainToggleView extends LinearLayout {
	private ImageView icon;
	private SwitchView mSwitchView;
	private TextView title;
	private CompoundButton.OnCheckedChangeListener listener;
	private View.OnClickListener subClickListener;
	private View.OnClickListener layoutClickListener;
	private View toggle_layout;

	public MainToggleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//初始化view
		LayoutInflater.from(context).inflate(R.layout.tcast_main_toggle_item, this);

		icon = (ImageView) findViewById(R.id.icon);
		title = (TextView) findViewById(R.id.title);
		TextView subTitle = (TextView) findViewById(R.id.subTitle);
		ImageView sub = (ImageView) findViewById(R.id.help);
		toggle_layout = findViewById(R.id.toggle_layout);

		//获取自定义以及默认的属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tcast_edit);
		// Attributes missing from the XML come back as null, which leaves the matching image or
		// text empty.
		Drawable iconResource = typedArray.getDrawable(R.styleable.tcast_edit_myicon);
		Drawable subResource = typedArray.getDrawable(R.styleable.tcast_edit_mySubIcon);
		String titleText = typedArray.getString(R.styleable.tcast_edit_mytitle);
		String subTitleText = typedArray.getString(R.styleable.tcast_edit_mySubTitle);
		// The values are already extracted, so the TypedArray can be returned to the pool here;
		// reading from it after recycle is not allowed.
		typedArray.recycle();
		//设置数据
		icon.setImageDrawable(iconResource);
		sub.setImageDrawable(subResource);
		title.setText(titleText);
		subTitle.setText(subTitleText);
		mSwitchView = (SwitchView) findViewById(R.id.toggle);
		mSwitchView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The current isOpened value is passed with a null button because there is no
				// CompoundButton here, so a listener must not use its first argument.
				boolean opened = mSwitchView.isOpened();
				if (listener != null) {
					listener.onCheckedChanged(null, opened);
				}

			}
		});

		sub.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (subClickListener != null) {
					subClickListener.onClick(view);
				}
			}
		});

		toggle_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.i("tcast", "layout-onclick");
				if (layoutClickListener != null) {
					layoutClickListener.onClick(view);
				}
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

	/**
	 * The checked-change listener is called only from the switch's click handler, not from this
	 * method.
	 */
	public void setChecked(boolean checked) {
		mSwitchView.toggleSwitch(checked);
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}

	public void setOnSubClickListener(View.OnClickListener subClickListener) {
		this.subClickListener = subClickListener;
	}

	public void setOnLayoutClickListener(View.OnClickListener layoutClickListener) {
		this.layoutClickListener = layoutClickListener;
	}

	/**
	 * Changes only the background of the clickable row area, not the whole view.
	 */
	public void setToggleBackground(int resId) {
		toggle_layout.setBackgroundResource(resId);
	}
}
