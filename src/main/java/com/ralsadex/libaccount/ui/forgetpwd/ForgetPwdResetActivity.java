/*
 * Screen where a user sets a new password after SMS verification. The caller passes the SMS code
 * and phone number as extras, and the user types the password twice. The confirm button is enabled
 * only while both fields hold non-blank text; it validates the entry, MD5-hashes it and submits it
 * through the shared account API. Each eye icon toggles its field between hidden and visible text.
 * All three click listeners are attached through AopAspect's around advice. Each
 * setOnClickListener call is packaged as a JoinPoint plus a closure whose run invokes the matching
 * static *Body method, which is where the view finally gets its listener.
 */
package com.ralsadex.libaccount.ui.forgetpwd;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.libaccount.bean.ForgetBody;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ITclApi;
import com.ralsadex.libaccount.ui.R;
import com.ralsadex.libaccount.ui.base.BaseActivity;
import com.ralsadex.libaccount.ui.home.LoginRegisterActivity;
import com.ralsadex.libaccount.ui.listener.AccountTextWatcher;
import com.ralsadex.libaccount.utils.ActivityStackManager;
import com.ralsadex.libaccount.utils.LogUtil;
import com.ralsadex.libaccount.utils.MatchUtil;
import com.ralsadex.libaccount.utils.Md5Util;
import com.ralsadex.tracker.AopAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SensorsPagerName("设定新密码页")
public class ForgetPwdResetActivity extends BaseActivity {
    // 各点击监听设置处的切入点
    private static JoinPoint.StaticPart pwdIconClickPart = null;
    /**
     * These two, like pwdIconClickPart, stay null until the static initializer runs; initEvent
     * builds its JoinPoints from them.
     */
    private static JoinPoint.StaticPart pwdConfirmIconClickPart = null;
    private static JoinPoint.StaticPart confirmClickPart = null;
    //设置新密码
    private EditText mPwdEt;
    private Button mConfirmBt;
    private ImageView mPwdIv;
    //确认新密码
    private EditText mPwdConfirmEt;
    private ImageView mPwdIvCfm;
    //手机号
    private TextView mPhoneTv;
    //密码显示状态
    private boolean hidePwd;
    /**
     * True while the confirm field hides its text. It has to match that field's input type, which
     * initEvent sets to hidden together with this flag.
     */
    private boolean hidePwdCfm;
    /**
     * Taken from the smsCode extra and sent as safeCode in the reset request.
     */
    private String smsCode;
    /**
     * Taken from the phone extra and sent as username.
     */
    private String mUserName;
    //判断从哪个页面进入的该页面
    private String from;

    //是否设置密码
    private boolean isSetPwd;

