/*
 * Drives the SMS verification-code screen for code login or registration, password reset or
 * setting, and phone binding, chosen by the businessType intent extra. onCreate finds the views,
 * reads the extras, attaches the listeners, then starts a 60-second resend countdown. When the
 * code input reports a complete code, codeReady sends it to the captcha check, quick login or bind
 * call according to the business type. Server errors clear the input, and for SMS code errors they
 * may lock the screen after five failures through the getCodeLock flag, which also keeps the
 * resend button hidden and blocks the paste prompt. On a successful login the login callback from
 * AccountBuilder is notified and released, and the activity stack is finished.
 */
package com.ralsadex.libaccount.ui.vercode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.libaccount.bean.SmsCodeBean;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.openapi.ServiceApiV2;
import com.ralsadex.libaccount.statistics.DataReportInstance;
import com.ralsadex.libaccount.statistics.MapParams;
import com.ralsadex.libaccount.ui.R;
import com.ralsadex.libaccount.ui.base.BaseActivity;
import com.ralsadex.libaccount.ui.utils.NumberUtils;
import com.ralsadex.libaccount.ui.widget.vercode.CodeInput;
import com.ralsadex.libaccount.utils.ActivityStackManager;
import com.ralsadex.libaccount.utils.LogUtil;
import com.ralsadex.libaccount.utils.MatchUtil;
import com.ralsadex.libaccount.utils.MyCountDownTimer;
import com.ralsadex.libaccount.utils.SpUtil;

/**
 * 验证码页面<p>
 */
