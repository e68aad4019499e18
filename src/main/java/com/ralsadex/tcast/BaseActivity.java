package com.ralsadex.tcast;

import android.os.Bundle;

import com.ixralor.main.R;

import com.ralsadex.tcast.util.StatusBarHelper;

public class BaseActivity extends BaseOldActivity{
	protected StatusBarHelper statusBarHelper;
	/** The screen shows a title bar (its layout holds it); set by the older store screens. */
	protected boolean showTitleBar;
	protected boolean hasTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusBarHelper = StatusBarHelper.obtain(this);
		statusBarHelper.setStatusBarColor(getResources().getColor(R.color.theme_bg),true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		statusBarHelper = null;
		StatusBarHelper.release(this);
	}
}
