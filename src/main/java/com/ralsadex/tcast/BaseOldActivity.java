/*
 * Reports each resume and pause of a screen to analytics, both through MobclickAgent and through a
 * status report carrying the class's simple name and the current time. When a subclass sets
 * needFloatRemote, the screen also shows a floating remote-control button while it is in the
 * foreground. That button is built once, on the first resume, then reused: its view is added on
 * every resume and removed on every pause. Tapping the button opens the main remote screen.
 */
package com.ralsadex.tcast;

import android.os.Bundle;

import com.ralsadex.tcast.middleware.tcast.base.TraceableActivity;
import com.umeng.analytics.MobclickAgent;

import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcast.middleware.tcast.floatbutton.RCFloatUtil;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;

public class BaseOldActivity extends TraceableActivity {
	/**
	 * A subclass must set this before onResume runs for the float button to be shown.
	 */
	protected boolean needFloatRemote = false;
	protected RCFloatUtil sessionTracker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		showMessage("resume");
		if (needFloatRemote) {
			if(sessionTracker == null){
				sessionTracker = new RCFloatUtil(BaseOldActivity.this, R.drawable.remote_float_normal, null);
				sessionTracker.setOnFloatButtonClickListener(() -> MainRemoteActivity.startRemoteActivity(this));
			}
			sessionTracker.createView();
		}
	}

	private void showMessage(final String tag) {
		CommonUtil.BIReport_Activity_Status(this.getClass().getSimpleName(),
				System.currentTimeMillis() + "", tag);
	}

	@Override
	protected void onPause() {
		super.onPause();
		showMessage("pause");
		MobclickAgent.onPause(this);
		// The null check covers a pause that no resume with the flag set came before.
		if (needFloatRemote && sessionTracker != null) {
			sessionTracker.removeView();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
