/*
 * A WebView with a thin horizontal progress bar along its top edge, which follows page loading
 * through an inner chrome client and tells a ProgressEnd listener when a load is nearly or fully
 * done. All three constructors end in init, which sets up the web settings, installs both clients
 * and adds the bar. setProgressEnd connects a listener by rebuilding the web client with it. The
 * complete flag carries state between progress events so that a load usually notifies the listener
 * only once.
 */
package com.ralsadex.libaccount.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ralsadex.libaccount.ui.R;
import com.ralsadex.libaccount.ui.agreement.TclWebClient;

public class ProgressWebView extends WebView {

    /**
     * Set when the listener was notified early, at progress above 60, so the 100% event does not
     * notify again. It is cleared at 100 so the next load can notify.
     */
    private boolean complete;

    private ProgressBar progressbar;
    private ProgressEnd mProgressEnd;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        WebSettings webSettings = getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        // mProgressEnd is still null here because init runs from the constructor. setProgressEnd
        // later replaces this client with one that carries the listener.
        setWebViewClient(new TclWebClient(mProgressEnd));
        setWebChromeClient(new TclWebChromeClient());
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        progressbar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // The height is 1 dp in pixels, for example 3 px at density 3.0. The width fills the
        // parent.
        progressbar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dip2px(getContext(), 1)));
        progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_progress));
        addView(progressbar);
    }

    public void setProgressEnd(ProgressEnd progressEnd) {
        mProgressEnd = progressEnd;
        setWebViewClient(new TclWebClient(mProgressEnd));
    }

    class TclWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressbar == null) {
                return;
            }
            // Trace for progress 20, 70, 100: at 70 the listener fires and complete becomes true.
            // At 100 the bar hides, no second call happens, and complete is reset. If a load jumps
            // straight to 100, the listener fires here instead.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
                if (!complete && mProgressEnd != null) {
                    mProgressEnd.complete();
                }
                complete = false;
            } else {
                if (progressbar.getVisibility() == GONE) {
                    progressbar.setVisibility(VISIBLE);
                }
                progressbar.setProgress(newProgress);
                if (!complete && mProgressEnd != null && newProgress > 60) {
                    complete = true;
                    mProgressEnd.complete();
                }
            }
        }
    }

    public interface ProgressEnd {
        void complete();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 1 dp at density 2.75 gives
        // 3.25, which becomes 3 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
