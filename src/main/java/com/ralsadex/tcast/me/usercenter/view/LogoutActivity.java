/*
 * Shows the stored nickname in a read-only field; the logout button overwrites saved session
 * values with empty strings and then closes the screen. Both the displayed name and the cleared
 * entries go through ShareDataUtil.
 */
package com.ralsadex.tcast.me.usercenter.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.ActivityLogoutBinding;
import com.ralsadex.tcast.me.usercenter.util.ShareDataUtil;
import com.ralsadex.tcast.middleware.data.preference.ReminderPreference;
import com.ralsadex.tcast.util.BIReportUtil;

public class LogoutActivity extends BaseActivity {
    private static final String TAG = LogoutActivity.class.getSimpleName();
    private ActivityLogoutBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_logout);
        binding.loginTitle.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The field is filled with the decoded nickname, then locked and stripped of its clear
        // icon so it acts only as a label.
        binding.usernameEdit.setText(ShareDataUtil.getInstance().getNickNameString());
        binding.usernameEdit.disableEditing();
        binding.usernameEdit.hideClearIcon();
        binding.usernameEdit.setTextColor(getResources().getColor(R.color.search_text_tip));
        binding.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Token, nickname and refresh token are each stored as an encoded empty string;
                // the username entry is not written here. The reminder preference nickname is
                // blanked as well.
                ShareDataUtil.getInstance().setTokenString("");
                ShareDataUtil.getInstance().setNickNameString("");
                ShareDataUtil.getInstance().setFreshTokenString("");
                ReminderPreference.getInstance().putNickName("");
                finish();
                BIReportUtil.BIReport_Button_Click("\u767b\u51fa", "\u767b\u51fa");
            }
        });
    }
}
