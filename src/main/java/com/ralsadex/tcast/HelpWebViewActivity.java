/*
 * Shows the help and feedback page (base URL plus feedback path) in a Tencent WebView with
 * JavaScript enabled. The chrome client drives the progress bar and the title, and takes the
 * activity results that onActivityResult forwards. The view client keeps pages on the base URL's
 * host inside the WebView and sends other links to outside apps. Page script can call
 * fetchLocalData on the TCastMethod object to get the device report as JSON.
 */
package com.ralsadex.tcast;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixralor.main.R;

import unnamed.ApiUrls;
import unnamed.DeviceJsBridge;
import unnamed.FileChooserWebClient;
import com.ralsadex.tcast.util.JSONUtils;
import unnamed.NetworkUtil;

public class HelpWebViewActivity extends BaseActivity {
	public static final String TAG = HelpWebViewActivity.class.getSimpleName();
	private ImageView backButton;
	private WebView webView;
	private TextView titleView;
	private FileChooserWebClient chromeClient;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_web_view);
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		backButton = (ImageView) findViewById(R.id.backBtn);
		titleView = (TextView) findViewById(R.id.tv_title);

		webView.getSettings().setJavaScriptEnabled(true);

		chromeClient = new FileChooserWebClient(this) {
			@Override
			public void onProgressChanged(final WebView view, final int progress) {
				// Below 100 the bar is shown and updated; at 100 it becomes INVISIBLE, which keeps
				// its space in the layout.
				if (progress < 100) {
					if (progressBar.getVisibility() != View.VISIBLE)
						progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(progress);
				} else {
					progressBar.setVisibility(View.INVISIBLE);
				}
				super.onProgressChanged(view, progress);
			}
			
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The help string is the fallback when the page gives no title.
				if(title != null)
					titleView.setText(title);
				else
					titleView.setText(getString(R.string.help));
			}
		};

		webView.setWebChromeClient(chromeClient);

		webView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true even when no app handles the link stops the WebView from loading
				// this scheme itself.
				if (url.startsWith("mqqopensdkapi://bizAgent/qm/qr")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						startActivity(intent);
					}catch(ActivityNotFoundException e) {
						Log.e(TAG, "open QQ error!");
					}
					return true;
				}
				// A link with no host, or with a host different from the base URL's (compared
				// ignoring case), opens in an outside app; only same-host links load here.
				String host = Uri.parse(url).getHost();
				if (host == null || !host.equalsIgnoreCase(Uri.parse(ApiUrls.htmlBaseUrl).getHost())) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						Log.e(TAG, "open link error!");
					}
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
			
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back steps through the page history first, and closes the screen only when there
				// is no page to go back to.
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
		
		// Page script reaches the bridge under the name TCastMethod, and only its
		// @JavascriptInterface methods can be called.
		webView.addJavascriptInterface(new LocalDataBridge(), "TCastMethod");

		String url = ApiUrls.htmlBaseUrl + ApiUrls.feedbackPath;
		webView.loadUrl(url);
	}
	
	class LocalDataBridge extends DeviceJsBridge {
		
			@JavascriptInterface
			public String fetchLocalData(){
				return JSONUtils.toJson(NetworkUtil.getDeviceReport(getApplicationContext()));
			}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Every result is handed to the chrome client, so a pending file pick can complete.
		chromeClient.handleActivityResult(requestCode, resultCode, intent);
	}
}