    static {
        // Runs once when the class loads, so the static parts exist before any initEvent call uses
        // them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each static part describes a setOnClickListener call site on ImageView or Button. The
        // two icon parts share one signature and differ only in their last argument.
        Factory factory = new Factory("ForgetPwdResetActivity.java", ForgetPwdResetActivity.class);
        pwdIconClickPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.widget.ImageView",
                "android.view.View$OnClickListener", "l", "", "void"), 99);
        pwdConfirmIconClickPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.widget.ImageView",
                "android.view.View$OnClickListener", "l", "", "void"), 114);
        confirmClickPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.widget.Button",
                "android.view.View$OnClickListener", "l", "", "void"), 133);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up the views.
        setContentView(R.layout.reset_pwd_activity);

        smsCode = getIntent().getStringExtra("smsCode");
        mUserName = getIntent().getStringExtra("phone");
        from = getIntent().getStringExtra("from");
        // Defaults to false when the extra is absent.
        isSetPwd = getIntent().getBooleanExtra("setPassword" ,false);

        setTitle("");

        // initView must run before initEvent, which dereferences every view field.
        initView();
        initEvent();
    }


    private void initEvent() {
        try {
            // Both fields start hidden with the closed-eye icon, matching hidePwd and hidePwdCfm
            // set below. If the two disagreed, the first icon tap would leave the field looking
            // unchanged.
            mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//内容为密码类型
            mPwdIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye_close));
            mPwdConfirmEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mPwdIvCfm.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye_close));

            hidePwd = hidePwdCfm = true;
            // The button starts disabled because both fields are empty; the two watchers below
            // re-evaluate clickable() on every edit.
            mConfirmBt.setEnabled(false);

            mPwdEt.setHintTextColor(Color.parseColor("#332D3132"));
            mPwdConfirmEt.setHintTextColor(Color.parseColor("#332D3132"));

            mPwdEt.addTextChangedListener(new AccountTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mConfirmBt.setEnabled(clickable());
                }
            });

            mPwdConfirmEt.addTextChangedListener(new AccountTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mConfirmBt.setEnabled(clickable());
                }
            });

            // 点击监听经由 AopAspect 的环绕通知设置
            ImageView pwdIv = mPwdIv;
            // Branches on the flag as it was before the click and flips it afterwards, so the flag
            // always describes what the field now shows.
            View.OnClickListener pwdIconListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hidePwd) {
                        mPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        mPwdIv.setImageResource(R.mipmap.ic_eye_open);
                    } else {
                        mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mPwdIv.setImageResource(R.mipmap.ic_eye_close);
                    }
                    //切换后将EditText光标置于末尾
                    mPwdEt.setSelection(mPwdEt.getText().length());
                    hidePwd = !hidePwd;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            // The JoinPoint records this activity as caller, the icon as target and the listener
            // as the argument.
            JoinPoint pwdIconPoint = Factory.makeJP(pwdIconClickPart, this, pwdIv, pwdIconListener);
            AopAspect pwdIconAspect = AopAspect.aspectOf();
            // The order must match the casts in PwdIconClosure.run: activity, view, listener, join
            // point.
            Object[] pwdIconState = {this, pwdIv, pwdIconListener, pwdIconPoint};
            // The aspect receives the closure and the listener. The icon's listener is set only
            // when the closure's run calls setPwdIconClickListenerBody.
            pwdIconAspect.setOnClickListenerAround(
                    new ForgetPwdResetActivity$PwdIconClosure(pwdIconState).linkClosureAndJoinPoint(4112),
                    pwdIconListener);

            // The same wiring as the password icon, using the confirm field, the hidePwdCfm flag
            // and PwdConfirmIconClosure.
            ImageView pwdIvCfm = mPwdIvCfm;
            View.OnClickListener pwdConfirmIconListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hidePwdCfm) {
                        mPwdConfirmEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        mPwdIvCfm.setImageResource(R.mipmap.ic_eye_open);
                    } else {
                        mPwdConfirmEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mPwdIvCfm.setImageResource(R.mipmap.ic_eye_close);
                    }
                    //切换后将EditText光标置于末尾
                    mPwdConfirmEt.setSelection(mPwdConfirmEt.getText().length());
                    hidePwdCfm = !hidePwdCfm;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            JoinPoint pwdConfirmIconPoint = Factory.makeJP(pwdConfirmIconClickPart, this, pwdIvCfm,
                    pwdConfirmIconListener);
            AopAspect pwdConfirmIconAspect = AopAspect.aspectOf();
            Object[] pwdConfirmIconState = {this, pwdIvCfm, pwdConfirmIconListener, pwdConfirmIconPoint};
            pwdConfirmIconAspect.setOnClickListenerAround(
                    new ForgetPwdResetActivity$PwdConfirmIconClosure(pwdConfirmIconState).linkClosureAndJoinPoint(4112),
                    pwdConfirmIconListener);

            Button confirmBt = mConfirmBt;
            View.OnClickListener confirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comparison uses raw, untrimmed text, so "abc12345 " and "abc12345" count
                    // as different.
                    String pwd = mPwdEt.getText().toString();
                    String cfmPwd = mPwdConfirmEt.getText().toString();
                    if (!pwd.equals(cfmPwd)) {
                        toast("密码输入需要一致");
                        // Each early return tracks the click itself, so every path tracks a click
                        // exactly once.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // The format check runs only after both entries match.
                    if (!MatchUtil.pwdMatch(pwd)) {
                        toast("请设置8-16位英文+数字的组合，不支持特殊字符");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ////////  设置密码
                    ForgetBody body = new ForgetBody();
                    body.safeCode = smsCode;
                    body.username = mUserName;
                    // Unlike the checks above, the hash is taken from the trimmed text, and it is
                    // sent with isPwdMd5 set to "Y".
                    body.newPassword = Md5Util.getStringMD5(mPwdEt.getText().toString().trim()); // MD5加密后的密码
                    body.isPwdMd5 = "Y";

                    ITclApi api = AccountBuilder.getInstance().getApi();
                    // Fetched when the click happens, so whatever callback the API holds at that
                    // moment is notified; a null one is skipped.
                    TclResult.LoginCallback forgetPwdCallback = api.getForgetPwdCallback();

                    // The tracking call after this request runs once forgetPassword returns,
                    // whatever the outcome.
                    api.forgetPassword(body, new TclResult.TclApiCallback<TclAccessInfo, TclError>() {
                        @Override
                        public void onSucceed(TclAccessInfo tclAccessInfo) {
                            //设置密码
                            LogUtil.e("success");
                            if (forgetPwdCallback != null) {
                                forgetPwdCallback.onSucceed(tclAccessInfo);
                            }

                            //登录页
                            ActivityStackManager.getInstance().keepOnly(LoginRegisterActivity.class);

                        }

                        @Override
                        public void onError(TclError tclError) {
                            LogUtil.e("error = " + tclError.message);
                            if (forgetPwdCallback != null) {
                                forgetPwdCallback.onError(tclError);
                            }
                            // The external callback is notified before the toast shows the error
                            // message.
                            toast(tclError.message);

                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            // Same wiring again for the confirm button, with ConfirmClosure and
            // setConfirmClickListenerBody.
            JoinPoint confirmPoint = Factory.makeJP(confirmClickPart, this, confirmBt, confirmListener);
            AopAspect confirmAspect = AopAspect.aspectOf();
            Object[] confirmState = {this, confirmBt, confirmListener, confirmPoint};
            confirmAspect.setOnClickListenerAround(
                    new ForgetPwdResetActivity$ConfirmClosure(confirmState).linkClosureAndJoinPoint(4112),
                    confirmListener);
        } catch (Throwable thrown) {
            // Any Throwable from the wiring, checked or not, is rethrown as it is rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Reached only through PwdIconClosure.run; this is where the icon actually receives its
     * listener, while activity and point travel along in the closure state.
     */
    static final void setPwdIconClickListenerBody(ForgetPwdResetActivity activity, ImageView view,
            View.OnClickListener listener, JoinPoint point) {
        view.setOnClickListener(listener);
    }

    /**
     * The confirm icon's counterpart, reached only through PwdConfirmIconClosure.run.
     */
    static final void setPwdConfirmIconClickListenerBody(ForgetPwdResetActivity activity, ImageView view,
            View.OnClickListener listener, JoinPoint point) {
        view.setOnClickListener(listener);
    }

    /**
     * Reached only through ConfirmClosure.run; the confirm button gets its listener here.
     */
    static final void setConfirmClickListenerBody(ForgetPwdResetActivity activity, Button button,
            View.OnClickListener listener, JoinPoint point) {
        button.setOnClickListener(listener);
    }


    private void initView() {

        mConfirmBt = (Button) findViewById(R.id.bt_confirm);
        mPwdEt = (EditText) findViewById(R.id.et_pwd);
        mPwdConfirmEt = (EditText) findViewById(R.id.et_pwd_confirm);
        mPhoneTv = (TextView) findViewById(R.id.tv_phone);
        mPwdIv = (ImageView) findViewById(R.id.iv_pwd);
        mPwdIvCfm = (ImageView) findViewById(R.id.iv_pwd_confirm);
        // A null background removes the fields' default background drawable.
        mPwdEt.setBackground(null);
        mPwdConfirmEt.setBackground(null);
    }

    /**
     * Both values are trimmed, so whitespace-only input keeps the button disabled; for example "
     * " and "abc" returns false.
     */
    private boolean clickable() {
        String pwdStr = mPwdEt.getText().toString().trim();
        String cfmPwdStr = mPwdConfirmEt.getText().toString().trim();
        return !TextUtils.isEmpty(pwdStr) && !TextUtils.isEmpty(cfmPwdStr);
    }


    @Override
    protected void onDestroy() {
        // Afterwards the shared API releases its forget-password callback, the same one the
        // confirm handler reads through getForgetPwdCallback.
        super.onDestroy();
        //******************************     忘记密码的回调     ******************************//
        AccountBuilder.getInstance().getApi().releaseForgetPwdCallback() ;
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails here. At the call site T is
        // inferred as RuntimeException, which lets checked exceptions leave initEvent without a
        // throws clause.
        throw (T) thrown;
    }
}
