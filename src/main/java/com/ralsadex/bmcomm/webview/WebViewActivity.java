/*
 * Hosts an H5 page in an X5-based DWebView and ties it to the app's toolbar, dialogs, payment
 * links and sharing. initBinding builds the web view and installs the chrome and page clients,
 * initViewModel reads the login token and account id, and loadData appends these and a platform
 * flag to the intent URL before loading it. The page clients keep isShowError, the loading bar and
 * the toolbar title in step with each load. A WebViewModel LiveData drives the share icon, and its
 * share result feeds a cover-image download and then a share dialog.
 */
package com.ralsadex.bmcomm.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.BuildConfig;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.databinding.WebviewActivityBinding;
import com.ralsadex.bmcomm.sensors.ReportPageMap;
import com.ralsadex.bmcomm.ui.dialog.BaseDialog;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.WBH5FaceVerifySDK;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmcomm.webview.base.DWebView;
import com.ralsadex.bmcomm.webview.base.WebRightIconStatuBean;
import com.ralsadex.bmcomm.webview.base.WebShardBean;
import com.ralsadex.bmcomm.webview.dialog.ChoosePicDialog;
import com.ralsadex.bmcomm.webview.js.CommJsApi;
import com.ralsadex.bmcomm.webview.js.DownloadImageListener;
import com.ralsadex.bmcomm.webview.js.InterceptBackPressedListener;
import com.ralsadex.bmcomm.webview.util.ImageDownloaderKt;
import com.ralsadex.bmcomm.webview.viewmodel.WebViewModel;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libshare.ShareDialog;
import com.ralsadex.libwechat.WxApiManager;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * web页面
 */
@SensorsPagerName("H5 页面")
public class WebViewActivity extends BaseActivity2<WebviewActivityBinding> {

    private static final String TAG = "WebViewActivity";
    /**
     * Progress value at which the loading bar is hidden; WebView progress runs from 0 to 100.
     */
    private static final int MAX_PROGRESS = 100;
    /**
     * Intent extra keys; show() writes the URL and title keys, which loadData and refrashTitle
     * read back.
     */
    protected static final String KEY_LOAD_URL = "url";
    protected static final String KEY_TITLE = "key_title";
    protected static final String KEY_RIGHT = "key_right";
    protected static final String NEED_LOGIN = "needLogin";

    private String title;
    private String accessToken;
    private String accountId;

    protected DWebView webView;
    private TitleBean titleBean;

    private ShareDialog mShareDialog;
    private EasyPermissions.PermissionCallbacks permissionCallbacks;
    private InterceptBackPressedListener interceptBackPressed;

    /**
     * Pending file-chooser callback from the page, kept until the picture dialog answers and then
     * cleared.
     */
    private ValueCallback<Uri[]> valueCallback;
    private WebViewModel webViewModel;

    /**
     * Passes a null title, so refrashTitle keeps the default app name in the toolbar.
     */
    public static void show(Context mContext, String url) {
        show(mContext, url, null);
    }

    public static void show(Context mContext, String url, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra(KEY_LOAD_URL, url);
        intent.putExtra(KEY_TITLE, title);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_activity;
    }

    @Override
    protected Object registerLoadSir() {
        return binding.webviewContainer;
    }

