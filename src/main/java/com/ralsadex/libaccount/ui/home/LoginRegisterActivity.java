/*
 * Drives a phone-number login page with two modes, SMS code and password, plus WeChat/QQ sign-in
 * and three agreement links. The loginChannel field holds the mode: showSmsCode and showPwd set it
 * and rearrange the views, and the confirm button, text watchers and SMS callback all branch on
 * it. Agreement flags come from BaseActivity, and the checkbox mirrors them. A result is handed to
 * the LoginCallback taken from AccountBuilder, which is released before all activities finish. If
 * the page closes without a recorded login, finish() reports a cancel to a LoginSuperCallback.
 */
package com.ralsadex.libaccount.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.bean.LoginBody;
import com.ralsadex.libaccount.bean.SmsCodeBean;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.callback.ViewClickInterceptor;
import com.ralsadex.libaccount.config.TclConfig;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.openapi.ServiceApiV2;
import com.ralsadex.libaccount.statistics.DataReportInstance;
import com.ralsadex.libaccount.statistics.MapParams;
import com.ralsadex.libaccount.ui.ButtonUtils;
import com.ralsadex.libaccount.ui.R;
import com.ralsadex.libaccount.ui.base.BaseActivity;
import com.ralsadex.libaccount.ui.listener.AccountTextWatcher;
import com.ralsadex.libaccount.ui.vercode.SmsCodeActivity;
import com.ralsadex.libaccount.ui.widget.dialog.OtherLoginDialog;
import com.ralsadex.libaccount.utils.ActivityStackManager;
import com.ralsadex.libaccount.utils.LogUtil;
import com.ralsadex.libaccount.utils.Md5Util;
import com.ralsadex.libaccount.utils.SpUtil;
import com.ralsadex.libaccount.utils.TelephonyUtil;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

@SensorsPagerName(value = "密码登录页")
public class LoginRegisterActivity extends BaseActivity implements CustomAdapt {

    /**
     * True while the password is masked. Each tap on the eye icon flips it after the input type is
     * switched.
     */
    private boolean hidePwd = true;
    /**
     * Current mode. It is null until showPwd or showSmsCode runs, and again after resetStatus.
     * While null, loginAction does nothing and isCurEditTextEmpty only checks the phone field.
     */
    private LoginChannel loginChannel;

    private Button mConfirmBt;
    private EditText mPhoneEt;
    private LinearLayout mPwdLL;
    private ImageView mEyeIv, mWxIv, mQqIv;
    private TextView mPrivacyTv, mServiceTv, mAccountTv, mForgetPwdTv, mLoginChannelTv;
    private EditText mPwdEt;
    private View vMargin;
    private LinearLayout mTipsLL, mCheckLL;
    private CheckBox mCheckBox;
    private View mCenterView;

    /**
     * Screen density read before super.onCreate, used only to decide resetDensity.
     */
    private float mOriginDensity = 0.0F;

    private TclResult.LoginCallback loginCallback;

    /**
     * Set when the screen is short in dp. isBaseOnWidth then returns false, so the AutoSize
     * library adapts this page by height instead of width.
     */
    private boolean resetDensity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mOriginDensity = getResources().getDisplayMetrics().density;
        // Screen height in dp is compared with the design height less 48. For example, 1920 px at
        // density 3.0 is 640 dp; with a 700 dp design height, 640 < 652, so resetDensity becomes
        // true. This runs before super.onCreate so the flag is already set when the library asks
        // isBaseOnWidth during creation.
        if (AutoSizeConfig.getInstance().getScreenHeight() / mOriginDensity < AutoSizeConfig.getInstance().getDesignHeightInDp() - 48) {
            resetDensity = true;
        }
        super.onCreate(savedInstanceState);
        // Clears the shared success flag for this session. cancel() reads it to decide whether
        // closing the page counts as a cancelled login.
        AccountBuilder.getInstance().loginSuccess = false;
        setContentView(R.layout.check_account_activity);
        initQqAuth();
        setTitle("");
        initView();
        initEvent();

