package com.ralsadex.tcast;

import android.os.Bundle;

import com.ixralor.main.R;

import unnamed.StatusBarHelper;

public class BaseActivity extends BaseOldActivity{
	protected StatusBarHelper statusBarHelper;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusBarHelper = StatusBarHelper.obtain(this);
		statusBarHelper.setStatusBarColor(getResources().getColor(R.color.theme_bg),true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		statusBarHelper = null;
		StatusBarHelper.release(this);
	}
}
