/*
 * Shows the shopping mall web page in a web view, covered by a LoadSir layout that switches
 * between loading, error and the page. onCreateView builds the view, registers four script bridges
 * that the page reaches by name, and starts the first load. onDestroy destroys the web view and
 * detaches the bridges. Links on the mall's own scheme, host and port stay in the web view, while
 * others go to an outside app through a VIEW intent. The page clears the loading layout itself by
 * calling the common bridge, and each hide or show of the fragment is passed to the page as a
 * script call.
 */
package com.ralsadex.tcast.allnet.shoppingmall;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.webview.core.BaseJSObject;
import com.ralsadex.ff.component.webview.core.SimpleOnPageListener;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.portal.PortalApi;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class ShoppingMallWebFragment extends BaseFragment {

    private TWebView mWebView;
    private LoadService loadService;

    private String mUrl;

    private ShoppingMallJSObject mShoppingMallJSObject;

    private TCastCommonApiJSObject mTCastCommonApiJSObject;

    private BaseJSObject mPayJSObject;
    private BaseJSObject mUserJSObject;

    /**
     * Name of the page's script function called from onHiddenChanged; the other constants are the
     * pieces joined around it.
     */
    public static final String JS_T_CAST_Tab_Change = "TCastTabChange";
    public static final String JS_PRIFIX = "javascript:";
    public static final String KEY_ADDRESS = "address";
    public static final String PARENTHESES_LEFT = "(";
    public static final String PARENTHESES_RIGHT = ")";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fixed mall address built from the shared domain plus the mall path; both loadUrl and the
        // reload listener load it.
        mUrl = Ivideoresource.htmlDomain + Ivideoresource.SHOPPING_MALL;
        View mRootView = inflater.inflate(R.layout.tcast_fragment_shopping_mall_web, container, false);
        // Pushes the content below the status bar; the cast in wrapStatusBar needs this view to
        // sit in a FrameLayout.
        wrapStatusBar(mRootView.findViewById(R.id.layout_root));
        FrameLayout mContainer = mRootView.findViewById(R.id.container);
        // The web view is created in code, and the bridges below are registered before the loadUrl
        // at the end of this method, so the first page already sees them.
        mWebView = new TWebViewImpl(getActivity());
        mContainer.addView(mWebView.getWebView());
        mShoppingMallJSObject = new ShoppingMallJSObject(container.getContext());
        mWebView.getWebView().addJavascriptInterface(mShoppingMallJSObject, "TCastShoppingMall");
        mTCastCommonApiJSObject = new TCastCommonApiJSObject();
        // The page calls hideLaoding on TCastCommonApi to replace the loading layout with the
        // page; onPageLoadComplete below only logs, so without this call the loading layout stays.
        mTCastCommonApiJSObject.attachView(new TCastCommonApiJSObject.CommonApiView() {
            @Override
            public void hideLoading() {
                if (loadService != null) {
                    loadService.showSuccess();
                }
            }
        });
        mWebView.getWebView().addJavascriptInterface(mTCastCommonApiJSObject, "TCastCommonApi");
        // The user bridge comes from the portal API with the argument "01". It is attached to the
        // activity and web view before being exposed as TCastMethod, and onDestroy detaches it.
        mUserJSObject = (BaseJSObject) CA.of(PortalApi.class).getPortalJSObject("01");
        mUserJSObject.attach(getActivity(), mWebView);
        mWebView.getWebView().addJavascriptInterface(mUserJSObject, "TCastMethod");

        // The payment bridge is set up the same way and exposed as TCastPay.
        mPayJSObject = (BaseJSObject) CA.of(PortalApi.class).getPayJSObject();
        mPayJSObject.attach(getActivity(), mWebView);
        mWebView.getWebView().addJavascriptInterface(mPayJSObject, "TCastPay");

        mWebView.setOnPageListener(new SimpleOnPageListener() {
            @Override
            public void onPageLoadStart() {
                super.onPageLoadStart();
                LogUtils.d("开始加载");
            }

            @Override
            public void onPageLoadComplete() {
                super.onPageLoadComplete();
                LogUtils.d("加载完成");
            }

            @Override
            public void onReceivedError(int i, String s, String s1) {
                super.onReceivedError(i, s, s1);
                // From API 23 on, this callback returns without showing the error layout, so there
                // only SSL errors switch to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                showError();
            }

            @Override
            public void onReceivedSslError(SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(sslErrorHandler, sslError);
                showError();
            }

            // Always returns true, so the web view never navigates by itself: same-origin links
            // are loaded here by hand, and any other address, whatever its scheme, goes to
            // openExternal.
            @Override
            public boolean shouldOverrideUrlLoading(String s) {
                if (isMallUrl(s)) {
                    mWebView.getWebView().loadUrl(s);
                } else {
                    openExternal(s);
                }
                return true;
            }
        });
        // LoadSir wraps the web view; a reload from the error layout shows loading and loads the
        // mall address again from the start.
        loadService = new LoadSir.Builder().addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(mWebView.getWebView(), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        showLoading();
                        loadUrl();
                    }
                });
        // The loading layout comes first, then the load; it stays until the page calls hideLaoding
        // or an error is shown.
        showLoading();
        loadUrl();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // The common bridge's view is cleared, so a late hideLaoding call from the page finds no
        // view and does nothing.
        super.onDestroy();
        if (mWebView != null) {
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

    /**
     * Sets the view's top margin to the status bar height; the cast throws ClassCastException
     * unless the view has FrameLayout.LayoutParams.
     */
    private void wrapStatusBar(View view) {
        int stateBarHeight = CommonUtil.getStateBarHeight(getContext());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = stateBarHeight;
        view.setLayoutParams(params);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mWebView != null) {
            // Builds javascript:TCastTabChange(true) when the fragment is shown and
            // TCastTabChange(false) when it is hidden, because the value passed is the negation of
            // hidden; the null callback ignores any result.
            mWebView.getWebView().evaluateJavascript(JS_PRIFIX + JS_T_CAST_Tab_Change + PARENTHESES_LEFT + !hidden + PARENTHESES_RIGHT, null);
        }
    }

    private void showError() {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Both helpers do nothing until loadService is set in onCreateView.
     */
    public void showLoading() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    private void loadUrl() {
        if (mUrl != null) {
            mWebView.getWebView().loadUrl(mUrl);
        }
    }

    /**
     * Same-origin test: scheme and host must match the shared domain ignoring case, and the ports
     * must be equal, while paths are not compared. Uri.getPort gives -1 when no port is written,
     * so a link with an explicit 443 against a domain with none compares 443 with -1 and counts as
     * outside. A null URL or a null domain also gives false.
     */
    public static boolean isMallUrl(String url) {
        if (url == null || Ivideoresource.htmlDomain == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(Ivideoresource.htmlDomain);
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    /**
     * Opens the address in whatever app handles a VIEW intent; if none does, the failure is only
     * logged and the web view stays where it is.
     */
    private void openExternal(String url) {
        if (url == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.d("no activity for " + url);
        }
    }



    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Each time the fragment becomes visible it sets a light status bar in the theme
        // background color.
        BarUtils.setStatusBarLightMode(getActivity(), true);
        BarUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.tcast_theme_bg));
    }
}
