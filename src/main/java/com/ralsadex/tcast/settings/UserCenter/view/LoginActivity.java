/*
 * An email-and-password sign-in screen that acts as the view side of LoginContract. A tap on the
 * login button first checks the input here, and only valid input is passed to LoginPresenter. The
 * presenter's result comes back through onLoginSuccess, onLoginFailed or onLoginError, and each of
 * these restores the login button. Error labels are hidden as soon as the user edits the field
 * they concern. The sign-up and forgot-password links open their screens and close this one.
 */
package com.ralsadex.tcast.settings.UserCenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;

import unnamed.AccountManager;
import unnamed.BiReporter;
import unnamed.LoginContract;
import unnamed.LoginPresenter;

public class LoginActivity extends InputMethodBaseActivity implements LoginContract.LoginView {

    private TitleItem titleBar;
    private EditLayout usernameEdit;
    private EditLayout pwdEdit;
    private LoadingBtnLayout loginBtn;
    private View forgetPwdLayout;
    private TextView signUpText;
    private LoginContract.Presenter presenter;
    private TextView emailError;
    private TextView pwdError;
    private TextView loginError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("LoginActivity", "onCreate");
        setContentView(R.layout.activity_login);

        // The presenter is given this activity as its view. Its callbacks use loginBtn and
        // loginError, which are assigned later in this method.
        presenter = new LoginPresenter(this);

        titleBar = (TitleItem) this.findViewById(R.id.login_title);
        titleBar.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        usernameEdit = (EditLayout) findViewById(R.id.username_edit);
        pwdEdit = (EditLayout) findViewById(R.id.pwd_edit);
        emailError = (TextView) findViewById(R.id.email_error);
        pwdError = (TextView) findViewById(R.id.pwd_error);
        loginError = (TextView) findViewById(R.id.login_error);

        // Editing the email hides both the email error and the general login error, so a stale
        // message does not stay after a correction.
        usernameEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailError.setVisibility(View.GONE);
                loginError.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Editing the password hides the password error and the general login error.
        pwdEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pwdError.setVisibility(View.GONE);
                loginError.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loginBtn = (LoadingBtnLayout) findViewById(R.id.login_btn_layout);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed but the password is not, so spaces in a password are sent
                // as typed.
                String username = usernameEdit.getEditText().toString().trim();
                String pwd = pwdEdit.getEditText().toString();

                if (TextUtils.isEmpty(username) || !AccountManager.isValidEmail(username)) {
                    emailError.setVisibility(View.VISIBLE);
                    pwdError.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(pwd)) {
                    emailError.setVisibility(View.GONE);
                    pwdError.setVisibility(View.VISIBLE);


                } else {
                    presenter.login(username, pwd);
                    loginBtn.startLoading();
                }
                // The event is reported on every tap, whether or not the input passed the checks.
                BiReporter.reportEvent("登录", "登录");
            }
        });

        signUpText = (TextView) findViewById(R.id.sign_up);
        signUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                // Finishing after starting the next screen means Back from registration does not
                // return to this screen.
                finish();
                BiReporter.reportEvent("注册", "登录");
            }
        });

        forgetPwdLayout = findViewById(R.id.forget_pwd);
        forgetPwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ResetPWDActivity.class);
                // The reset screen receives the untrimmed email text under the key "username".
                intent.putExtra("username", usernameEdit.getEditText());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public Context getViewContext() {
        // Returns the application context, not the activity.
        return getApplicationContext();
    }


    @Override
    public void onLoginSuccess() {
        Toast.makeText(LoginActivity.this, "login success", Toast.LENGTH_SHORT).show();
        resetLoginButton();
        finish();
    }

    @Override
    public void onLoginFailed(String errorMsg) {
        Log.i("LoginActivity", "33333Login-url=" + errorMsg);
        resetLoginButton();
        loginError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginError() {
        resetLoginButton();
        Toast.makeText(LoginActivity.this, this.getResources().getString(R.string.app_manager_tips_data_none), Toast.LENGTH_SHORT).show();
    }

    private void resetLoginButton() {
        // The label is set again from R.string.login, because LoadingBtnLayout clears its text
        // while loading and does not remember it.
        loginBtn.stopLoading(getResources().getString(R.string.login));
    }

}
