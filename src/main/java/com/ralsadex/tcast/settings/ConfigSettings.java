/*
 * Shows one switch that stores an on/off "oversea" flag in ShareData. isOverseaOpen reads that
 * flag back for any caller.
 */
package com.ralsadex.tcast.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcast.view.ToggleView;
import com.ixralor.main.R;

public class ConfigSettings extends BaseActivity{

    public static final String PREFERENCE_OVERSEA_KEY = "nscreen_oversea";
    private TitleItem titleItem;
    private ToggleView oversea_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_settings);
        titleItem = (TitleItem) findViewById(R.id.config_settings_title);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ConfigSettings.this.finish();
            }
        });
        oversea_switch = (ToggleView) findViewById(R.id.oversea_switch);
        oversea_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchOversea(isChecked);
            }
        });

        // The listener is attached before the initial state is set, so any callback this
        // setChecked triggers only writes the stored value back unchanged.
        oversea_switch.setChecked(isOverseaOpen(this));
    }

    private void switchOversea(boolean open) {
        ShareData.init(this);
        ShareData.setShareBooleanData(PREFERENCE_OVERSEA_KEY, open);
    }

    /**
     * Static so other code can read the flag without this screen. It initializes ShareData with
     * the given context before reading.
     */
    public static boolean isOverseaOpen(Context context) {
        ShareData.init(context);
        return ShareData.getShareBooleanData(PREFERENCE_OVERSEA_KEY);
    }
}
