/*
 * Collects a phone number to bind, using the token and platformId that arrive in the launching
 * intent. The confirm button is enabled only while the field holds non-blank text. A click first
 * checks the number's format, then asks the server whether the number can be bound. Only a
 * bindable number leads to an SMS code request of type BINDING. Once that request succeeds,
 * SmsCodeActivity is opened with the phone, token and platformId, and this screen finishes. The
 * loading dialog shown at the check stays up across both network calls and is hidden on every
 * result branch.
 */
package com.ralsadex.libaccount.ui.bindphone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.libaccount.bean.PhoneBindBean;
import com.ralsadex.libaccount.bean.SmsCodeBean;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.statistics.DataReportInstance;
import com.ralsadex.libaccount.statistics.MapParams;
import com.ralsadex.libaccount.ui.R;
import com.ralsadex.libaccount.ui.base.BaseActivity;
import com.ralsadex.libaccount.ui.listener.AccountTextWatcher;
import com.ralsadex.libaccount.ui.vercode.SmsCodeActivity;
import com.ralsadex.libaccount.utils.TelephonyUtil;

@SensorsPagerName("绑定手机页")
public class BindPhoneActivity extends BaseActivity {

    private EditText etPhone;
    private Button btConfirm;
    private TextView mPhoneTips;
    private String platformId;
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set when BaseActivity's onCreate
        // runs.
        hasBackground(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone_activity);
        // Both extras may be null if the caller omitted them. They are passed on unchanged to the
        // query and to SmsCodeActivity.
        token = getIntent().getStringExtra("token");
        platformId = getIntent().getStringExtra("platformId");
        setTitle("");
        initView();
        initEvent();
    }

    private void initEvent() {
        // Starts disabled because the field starts empty, and only the watcher below turns it on.
        btConfirm.setEnabled(false);
        etPhone.addTextChangedListener(new AccountTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so "   " keeps the button disabled.
                boolean enabled = !TextUtils.isEmpty(etPhone.getText().toString().trim());
                btConfirm.setEnabled(enabled);
                // Any edit hides the "already bound" tip until the next check shows it again.
                mPhoneTips.setVisibility(View.GONE);
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPhoneIsBind();
            }
        });
    }

    private void checkPhoneIsBind() {

        // An invalid number only gets a toast and no network request. The dialog has not been
        // shown yet, so nothing needs hiding.
        if (!TelephonyUtil.validateMobilePhone(etPhone.getText().toString().trim())){
            toast("手机号不格式错误，请再次输入");
            return;
        }
        // Left visible on the bindable path, because sendCode hides it only after the SMS request
        // finishes.
        showSubmitDialog("加载中");
        AccountBuilder.getInstance().getApi(ServiceApi.class).queryPhoneIsBind(platformId, etPhone.getText().toString().trim(), new TclResult.TclApiCallback<PhoneBindBean, TclError>() {
            @Override
            public void onSucceed(PhoneBindBean phoneIsBindRespBean) {
                // canBind is tested first, so if both flags were true the code would still be
                // sent. When neither is true, the server's error message is shown.
                if (phoneIsBindRespBean.data.canBind()){
                    sendCode();
                }else if (phoneIsBindRespBean.data.hasBind()){
                    hiddenSubmitDialog();
                    mPhoneTips.setVisibility(View.VISIBLE);

                }else {
                    hiddenSubmitDialog();
                    toast(phoneIsBindRespBean.getErrorMessage());
                }
            }

            @Override
            public void onError(TclError error) {
                hiddenSubmitDialog();
                toast(error.getMessage());
            }
        });
    }

    private void sendCode() {
        // The analytics event is tracked before the request, so it is logged even if the request
        // fails.
        MapParams mapParams = MapParams.getInstance().put("service_type", "第三方绑定手机号");
        DataReportInstance.getInstance().track("get_code_click", mapParams.getArrayMap());
        AccountBuilder.getInstance().getApi(ServiceApi.class).getSmsCodeV2( etPhone.getText().toString().trim(), "BINDING", new TclResult.SmsCodeCallback() {
            @Override
            public void onSucceed(SmsCodeBean result) {
                hiddenSubmitDialog();
                // The phone is read from the field again at response time, so it reflects the text
                // then, not at click time.
                startVerCodeActivity(etPhone.getText().toString().trim());
            }

            @Override
            public void onError(TclError error) {
                hiddenSubmitDialog();
                toast(error.getMessage());
            }
        });
    }

    /**
     * Must run before initEvent, which would otherwise dereference null views. backIv comes from
     * BaseActivity.
     */
    private void initView() {
        etPhone = findViewById(R.id.et_phone);
        btConfirm = findViewById(R.id.bt_confirm);
        mPhoneTips = findViewById(R.id.tv_tips);
        backIv.setImageResource(R.mipmap.ic_back_close);
    }

    private void startVerCodeActivity(String phone) {
        Intent intent = new Intent(this, SmsCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("token", token);
        intent.putExtra("platformId", platformId);
        intent.putExtra("businessType", "smsCodeBindPhone");
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the code screen does not
        // return here.
        finish();
    }

}
