package com.ralsadex.tcast;

import android.os.Bundle;

import com.ralsadex.tcast.middleware.tcast.base.TraceableActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.CommonUtil;
import unnamed.FloatButtonManager;

public class BaseOldActivity extends TraceableActivity {
	protected boolean trackingEnabled = false;
	protected FloatButtonManager sessionTracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		showMessage("resume");
		if (trackingEnabled) {
			if(sessionTracker == null){
				sessionTracker = new FloatButtonManager(BaseOldActivity.this);
			}
			sessionTracker.show();
		}
	}

	private void showMessage(final String tag) {
		CommonUtil.recordPageEvent(this.getClass().getSimpleName(),
				System.currentTimeMillis() + "", tag);
	}

	@Override
	public void onPause() {
		super.onPause();
		showMessage("pause");
		MobclickAgent.onPause(this);
		if (trackingEnabled && sessionTracker != null) {
			sessionTracker.hide();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
