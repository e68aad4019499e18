/*
 * Builds the main settings screen, a list of rows that each open another screen or a web page,
 * plus two switches persisted through ShareData for vibration and the incoming-call tip. onCreate
 * inflates the layout, registers a receiver for the "TCLDevConnect" and "TCLDevDisconnect"
 * broadcasts that onDestroy unregisters, and binds each row to onClick. The call-tip switch
 * depends on TCLDeviceManager's connection state: turning it on while disconnected offers a
 * connection dialog instead of saving. onResume checks ConfigSettings.isOverseaOpen each time to
 * show or hide the privacy and disclaimer rows.
 */
package com.ralsadex.tcast.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.appinstall.CommonWebViewActivity;
import com.ralsadex.tcast.connection.view.ConnectActivity;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.update.UpdateActivity;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.MenuView;
import com.ralsadex.tcast.view.TclProgressDialog;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcast.view.ToggleView;
import com.ralsadex.tcast.voice.GoogleVoice;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

public class SettingsActivity extends BaseActivity implements View.OnClickListener{
	private static final int DELAY_DURATION = 3000;
	/**
	 * Public key of the vibration preference; isVibrationOpen reads it with a default of true when
	 * unset.
	 */
	public static final String VIBRATION_SWITCH = "vibration_switch";
	private ToggleView vibration_switch;
	private MenuView language;
	private MenuView tv_remote_setting;
	private MenuView notification_settings;
	private MenuView google_voice;
	private MenuView update;
	private MenuView area;
	private MenuView privacy_settings;
	private MenuView tcs_settings;
	private MenuView about_settings;
	private MenuView feedback_settings;
    private ToggleView mCallingTip;


    private TitleItem title;
    private TitleItem titleItem;
	@Override  
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		MobclickAgent.setDebugMode(true);
		setContentView(R.layout.fragment_settings);
                needFloatRemote = true;

		// Registered here and unregistered in onDestroy, so the receiver stays active for the
		// whole activity lifetime, including while paused.
		registerConnectReceiver();

		title = (TitleItem)findViewById(R.id.settings_title);
		title.setOnBackBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		language = (MenuView)findViewById(R.id.language);
		tv_remote_setting = (MenuView)findViewById(R.id.tv_remote_setting);
		notification_settings = (MenuView)findViewById(R.id.notification_settings);
		notification_settings.setOnClickListener(this);

		area = (MenuView)findViewById(R.id.area);
		area.setOnClickListener(this);
	
		google_voice = (MenuView)findViewById(R.id.google_voice);
		google_voice.setOnClickListener(this);
		
		language.setOnClickListener(this);
		tv_remote_setting.setOnClickListener(this);
		update = (MenuView)findViewById(R.id.update_settings);
		update.setOnClickListener(this);
		privacy_settings = (MenuView)findViewById(R.id.privacy_settings);
		privacy_settings.setOnClickListener(this);
		tcs_settings = (MenuView)findViewById(R.id.tcs_settings);
		tcs_settings.setOnClickListener(this);
		about_settings = (MenuView)findViewById(R.id.about_settings);
		about_settings.setOnClickListener(this);

