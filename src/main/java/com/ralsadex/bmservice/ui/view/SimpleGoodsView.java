/*
 * Goods card with an image, name, watch count and video flags. Unlike the cards that stage values,
 * its setters write into the binding at once. initView sets hasVideo to false, so the video state
 * starts off until setHasVideo(true). The getters return the bound views so callers can load
 * images and style text.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmservice.databinding.ViewSimpleGoodsBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 商品样式
 *
 */
public class SimpleGoodsView extends BaseCardBindingView<ViewSimpleGoodsBinding> {

	public SimpleGoodsView(@NonNull final Context context) {
		super(context);
	}

	public SimpleGoodsView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_simple_goods;
	}

	@Override
	protected void initView() {
		// Gives the binding a defined video flag before any caller sets it.
		setHasVideo(false);
	}

	/**
	 * 设置观看人数
	 *
	 * @param watchNum
	 */
	public void setWatchNum(final String watchNum) {
		// Applied to the binding immediately; no separate initData step exists here.
		binding.setWatchNum(watchNum);
	}

	/**
	 * 设置是否有视频
	 *
	 * @param hasVideo
	 */
	public void setHasVideo(final boolean hasVideo) {
		binding.setHasVideo(hasVideo);
	}

	public ImageView getImageView() {
		return binding.imgGoods;
	}

	public TextView getTitleView() {
		return binding.tvName;
	}

	public TextView getTextWatch() {
		return binding.tvWatch;
	}

	public ImageView getFlagImg() {
		return binding.imgFlag;
	}

	public ImageView getImgPlayFlag() {
		return binding.imgPlayFlag;
	}
}
