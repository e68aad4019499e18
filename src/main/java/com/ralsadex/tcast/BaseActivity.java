package com.ralsadex.tcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;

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
	
	/** Finishes the running screens of the given class name (another main screen it replaces). */
	protected void finishActivityByName(String className) {
		for (Activity activity : ActivityUtils.getActivityList()) {
			if (activity != this && activity.getClass().getName().equals(className)) {
				activity.finish();
			}
		}
	}

	/** Offers to rename the TV, on the app's rename screen. */
	protected void showChangeNameDialog() {
		startActivity(new Intent(this, com.ralsadex.tcast.more.TVRename.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		statusBarHelper = null;
		StatusBarHelper.release(this);
	}
}
