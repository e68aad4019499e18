/*
 * Shows one switch whose state is kept in shared data under "vibration_switch", defaulting to on
 * when nothing is stored. Each click records a BI button event, saves the switch's current state
 * and logs a Firebase event with "on" or "off".
 */
package com.ralsadex.tcast.me.privacy;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.ActivitySendDataUseSwitchBinding;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

public class SendDataUseSwitchActivity extends BaseActivity {
    private ActivitySendDataUseSwitchBinding mBinding;
    private static final String TAG = "SendDataUseSwitchActivi";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySendDataUseSwitchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        boolean isCheck = ShareData.getShareBooleanData("vibration_switch", true);
        Log.d(TAG, "onCreate: isCheck = " + isCheck);
        mBinding.sendDataToggle.setOpened(isCheck);

        mBinding.sendDataToggle.setOnClickListener(v -> {
            BIReportUtil.BIReport_Button_Click(getString(R.string.me_model_data_control_title), "");
            onVibrateSwitchCheckChanged(mBinding.sendDataToggle.isOpened());
        });
        mBinding.aboutTitle.setOnBackBtnClickListener(v -> finish());
    }

    private void onVibrateSwitchCheckChanged(boolean isChecked){
        // Uses the same key that onCreate reads, so the stored value is what the switch shows the
        // next time this screen opens.
        ShareData.setShareBooleanData("vibration_switch", isChecked);
        FirebaseUtil.logEvent("CLICK_SEND_DATA_PARA", isChecked ? "on" : "off");
    }
}
