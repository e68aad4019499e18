/*
 * Shows a web page whose address comes from the first function of the group returned by
 * functionManager. The page title appears in a header, with a back arrow that shows only when the
 * web view has history. A LoadSir layout covers the web view with loading or error states, driven
 * by the page callbacks through the mPageError flag. Each call to loadUrl marks the next history
 * update to clear history, so the start page becomes the first entry again. Links with web schemes
 * stay in the view, while other schemes and downloads are handed to outside apps.
 */
package com.ralsadex.tcast.allnet.watchingfocus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.detail.DetailExistLoadingCallback;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.main.view.BaseMainFragment;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WatchingFocusFragment extends BaseMainFragment {

    private TWebView mTWebView;

    private LoadService mLoadService;

    private String mUrl;

    /**
     * Set by loadUrl and consumed by the next doUpdateVisitedHistory, which clears the history
     * once.
     */
    private boolean mNeedClearHistory = false;

    /**
     * Set when the error layout is shown, cleared when a page starts loading.
     */
    private boolean mPageError = false;

    private ImageView mBack;
    private TextView mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.tcast_fragment_watching_focus, container, false);
        wrapStatusBar(mRootView);
        mTitle = mRootView.findViewById(R.id.title);
        mBack = mRootView.findViewById(R.id.back);
        // The header back arrow steps back one page; it is hidden whenever there is nothing to go
        // back to.
        mBack.setOnClickListener(v -> {
            if (mTWebView != null && mTWebView.getWebView().canGoBack()) {
                mTWebView.getWebView().goBack();
            }
        });
        // Order matters: initWebView creates mTWebView and mLoadService, which loadUrl and
        // showError use.
        initWebView(mRootView);
        loadUrl();
        return mRootView;
    }

    private void wrapStatusBar(View view) {
        int stateBarHeight = CommonUtil.getStateBarHeight(getContext());
        // The cast needs FrameLayout.LayoutParams on the root view, so the container this fragment
        // is inflated into must supply them.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = stateBarHeight;
        view.setLayoutParams(params);
    }

    private void initWebView(View view) {
        mTWebView = new TWebViewImpl(getActivity());
        FrameLayout mContainer = view.findViewById(R.id.container);
        mContainer.addView(mTWebView.getWebView());
        mTWebView.getWebView().setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clears the history once after a fresh loadUrl, so earlier pages are dropped.
                // Example: after a tab double click the start page is the only entry, canGoBack is
                // false, and the arrow turns INVISIBLE, which keeps its place in the header.
                if (mNeedClearHistory) {
                    mNeedClearHistory = false;
                    mTWebView.getWebView().clearHistory();
                }
                mBack.setVisibility(mTWebView.getWebView().canGoBack() ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each new page resets the error flag and shows loading, including links followed
                // inside the view.
                mPageError = false;
                showLoading();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // An error reported between start and finish keeps the error layout; otherwise the
                // page is revealed.
                if (!mPageError) {
                    mLoadService.showSuccess();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // This overload shows the error layout only below API 23; from 23 on it returns,
                // and SSL errors still switch to the error layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }

                showError();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                showError();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Web links are loaded in this web view. Other schemes go to the matching app.
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Anything other than http, https, file or about goes to another app; a URL with
                // no scheme is loaded here.
                if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                        && !"file".equalsIgnoreCase(scheme) && !"about".equalsIgnoreCase(scheme)) {
                    try {
                        Intent intent;
                        if ("intent".equalsIgnoreCase(scheme)) {
                            // intent: links are parsed into a full Intent. Adding BROWSABLE and
                            // clearing the component and selector makes it resolve by action, data
                            // and category instead of naming a target class.
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Web links are loaded by hand and true is returned, so every navigation passes
                // through this method.
                mTWebView.getWebView().loadUrl(url);
                return true;
            }
        });

        mTWebView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Null titles are skipped, which leaves the previous title in the header.
                if (title != null) {
                    mTitle.setText(title);
                }
            }
        });

        mTWebView.getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Downloads first try the stock browser by its explicit class. If that throws, for
            // example when the browser is not installed, a plain VIEW intent lets the system pick;
            // a second failure is only printed.
            try {
                openAutoBrowser(url);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    openBrowserList(url);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

        mLoadService = new LoadSir.Builder().addCallback(new ErrorCallback())
                .addCallback(new DetailExistLoadingCallback())
                .build()
                .register(mTWebView.getWebView(), v -> {
                    mTWebView.getWebView().reload();
                });
    }

    private void loadUrl() {
        initUrl();
        // With no group, or an empty function list, initUrl leaves no address, so the error layout
        // is shown and nothing is loaded.
        if (!TextUtils.isEmpty(mUrl)) {
            mNeedClearHistory = true;
            mTWebView.getWebView().loadUrl(mUrl);
        } else {
            showError();
        }
    }

    private void initUrl() {
        // Only the first function's params are used; a null params value is caught by the isEmpty
        // check in loadUrl.
        FunctionGroup functionGroup = functionManager.getView();
        if (functionGroup == null) {
            mUrl = "";
        } else {
            if (functionGroup.getFunctionList() == null || functionGroup.getFunctionList().size() == 0) {
                mUrl = "";
            } else {
                mUrl = functionGroup.getFunctionList().get(0).getParams();
            }
        }
    }

    private void showError() {
        // The flag is set first, so a following onPageFinished keeps the error layout.
        mPageError = true;
        if (mLoadService != null) {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    public void showLoading() {
        if (mLoadService != null) {
            mLoadService.showCallback(DetailExistLoadingCallback.class);
        }
    }


    /**
     * Fallback for downloads: an implicit VIEW intent, which throws if no app can open the
     * address.
     */
    private void openBrowserList(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void openAutoBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Names the stock browser activity directly; startActivity throws when that component does
        // not exist.
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        startActivity(intent);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        BarUtils.setStatusBarLightMode(getActivity(), true);
        BarUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.tcast_theme_bg));
    }

    @Override
    protected String getBIMainPageName() {
        return getString(R.string.tcast_discovery);
    }

    /**
     * Double tapping the tab reads the start address from functionManager again, reloads it and
     * clears history.
     */
    @Override
    public void tabDoubleClick() {
        loadUrl();
    }

    @Override
    public boolean onBackPressed() {
        // Back steps through web history first and reports the press as handled; the parent
        // handles it only when there is nothing to go back to.
        if (mTWebView != null && mTWebView.getWebView().canGoBack()) {
            mTWebView.getWebView().goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTWebView != null) {
            mTWebView.destroy();
        }
    }
}
