/*
 * Shows one switch that turns the floating TV remote on or off and stores its state under
 * TV_REMOTE_PREFERCE_KEY in ShareData, inverted so that on is stored as false. Each change both
 * writes the preference and tells the FloatRemoteControlManager singleton to create or remove its
 * view with the application context. onCreate attaches the listener before setting the switch from
 * the stored value.
 */
package com.ralsadex.tcast.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.remotecontrol.FloatRemoteControlManager;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcast.view.ToggleView;
import com.ixralor.main.R;

public class TVRemoteSettings extends BaseActivity{
	public static final String TV_REMOTE_PREFERCE_KEY = "com.ralsadex.globalnscreen.tvremote.switch";
	
	private ToggleView tvremote_switch;
	
	private TitleItem titleItem;
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.activity_tvremote_settings);
		TextView tipText = (TextView)findViewById(R.id.tvremote_tip_text);
		
		titleItem = (TitleItem)findViewById(R.id.tvremote_title);
		titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		tvremote_switch = (ToggleView)findViewById(R.id.tvremote_widget_switch);
		tvremote_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {
				
				Log.i("shenzy", "onCheckedChanged isChecked = " + isChecked);
				ShareData.init(getApplicationContext());
				// the preference stores the inverse of the switch state
				ShareData.setShareBooleanData(TV_REMOTE_PREFERCE_KEY, !isChecked);
				// The floating view is created or removed right here, not only recorded in the
				// preference, and always with the application context rather than this activity.
				if (isChecked) {
                    FloatRemoteControlManager.getInstance().createView(getApplicationContext());
                }
                else {
                    FloatRemoteControlManager.getInstance().removeView(getApplicationContext());
                }
			}
		});
		
		// Stored false shows the switch on; if setChecked notifies the listener attached above,
		// createView or removeView also runs for that initial state.
		boolean visible = ShareData.getShareBooleanData(TV_REMOTE_PREFERCE_KEY);
		tvremote_switch.setChecked(!visible);
		
	}
}