    /**
     * Set when the current load reports an error and cleared at each page start; it decides
     * whether onPageFinished reports success and whether Back walks page history.
     */
    private boolean isShowError = false;

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBean = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setLeftListener(v -> {
                    onBackPressed();
                })
                .setLeftDrawableId2(R.drawable.comm_title_icon_close_black)
                .setLeftImgVisibility2(View.GONE)
                .setLeftListener2(v -> {
                    finish();
                })
                .setBgColor(Color.WHITE)
                .setTitleColor(ContextCompat.getColor(this, R.color.color_2D3132))
                .setMainTitle(getString(R.string.comm_app_name))
                .setRightTextVisibility(View.GONE)
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void initBinding() {
        // The web view is created in code and added to the container; onDestroy removes it again
        // before destroying it.
        webView = new DWebView(this);
        IX5WebViewExtension webExtension = webView.getX5WebViewExtension();
        // When the X5 extension is present, scrollbars are turned off through it; otherwise the
        // view's own methods are used.
        if (webExtension != null) {
            //隐藏滚动条
            webExtension.setVerticalScrollBarEnabled(false);
            webExtension.setHorizontalScrollBarEnabled(false);
            webExtension.setScrollBarFadingEnabled(false);
        } else {
            //隐藏滚动条
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setScrollbarFadingEnabled(false);
        }
        binding.webviewContainer.addView(webView);

        WebSettings webSetting = webView.getSettings();
        webSetting.setSavePassword(false);
        webSetting.setCacheMode(0);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginsEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSavePassword(false);
        // With JavaScript enabled, pages loaded from file URLs may not read other file URLs or
        // other origins.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // Applied last, so this no-cache mode replaces the cache mode set earlier.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (!TextUtils.isEmpty(title) && !webView.getUrl().contains(title)) {
                    if (titleBean != null) {
                        if (TextUtils.isEmpty(title)) {
                            titleBean.mainTitle = getString(R.string.comm_app_name);
                        } else {
                            titleBean.mainTitle = title;
                        }
                        // The close icon is shown only while the page has history to go back
                        // through.
                        if (webView.canGoBack()) {
                            titleBean.leftImgVisibility2 = View.VISIBLE;
                        } else {
                            titleBean.leftImgVisibility2 = View.GONE;
                        }
                        toolbarViewModel.getTitleLiveData().setValue(titleBean);
                    }
                }
            }

            // 处理 alert 弹出框
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true tells the engine the app shows the alert itself; result.confirm()
                // runs only on the button, so the page's script waits until it is tapped.
                new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                        .setContent(message)
                        .setSingleButtonText(getString(android.R.string.ok))
                        .setClickListener(dialog -> result.confirm())
                        .build().show();
                return true;
            }

            // 处理 confirm 弹出框
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Each button settles the JS result exactly once and then dismisses the dialog.
                new BaseDialog(WebViewActivity.this)
                        .setStrContent(message)
                        .setStrLeftBtn(android.R.string.cancel, 0, (btnView, dg) -> {
                            result.cancel();
                            dg.dismiss();
                        })
                        .setStrRightBtn(android.R.string.ok, 0, (btnView, dg) -> {
                            result.confirm();
                            dg.dismiss();
                        })
                        .show();
                return true;
            }

            // 处理 prompt 弹出框
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                // The input is prefilled with the page's default value, with the cursor placed at
                // its end.
                final EditText editText = new EditText(WebViewActivity.this);
                editText.setText(defaultValue);
                if (defaultValue != null) {
                    editText.setSelection(defaultValue.length());
                }
                // Both buttons share this listener, which confirms with the typed text only for
                // the positive button.
                final DialogInterface.OnClickListener click_listener = (dg, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        result.confirm(editText.getText().toString());
                    } else {
                        result.cancel();
                    }
                };
                // Not cancelable, so the prompt result is always settled through one of the two
                // buttons.
                new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle(message)
                        .setView(editText)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, click_listener)
                        .setNegativeButton(android.R.string.cancel, click_listener)
                        .show();
                // Layout is applied after show(): 16dp side margins, 10dp left padding and 16dp on
                // the other sides.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                editText.setLayoutParams(layoutParams);
                editText.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16));
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.webviewLoading.setProgress(newProgress);
                if (newProgress >= MAX_PROGRESS) {
                    binding.webviewLoading.setVisibility(View.GONE);
                }
            }

            // 获取JS log
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Forwards page console output to logcat with its source and line.
                Log.i(TAG, "[console] message: " + consoleMessage.message() + "\n"
                        + "sourceId: " + consoleMessage.sourceId() + "\n" + "lineNumber: " + consoleMessage.lineNumber());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView view, ValueCallback<Uri[]> uploadMsgs,
                                             FileChooserParams fileChooserParams) {
                // The face verification helper gets the first chance; when it takes the request,
                // the picture dialog is not shown.
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(view, uploadMsgs, WebViewActivity.this, fileChooserParams)) {
                    return true;
                }
                // A still-pending callback is answered with null, so the page's earlier chooser
                // gets a reply before it is replaced. The dialog's results then go to the new
                // callback, which is cleared so the next request starts fresh.
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(null);
                }
                valueCallback = uploadMsgs;
                ChoosePicDialog.show(getSupportFragmentManager(), results -> {
                    valueCallback.onReceiveValue(results);
                    valueCallback = null;
                });

                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checks tel, then alipay, then weixin. Each returns true when its prefix matches,
                // even if no app opens, so the WebView never tries to load these schemes itself.
                // Other URLs get default handling.
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                if (telScheme(url, WebViewActivity.this)) {
                    return true;
                } else if (alipaysScheme(url, WebViewActivity.this)) {
                    return true;
                } else if (weixinScheme(url, WebViewActivity.this)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Set before showError so that onPageFinished, which follows, does not swap the
                // error view for the success view.
                isShowError = true;
                showError();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isShowError) {
                    showSuccess();
                }
                binding.webviewLoading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Reset at each start so an error from the previous page does not carry over.
                isShowError = false;
                binding.webviewLoading.setVisibility(View.VISIBLE);
            }
        });

        // 移除系统注入的 JS 对象
        webView.removeJavascriptObject("searchBoxJavaBridge_");
        webView.removeJavascriptObject("accessibility");
        webView.removeJavascriptObject("accessibilityTraversal");
        webView.addJavascriptObject(new CommJsApi(this, webView), null);

    }

    /**
     * tel:拨号相关逻辑
     */
    private boolean telScheme(String url, Activity context) {
        // tel: links are consumed even when no dialer exists; the failure is only logged.
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "telScheme: no activity to handle " + url, e);
            }
            return true;
        }
        return false;
    }

    /**
     * 微信支付
     */
    private boolean weixinScheme(String url, Activity context) {
        if (url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                        .setContent("微信支付失败")
                        .setSingleButtonText("确认")
                        .build()
                        .show();
            }
            return true;
        }
        return false;
    }

    /**
     * alipays:相关逻辑
     */
    private boolean alipaysScheme(String url, Activity context) {
        // The "alipay" prefix also covers "alipays:". When no app can open the link, a dialog
        // offers cancel, which does nothing, or opening the download page in a browser.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {

            try {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
                        .setContent("未检测到支付宝客户端，请安装后重试。")
                        .setLeftText("取消")
                        .setRightText("立即安装")
                        .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                            @Override
                            public void onClickLeft(CommonDialog dialog) {
                            }

                            @Override
                            public void onClickRight(CommonDialog dialog) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                Intent intent = new Intent("android.intent.action.VIEW", alipayUrl);
                                context.startActivity(intent);
                            }
                        })
                        .build()
                        .show();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void initViewModel() {
        // The progress LiveData toggles the submit dialog, and the right-icon status drives
        // refreshRightIcon.
        webViewModel = getActivityViewModelProvider().get(WebViewModel.class);
        webViewModel.init(WebViewActivity.this);
        webViewModel.getShowProgressLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                if (isShow) {
                    showSubmitDialog();
                } else {
                    hiddenSubmitDialog();
                }
            }
        });
        webViewModel.getWebRightIconStatu().observe(this, new Observer<WebRightIconStatuBean>() {
            @Override
            public void onChanged(WebRightIconStatuBean webRightIconStatuBean) {
                refreshRightIcon(webRightIconStatuBean);
            }
        });
        // The token and account id are read once from app-wide user info. They stay null when no
        // account is stored, and loadData then leaves those parameters out.
        TclAccessInfo accessInfo = getAppViewModelProvider().get(UserInfoViewModel.class).getAccountLiveData().getValue();
        if (accessInfo != null) {
            accessToken = accessInfo.accessToken;
            TclAccessInfo.UserInfo userInfo = accessInfo.getUserInfo();
            if (userInfo != null) {
                accountId = userInfo.accountId;
            }
        }
    }

    @Override
    protected void loadData() {
        refrashTitle();

        String url = getIntent().getStringExtra(KEY_LOAD_URL);
        if (url != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            if (!TextUtils.isEmpty(accessToken)) {
                if (url.contains("?")) {
                    builder.append("&access_token=");
                    builder.append(accessToken);
                } else {
                    builder.append("?access_token=");
                    builder.append(accessToken);
                }
                url = builder.toString();
            }
            if (!TextUtils.isEmpty(accountId)) {
                if (url.contains("?")) {
                    builder.append("&accountId=");
                    builder.append(accountId);
                } else {
                    builder.append("?accountId=");
                    builder.append(accountId);
                }
                url = builder.toString();
            }
            // The platform flag is added only to the builder, so url lacks it but the loaded
            // address has it.
            if (url.contains("?")) {
                builder.append("&platform=android");
            } else {
                builder.append("?platform=android");
            }
            // 电影会员充值页面不在此加载，显示空页面
            if (url.contains("subpackages/act-movie-member-recharge/pages/movie-member-recharge")) {
                showEmpty();
                return;
            }
            WBH5FaceVerifySDK.getInstance().setWebViewSettings(webView, getApplicationContext());
            webView.loadUrl(builder.toString());
        } else {
            // Without a URL extra, the error state is shown and nothing is loaded.
            showError();
        }

    }

    private void refrashTitle() {
        // Returns early if initTitle has not built the bean; an empty intent title keeps the
        // existing main title.
        if (titleBean == null) return;
        title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            titleBean.mainTitle = title;
        }
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    private void refreshRightIcon(WebRightIconStatuBean webRightIconStatuBean) {
        if (webRightIconStatuBean == null || titleBean == null) return;
        // Earlier share observers are dropped first, so repeated status updates don't stack
        // observers that would each call shareTo for one result.
        webViewModel.getShareInfo().removeObservers(this);
        if (webRightIconStatuBean.getShareShow()) {
            titleBean.rightDrawableId = R.drawable.ic_share;
            titleBean.setRightImgVisibility(View.VISIBLE);
            // A tap shows the loading dialog and asks the model; the result comes back through the
            // getShareInfo observer into shareTo.
            titleBean.setRightListener(v -> requestShareInfo());
            webViewModel.getShareInfo().observe(this, webShardBean -> shareTo(webShardBean));
        } else {
            titleBean.setRightImgVisibility(View.GONE);
        }
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    private void requestShareInfo() {
        showSubmitDialog(getString(R.string.comm_loading));
        webViewModel.requestShareInfo();
    }

    private void shareTo(WebShardBean webShardBean) {
        // A null result closes the loading dialog opened by requestShareInfo and shows a toast.
        if (webShardBean == null) {
            hiddenSubmitDialog();
            ToastPlus.showShort(getApplication().getString(R.string.comm_get_shared_info_fail));
            return;
        }

        // The cover image is downloaded before the dialog opens; on failure only the loading
        // dialog closes and nothing is shared.
        ImageDownloaderKt.downloadImage(this, webShardBean.getImageUrl(), new DownloadImageListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                innerShareTo(result, webShardBean);
            }

            @Override
            public void onFailed(String message) {
                hiddenSubmitDialog();
            }
        });

    }

    private void innerShareTo(Bitmap imageResource, WebShardBean webShardBean) {
        hiddenSubmitDialog();
        byte[] thumbData = WxApiManager.bmpToByteArray(imageResource, true);
        // Any open share dialog is closed first so only one is shown. The same URL, title, content
        // and thumbnail fill both the session and timeline entries, plus the "more" option.
        dismissShareDialog();
        mShareDialog = ShareDialog.newInstance();
        mShareDialog.setEnvironment(BuildConfig.HOST_TYPE)
                .setTitle(getString(R.string.comm_shared_to))
                .showWebpageSceneSession(webShardBean.getSkipUrl(),
                        webShardBean.getTitle(),
                        webShardBean.getContent(),
                        thumbData)
                .showWebpageSceneTimeline(webShardBean.getSkipUrl(),
                        webShardBean.getTitle(),
                        webShardBean.getContent(),
                        thumbData)
                .showMore()
                .show(getSupportFragmentManager(), null);
    }

    private void dismissShareDialog() {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Reloads the current page; the null check covers calls after onDestroy.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its container, loading stops, JavaScript is switched off and
        // history and content are cleared, then it is destroyed and the field nulled.
        if (webView != null) {
            binding.webviewContainer.removeView(webView);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Share resources are released and any share dialog is closed before the base class tears
        // down.
        WxApiManager.recycle();
        dismissShareDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A listener set through setInterceptBackPressed takes the event entirely. Otherwise Back
        // walks page history unless the error state is showing, in which case the default handling
        // runs.
        if (interceptBackPressed != null) {
            interceptBackPressed.onBackPressed();
        } else {
            if (webView.canGoBack() && !isShowError) {
                CommonLogUtils.d("url: " + webView.getUrl());
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onResume() {
        // The web view is resumed and paused together with the activity.
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to EasyPermissions only when a callback was registered through
        // setPermissionCallbacks.
        if (permissionCallbacks != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallbacks);
        }
    }

    public void setPermissionCallbacks(EasyPermissions.PermissionCallbacks permissionCallbacks) {
        this.permissionCallbacks = permissionCallbacks;
    }

    public void setInterceptBackPressed(InterceptBackPressedListener interceptBackPressed) {
        this.interceptBackPressed = interceptBackPressed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The face verification helper receives every activity result; a log line is written only
        // when it reports the result as its own.
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, intent)) {
            CommonLogUtils.d("web: onActivityResult()");
        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // The tracked title is the intent title, or the page name from ReportPageMap when none was
        // given.
        properties.put("$title", TextUtils.isEmpty(title) ? ReportPageMap.getPageName(getClass(), null) : title);
        return properties;
    }
}
