/*
 * Hosts a web page for user account and payment flows, with two JavaScript bridges attached before
 * the page loads and detached on destroy: TCastMethod, a UserJSObject built from the passed
 * user-info JSON, and TCastPay, a PayJSObject. Launchers carry the URL, user JSON, title, album
 * and video ids and a fromPage code. fromPage 3 is the default; for it, recharge reports use "2",
 * a display report is sent on page load, and page exit never closes the screen. Payment results
 * are stored and reported, and when the page signals exit for other callers, the activity returns
 * the last payResultCode as its result. Back presses first ask the page's TCastMethodOnBack(), and
 * each onResume calls TCastTEnter().
 */
package com.ralsadex.tcast.allnet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.portal.PortalApi;
import com.ralsadex.tcast.portal.base.utils.PayJSObject;
import com.ralsadex.tcast.portal.base.utils.UserJSObject;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class UserActivity extends TCastBarActivity {

    public static final String KEY_ADDRESS = "address";
    public static final String USER_INFO_JSON = "userInfoJson";

    private static final String TAG = "UserActivity";
    public static final String JS_PRIFIX = "javascript:";
    public static final String JS_TCAST_METHOD_ON_BACK = "TCastMethodOnBack";
    public static final String JS_T_CAST_T_ENTER = "TCastTEnter";
    public static final String PARENTHESES_LEFT = "(";
    public static final String PARENTHESES_RIGHT = ")";
    private TWebView mWebView;

    private UserJSObject mUserJSObject;
    private PayJSObject mPayJSObject;
    private String mAid, mVid;
    private int mFromPage;
    private String mTitle;
    /**
     * Stays -1 until the pay bridge reports a result; finishActivityForResult returns whatever
     * value it holds at that time.
     */
    private int mPayResultCode = -1;


    public static void open(Context context, String url) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(KEY_ADDRESS, url);
        context.startActivity(intent);
    }

    public static void open(Context context, String url, String userInfoJson, int fromPage) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(KEY_ADDRESS, url);
        intent.putExtra(USER_INFO_JSON, userInfoJson);
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }

    public static void open(Context context, String url, String userInfoJson, String movieName, String aId, String vId, int fromPage) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(KEY_ADDRESS, url);
        intent.putExtra(USER_INFO_JSON, userInfoJson);
        intent.putExtra("movieName", movieName);
        intent.putExtra("albumId", aId);
        intent.putExtra("videoId", vId);
        intent.putExtra("fromPage", fromPage);
        LogUtils.d(TAG, "open context: " + context);
        context.startActivity(intent);
    }

    /**
     * Launches through the result launcher so the caller receives payResultCode; with a null
     * launcher nothing starts.
     */
    public static void open(Context context, ActivityResultLauncher<Intent> resultLauncher, String url, String userInfoJson, String movieName, String aId, String vId, int fromPage) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(KEY_ADDRESS, url);
        intent.putExtra(USER_INFO_JSON, userInfoJson);
        intent.putExtra("movieName", movieName);
        intent.putExtra("albumId", aId);
        intent.putExtra("videoId", vId);
        intent.putExtra("fromPage", fromPage);
        LogUtils.d(TAG, "open context: " + context);
        if (resultLauncher!= null) {
            resultLauncher.launch(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_user);
        init();
    }

    private void init() {
        mWebView = new TWebViewImpl(this);
        FrameLayout container = findViewById(R.id.container);
        container.addView(mWebView.getWebView());
        String json = getIntent().getStringExtra(USER_INFO_JSON);
        mAid = getIntent().getStringExtra("albumId");
        mVid = getIntent().getStringExtra("videoId");
        mTitle = getIntent().getStringExtra("movieName");
        // A missing "fromPage" extra counts as 3, which disables auto-finish on page exit.
        mFromPage = getIntent().getIntExtra("fromPage", 3);
        // The casts assume PortalApi returns these concrete bridge types; "01" is passed through
        // as given.
        mUserJSObject = (UserJSObject) CA.of(PortalApi.class).
                getPortalJSObjectWithUserInfo("01", json);
        mUserJSObject.attach(this, mWebView);
        mWebView.getWebView().addJavascriptInterface(mUserJSObject, "TCastMethod");
        mPayJSObject = (PayJSObject) CA.of(PortalApi.class).getPayJSObject();
        mPayJSObject.attach(this, mWebView);
        mWebView.getWebView().addJavascriptInterface(mPayJSObject, "TCastPay");
        String url = getIntent().getStringExtra(KEY_ADDRESS);
        // Both bridges are added before loadUrl, so the page's first scripts can already call
        // them.
        mWebView.getWebView().loadUrl(url);
        Log.i(TAG, "url = " + mWebView.getWebView().getUrl());
        mPayJSObject.setOnPayResultCallback(new PayJSObject.OnPayResultCallback() {
            @Override
            public void onPaymentResponse(int payResultCode, String orderNo) {
                // The code is stored first so a later exit result carries it. In the report,
                // fromPage 3 maps to "2" and any other to "1"; payResultCode 0 maps to "1" and any
                // other code to "2"; null title or ids become "". For example, fromPage 5 with
                // code 0 sends "1", orderNo, "1", ..., "5", "1".
                mPayResultCode = payResultCode;
                CommonUtil.biReportShortDramaRecharge(mFromPage == 3 ? "2" : "1", orderNo, payResultCode == 0 ? "1" : "2", mTitle != null ? mTitle : "", mAid != null ? mAid : "", mVid != null ? mVid : "", String.valueOf(mFromPage), "1");
            }
        });
        mUserJSObject.setOnUserPageExitCallback(new UserJSObject.OnUserPageExitCallback() {
            @Override
            public void onUserPageExit() {
                // Only callers other than fromPage 3 get an automatic result, and the isFinishing
                // check stops a second exit signal from finishing twice.
                if (mFromPage != 3 && !isFinishing()) {
                    finishActivityForResult();
                }
            }
        });
        mWebView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Log.d(TAG, "onPageFinished webViewUrl: " + s);
                // The display report is sent on every finished page load, not once per screen,
                // when fromPage is 3.
                if (mFromPage == 3) {
                    CommonUtil.biReportShortDramaRechargeAppear("2", "", "", "", String.valueOf(mFromPage), "1");
                }
            }
        });


    }

    private void finishActivityForResult() {
        // Waits 200 ms, then sets RESULT_OK with payResultCode and finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("payResultCode", mPayResultCode);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 200);
    }


    /**
     * Runs "javascript:TCastMethodOnBack()" and lets the page decide. Only a return that parses to
     * 1 means the page handled back itself. Any other value, including no return value, parses to
     * the default -1 and falls back to autoBack.
     */
    private void onBack() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(JS_PRIFIX);
        stringBuilder.append(JS_TCAST_METHOD_ON_BACK);
        stringBuilder.append(PARENTHESES_LEFT);
        stringBuilder.append(PARENTHESES_RIGHT);
        mWebView.getWebView().evaluateJavascript(stringBuilder.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (1 != StringUtils.toInt(s, -1)) {
                    autoBack();
                }
            }
        });
    }

    /**
     * Goes back in web history when possible; finishes the activity only from the first page.
     */
    private void autoBack() {
        if (mWebView.getWebView().canGoBack()) {
            mWebView.getWebView().goBack();
        } else {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown keyCode = " + keyCode);
        // Back is always consumed here; the activity can only finish through autoBack once the
        // page declines.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the user bridge, which may have started the activity that is
        // returning.
        if (mUserJSObject != null) {
            mUserJSObject.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the web view is destroyed, both bridges are detached and cleared; the null checks
        // keep these calls safe if init never set them.
        mWebView.destroy();
        if (mUserJSObject != null) {
            mUserJSObject.detach();
            mUserJSObject = null;
        }
        if (mPayJSObject != null) {
            mPayJSObject.detach();
            mPayJSObject = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so TCastTEnter() is evaluated on the first show
        // as well as on every return. Its result is ignored.
        if (mWebView != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(JS_PRIFIX);
            stringBuilder.append(JS_T_CAST_T_ENTER);
            stringBuilder.append(PARENTHESES_LEFT);
            stringBuilder.append(PARENTHESES_RIGHT);
            mWebView.getWebView().evaluateJavascript(stringBuilder.toString(), null);
        }
    }
}
