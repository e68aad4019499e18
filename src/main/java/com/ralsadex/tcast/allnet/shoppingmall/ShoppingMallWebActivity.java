/*
 * Shows a mall web page and connects it to native code. onCreate builds the TWebView and registers
 * four JavaScript objects: mall navigation, common API, user info from PortalApi with code "01",
 * and payment. It then installs a WebViewClient that keeps same-host links in the view and hands
 * other URLs to the system. Next it wraps the view in a LoadSir load service, reads the url extra
 * and starts loading. A main-frame load error shows the error page, and its reload shows loading
 * and retries the same URL. The back key first calls the page's TCastMethodOnBack and only goes
 * back or finishes when that does not return 1.
 */
package com.ralsadex.tcast.allnet.shoppingmall;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.webview.core.BaseJSObject;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.portal.PortalApi;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * description ：商城页面WebActivity
 */

public class ShoppingMallWebActivity extends TCastBarActivity {

    private static final String TAG = "ShoppingMallWebActivity";
    /**
     * These parts are joined in onBack to build the URL javascript:TCastMethodOnBack().
     */
    public static final String JS_PRIFIX = "javascript:";
    public static final String PARENTHESES_LEFT = "(";
    public static final String PARENTHESES_RIGHT = ")";
    public static final String URL = "url";
    public static final String KEY_ADDRESS = "address";
    public static final String JS_TCAST_METHOD_ON_BACK = "TCastMethodOnBack";
    public static final String JS_TCAST_CONNECT__BACK = "TCastConnectBack";
    public static final String JS_TCAST_PAY_BACK = "TCastPayBack";
    public static final String JS_T_CAST_T_ENTER = "TCastTEnter";
    private static final int REQUEST_CODE = 100;
    private TWebView mWebView;
    private LoadService loadService;
    private ShoppingMallJSObject mShoppingMallJSObject;
    private TCastCommonApiJSObject mTCastCommonApiJSObject;
    private BaseJSObject mUserJSObject; //用户信息相关jsObject
    private BaseJSObject mPayJSObject; //支付相关jsObject
    private boolean isDestory;

    /**
     * Page address from the url extra, also used as the host reference in
     * shouldOverrideUrlLoading; if the extra is missing it stays null, nothing loads and every
     * link goes to the system.
     */
    private String mUrl;

    /**
     * 启动WebActivity
     *
     * @param context  上下文
     * @param linkUrl  链接地址
     */
    public static final void startNewInstance(Context context, String linkUrl) {

        Intent intent = new Intent(context, ShoppingMallWebActivity.class);
        intent.putExtra(URL, linkUrl);
        // 非Activity上下文启动页面需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_shopping_mall);
        isDestory = false;
        mWebView = new TWebViewImpl(this);

        FrameLayout container = findViewById(R.id.container);
        container.addView(mWebView.getWebView());

        // Given the application context, so a navigateTo call from the page reaches
        // startNewInstance with a non-Activity context and the new page opens with
        // FLAG_ACTIVITY_NEW_TASK.
        mShoppingMallJSObject = new ShoppingMallJSObject(getApplicationContext());
        mWebView.getWebView().addJavascriptInterface(mShoppingMallJSObject, "TCastShoppingMall");

        mTCastCommonApiJSObject = new TCastCommonApiJSObject();
        // In this class the loading overlay is cleared only here, when the page calls the common
        // API's hide-loading hook; a page that never calls it stays behind the loading view.
        mTCastCommonApiJSObject.attachView(new TCastCommonApiJSObject.CommonApiView() {
            @Override
            public void hideLoading() {
                if(loadService != null){
                    loadService.showSuccess();
                }
            }
        });
        mWebView.getWebView().addJavascriptInterface(mTCastCommonApiJSObject, "TCastCommonApi");

        mUserJSObject = (BaseJSObject) CA.of(PortalApi.class).getPortalJSObject("01");
        // Both PortalApi objects get this activity and the web view before they are exposed to the
        // page under TCastMethod and TCastPay.
        mUserJSObject.attach(this, mWebView);
        mWebView.getWebView().addJavascriptInterface(mUserJSObject, "TCastMethod");

        mPayJSObject = (BaseJSObject) CA.of(PortalApi.class).getPayJSObject();
        mPayJSObject.attach(this, mWebView);
        mWebView.getWebView().addJavascriptInterface(mPayJSObject, "TCastPay");

        mWebView.getWebView().setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed subresources such as images are ignored; only a failed main document
                // shows the error page.
                if(request.isForMainFrame()) {
                    showError();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload above handles errors, so this older
                // callback returns early; below 23 it is the only error path and always shows the
                // error page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return; //6.0以上判断是否为main frame
                }
                showError();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hosts are compared ignoring letter case. A link with no host, such as a tel:
                // URI, or with a different host, is sent to the system as ACTION_VIEW. If no app
                // handles it, it is only logged. The method always returns true, so the web view
                // never loads a URL on its own.
                String host = Uri.parse(url).getHost();
                if (mUrl != null && host != null && host.equalsIgnoreCase(Uri.parse(mUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "no activity for url", e);
                    }
                }
                return true;
            }

        });

        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .build();
        // register puts the load service around the web view, and the reload listener, run from
        // the error page, shows loading again and reloads mUrl.
        loadService = loadSir.register(mWebView.getWebView(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showTCastLoading();
                loadUrl();
            }
        });


        // Must be read before loadUrl below, which does nothing while mUrl is null.
        mUrl = getIntent().getStringExtra(URL);

        showTCastLoading();
        loadUrl();
    }

    private void showError(){
        if(loadService != null){
            loadService.showCallback(ErrorCallback.class);
        }

    }

    private void showTCastLoading(){
        if(loadService != null){
            loadService.showCallback(LoadingCallback.class);
        }
    }

    private void loadUrl() {
        if(mUrl != null) {
            mWebView.getWebView().loadUrl(mUrl);
        }

    }

    @Override
    protected void onDestroy() {
        // Only the mall object is dropped without a detach call; the other two bridge objects are
        // detached so they release the activity and view they were given.
        super.onDestroy();
        isDestory = true;
        if(mWebView != null) {
            mWebView.destroy();
        }
        if (mShoppingMallJSObject != null) {
            mShoppingMallJSObject = null;
        }

        if (mTCastCommonApiJSObject != null) {
            mTCastCommonApiJSObject.detachView();
            mTCastCommonApiJSObject = null;
        }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go only to the user-info object; the pay object does not receive them.
        if (mUserJSObject != null) {
            mUserJSObject.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown keyCode = "+keyCode);
        // The back key is always consumed here; whether to navigate is decided later, when the
        // page's answer arrives in onBack.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBack() {
        //自定义返回键事件
        String method = JS_PRIFIX + JS_TCAST_METHOD_ON_BACK + PARENTHESES_LEFT + PARENTHESES_RIGHT;
        // evaluateJavascript returns asynchronously, so the back action happens in the callback,
        // after the page has run its handler.
        mWebView.getWebView().evaluateJavascript(method, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                //不自定义的话才自动返回
                if (1 != StringUtils.toInt(s, -1)) {
                    autoBack();
                }
            }
        });
    }

    private void autoBack() {
        // Steps back through the web view's history first and only closes the activity when there
        // is no earlier page.
        if (mWebView.getWebView().canGoBack()) {
            mWebView.getWebView().goBack();
        } else {
            finish();
        }
    }
}