        mCallingTip=(ToggleView)findViewById(R.id.tv_call_tip);
        // Shown only when a device is connected and SearchDeviceService reports support; otherwise
        // the layout's own visibility stays until a connect broadcast arrives.
        if(TCLDeviceManager.getInstance().isConnected()&& SearchDeviceService.isSupportCallingTip()){
            mCallingTip.setVisibility(View.VISIBLE);
        }
        // Set before the listener is attached, so the initial state triggers no report or write;
        // it reads checked only when connected and the stored flag is true, with true used when
        // the key is unset.
        mCallingTip.setChecked(TCLDeviceManager.getInstance().isConnected()&&ShareData.getShareBooleanData("com_ralsadex_global_nScreen_mute_mode",true));
        mCallingTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                report_Button_Click(R.string.incoming_call_tip);
                // Turning the switch on while disconnected saves nothing, and both dialog buttons
                // turn it back off, with the positive one also opening the connection screen; any
                // other change, including turning it off, stores isChecked.
                if(!TCLDeviceManager.getInstance().isConnected()&&isChecked){
                    DialogHelper.getDefault().showConnectionDialog(SettingsActivity.this, new DialogHelper.DialogListener() {

                                @Override
                                public void onNegativeSelected(View view) {
                                    // If this setChecked call reaches the listener again, the
                                    // switch is off, so the else branch stores false.
                                    mCallingTip.setChecked(false);
                                }

                                @Override
                                public void onPositiveSelected(View view) {
                                    mCallingTip.setChecked(false);
                                    ConnectActivity.startConnectActivity(SettingsActivity.this);
                                }
                            });
                }else{
                    ShareData.setShareBooleanData("com_ralsadex_global_nScreen_mute_mode",isChecked);
                }
            }
        });
        feedback_settings = (MenuView)findViewById(R.id.feedback_settings);
        feedback_settings.setOnClickListener(this);
        TextView generalTitle = (TextView) findViewById(R.id.general_title);
        TextView aboutAppTitle = (TextView) findViewById(R.id.about_app_title);
		vibration_switch = (ToggleView)findViewById(R.id.vibrate_switch);
		// Unlike the call-tip switch, this listener is attached before the initial setChecked, so
		// if that call notifies listeners it rewrites the value just read.
		vibration_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {
				
				switchVibration(isChecked);
			
			}
		});
		
		vibration_switch.setChecked(isVibrationOpen(this));	
		
		// The update row is hidden whenever the application config's overSea() returns true.
		if (((NScreenApplication)getApplication()).getConfig().overSea()) {
			update.setVisibility(View.GONE);
		}
		// A second title bar, looked up by the common library's id, gets the settings title; its
		// back button also finishes, like the one on settings_title.
		titleItem = (TitleItem)findViewById(com.ralsadex.common.R.id.title);
        
		titleItem.setTitle(getString(R.string.setting));
		
		titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

    /**
     * Reports a click as one label of three strings joined by "-": the title_more string, the
     * title_Settings string and the string of the given resource, with an empty second argument.
     */
    private void report_Button_Click(int resID){
        CommonUtil.BIReport_Button_Click(getResources().getString(R.string.title_more)+"-"+
                getResources().getString(R.string.title_Settings)+"-"+getResources().getString(resID),"");
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("Page_Setting");
        super.onResume();
        // Checked on every resume rather than once in onCreate, so a change to the oversea setting
        // made on another screen shows on return here.
        if(ConfigSettings.isOverseaOpen(getApplicationContext())){
        	privacy_settings.setVisibility(View.VISIBLE);
        	tcs_settings.setVisibility(View.VISIBLE);
        }
        else{
        	privacy_settings.setVisibility(View.GONE);
        	tcs_settings.setVisibility(View.GONE);
        }
    }

    @Override
	protected void onPause() {
		MobclickAgent.onPageEnd("Page_Setting"); 
		super.onPause();
	}

    private void registerConnectReceiver(){
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("TCLDevDisconnect");
        intentfilter.addAction("TCLDevConnect");
        registerReceiver(mDeviceConnectReceiver, intentfilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mDeviceConnectReceiver);
    }

    @Override
	public void onClick(View view) {
        // Each row id starts its own screen; the update row also logs "update_click_sum" to both
        // MobclickAgent and the BI report first, and the privacy and disclaimer rows open
        // CommonWebViewActivity with a title and a HostConfig address.
        switch(view.getId()) {
		    case R.id.language:
		        startActivity(new Intent(this, LanguageSettings.class));
		        break;
		    case R.id.tv_remote_setting:
		        startActivity(new Intent(this, TVRemoteSettings.class));
		        break;
		    case R.id.area:
		        startActivity(new Intent(this, AreaSettings.class));
		        break;
		    case R.id.notification_settings:
		        startActivity(new Intent(this, NotificationSettings.class));
		        break;
		    case R.id.google_voice:
		        startActivity(new Intent(this, GoogleVoice.class));
		        break;
		    case R.id.update_settings:
                MobclickAgent.onEvent(this, "update_click_sum");
                CommonUtil.BIReport_Event(this, "update_click_sum");
		        startActivity(new Intent(this, UpdateActivity.class));
		        break;
		    case R.id.feedback_settings:
		        startActivity(new Intent(this, FeedBackActivity.class));
		        break;
		    case R.id.about_settings:
		        startActivity(new Intent(this, AboutSettingsActivity.class));
		        break;
		    case R.id.privacy_settings:
		        CommonWebViewActivity.startNewInstance(this, getString(R.string.privacy), HostConfig.NEW_PRIVACY_POLICY);
		        break;
		    case R.id.tcs_settings:
		        CommonWebViewActivity.startNewInstance(this, getString(R.string.disclaimer), HostConfig.DISCLAIMER);
		        break;
		        default:
		        	break;
        }
    }
	
	/**
	 * ShareData.init runs with this activity as context before each write.
	 */
	private void switchVibration(boolean vibration_switch) {
		ShareData.init(this);
		
    	ShareData.setShareBooleanData(VIBRATION_SWITCH, vibration_switch);
	}
	
	/**
	 * Unlike the language screen's dialog, this one closes on a touch outside it.
	 */
	private void showLoading() {
		
		TclProgressDialog loading  = new TclProgressDialog(this, R.style.Dialog);
		loading.setMessage(getString(R.string.mode_switch_loading));
		loading.setCanceledOnTouchOutside(true);
		loading.show();
		
	}
	
	
	
	/**
	 * Static, needing only a Context; an unset key reads as on because the default passed is true.
	 */
	public static boolean isVibrationOpen(Context mContext) {
		
		ShareData.init(mContext);
		
    	return ShareData.getShareBooleanData(VIBRATION_SWITCH, true);
	}
	
	
    /**
     * Only changes the call-tip switch's visibility; its checked state and stored value are left
     * as they are. On connect it is shown without the SearchDeviceService.isSupportCallingTip
     * check that onCreate applies.
     */
    private BroadcastReceiver mDeviceConnectReceiver = new BroadcastReceiver() {

        @Override

        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if("TCLDevDisconnect".equals(action))
            {
                if(mCallingTip!=null){
                    mCallingTip.setVisibility(View.GONE);
                }
            }else if("TCLDevConnect".equals(action)){
                if(mCallingTip!=null){
                    mCallingTip.setVisibility(View.VISIBLE);
                }
            }
        }

    };
}
