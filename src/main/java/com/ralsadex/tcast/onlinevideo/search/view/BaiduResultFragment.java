/*
 * Shows web search results for a word inside an embedded TWebView. getInstance stores the word in
 * the arguments. onCreateView first builds mSearchUrl from a configured template, or the built-in
 * default, then adds the web view to the layout's container and loads that URL. Links the loaded
 * page tries to follow are not opened in place but handed to HostWebViewActivity, and the web view
 * is destroyed with the fragment.
 */
package com.ralsadex.tcast.onlinevideo.search.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.webview.core.SimpleOnPageListener;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.allnet.activity.HostWebViewActivity;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;

public class BaiduResultFragment extends BaseFragment {

    private TWebView mWebView;
    private String mSearchUrl;

    /**
     * Default template: the placeholder "#**#" is replaced with the encoded search word.
     */
    private static final String WEB_TEMPLATE_DEFAULT = "https://www.baidu.com/s?ie=UTF-8&wd=#**#";

    public static Fragment getInstance(String word) {
        BaiduResultFragment fragment = new BaiduResultFragment();

        Bundle bundle = new Bundle();
        // The key must match the one read in initSearchUrl.
        bundle.putString("searchWord", word);
        fragment.setArguments(bundle);

        return fragment;
    }

    private TCastApplication mApplication;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before loadUrl below, because it sets mSearchUrl.
        initSearchUrl();
        View view = inflater.inflate(R.layout.tcast_fragment_baidu_result, container, false);
        mWebView = new TWebViewImpl(getActivity());
        ((FrameLayout) view.findViewById(R.id.container)).addView(mWebView.getWebView());
        mWebView.setOnPageListener(new SimpleOnPageListener() {
            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                Log.d("BaiduResultFragment", "shouldOverrideUrlLoading " + url);
                HostWebViewActivity.startActivity(BaiduResultFragment.this.getContext(), "", url);
                return true;
            }
        });
        mWebView.getWebView().loadUrl(mSearchUrl);
        return view;
    }

    private void initSearchUrl() {
        mApplication = TCastApplication.getInstance();

        // An empty configured template falls back to WEB_TEMPLATE_DEFAULT.
        mSearchUrl = mApplication.getAllNetConfig().getWebTemplate();
        if (TextUtils.isEmpty(mSearchUrl)) {
            mSearchUrl = WEB_TEMPLATE_DEFAULT;
        }

        String word = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            word = arguments.getString("searchWord");
        }
        // Every word is percent-encoded before it is inserted. For example, "#" becomes "%23"
        // so it is not read as the start of a fragment.
        if (!TextUtils.isEmpty(word)) {
            word = Uri.encode(word);
        }

        if (TextUtils.isEmpty(word)) {
            mSearchUrl = "https://www.baidu.com";
        } else {
            mSearchUrl = mSearchUrl.replace("#**#", word);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mWebView is null when the view was never created.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // The tab's label string is reported each time the fragment becomes visible.
        CommonUtil.BIReport_Main_Page(getString(R.string.tcast_search_baidu_tab));
    }

}
