/*
 * Runs a phone-number registration screen: the user types a number, ticks one box that covers
 * three agreements, and taps register. A tap is checked locally first. The number then goes
 * through an account check, then an SMS code request of type REGISTER, and SmsCodeActivity opens
 * with the number only after both succeed. Three links each fetch their agreement and open it,
 * unless a configured click interceptor claims the tap. The checkbox is reset from the base
 * activity's three agreement flags on resume and after each toggle, and back asks for confirmation
 * before finishing.
 */
package com.ralsadex.libaccount.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.bean.SmsCodeBean;
import com.ralsadex.libaccount.bean.TclAccountAtt;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.callback.ViewClickInterceptor;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.statistics.DataReportInstance;
import com.ralsadex.libaccount.statistics.MapParams;
import com.ralsadex.libaccount.ui.R;
import com.ralsadex.libaccount.ui.base.BaseActivity;
import com.ralsadex.libaccount.ui.listener.AccountTextWatcher;
import com.ralsadex.libaccount.ui.vercode.SmsCodeActivity;
import com.ralsadex.libaccount.ui.widget.dialog.RegisterDialog;
import com.ralsadex.libaccount.utils.TelephonyUtil;

/**
 * 账号注册
 */
@SensorsPagerName("登录注册首页")
public class RegisterTclActivity extends BaseActivity {

