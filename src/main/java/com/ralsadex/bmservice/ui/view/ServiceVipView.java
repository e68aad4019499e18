/*
 * VIP summary card driven by data binding. initData sets level, VIP name, points and sign-in day
 * on the binding in one call and attaches a VipDrawable bound to this view. getLayoutRule exposes
 * the root of the included rule layout so callers can attach listeners to it.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmservice.databinding.ServiceVipBinding;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

public class ServiceVipView extends BaseCardBindingView<ServiceVipBinding> {

	public ServiceVipView(@NonNull final Context context) {
		super(context);
	}

	public ServiceVipView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.service_vip;
	}


	@Override
	protected void initView() {

	}

	public void initData(final int level, final String vipName, final String point, final int signInDay) {
		binding.setLevel(level);
		binding.setVipName(vipName);
		binding.setPoint(point);
		binding.setSignInDay(signInDay);
		// A new drawable is created on each initData call.
		binding.setVipDrawable(new VipDrawable(this));
	}

	/**
	 * Returns the included layout's root view, not its binding.
	 */
	public View getLayoutRule() {
		return binding.rule.getRoot();
	}

}