@SensorsPagerName("验证码页")
public class SmsCodeActivity extends BaseActivity {
    /**
     * Intent extra key holding the business type. The string constants below are the values that
     * isLogin, isForgetPwd and isBindPhone compare it against, and LOGIN or REGISTER is also sent
     * to the server unchanged as the code business type.
     */
    public static final String TYPE_KEY = "businessType";
    public static final String SMS_CODE_LOGIN = "LOGIN";
    public static final String SMS_CODE_REGISTER = "REGISTER";
    public static final String FORGET_PWD = "forgetPwd";
    public static final String SMS_CODE_BIND_PHONE = "smsCodeBindPhone";
    /**
     * Set only after the captcha check succeeds, just before finish, so onDestroy keeps the
     * forget-password callback registered. On any other exit it stays false and the callback is
     * released.
     */
    private boolean pass = false;
    private CodeInput mCodeInput;
    private TextView mTimer;
    private TextView pasteTv;
    private LinearLayout mTimerLayout;
    private Button mButton;
    private CountDownTimer countDownTimer;
    private String mPhone;
    private String mBusinessType;
    private TextView mCodePhone;
    private String mCode;
    private TextView mTips;
    private TextView mErrorCount;
    private FrameLayout fl_sms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ver_code_activity);
        // Order matters: initView must find the views before initData writes the masked phone into
        // mCodePhone, initEvent reads the mBusinessType that initData sets, and onStartCode needs
        // the button, input and timer views.
        initView();
        initData();
        initEvent();
        onStartCode();
    }

    /**
     * 是否正在倒计时
     */
    private boolean isCountDownTimer = false;
    /**
     * True when the caller passed setPassword. It overrides the business type in
     * getCodeBusinessType and reportData, so a set-password flow requests a FIND_PASSWORD code.
     */
    private boolean isSetPwd;
    /**
     * Set once the server reports the fifth wrong code. After that, showBtn keeps the resend
     * button hidden and a long press no longer offers paste. Nothing in this class resets it.
     */
    private boolean getCodeLock = false;
    /**
     * token and platformId are read from the intent and used only by bindPhoneLogin.
     */
    private String token;
    private String platformId;

    private void initData() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        mBusinessType = intent.getStringExtra(TYPE_KEY);
        // With no business type the method stops here and leaves phone, setPassword, token and
        // platformId unset. codeReady then matches no branch, and getCodeBusinessType returns an
        // empty string.
        if (TextUtils.isEmpty(mBusinessType))
            return;
        initTitle();
        mPhone = intent.getStringExtra("phone");
        String hiddenPhone = NumberUtils.hidePhoneMiddle(mPhone);
        if (!TextUtils.isEmpty(hiddenPhone)) {
            mCodePhone.setText("已发送验证码至:+86 " + hiddenPhone);
        }
        isSetPwd = intent.getBooleanExtra("setPassword", false);//是否是设置密码
        token = intent.getStringExtra("token");
        platformId = intent.getStringExtra("platformId");
    }

    /**
     * 初始化View
     */
    private void initView() {
        mButton = findViewById(R.id.bt_confirm);
        mCodeInput = findViewById(R.id.ci_sms);
        mCodePhone = findViewById(R.id.tv_code_phone);
        mTimer = findViewById(R.id.tv_timer);
        mTimerLayout = findViewById(R.id.ll_timer);
        mErrorCount = findViewById(R.id.tv_error_count);
        fl_sms = findViewById(R.id.fl_sms);
        pasteTv = findViewById(R.id.paste_tv);
        mTips = findViewById(R.id.tv_code_tips);
        backIv.setImageResource(R.mipmap.ic_back_close);
        setTitle("");
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        if (isForgetPwd()) {
            mTips.setText("密码重置");
        }
        mCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pasteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard is read again on click because its content may have changed since
                // the long press. The paste tip is hidden and the code is filled in only if the
                // clipboard still holds an accepted code.
                if (!TextUtils.isEmpty(getTextFromClip())) {
                    pasteTv.setVisibility(View.GONE);
                    onPaste();
                }
            }
        });
        mCodeInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //弹粘贴
                if (!getCodeLock) {
                    // The paste tip appears only when the screen is not locked and the clipboard
                    // text passes the SMS code check. Returning true consumes the long press.
                    if (!TextUtils.isEmpty(getTextFromClip())) {
                        pasteTv.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }
        });
        mCodeInput.setCodeReadyListener(new CodeInput.CodeReadyListener() {
            @Override
            public void onCodeReady(Character[] curCode) {
                codeReady(curCode);
            }

            @Override
            public void onChange() {
                pasteTv.setVisibility(View.GONE);
                // Any edit hides the paste tip and restores the control that fits the countdown
                // state: the timer while counting, otherwise the resend button.
                if (isCountDownTimer) {
                    showTimer();
                } else {
                    showBtn();
                    setBtnText();
                }

            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend button logs a get_code_click event before requesting a new code for
                // the stored phone.
                mCodeInput.hideKeyBoard();
                reportData();
                getSmsCode(mPhone);
            }
        });
        setBtnText();
    }


    private void onPaste() {
        String clipStr = getTextFromClip();
        if (!TextUtils.isEmpty(clipStr)) {
            mCodeInput.setCode(clipStr);
        }
    }

    /**
     * Returns the first clipboard item's text only when MatchUtil.isSmsCode accepts it, otherwise
     * null. Callers test it with TextUtils.isEmpty, so null and empty are treated alike.
     */
    public String getTextFromClip() {// 取得剪贴板内容
        ClipboardManager clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipBoard == null) {
            return null;
        }
        if (!clipBoard.hasPrimaryClip()) {
            return null;
        }
        ClipData clipdata = clipBoard.getPrimaryClip();
        if (clipdata == null) {
            return null;
        }
        String text = null;
        try {
            //clipdata.getItemCount()<=0,抛出异常
            CharSequence csq = clipdata.getItemAt(0).getText();
            // csq is null when the first item carries no text. That NullPointerException, and the
            // exception from an empty clip, both land in the catch and yield null.
            text = csq.toString();
        } catch (Exception e) {
            return null;
        }
        if (MatchUtil.isSmsCode(text)) {
            return text;
        } else return null;
    }


    /**
     * 组装完成验证码,便验证登录
     *
     * @param curCode curCode
     */
    private void codeReady(Character[] curCode) {
        // Joins the characters in input order, e.g. ['1','2','3','4'] gives "1234". The result is
        // kept in mCode for the request and for goForgetPwd. Forget-password is tested first, and
        // an unknown type sends nothing.
        StringBuffer sb = new StringBuffer();
        for (Character c : curCode) {
            sb.append(c);
        }
        mCode = sb.toString();
        if (isForgetPwd()) {
            //忘记密码验证码登录
            checkCaptcha(mPhone, mCode, "SMS");
        } else if (isLogin()) {
            //验证码登录
            quickLogin();
        } else if (isBindPhone()) {
            //绑定手机登录
            bindPhoneLogin();
        }
    }

    private void reportData() {
        String tabKey = "service_type";
        // isSetPwd is checked first, so a forget-password flow with setPassword true is reported
        // as 设置密码. An unknown type reports an empty string.
        String serviceType = isSetPwd ? "设置密码" :
                isForgetPwd() ? "忘记密码" : isLogin() ? "登录" : isBindPhone() ? "绑定手机" : "";
        MapParams params = MapParams.getInstance()
                .put(tabKey, serviceType);
        DataReportInstance.getInstance().track(
                "get_code_click",
                params.getArrayMap()
        );
    }

    /**
     * 绑定手机登录
     */
    private void bindPhoneLogin() {
        showSubmitDialog("加载中");
        ServiceApiV2 api = AccountBuilder.getInstance().getApi(ServiceApiV2.class);
        final TclResult.LoginCallback loginCallback = AccountBuilder.getInstance().getLoginCallback();
        api.bindUserByAuthCodeV2(2,
                platformId,
                mPhone,
                token,
                mCode,
                new TclResult.LoginCallback() {
                    @Override
                    public void onSucceed(TclAccessInfo tclAccessInfo) {
                        hiddenSubmitDialog();
                        // With no login callback, nothing is reported and the phone is not saved,
                        // yet the activity stack is still finished. With a callback but an empty
                        // access token, only a toast is shown, and the callback is neither
                        // notified nor released.
                        if (loginCallback != null) {
                            if (!TextUtils.isEmpty(tclAccessInfo.accessToken)) {
                                loginCallback.onSucceed(tclAccessInfo);
                                AccountBuilder.getInstance().releaseLoginCallback();
                                SpUtil.getInstance().savePhone(mPhone);
                                SpUtil.getInstance().setLoginMethod("");
                            } else {
                                toast("accessToken 为空");
                            }
                        }
                        ActivityStackManager.getInstance().finishAllActivity();
                    }

                    @Override
                    public void onError(TclError tclError) {
                        // The error is always toasted here, unlike in quickLogin, and is then
                        // forwarded to the callback when one exists.
                        handError(tclError, true);
                        if (loginCallback != null) {
                            loginCallback.onError(tclError);
                        }
                    }
                }
        );
    }

    /**
     * 错误处理
     *
     * @param tclError tclError
     * @param show     是否toast
     */
    private void handError(TclError tclError, boolean show) {
        // Every error path hides the progress dialog and empties the code input, so the user
        // re-enters all digits. Only SmsCodeError instances get the attempt-count handling.
        hiddenSubmitDialog();
        mCodeInput.clearCode();
        if (tclError instanceof TclError.SmsCodeError) {
            TclError.SmsCodeError error = (TclError.SmsCodeError) tclError;
            showSmsCodeCount(error, show);
        }
    }

    /**
     * 验证码错误次数
     *
     * @param smsCodeError smsCodeError
     * @param show         是否toast
     */
    private void showSmsCodeCount(final TclError.SmsCodeError smsCodeError, boolean show) {
        // The five-failure case sets getCodeLock, hides both resend controls, blocks input and the
        // keyboard, and shows the message inline instead of as a toast. The show flag is ignored
        // in this case and in the four-failure case.
        if (smsCodeError.fiveLock()) {
            getCodeLock = true;

            smsCodeError.message = "验证码已错误 5 次，请 10 分钟后再试";
            mTimerLayout.setVisibility(View.GONE);
            mButton.setVisibility(View.GONE);
            mTimerLayout.setVisibility(View.GONE);
            mCodeInput.setProhibitInput(true);
            mCodeInput.hideKeyBoard();
            mErrorCount.setText(smsCodeError.message);
            mErrorCount.setVisibility(View.VISIBLE);
            return;
        }

        // After four failures the warning is shown inline, and the screen stays usable.
        if (smsCodeError.fourPrompts()) {
            smsCodeError.message = "验证码已错误 4 次，若错误 5 次请 10 分钟后重试";
            mErrorCount.setText(smsCodeError.message);
            mErrorCount.setVisibility(View.VISIBLE);
            return;
        }

        if (show) {
            if (!TextUtils.isEmpty(smsCodeError.message))
                toast(smsCodeError.message);
        }
    }


    /**
     * Requests a code with the type from getCodeBusinessType. Success restarts the countdown and
     * hides the error-count text. Failure brings the resend button back, unless the screen is
     * locked, before handling the error.
     */
    public void getSmsCode(String phone) {
        showSubmitDialog("加载中");
        AccountBuilder.getInstance().getApi(ServiceApi.class).getSmsCodeV2(phone, getCodeBusinessType(), new TclResult.SmsCodeCallback() {
            @Override
            public void onSucceed(SmsCodeBean smsCodeBean) {
                hiddenSubmitDialog();
                onStartCode();
                mErrorCount.setVisibility(View.GONE);
            }

            @Override
            public void onError(TclError tclError) {
                showBtn();
                handError(tclError, true);
            }
        });
    }

    private String getCodeBusinessType() {
        LogUtil.d(mBusinessType);
        // For example, setPassword true returns FIND_PASSWORD whatever the type, LOGIN or REGISTER
        // returns itself, smsCodeBindPhone returns BINDING, and anything else returns an empty
        // string.
        if (isSetPwd) {
            // 设置密码
            return "FIND_PASSWORD";
        } else if (isForgetPwd()) {
            // 忘记密码
            return "FIND_PASSWORD";
        } else if (isLogin()) {
            // 登录
            return mBusinessType;
        } else if (isBindPhone()) {
            // 绑定手机
            return "BINDING";
        } else {
            return "";
        }
    }

    /**
     * 快捷登录
     */
    private void quickLogin() {
        showSubmitDialog("加载中");
        ServiceApiV2 api = AccountBuilder.getInstance().getApi(ServiceApiV2.class);
        final TclResult.LoginCallback loginCallback = AccountBuilder.getInstance().getLoginCallback();
        api.quickLoginV2(mBusinessType, mPhone, mCode, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo tclAccessInfo) {
                loginSuccess(tclAccessInfo, loginCallback);
                SpUtil.getInstance().savePhone(mPhone);
                SpUtil.getInstance().setLoginMethod("");
            }

            @Override
            public void onError(TclError tclError) {
                // The error is toasted only when no login callback is registered. Otherwise the
                // callback receives it instead.
                handError(tclError, loginCallback == null);
                if (loginCallback != null) {
                    loginCallback.onError(tclError);
                }
            }
        });

    }

    /**
     * Unlike bindPhoneLogin, this makes no access-token check. The callback is notified and
     * released if present, and the activity stack is finished either way.
     */
    private void loginSuccess(TclAccessInfo tclAccessInfo, TclResult.LoginCallback loginCallback) {
        hiddenSubmitDialog();
        if (loginCallback != null) {
            loginCallback.onSucceed(tclAccessInfo);
            AccountBuilder.getInstance().releaseLoginCallback();
        }
        ActivityStackManager.getInstance().finishAllActivity();
    }

    /**
     * 校验验证码
     *
     * @param phone phone
     * @param code  code
     * @param type  type
     */
    private void checkCaptcha(String phone, String code, String type) {
        showSubmitDialog("加载中");
        // getCodeBusinessType yields FIND_PASSWORD here, because this path is reached only in the
        // forget-password flow.
        AccountBuilder.getInstance().getApi(ServiceApi.class).checkCaptcha(getCodeBusinessType(), phone, code, type, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo tclAccessInfo) {
                hiddenSubmitDialog();
                goForgetPwd(mCode, mPhone, isSetPwd);
                pass = true;
                finish();
            }

            @Override
            public void onError(TclError tclError) {
                // Errors are always toasted and are not forwarded to any login callback.
                handError(tclError, true);
            }
        });

    }

    /**
     * 忘记密码
     *
     * @return
     */
    private boolean isForgetPwd() {
        return FORGET_PWD.equals(mBusinessType);
    }

    private boolean isBindPhone() {
        return SMS_CODE_BIND_PHONE.equals(mBusinessType);
    }

    /**
     * 快捷登录 or 注册
     *
     * @return
     */
    private boolean isLogin() {
        // Both LOGIN and REGISTER take the quick-login path.
        return SMS_CODE_LOGIN.equals(mBusinessType) ||
                SMS_CODE_REGISTER.equals(mBusinessType);
    }


    public void onStartCode() {
        // The resend button is hidden, but the timer is shown only while mCodeInput.size() is
        // below 4.
        mButton.setVisibility(View.GONE);
        if (mCodeInput.size() < 4)
            showTimer();
        // A running countdown is not restarted. isCountDownTimer becomes true only inside onTick,
        // not when start is called.
        if (!isCountDownTimer) {
            // 60 seconds with 1-second ticks. For example, 59,400 ms left gives 59 by integer
            // division, which is formatted into txt_mills_resend.
            countDownTimer = new MyCountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    isCountDownTimer = true;
                    mTimer.setText(String.format(getString(R.string.txt_mills_resend), millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // On finish the flag clears and the resend button returns, unless getCodeLock
                    // keeps it hidden.
                    isCountDownTimer = false;
                    showBtn();
                    setBtnText();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its ticks from updating views after the activity is
        // destroyed.
        stopTimer();
        if (!pass) {
            AccountBuilder.getInstance().releaseForgetPwdCallback();
        }
    }

    private void showBtn() {
        // The lock takes precedence for every caller, and the timer layout is always hidden.
        if (!getCodeLock)
            mButton.setVisibility(View.VISIBLE);
        else mButton.setVisibility(View.GONE);
        mTimerLayout.setVisibility(View.GONE);
    }

    private void showTimer() {
        mButton.setVisibility(View.GONE);
        mTimerLayout.setVisibility(View.VISIBLE);
    }

    private void setBtnText() {
        mButton.setText("重新获取验证码");
    }

    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void back(View view) {
        finish();
    }

    private void initTitle() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The paste tip does not survive leaving the screen. It reappears only on a new long
        // press.
        pasteTv.setVisibility(View.GONE);
    }
}
