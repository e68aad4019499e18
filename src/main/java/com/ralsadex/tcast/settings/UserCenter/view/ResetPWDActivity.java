package com.ralsadex.tcast.settings.UserCenter.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixralor.main.R;
import com.ralsadex.tcast.me.usercenter.model.LoginResult;
import com.ralsadex.tcast.me.usercenter.model.RequestUserUtil;
import com.ralsadex.tcast.me.usercenter.util.LoginRespUtil;
import com.ralsadex.tcast.view.TitleItem;

import unnamed.AccountManager;

/**
 * Forgotten password: the user centre mails the account (the "username" extra fills the field) a
 * link to set a new password.
 */
public class ResetPWDActivity extends InputMethodBaseActivity {
    private EditLayout usernameEdit;
    private TextView resultText;
    private LoadingBtnLayout resetBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_reset_pwd);
        ((TitleItem) findViewById(R.id.reset_title)).setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        usernameEdit = (EditLayout) findViewById(R.id.username_edit);
        String username = getIntent().getStringExtra("username");
        if (username != null) {
            usernameEdit.setText(username);
        }
        resultText = (TextView) findViewById(R.id.reset_result);
        resetBtn = (LoadingBtnLayout) findViewById(R.id.reset_btn_layout);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = usernameEdit.getEditText().trim();
                if (!AccountManager.isValidEmail(username)) {
                    showResult(getString(R.string.email_no_available));
                    return;
                }
                resetBtn.startLoading();
                RequestUserUtil.getInstance(ResetPWDActivity.this).resetPassword(username,
                        new RequestUserUtil.RequestDataCallback<LoginResult>() {
                            @Override
                            public void onSuccessResponse(LoginResult result) {
                                resetBtn.stopLoading(getString(R.string.pl_forget_pwd));
                                int status = result == null ? LoginRespUtil.LoginStatus.LOGIN_FAILED : result.getStatus();
                                showResult(status == LoginRespUtil.LoginStatus.SUCCESS
                                        ? getString(R.string.usercenter_reset_mail_sent)
                                        : LoginRespUtil.getLoginResp(status, ResetPWDActivity.this));
                            }

                            @Override
                            public void onErrorResponse() {
                                resetBtn.stopLoading(getString(R.string.pl_forget_pwd));
                                Toast.makeText(ResetPWDActivity.this, R.string.app_manager_tips_data_none, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    private void showResult(String message) {
        resultText.setText(message);
        resultText.setVisibility(View.VISIBLE);
    }
}
