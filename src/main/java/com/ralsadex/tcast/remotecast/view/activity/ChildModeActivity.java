/*
 * Hosts the parent-control H5 page in a TWebView for one remote device, read from the "deviceInfo"
 * extra. The page reads that device through the "TCastMethod" JavaScript bridge and can close the
 * activity through exitBrowser. Both the title bar back button and the hardware back key first
 * call the page's TCastMethodOnBack(). Only when that call does not return 1 does the activity go
 * back in web history or finish. The progress bar and title follow the WebChromeClient callbacks.
 */
package com.ralsadex.tcast.remotecast.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.web.TCastMethod;
import com.ralsadex.tcast.remotecast.model.bean.DeviceBean;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class ChildModeActivity extends BaseActivity {

    /**
     * Created in initData before the extras check, so initWebView always has a web view to attach,
     * even when there are no extras.
     */
    private TWebView mTWebView;
    /**
     * Stays null when the activity is started without extras; getRemoteDeviceInfo reads it, so the
     * page expects the activity to be started with "deviceInfo".
     */
    private DeviceBean mDeviceInfo;
    private TextView mMainTitle;
    private ProgressBar mProgressBar;

    /**
     * These constants are joined in onBack into "javascript:TCastMethodOnBack()".
     */
    public static final String JS_TCAST_METHOD_ON_BACK = "TCastMethodOnBack";
    public static final String JS_PRIFIX = "javascript:";
    public static final String PARENTHESES_LEFT = "(";
    public static final String PARENTHESES_RIGHT = ")";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_child_mode);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));

        // initData must come first because initWebView attaches and configures the web view that
        // initData creates.
        initData();
        initView();
    }

    private void initData() {
        mTWebView = new TWebViewImpl(this);
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            return;
        }
        mDeviceInfo = (DeviceBean) bundle.getSerializable("deviceInfo");
    }

    private void initView() {
        mMainTitle = findViewById(R.id.main_title);
        mProgressBar = findViewById(R.id.child_mode_pb);
        findViewById(R.id.main_back).setOnClickListener(v -> onBack());
        initWebView();
    }

    private void initWebView() {
        ((FrameLayout) findViewById(R.id.child_mode_wv_container)).addView(mTWebView.getWebView());
        mTWebView.getWebView().setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value re-shows it if hidden and updates it,
                // so a new page load brings the bar back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == mProgressBar.getVisibility()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (s != null && mMainTitle != null) {
                    //如果获取到的title不为空,设置到界面上
                    mMainTitle.setText(s);
                }
            }
        });
        // "TCastMethod" is the global name the page uses to reach ChildModeJsObject.
        mTWebView.getWebView().addJavascriptInterface(new ChildModeJsObject(), "TCastMethod");
        // The page URL is the configured H5 host followed by the parent-control route.
        mTWebView.getWebView().loadUrl(HostConfig.TCAST_H5 + "parents-control/#/");

    }

    private void onBack() {
        // The result is parsed to an int with -1 as the default. If the page returns 1, it has
        // handled back itself and nothing more happens; if the function is missing or returns
        // anything else, autoBack runs.
        mTWebView.getWebView().evaluateJavascript(JS_PRIFIX + JS_TCAST_METHOD_ON_BACK + PARENTHESES_LEFT + PARENTHESES_RIGHT, value -> {
            if (1 != StringUtils.toInt(value, -1)) {
                autoBack();
            }
        });
    }

    private void autoBack() {
        // Web history is used first, and the activity finishes only when the page has nothing to
        // go back to.
        if (mTWebView.getWebView().canGoBack()) {
            mTWebView.getWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, because the real decision arrives asynchronously
        // from the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mTWebView) {
            // Destroys the web view, which initData always created unless onCreate failed before
            // that point.
            mTWebView.destroy();
        }
    }

    class ChildModeJsObject extends TCastMethod {

        /**
         * Returns a JSON object with remoteDeviceId, clientType and dnum taken from the device
         * passed in the extras.
         */
        @JavascriptInterface
        public String getRemoteDeviceInfo() {
            Map<String, Object> map = new HashMap<>();
            map.put("remoteDeviceId", mDeviceInfo.getDeviceId());
            map.put("clientType", mDeviceInfo.getClientType());
            map.put("dnum", mDeviceInfo.getDnum());
            return GsonUtils.toJson(map);
        }

        @JavascriptInterface
        public void exitBrowser() {
            // Lets the page close the activity directly, bypassing the web history check in
            // autoBack.
            finish();
        }
    }
}