    private EditText mPhone;
    private Button mRegister;
    private TextView mAccountTv;
    private TextView mPrivacyTv;
    private TextView mServiceTv;
    private CheckBox mCheckBox;
    /**
     * Created on the first back press and reused for every later one.
     */
    private RegisterDialog mRegisterDialog;
    /**
     * Row around the checkbox; taps on it drive the toggle, see initEvent.
     */
    private LinearLayout mCheckLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_tcl_activity);

        // initView must run before initEvent, because the listeners attach to the views it looks
        // up.
        initView();
        setTitle("");
        backIv.setImageResource(R.mipmap.ic_back_close);
        initEvent();

        // Missing extras become empty strings, so the entry event always carries both source keys
        // as strings rather than nulls.
        String sourcePageName = getIntent().getStringExtra("sourcePageName");
        String sourcePageUrl = getIntent().getStringExtra("sourcePageUrl");
        if (sourcePageUrl == null) {
            sourcePageUrl = "";
        }
        if (sourcePageName == null) {
            sourcePageName = "";
        }

        MapParams params = MapParams.getInstance()
                .put("source_page_name", sourcePageName)
                .put("source_page_url", sourcePageUrl)
                .put("is_register", true);
        DataReportInstance.getInstance().track("enter_register_login_page", params.getArrayMap());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the page returns to the foreground, so the links and checkbox match the
        // current flags, including any changes made while another screen was on top.
        setAgreementStatus();
    }

    private void initEvent() {
        mPhone.addTextChangedListener(new AccountTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Despite its name, isCurEditTextEmpty returns true when the trimmed text is
                // non-empty, so the button is enabled only while the field holds something other
                // than spaces.
                mRegister.setEnabled(isCurEditTextEmpty());
            }
        });

        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order, and the first failure shows its toast and stops
                // the tap: empty number, then bad format via TelephonyUtil, then unticked
                // agreements.
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    toast("请输入手机号");
                    return;
                }
                if (!TelephonyUtil.validateMobilePhone(mPhone.getText().toString().trim())) {
                    toast("手机号格式错误，请再次输入");
                    return;
                }
                if (!mCheckBox.isChecked()) {
                    toast("请阅读并同意协议");
                    return;
                }

                // Starts the account check and SMS chain; the click event below is tracked
                // straight after this call, whatever the chain's outcome.
                checkPhone();

                MapParams params = MapParams.getInstance();
                DataReportInstance.getInstance()
                        .track("register_login_click", params.put("register_login_type", "立即注册")
                                .put("is_register", true).getArrayMap());
            }
        });

        mCheckLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the box, then pushes the new value into all three agreement setters.
                // setAgreementStatus then recomputes the box from the flags, so the box ends up
                // ticked only if all three flags end up true.
                mCheckBox.setChecked(!mCheckBox.isChecked());
                boolean checked = mCheckBox.isChecked();
                setPrivacyPolicy(checked);
                setRegisterAgreement(checked);
                setServiceAgreement(checked);
                setAgreementStatus();
            }
        });

        // register agreement
        mAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The interceptor gets the view and a per-link id (1 register, 2 privacy, 3
                // service). Returning true consumes the tap, so no agreement is fetched.
                ViewClickInterceptor viewClickInterceptor = AccountBuilder.getInstance().getConfig().getViewClickInterceptor();
                if (viewClickInterceptor != null) {
                    boolean isIntercept = viewClickInterceptor.onClick(v, 1);
                    if (isIntercept) {
                        return;
                    }
                }
                // The loading dialog stays up until the agreement callback arrives, which hides it
                // on both the success and the null paths.
                showSubmitDialog("加载中");
                AccountBuilder.getInstance().getApi(ServiceApi.class).getRegisterAgreement(new TclResult.AgreementCallback() {
                    @Override
                    public void pact(Agreement.Pact pact) {
                        hiddenSubmitDialog();
                        if (pact != null) {
                            // The fetched URL and name are opened together with this link's flag
                            // and its own request code; each link passes a different code (300,
                            // 100, 200).
                            startAgreementActivity(pact.jumpUrl, pact.name, registerAgree, 300);
                        } else {
                            toast("获取协议失败");
                        }
                    }
                });
            }
        });

        // privacy agreement
        mPrivacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInterceptor viewClickInterceptor = AccountBuilder.getInstance().getConfig().getViewClickInterceptor();
                if (viewClickInterceptor != null) {
                    boolean isIntercept = viewClickInterceptor.onClick(v, 2);
                    if (isIntercept) {
                        return;
                    }
                }
                showSubmitDialog("加载中");
                // Follows the same pattern as the register link, with id 2, privacyAgree and code
                // 100.
                AccountBuilder.getInstance().getApi(ServiceApi.class).getPrivacyPolicyAgreement(new TclResult.AgreementCallback() {
                    @Override
                    public void pact(Agreement.Pact pact) {
                        hiddenSubmitDialog();
                        if (pact != null) {
                            startAgreementActivity(pact.jumpUrl, pact.name, privacyAgree, 100);
                        } else {
                            toast("获取协议失败");
                        }
                    }
                });
            }
        });

        // service agreement
        mServiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInterceptor viewClickInterceptor = AccountBuilder.getInstance().getConfig().getViewClickInterceptor();
                if (viewClickInterceptor != null) {
                    boolean isIntercept = viewClickInterceptor.onClick(v, 3);
                    if (isIntercept) {
                        return;
                    }
                }
                showSubmitDialog("加载中");
                // Follows the same pattern again, with id 3, serviceAgree and code 200.
                AccountBuilder.getInstance().getApi(ServiceApi.class).getServiceAgreement(new TclResult.AgreementCallback() {
                    @Override
                    public void pact(Agreement.Pact pact) {
                        hiddenSubmitDialog();
                        if (pact != null) {
                            startAgreementActivity(pact.jumpUrl, pact.name, serviceAgree, 200);
                        } else {
                            toast("获取协议失败");
                        }
                    }
                });
            }
        });
    }

    private void checkPhone() {
        // This dialog is not hidden on success: getSmsCode shows it again and hides it when its
        // own request finishes, so the spinner stays up across both calls. On error it is hidden
        // here.
        showSubmitDialog("加载中");
        checkTclAccountAtt(mPhone.getText().toString().trim(), new TclResult.TclApiCallback<TclAccountAtt, TclError>() {
                    @Override
                    public void onSucceed(TclAccountAtt tclAccountAtt) {
                        MapParams params = MapParams.getInstance().put("service_type", "注册");
                        DataReportInstance.getInstance().track("get_code_click", params.getArrayMap());
                        getSmsCode();
                    }

                    @Override
                    public void onError(TclError accountError) {
                        hiddenSubmitDialog();
                        // Shows the server's message as the toast; the user stays on this page.
                        toast(accountError.message);
                    }
                });
    }

    private void initView() {
        mPhone = (EditText) findViewById(R.id.et_phone);
        mRegister = (Button) findViewById(R.id.bt_register);
        mCheckBox = (CheckBox) findViewById(R.id.cb_login);
        mPrivacyTv = (TextView) findViewById(R.id.tv_privacy);
        mServiceTv = (TextView) findViewById(R.id.tv_service);
        mAccountTv = (TextView) findViewById(R.id.tv_account);
        mCheckLL = (LinearLayout) findViewById(R.id.ll_check);
        // The button starts disabled and is only enabled by the text watcher once the field has
        // non-blank text.
        mRegister.setEnabled(false);
    }

    private void getSmsCode() {
        // The number is re-read and trimmed here rather than passed in, so it is whatever the
        // field holds when the account check succeeds.
        final String phoneNum = mPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNum)) {
            showSubmitDialog("加载中");
            AccountBuilder.getInstance().getApi(ServiceApi.class)
                    .getSmsCodeV2(phoneNum, "REGISTER", new TclResult.SmsCodeCallback() {
                        @Override
                        public void onSucceed(SmsCodeBean smsCodeBean) {
                            hiddenSubmitDialog();
                            // Navigation happens only after the code has been sent; on error the
                            // user stays here with the message shown.
                            startVerCodeActivity(phoneNum);
                        }

                        @Override
                        public void onError(TclError accountError) {
                            toast(accountError.message);
                            hiddenSubmitDialog();
                        }
                    });
        } else {
            // Reached only if the field was cleared after validation; the dialog left showing by
            // checkPhone is hidden here.
            hiddenSubmitDialog();
            toast("账号为空");
        }
    }

    private void startVerCodeActivity(String phone) {
        Intent intent = new Intent(this, SmsCodeActivity.class);
        // SmsCodeActivity receives the trimmed number and the same REGISTER type used for the code
        // request.
        intent.putExtra("phone", phone);
        intent.putExtra("businessType", "REGISTER");
        startActivity(intent);
    }

    private void setAgreementStatus() {
        setTextViewStatus(mPrivacyTv, privacyAgree);
        setTextViewStatus(mAccountTv, registerAgree);
        setTextViewStatus(mServiceTv, serviceAgree);
        // Non-short-circuit AND of the three flags: the box is ticked only when every agreement is
        // accepted. For example, true, true, false leaves it unticked even if the user had just
        // ticked it.
        mCheckBox.setChecked(privacyAgree & registerAgree & serviceAgree);
    }


    private boolean isCurEditTextEmpty() {
        return !TextUtils.isEmpty(mPhone.getText().toString().trim());
    }

    @Override
    protected void onBack() {
        // Back never finishes directly. It shows a confirm dialog where ok only closes the dialog
        // and keeps the page, while cancel closes it and finishes the activity.
        if (mRegisterDialog == null) {
            mRegisterDialog = new RegisterDialog(this);
            mRegisterDialog.setListener(new RegisterDialog.OnClickListener() {
                @Override
                public void ok() {
                    if (mRegisterDialog.isShowing()) {
                        mRegisterDialog.dismiss();
                    }
                }

                @Override
                public void cancel() {
                    if (mRegisterDialog.isShowing()) {
                        mRegisterDialog.dismiss();
                    }
                    finish();
                }
            });
        }
        mRegisterDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so its window is not left attached to a
        // destroyed activity.
        if (mRegisterDialog != null) {
            if (mRegisterDialog.isShowing()) {
                mRegisterDialog.dismiss();
            }
        }
    }
}
