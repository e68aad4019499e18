/*
 * Login screen: validates the username (email form) and password fields, hands them to
 * LoginViewModel, and reacts to the three LiveData streams it exposes for failure, success and
 * network error. Each outcome first restores the loading button through resetView and then shows a
 * toast. Success also finishes the screen and, when it was launched from the reminder entry,
 * routes to the reminder activity with the stored user identity. Field edits clear the inline
 * error labels, and the sign-up and forgot-password links replace this screen with another
 * activity.
 */
package com.ralsadex.tcast.me.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.ActivityLoginBinding;
import com.ralsadex.tcast.me.usercenter.model.LoginResult;
import com.ralsadex.tcast.me.usercenter.model.RequestUserUtil;
import com.ralsadex.tcast.me.usercenter.util.LoginRespUtil;
import com.ralsadex.tcast.me.usercenter.util.ShareDataUtil;
import com.ralsadex.tcast.me.usercenter.viewmodel.LoginViewModel;
import com.ralsadex.tcast.settings.UserCenter.view.LoadingBtnLayout;
import com.ralsadex.tcast.settings.UserCenter.view.RegisterActivity;
import com.ralsadex.tcast.settings.UserCenter.view.ResetPWDActivity;
import com.ralsadex.tcast.util.BIReportUtil;

public class LoginActivity extends InputMethodBaseActivity{
    private static final String TAG = LoginActivity.class.getSimpleName();
    private ActivityLoginBinding binding;
    private LoadingBtnLayout loadingBtnLayout;
    private LoginViewModel mLoginViewModel;
    // tag 判断是否是从提醒列进入
    private boolean fromReminderEntryDialog = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // factory.create builds the ViewModel directly instead of through a ViewModelProvider
        // store, so every onCreate gets its own instance with its own observers.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(CastApplication.getInstance().getApplication());
        mLoginViewModel = factory.create(LoginViewModel.class);
        // The "from" boolean extra decides in loginSuc whether to continue to the reminder screen;
        // it defaults to false when absent.
        fromReminderEntryDialog = getIntent().getBooleanExtra("from", false);
        loadingBtnLayout = (LoadingBtnLayout) findViewById(R.id.login_btn_layout);
        mLoginViewModel.isLoginFail().observe(this, new Observer<LoginResult>() {
            @Override
            public void onChanged(LoginResult errorMsg) {
                loginError(errorMsg);
            }
        });
        // The posted Boolean is not inspected, so any emission counts as success.
        mLoginViewModel.isLoginSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                loginSuc();
            }
        });
        mLoginViewModel.isNetworkError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                netError(error);
            }
        });

        binding.loginTitle.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        binding.usernameEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the username clears all three error labels, so stale messages
                // vanish as soon as the user edits.
                hideEmailError();
                hidePwdError();
                hideLoginError();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.pwdEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each password change, so typing in the password field re-validates
                // the untrimmed username and may show the email error.
                String userName = binding.usernameEdit.getEditText();
                checkUserName(userName);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hidePwdError();
                hideLoginError();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadingBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the username is trimmed; the password is sent exactly as typed.
                String userName = binding.usernameEdit.getEditText().trim();
                String password = binding.pwdEdit.getEditText();
                // Because && short-circuits, checkPassword runs only when the username passes. The
                // loading state starts only after login has been requested.
                if (checkUserName(userName) && checkPassword(password)) {
                    mLoginViewModel.login(userName, password);
                    loadingBtnLayout.startLoading();
                }
                // Reported on every click, whether or not validation let the request go out.
                BIReportUtil.BIReport_Button_Click("\u767b\u5f55", "\u767b\u5f55");
            }
        });
        binding.signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent t = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(t);
                // finish removes the login screen, so pressing back from registration does not
                // return here.
                finish();
                BIReportUtil.BIReport_Button_Click("\u6ce8\u518c", "\u767b\u5f55");
            }
        });
        binding.forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent t = new Intent(LoginActivity.this, ResetPWDActivity.class);
                // The untrimmed username text is forwarded under "username" for the reset screen.
                t.putExtra("username", binding.usernameEdit.getEditText());
                startActivity(t);
                finish();
            }
        });
    }

    private void loginSuc() {
        Toast.makeText(LoginActivity.this, this.getString(R.string.usercenter_login_success), Toast.LENGTH_SHORT).show();
        resetView();
        // uid and nickname are read back from ShareDataUtil, not from the login result, so they
        // reflect whatever is stored when the success event arrives.
        if (fromReminderEntryDialog){
            ARouter.getInstance().build("/reminder/view/activity/ReminderActivity")
                    .withString("uid", ShareDataUtil.getInstance().getUserNameString())
                    .withString("nickname", ShareDataUtil.getInstance().getNickNameString())
                    .navigation();
        }
        finish();
    }

    public void loginError(LoginResult errorMsg) {
        resetView();
        // A null result only resets the button. Otherwise the status code is turned into a message
        // by LoginRespUtil, and unknown codes show the generic failure text.
        if(null != errorMsg) {
            ToastUtils.showShort(LoginRespUtil.getLoginResp(errorMsg.getStatus(), LoginActivity.this));
        }
    }

    private void netError(String error){
        resetView();
        Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    private void resetView() {
        // Ends the loading state started in the click handler, handing the login label back to the
        // button.
        loadingBtnLayout.stopLoading(getString(R.string.login));
    }


    private boolean checkUserName(String email) {
        if (StringUtils.isEmpty(email)) {
            showEmailError(getString(R.string.usercenter_email_notallow_empty));
        } else if (!hasOnlyAllowedChars(email)) {
            showEmailError(getString(R.string.usercenter_model_special_tips));
        } else if (!RequestUserUtil.isEmail(email)) {
            showEmailError(getString(R.string.email_no_available));
        } else {
            hideEmailError();
            return true;
        }
        return false;
    }

    private boolean checkPassword(String password) {
        // Only emptiness is checked here.
        if (StringUtils.isEmpty(password)) {
            showPwdError(getString(R.string.usercenter_pwd_notallow_empty));
        } else {
            hidePwdError();
            return true;
        }
        return false;
    }

    private void showEmailError(String msg) {
        binding.emailError.setText(msg);
        binding.emailError.setVisibility(View.VISIBLE);
    }

    private void hideEmailError() {
        binding.emailError.setVisibility(View.GONE);
    }

    private void showPwdError(String msg) {
        binding.pwdError.setText(msg);
        binding.pwdError.setVisibility(View.VISIBLE);
    }

    private void hidePwdError() {
        binding.pwdError.setVisibility(View.GONE);
    }

    private void showLoginError(String msg) {
        binding.loginError.setText(msg);
        binding.loginError.setVisibility(View.VISIBLE);
    }

    private void hideLoginError() {
        binding.loginError.setVisibility(View.GONE);
    }

}
