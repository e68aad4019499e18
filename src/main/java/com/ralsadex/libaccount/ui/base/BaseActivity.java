/*
 * Base for the account screens. It wraps every subclass layout in a shared frame with a status bar
 * spacer, a title bar with back button, and a content area. It also owns one reusable loading
 * dialog. QQ and WeChat logins send success to loginWithThirdSucceed; an error whose code is
 * "1111" opens phone binding. Three agreement flags are persisted through PrivacyUtil, reloaded in
 * onResume and updated from AgreementActivity results. Each instance is pushed onto
 * ActivityStackManager when created and removed on destroy.
 */
package com.ralsadex.libaccount.ui.base;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;
import com.ralsadex.libaccount.qq.QQInfoBean;
import com.libqq.qq.TencentManager;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclAccountAtt;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.config.ILoading;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.openapi.ServiceApiV2;
import com.ralsadex.libaccount.statistics.DataReportInstance;
import com.ralsadex.libaccount.statistics.MapParams;
import com.ralsadex.libaccount.toast.TclToastUtil;
import com.ralsadex.libaccount.ui.R;
import com.ralsadex.libaccount.ui.agreement.AgreementActivity;
import com.ralsadex.libaccount.ui.bindphone.BindPhoneActivity;
import com.ralsadex.libaccount.ui.register.RegisterTclActivity;
import com.ralsadex.libaccount.ui.setpwd.SetNewPwdActivity;
import com.ralsadex.libaccount.ui.widget.dialog.LoadingBuilder;
import com.ralsadex.libaccount.utils.ActivityStackManager;
import com.ralsadex.libaccount.utils.LogUtil;
import com.ralsadex.libaccount.utils.PrivacyUtil;
import com.ralsadex.libwechat.WxApiManager;
import com.ralsadex.libwechat.WxLoginListener;

