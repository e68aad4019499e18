package com.ralsadex.bmcomm.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.databinding.WebViewLoadFileActivityBinding;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.libaarwrapper.R;

import java.io.File;

/**
 * Shows a local file (an order's invoice PDF) under a title: the system web view opens the file;
 * a type it cannot render stays blank.
 */
public class WebViewLoadFileActivity extends BaseActivity2<WebViewLoadFileActivityBinding> {

    private static final String EXTRA_PATH = "file_path";
    private static final String EXTRA_TITLE = "title";

    public static void show(Context context, String path, String title) {
        Intent intent = new Intent(context, WebViewLoadFileActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_load_file;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        toolbarViewModel.getTitleLiveData().setValue(TitleBean.Build.newBuild()
                .setMainTitle(getIntent().getStringExtra(EXTRA_TITLE))
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setBgColor(Color.WHITE)
                .setLeftListener(v -> finish())
                .build());
    }

    @Override
    protected void initBinding() {
        String path = getIntent().getStringExtra(EXTRA_PATH);
        WebView webView = new WebView(this);
        webView.getSettings().setAllowFileAccess(true);
        ((ViewGroup) binding.getRoot()).addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (path != null) {
            webView.loadUrl(Uri.fromFile(new File(path)).toString());
        }
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void loadData() {
        showSuccess();
    }
}
