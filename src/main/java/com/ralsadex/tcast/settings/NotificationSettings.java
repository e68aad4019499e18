/*
 * Shows one switch and stores its state under NOTIFICATION_PREFERCE_KEY in ShareData, inverted
 * relative to the switch, so on is stored as false and off as true. onCreate wires the back button
 * to finish, attaches the listener that writes the preference, then sets the switch from the
 * stored value.
 */
package com.ralsadex.tcast.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcast.view.ToggleView;
import com.ixralor.main.R;

public class NotificationSettings extends BaseActivity{
	public static final String NOTIFICATION_PREFERCE_KEY = "com.ralsadex.globalnscreen.notification.switch";
	
	private ToggleView notification_switch;
	
	private TitleItem titleItem;
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notification_settings);
		TextView tipText = (TextView)findViewById(R.id.notification_tip_text);
		
		titleItem = (TitleItem)findViewById(R.id.notification_title);
		titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		notification_switch = (ToggleView)findViewById(R.id.notification_switch);
		notification_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {
				
				Log.i("shenzy", "onCheckedChanged isChecked = " + isChecked);
				ShareData.init(getApplicationContext());
				// the preference stores the inverse of the switch state
				ShareData.setShareBooleanData(NOTIFICATION_PREFERCE_KEY, !isChecked);
			}
		});
		
		// visible holds the raw stored value and the switch shows its inverse, so stored false
		// gives a checked switch; if setChecked notifies the listener attached above, it only
		// writes back that same value.
		boolean visible = ShareData.getShareBooleanData(NOTIFICATION_PREFERCE_KEY);
		
		notification_switch.setChecked(!visible);
		
	}
}