public class BaseActivity extends FragmentActivity {
    private LinearLayout mContentLL;
    private LinearLayout mBaseTitle;
    protected ImageView backIv;
    private TextView mTitleTv;
    protected ILoading mSubmitDialog;
    private View mStatusBar;
    private View mTitleLine;
    protected TencentManager mQqManager;
    /**
     * These three codes serve as both request code and "requestCode" extra for AgreementActivity:
     * 200 service, 100 privacy, 300 register.
     */
    public static final int CODE_200 = 200;
    public static final int CODE_100 = 100;
    public static final int CODE_300 = 300;
    /**
     * In-memory copies of the persisted flags, kept under the keys "serviceAgree", "registerAgree"
     * and "privacyAgree".
     */
    protected boolean serviceAgree, registerAgree, privacyAgree;
    /**
     * Read in onCreate, so a subclass must set it before calling super.onCreate to stay off the
     * stack.
     */
    protected boolean addStack = true;
    private boolean hasBackground = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = findViewById(android.R.id.content);
        // White is applied first; when hasBackground is set, the drawable replaces it.
        view.setBackgroundColor(Color.WHITE);
        if (hasBackground) {
            view.setBackground(ContextCompat.getDrawable(this, R.mipmap.login_bg));
        }
        if (addStack)
            ActivityStackManager.getInstance().pushActivity(this);
        // Requests dark status bar icons and passes 0 as the color.
        setStatusBar(true, 0);
    }

    protected void hasBackground(boolean hasBackground) {
        this.hasBackground = hasBackground;
    }


    /**
     * 初始化qq登录
     */
    protected void initQqAuth() {
        // loginWithQQ needs this to have run; otherwise mQqManager is null and the user only sees
        // the install prompt.
        mQqManager = new TencentManager();
        mQqManager.init(this, AccountBuilder.getInstance().getConfig().getQqAppId());
        mQqManager.setQQAuthListener(new TencentManager.TencentManagerCallBack() {
            @Override
            public void onSucceed(QQInfoBean qqInfoBean) {
                loginByQQToken(qqInfoBean);
            }

            @Override
            public void onError(String msg) {
                LogUtil.d(msg);
                // Hides the dialog that loginWithQQ showed before starting authorization.
                hiddenSubmitDialog();
            }
        });
    }

    /**
     * qq授权成功后用token登录
     *
     * @param qqInfoBean QQInfoBean
     */
    private void loginByQQToken(QQInfoBean qqInfoBean) {
        // Exchanges the QQ access token and openID for an account login; failures are handled with
        // platform id "2".
        AccountBuilder.getInstance().getApi(ServiceApiV2.class).loginByQQTokenV2(qqInfoBean.qqTokenInfo.access_token, qqInfoBean.qqTokenInfo.openID, new TclResult.LoginCallback() {

            @Override
            public void onSucceed(TclAccessInfo tclAccessInfo) {
                hiddenSubmitDialog();
                loginWithThirdSucceed(tclAccessInfo);
            }

            @Override
            public void onError(TclError tclError) {
                hiddenSubmitDialog();
                handlerLoginThirdError(tclError, "2");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so values saved elsewhere, such as by AgreementActivity on
        // destroy, are picked up; each defaults to false.
        serviceAgree = PrivacyUtil.getBoolean(getApplicationContext(), "serviceAgree", false);
        registerAgree = PrivacyUtil.getBoolean(getApplicationContext(), "registerAgree", false);
        privacyAgree = PrivacyUtil.getBoolean(getApplicationContext(), "privacyAgree", false);
    }

    @Override
    public void setContentView(View view) {
        // All three setContentView overloads go through init, which installs the shared frame and
        // returns the inner container that receives the subclass view.
        mContentLL = init();
        mContentLL.addView(view);
    }

    private LinearLayout init() {
        // Calls the FragmentActivity version so it does not recurse into these overrides.
        super.setContentView(R.layout.base_activity);
        mContentLL = findViewById(R.id.ll_content);
        mBaseTitle = findViewById(R.id.ll_base_title);
        mTitleTv = findViewById(R.id.tv_base_title);
        mStatusBar = findViewById(R.id.v_status_bar);
        mTitleLine = findViewById(R.id.v_title_line);
        backIv = findViewById(R.id.iv_back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        // Sizes the spacer view to the system status bar height so content starts below it.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        mStatusBar.setLayoutParams(layoutParams);
        return mContentLL;
    }

    @Override
    public void setContentView(int layoutResID) {
        // With attachToRoot true the inflated layout is added straight into the content container.
        getLayoutInflater().inflate(layoutResID, init(), true);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentLL = init();
        mContentLL.addView(view, params);
    }

    /**
     * 设置状态栏
     *
     * @param isDark     true:黑色;false:白色
     * @param colorResId color
     */
    private void setStatusBar(boolean isDark, int colorResId) {
        BarUtils.setStatusBarLightMode(this, isDark);
        BarUtils.setStatusBarColor(this, colorResId);
        setLightStatusBarIcon(isDark);
    }

    private void setLightStatusBarIcon(boolean isDark) {
        Window window = getWindow();
        // Without this flag the window does not paint the status bar background, so the color set
        // above would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int option = window.getDecorView().getSystemUiVisibility();
        // The light status bar flag exists only from API 23; on older versions the visibility
        // value is written back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDark) {
                // For example, isDark true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark
                // icons on a light bar.
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(option);
    }

    public void goRegister(String sourcePage,String sourceEntry) {
        Intent intent = new Intent(this, RegisterTclActivity.class);
        intent.putExtra("sourcePageName", sourcePage);
        intent.putExtra("sourcePageUrl", sourceEntry);
        startActivity(intent);
    }

    public void goForgetPwd(String smsCode,String phone,boolean isExist) {
        Intent intent = new Intent(this, SetNewPwdActivity.class);
        intent.putExtra("smsCode", smsCode);
        intent.putExtra("phone", phone);
        // The "FROM" extra is always 0 from this entry point.
        intent.putExtra("FROM", 0);
        startActivity(intent);
    }

    /**
     * 获取状态栏高度
     */
    protected int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up the framework's "status_bar_height" dimension by name.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    protected void showSubmitDialog(String msg) {
        // A negative dim tells the two-argument version to restore the previous dim.
        showSubmitDialog(msg, -1);
    }

    /**
     * 弹窗
     *
     * @param msg
     * @param dim 透明度 0...1 <0 时，使用之前的dim
     */
    protected void showSubmitDialog(String msg, float dim) {
        try {
            // The dialog is built once and reused for the activity's lifetime.
            if (mSubmitDialog == null) {
                LoadingBuilder builder = new LoadingBuilder();
                mSubmitDialog = builder.buildLoading(this);
            }
            // The message is updated even when the dialog is already showing, but dim is only
            // applied when it is about to be shown.
            mSubmitDialog.setMessage(msg);
            if (!mSubmitDialog.isShowing()) {
                if (dim >= 0) {
                    //设置dim
                    mSubmitDialog.setDim(dim);
                } else {
                    mSubmitDialog.restoreDim();
                }
                mSubmitDialog.show();
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed and swallowed.
            e.printStackTrace();
        }
    }

    protected void setTitle(String title) {
        // Setting a title makes a hidden title bar visible again.
        if (mBaseTitle.getVisibility() != View.VISIBLE)
            mBaseTitle.setVisibility(View.VISIBLE);
        mTitleTv.setText(title);
    }

    /**
     * 设置标题字体样式
     *
     * @param style int
     */
    protected void setTitleTypeface(int style) {
        mTitleTv.setTypeface(mTitleTv.getTypeface(), style);
    }

    /**
     * 设置标题线可见性
     *
     * @param visible int
     */
    protected void setTitleBottomLineVisiable(int visible) {
        // Has no effect while the title bar is hidden, for example after hideTitle.
        if (mBaseTitle.getVisibility() != View.VISIBLE) return;
        mTitleLine.setVisibility(visible);
    }

    protected void hideTitle() {
        mBaseTitle.setVisibility(View.GONE);
    }

    protected void hiddenSubmitDialog() {
        try {
            if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
                mSubmitDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance from the stack it joined in onCreate and dismisses any open
        // dialog.
        ActivityStackManager.getInstance().finishActivity(this);
        hiddenSubmitDialog();
    }

    /**
     * Empty hook that QQ and WeChat logins call on success; subclasses override it to continue the
     * flow.
     */
    protected void loginWithThirdSucceed(TclAccessInfo mTcl) {

    }

    /**
     * QQ登陆
     */
    protected void loginWithQQ() {
        MapParams mapParams = MapParams.getInstance();
        // The click is tracked before the install check, so it is recorded even when QQ is
        // missing.
        DataReportInstance.getInstance().track("register_login_click",
                mapParams.put("register_login_type", "QQ")
                        .put("is_register", false).getArrayMap());
        if (mQqManager != null && mQqManager.getTencent().isQQInstalled(this)) {
            showSubmitDialog("加载中...");
            // The authorization result comes back through onActivityResult, which forwards it to
            // mQqManager.
            mQqManager.qqAuth(this, "TCL_PLUS");
        } else {
            toast("请安装QQ");
        }
    }

    protected void loginWithWx() {
        MapParams mapParams = MapParams.getInstance();
        DataReportInstance.getInstance().track("register_login_click",
                mapParams.put("register_login_type", "微信")
                        .put("is_register", false).getArrayMap());
        // Unlike the QQ path, no dialog is shown before opening WeChat, so hiddenSubmitDialog in
        // the listener only acts if one is already open.
        if (!WxApiManager.getInstance().isWXAppInstalled(this)) {
            toast("请安装微信");
            return;
        }
        // The listener is set on a shared singleton and replaced on each call.
        WxApiManager.getInstance().setWxLoginListener(new WxLoginListener() {
            @Override
            public void onSuccess(String response) {
                hiddenSubmitDialog();
                // The response is sent as an auth code with platform id "3".
                loginWxByAuthCode("3", response);
            }

            @Override
            public void onFailure(String message) {
                hiddenSubmitDialog();
            }
        });
        WxApiManager.getInstance().openWx(this);
    }

    private void loginWxByAuthCode(String platformId, String authCode) {
        // A dim of 0.0f shows this dialog without dimming the screen behind it.
        showSubmitDialog("验证中...", 0.0f);
        AccountBuilder.getInstance().getApi(ServiceApiV2.class).loginByAuthCodeV2(platformId, authCode, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo tclAccessInfo) {
                hiddenSubmitDialog();
                loginWithThirdSucceed(tclAccessInfo);
            }

            @Override
            public void onError(TclError tclError) {
                hiddenSubmitDialog();
                handlerLoginThirdError(tclError, "3");
            }
        });
    }

    private void handlerLoginThirdError(TclError tclError, String platform) {
        // Code "1111" with a token in its data opens BindPhoneActivity for that platform, and with
        // null data the method stops silently. Any other code shows its message, and an empty
        // message is dropped by toast.
        if (tclError.code.equals("1111")) {
            Object token = tclError.getData();
            if (token == null) return;
            // The data is cast to String here.
            bindPhone((String) token, platform);
        } else {
            toast(tclError.message);
        }

    }

    private void bindPhone(String token, String platform) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("platformId", platform);
        startActivity(intent);
    }

    /**
     * 检查手机号状态
     *
     * @param phone    phone
     * @param callback callback
     */
    protected void checkTclAccountAtt(String phone, TclResult.TclApiCallback<TclAccountAtt, TclError> callback) {
        AccountBuilder.getInstance().getApi(ServiceApi.class).checkTclAccount(phone, callback);
    }

    protected void startAgreementActivity(String url, String title, boolean isAgree, int code) {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("requestCode", code);
        intent.putExtra("title", title);
        intent.putExtra("isAgree", isAgree);
        intent.putExtra("url", url);
        // The same code is sent as an extra and used as the request code, and AgreementActivity
        // sends it back as the result code.
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the QQ manager first, since QQ authorization reports back through
        // this callback.
        if (mQqManager != null) {
            mQqManager.onActivityResultData(requestCode, resultCode, data);
        }
        // Without result data the agreement flags are left unchanged.
        if (data == null) return;
        // AgreementActivity also persists the same value on destroy, so both writes store the same
        // state.
        switch (requestCode) {
            case CODE_200:
                setServiceAgreement(data.getBooleanExtra("isAgree", false));
                break;
            case CODE_100:
                setPrivacyPolicy(data.getBooleanExtra("isAgree", false));
                break;
            case CODE_300:
                setRegisterAgreement(data.getBooleanExtra("isAgree", false));
                break;
        }
    }

    /**
     * Each setter updates its field and persists it under the key that onResume reads back.
     */
    protected void setPrivacyPolicy(boolean isAgree) {
        privacyAgree = isAgree;
        PrivacyUtil.putBoolean(getApplicationContext(), "privacyAgree", privacyAgree);
    }

    protected void setRegisterAgreement(boolean isAgree) {
        registerAgree = isAgree;
        PrivacyUtil.putBoolean(getApplicationContext(), "registerAgree", registerAgree);
    }

    protected void setServiceAgreement(boolean isAgree) {
        serviceAgree = isAgree;
        PrivacyUtil.putBoolean(getApplicationContext(), "serviceAgree", serviceAgree);
    }

    /**
     * Empty hook for subclasses that show agreement state in a text view.
     */
    protected void setTextViewStatus(TextView tv, boolean isAgree) {
    }

    public void toast(String msg) {
        // Null or empty messages are not shown.
        if (!TextUtils.isEmpty(msg))
            TclToastUtil.show(msg);
    }

    /**
     * Both the title back button and the system back key come here, so overriding this changes
     * both.
     */
    protected void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }
}