        // The mode saved by the last successful password login reopens the password form. Any
        // other stored value, including the empty string written after a third-party login, opens
        // the SMS form.
        if ("loginWithPassWord".equals(SpUtil.getInstance().getLoginMethod())) {
            showPwd();
        } else {
            showSmsCode();
        }
        backIv.setImageResource(R.mipmap.ic_back_close);
        // Local copy of the shared callback. loginSuccess and release compare it with the
        // builder's callback, so the builder copy is released only if it is still the same
        // instance.
        loginCallback = AccountBuilder.getInstance().getLoginCallback();
        String sourcePageName = getIntent().getStringExtra("sourcePageName");
        String sourcePageUrl = getIntent().getStringExtra("sourcePageUrl");
        // Missing extras become empty strings so the analytics map never holds null.
        sourcePageName = sourcePageName == null ? "" : sourcePageName;
        sourcePageUrl = sourcePageUrl == null ? "" : sourcePageUrl;
        MapParams mapParams = MapParams.getInstance()
                .put("source_page_name", sourcePageName)
                .put("source_page_url", sourcePageUrl)
                .put("is_register", false);
        DataReportInstance.getInstance().track("enter_register_login_page", mapParams.getArrayMap());
    }



    @Override
    protected void onResume() {
        super.onResume();
        setAgreementStatus();
    }

    private void initEvent() {
        // The button starts disabled. Text watchers and the show methods re-enable it once the
        // fields the current mode needs are filled.
        mConfirmBt.setEnabled(false);
        mPhoneEt.setHintTextColor(ContextCompat.getColor(this, R.color.color_2D3132_20));
        mPwdEt.setHintTextColor(Color.parseColor("#332D3132"));
        setAgreementStatus();
        setCheckClickListener();
        setEtListener();
        setLoginChannelClick();
        setForgetPwdClick();
        setWxClickListener();
        setQqClickListener();
        setConfirmClick();
        setEyeClick();
        setProtocolClick();
        // Prefilling the phone happens after the watchers are attached, so it fires the phone
        // watcher. loginChannel is still null here; the show method called after initEvent
        // recomputes the button state for the real mode.
        String phone = SpUtil.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            mPhoneEt.setText(phone);
        }
        TclConfig tclConfig = AccountBuilder.getInstance().getConfig();
        // Which third-party buttons appear depends on the builder's config.
        setThirdCanUse(tclConfig.getWeChatCanUse(), tclConfig.getQQCanUse());
    }

    private void setProtocolClick() {
        // Each agreement link first offers the click to an optional interceptor with its own code:
        // 1 register, 2 privacy, 3 service. A true return from the interceptor skips the request.
        // Otherwise the matching agreement is fetched, and the callback's type (300, 100, 200)
        // selects which flag is passed on.
        mAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInterceptor viewClickInterceptor = AccountBuilder.getInstance().getConfig().getViewClickInterceptor();
                if (viewClickInterceptor == null || !viewClickInterceptor.onClick(v, 1)) {
                    showSubmitDialog("加载中");
                    AccountBuilder.getInstance().getApi(ServiceApi.class).getRegisterAgreement(
                            new LoginAgreementCallback(300));
                }
            }

        });
        mPrivacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInterceptor viewClickInterceptor = AccountBuilder.getInstance().getConfig().getViewClickInterceptor();
                if (viewClickInterceptor == null || !viewClickInterceptor.onClick(v, 2)) {
                    showSubmitDialog("加载中");
                    AccountBuilder.getInstance().getApi(ServiceApi.class).getPrivacyPolicyAgreement(
                            new LoginAgreementCallback(100));
                }
            }
        });
        mServiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInterceptor viewClickInterceptor = AccountBuilder.getInstance().getConfig().getViewClickInterceptor();
                if (viewClickInterceptor == null || !viewClickInterceptor.onClick(v, 3)) {
                    showSubmitDialog("加载中");
                    AccountBuilder.getInstance().getApi(ServiceApi.class).getServiceAgreement(
                            new LoginAgreementCallback(200));
                }
            }
        });
    }

    private void setEyeClick() {
        mEyeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between visible-text and masked-password input types, then puts the
                // cursor back at the end of the text.
                if (hidePwd) {
                    mPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mEyeIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye_open));
                } else {
                    mPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mEyeIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye_close));
                }
                mPwdEt.setSelection(mPwdEt.getText().length());
                hidePwd = !hidePwd;
            }
        });
    }

    private void setConfirmClick() {
        mConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed phone must pass format validation before the keyboard is hidden and
                // loginAction runs. The agreement check happens later, inside loginAction.
                if (!TelephonyUtil.validateMobilePhone(mPhoneEt.getText().toString().trim())) {
                    toast("手机号格式错误，请再次输入");
                } else {
                    mPhoneEt.clearFocus();
                    hideSoftInput(view);
                    loginAction();
                }

            }
        });
    }

    private void setQqClickListener() {
        mQqIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Third-party login needs the agreement box ticked, just like the confirm path.
                if (!mCheckBox.isChecked()) {
                    toast("请阅读并同意协议");
                    return;
                }
                loginWithQQ();
            }
        });
    }

    private void setWxClickListener() {
        mWxIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckBox.isChecked()) {
                    toast("请阅读并同意协议");
                    return;
                }
                // The WeChat path also drops rapid repeat taps via ButtonUtils. The QQ path has no
                // such guard.
                if (!ButtonUtils.isFastDoubleClick()) {
                    loginWithWx();
                }
            }
        });
    }

    private void setForgetPwdClick() {
        mForgetPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-phone case is checked first so it gets its own message before format
                // validation. Only then are the two analytics events sent and a FIND_PASSWORD code
                // requested.
                String phone = mPhoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                if (!TelephonyUtil.validateMobilePhone(phone)) {
                    toast("手机号格式不正确");
                    return;
                }
                MapParams mapParams = MapParams.getInstance();
                DataReportInstance.getInstance().track("forget_password_click", mapParams.getArrayMap());

                MapParams codeClickParams = MapParams.getInstance()
                        .put("service_type", "忘记密码");
                DataReportInstance.getInstance().track("get_code_click", codeClickParams.getArrayMap());

                // The forgot link is visible only in password mode, so on success getSmsCode
                // routes to the reset-password code screen.
                getSmsCode("FIND_PASSWORD");
            }
        });
    }

    private void setLoginChannelClick() {
        mLoginChannelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);
                // With no active mode the tap only hides the keyboard.
                if (loginChannel != null) {
                    switchLogin(loginChannel);
                }
            }
        });
    }

    private void setEtListener() {
        mPhoneEt.addTextChangedListener(new AccountTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers recompute the enabled state from the same helper, so typing in
                // either field updates the button.
                mConfirmBt.setEnabled(isCurEditTextEmpty());
            }
        });
        mPwdEt.addTextChangedListener(new AccountTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mConfirmBt.setEnabled(isCurEditTextEmpty());
            }
        });
    }

    private void setCheckClickListener() {
        mCheckLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking the row flips the box, writes the new value into all three agreement
                // flags and restyles each link. setAgreementStatus then re-derives the box from
                // those flags.
                mCheckBox.setChecked(!mCheckBox.isChecked());
                boolean checkStatus = mCheckBox.isChecked();
                setPrivacyPolicy(checkStatus);
                setRegisterAgreement(checkStatus);
                setServiceAgreement(checkStatus);
                setAgreementStatus();
            }
        });
    }

    /**
     * Restyles the three links from the inherited flags and ticks the box only when all three are
     * true. onResume and initEvent both call it, so the box follows flags that change elsewhere.
     */
    private void setAgreementStatus() {
        setTextViewStatus(mPrivacyTv, privacyAgree);
        setTextViewStatus(mAccountTv, registerAgree);
        setTextViewStatus(mServiceTv, serviceAgree);
        mCheckBox.setChecked(privacyAgree && registerAgree && serviceAgree);
    }

    private void checkStatus() {
    }

    /**
     * Returns to a no-mode state: the password is cleared and hidden, and the button is recomputed
     * with loginChannel null, so only the phone field matters.
     */
    private void resetStatus() {
        loginChannel = null;
        mConfirmBt.setText("确认");
        mConfirmBt.setEnabled(isCurEditTextEmpty());
        mTipsLL.setVisibility(View.GONE);
        mPwdEt.setText("");
        mPwdLL.setVisibility(View.GONE);
        vMargin.setVisibility(View.VISIBLE);
    }

    // Toggles away from the current channel
    private void switchLogin(LoginChannel newWay) {
        // PWD switches to SMS and SMS_CODE switches to password. ONE_KEY instead opens a dialog
        // offering both.
        switch (newWay) {
            case PWD:
                showSmsCode();
                break;
            case ONE_KEY:
                showMoreLoginDialog();
                break;
            case SMS_CODE:
                showPwd();
                break;
            default:
                break;
        }
    }

    private void showMoreLoginDialog() {
        // The dialog's two choices call the same show methods as the channel toggle.
        OtherLoginDialog otherLoginDialog = new OtherLoginDialog();
        otherLoginDialog.setOnClickListener(new OtherLoginDialog.OnClickListener() {
            @Override
            public void smsCodeLogin() {
                showSmsCode();
            }

            @Override
            public void passwordLogin() {
                showPwd();
            }
        });
        otherLoginDialog.show(getFragmentManager(), "dialog");
    }


    private void loginPwd() {
        MapParams mapParams = MapParams.getInstance();
        // The click is tracked before validation, so an empty password still records an event.
        DataReportInstance.getInstance().track("register_login_click", mapParams.put("register_login_type", "账号密码")
                .put("is_register", false).getArrayMap());

        String userName = mPhoneEt.getText().toString().trim();
        String password = mPwdEt.getText().toString().trim();
        // The trimmed password must not be empty; leading and trailing spaces never reach the
        // request.
        if (TextUtils.isEmpty(password)) {
            toast(getString(R.string.account_input_pwd));
            return;
        }
        LoginBody loginBody = new LoginBody();
        loginBody.username = userName;
        // The password is sent as an MD5 digest, never as entered text.
        loginBody.password = Md5Util.getStringMD5(password);
        loginBody.channel = "app";

        showSubmitDialog(getString(R.string.account_loading));
        AccountBuilder.getInstance().getApi(ServiceApiV2.class).loginWithPassWordV2(loginBody, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo data) {
                // The login method and phone are saved only on success. They make the next visit
                // open in password mode with the number filled in.
                SpUtil.getInstance().setLoginMethod("loginWithPassWord");
                loginSuccess(data);
                SpUtil.getInstance().savePhone(userName);
            }

            @Override
            public void onError(TclError tclError) {
                loginError(tclError);
            }
        });
    }

    /**
     * Closes the progress dialog, then gives the error to the external callback if one exists.
     * Otherwise it shows the message as a toast.
     */
    private void loginError(TclError tclError) {
        LogUtil.e("loginError");
        hiddenSubmitDialog();
        if (loginCallback != null) {
            loginCallback.onError(tclError);
        } else {
            toast(tclError.message);
        }
    }

    /**
     * The callback is nulled and released before finishAllActivity. When finish() then runs
     * cancel(), loginCallback is null, so onCancel is not sent after a success.
     */
    private void loginSuccess(TclAccessInfo data) {
        LogUtil.e("loginSuccess");
        hiddenSubmitDialog();
        if (loginCallback != null) {
            loginCallback.onSucceed(data);
            // The shared callback is released only if the builder still holds the same instance; a
            // different one registered meanwhile is left in place.
            if (loginCallback == AccountBuilder.getInstance().getLoginCallback()) {
                loginCallback = null;
                AccountBuilder.getInstance().releaseLoginCallback();
            }
        }
        ActivityStackManager.getInstance().finishAllActivity();
    }

    private void loginAction() {
        // Every confirm path needs all three agreements accepted.
        if (!mCheckBox.isChecked()) {
            toast(getString(R.string.account_read_agreement));
            return;
        }
        if (loginChannel != null) {
            switch (loginChannel) {
                case SMS_CODE:
                    // In SMS mode the confirm button requests a LOGIN code; the verification
                    // screen opens from the SMS callback, not here.
                    getSmsCode("LOGIN");
                    MapParams mapParams = MapParams.getInstance();
                    DataReportInstance.getInstance().track("register_login_click", mapParams.put("register_login_type", "快速登录")
                            .put("is_register", false).getArrayMap());

                    MapParams codeClickParams = MapParams.getInstance()
                            .put("service_type", "登录");
                    DataReportInstance.getInstance().track("get_code_click", codeClickParams.getArrayMap());

                    break;
                case PWD:
                    loginPwd();
                    break;
                default:
                    break;
            }
        }
    }

    private void showSmsCode() {
        // SMS mode hides the password row and forgot link, and shows the spacer in its place. The
        // mode toggle then reads as password login.
        loginChannel = LoginChannel.SMS_CODE;
        mPwdLL.setVisibility(View.GONE);
        vMargin.setVisibility(View.VISIBLE);
        mTipsLL.setVisibility(View.VISIBLE);
        mForgetPwdTv.setVisibility(View.GONE);
        mLoginChannelTv.setText(getString(R.string.account_pwd_login));
        mConfirmBt.setText(getString(R.string.account_request_sms));
        mConfirmBt.setEnabled(isCurEditTextEmpty());
    }

    private void showPwd() {
        // Password mode shows the password row and forgot link in place of the spacer. The button
        // state is recomputed because the password field now counts.
        loginChannel = LoginChannel.PWD;
        mTipsLL.setVisibility(View.VISIBLE);
        mPwdLL.setVisibility(View.VISIBLE);
        vMargin.setVisibility(View.GONE);
        mForgetPwdTv.setVisibility(View.VISIBLE);

        mLoginChannelTv.setText(getString(R.string.txt_smscode_login));
        mConfirmBt.setText(getString(R.string.account_login));
        mConfirmBt.setEnabled(isCurEditTextEmpty());
    }

    private void initView() {
        mPhoneEt = (EditText) findViewById(R.id.et_phone);

        mCenterView = findViewById(R.id.v_center);

        mPwdLL = (LinearLayout) findViewById(R.id.ll_pwd);
        mEyeIv = (ImageView) findViewById(R.id.iv_pwd);
        mPwdEt = findViewById(R.id.et_pwd);
        mTipsLL = findViewById(R.id.ll_tips);

        mCheckLL = (LinearLayout) findViewById(R.id.ll_check);
        mConfirmBt = findViewById(R.id.bt_confirm);
        mForgetPwdTv = findViewById(R.id.tv_forget_pwd);
        mLoginChannelTv = findViewById(R.id.tv_sms_code);

        mWxIv = (ImageView) findViewById(R.id.iv_weixin);
        mQqIv = (ImageView) findViewById(R.id.iv_qq);

        mCheckBox = findViewById(R.id.cb_login);

        mPrivacyTv = findViewById(R.id.tv_privacy);
        mServiceTv = findViewById(R.id.tv_service);
        mAccountTv = findViewById(R.id.tv_account);
        vMargin = findViewById(R.id.v_phone_margin);
        // Opts the confirm button out of view-state save and restore, so after recreation its text
        // and state come from the show methods.
        mConfirmBt.setSaveFromParentEnabled(false);
        mConfirmBt.setSaveEnabled(false);
    }

    /**
     * businessType goes straight to the API. On success, the mode current when the response
     * arrives picks the screen: SMS_CODE opens the login code page, PWD opens the reset-password
     * code page. An empty phone only shows a toast and sends no request.
     */
    private void getSmsCode(String businessType) {
        String phoneNum = mPhoneEt.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNum)) {
            showSubmitDialog(getString(R.string.account_loading));
            AccountBuilder.getInstance().getApi(ServiceApi.class).getSmsCodeV2(
                    phoneNum, businessType, new TclResult.SmsCodeCallback() {
                        @Override
                        public void onSucceed(SmsCodeBean data) {
                            hiddenSubmitDialog();
                            if (LoginChannel.SMS_CODE.equals(loginChannel)) {
                                startVerCodeActivity(phoneNum);
                            } else if (LoginChannel.PWD.equals(loginChannel)) {
                                goRestPwdVerCode(phoneNum);
                            }
                        }

                        @Override
                        public void onError(TclError tclError) {
                            // On failure the page stays where it is; only the message is shown and
                            // the dialog closed.
                            toast(tclError.message);
                            hiddenSubmitDialog();
                        }
                    });
        } else {
            toast(getString(R.string.txt_input_phone));
        }
    }

    /**
     * Returns true when the fields the current mode needs are non-empty. In PWD mode both phone
     * and password are required; in any other mode, including null, only the phone is. For
     * example, phone "138..." with an empty password gives false in PWD mode and true in SMS mode.
     */
    private boolean isCurEditTextEmpty() {
        String phone = mPhoneEt.getText().toString().trim();
        String pwd = mPwdEt.getText().toString().trim();
        if (loginChannel == LoginChannel.PWD) {
            return !(TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd));
        } else {
            return !TextUtils.isEmpty(phone);
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        return !resetDensity;
    }

    @Override
    public float getSizeInDp() {
        // A value of -1 (any value ≤ 0) makes AutoSize use the configured design size on whichever
        // axis isBaseOnWidth picks.
        return -1;
    }

    @Override
    protected void setPrivacyPolicy(boolean isAgree) {
        super.setPrivacyPolicy(isAgree);
        setTextViewStatus(mPrivacyTv, isAgree);
    }

    @Override
    protected void setRegisterAgreement(boolean isAgree) {
        super.setRegisterAgreement(isAgree);
        setTextViewStatus(mAccountTv, isAgree);
    }

    @Override
    protected void setServiceAgreement(boolean isAgree) {
        super.setServiceAgreement(isAgree);
        setTextViewStatus(mServiceTv, isAgree);
    }

    public void hideSoftInput(View v) {
        // The window token of the given view identifies which window's keyboard to close.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void loginWithThirdSucceed(TclAccessInfo data) {
        // A phone number from the third-party response is saved for prefill. The login method is
        // cleared so the next visit opens in SMS mode.
        if (data != null) {
            if (data.tclMnUserInfo != null && data.tclMnUserInfo.data != null && !TextUtils.isEmpty(data.tclMnUserInfo.data.phone)) {
                SpUtil.getInstance().savePhone(data.tclMnUserInfo.data.phone);
                SpUtil.getInstance().setLoginMethod("");
            }
        }
        // release() nulls the callback before finishing, so cancel() sends no onCancel afterwards.
        if (loginCallback != null) {
            loginCallback.onSucceed(data);
            release();
        }
        ActivityStackManager.getInstance().finishAllActivity();
    }

     /**
      * Called when an agreement fetch finishes. The constructor's type (100 privacy, 200 service,
      * 300 or anything else register) chooses which current flag goes to the agreement page with
      * the link and title.
      */
     class LoginAgreementCallback implements TclResult.AgreementCallback {
        private int type;

         public LoginAgreementCallback(int type) {
             this.type = type;
         }

         @Override
         public void pact(Agreement.Pact pact) {
             hiddenSubmitDialog();
             // A null pact means the fetch gave nothing to show, so only a failure toast appears.
             if (pact != null) {
                 boolean isAgree;
                 switch (this.type) {
                     case 100:
                         isAgree = privacyAgree;
                         break;
                     case 200:
                         isAgree = serviceAgree;
                         break;
                     case 300:
                     default:
                         isAgree = registerAgree;
                         break;
                 }
                 startAgreementActivity(pact.jumpUrl, pact.name, isAgree, this.type);
             } else {
                 toast(getString(R.string.account_request_agreement_fail));
             }

         }
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference on destruction and releases the builder's callback if it is still
        // the same one.
        release();
    }

    @Override
    public void finish() {
        // cancel() runs before the activity actually finishes, so a user leaving without logging
        // in is reported.
        cancel();
        super.finish();
    }

    private void cancel() {
        /*判断登录成功*/
        boolean loginSuccess = AccountBuilder.getInstance().loginSuccess;
        // onCancel is sent only when the callback is a LoginSuperCallback and the builder's
        // loginSuccess flag is still false.
        if (loginCallback instanceof TclResult.LoginSuperCallback && !loginSuccess) {
            ((TclResult.LoginSuperCallback)this.loginCallback).onCancel();//调用取消登录回调

        }
    }


    private void release() {
        // The builder is cleared only when it still holds this page's callback; the local field is
        // cleared either way.
        if (loginCallback == AccountBuilder.getInstance().getLoginCallback()) {
            loginCallback = null;
            AccountBuilder.getInstance().releaseLoginCallback();
        } else {
            loginCallback = null;
        }
    }

    public void setThirdCanUse(boolean enableWeChat, boolean enableQQ) {
        if (enableQQ) {
            mQqIv.setVisibility(View.VISIBLE);
        } else {
            mQqIv.setVisibility(View.GONE);
        }
        if (enableWeChat) {
            mWxIv.setVisibility(View.VISIBLE);
        } else {
            mWxIv.setVisibility(View.GONE);
        }
        // The center view between the icons shows only when both QQ and WeChat are visible.
        if (enableQQ && enableWeChat) {
            mCenterView.setVisibility(View.VISIBLE);
        } else {
            mCenterView.setVisibility(View.GONE);
        }
    }

    private void startVerCodeActivity(final String phone) {
        Intent intent = new Intent(LoginRegisterActivity.this, SmsCodeActivity.class);
        intent.putExtra("phone", phone);
        // Both screens are the same SmsCodeActivity; only the businessType extra ("LOGIN" here,
        // "forgetPwd" below) differs.
        intent.putExtra("businessType", "LOGIN");
        startActivity(intent);
    }

    private void goRestPwdVerCode(final String phone) {
        Intent intent = new Intent(LoginRegisterActivity.this, SmsCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("businessType", "forgetPwd");
        startActivity(intent);
    }
}
