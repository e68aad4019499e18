/*
 * Shows the web page whose address arrives in the "url" intent extra inside a WebView, with
 * JavaScript enabled and a transparent background. A progress bar tracks the load and is hidden
 * when it reaches 100. The title bar's back button closes the screen, and links tapped in the page
 * open in the same WebView.
 */
package com.ralsadex.tcast.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;

public class EManualActivity extends BaseActivity{
    private static final String TAG = "EManualActivity";

    private WebView webView;

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emanual);

        Intent intent = getIntent();
        // The address comes only from the "url" extra and is passed unchanged to loadUrl further
        // down.
        final String url = intent.getStringExtra("url");
        Log.d(TAG, "E-Manual get intent url = " + url);

       TitleItem emanualTitle=(TitleItem)this.findViewById(R.id.emanual_title);
       emanualTitle.setOnBackBtnClickListener(new View.OnClickListener() {

           public void onClick(View v) {
               EManualActivity.this.finish();
           }
       });

       webView = (WebView)findViewById(R.id.emanual_webView);
       final ProgressBar progressBar = (ProgressBar) findViewById(R.id.emanual_progress);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
                // At 100 the bar is hidden rather than filled; any other value is shown as the
                // bar's progress.
                if (i == 100){
                    progressBar.setVisibility(View.INVISIBLE);
                }else {
                    progressBar.setProgress(i);
                }
            }
        });
        webView.loadUrl(url);
        // 0x00000000 is fully transparent ARGB, so the activity's layout shows behind the WebView
        // wherever the page paints nothing.
        webView.setBackgroundColor(0x00000000);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
