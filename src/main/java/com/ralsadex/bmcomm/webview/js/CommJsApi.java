/*
 * Exposes native features to script running in the host WebView: login, WeChat mini-program
 * sharing, route navigation, app info, saving images to the album, order payment, app upgrade, and
 * control of the back key and share button. Every method is annotated for the JavaScript bridge
 * and receives the page's arguments as `params`, usually a JSONObject or a String. Results go back
 * through the page's CompletionHandler as JSON built by getJsonObject from response beans: "10001"
 * means success, and other codes report the failure kind. Work that shows UI or observes LiveData
 * is posted to the main looper, because bridge calls are not guaranteed to arrive on the UI
 * thread. Several methods cast the shared `activity` to WebViewActivity, so they require that
 * activity as host.
 */
package com.ralsadex.bmcomm.webview.js;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.BuildConfig;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TclPaymentResultBean;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.FileUtils;
import com.ralsadex.bmcomm.utils.ImageUri;
import com.ralsadex.bmcomm.utils.LoginDotReport;
import com.ralsadex.bmcomm.utils.ShareReportUtils;
import com.ralsadex.bmcomm.utils.UpgradeAppUtils;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.utils.login.LoginPlatform;
import com.ralsadex.bmcomm.viewmodel.ConfigInfoViewModel;
import com.ralsadex.bmcomm.viewmodel.TclPaymentResultViewModel;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmcomm.webview.Constant;
import com.ralsadex.bmcomm.webview.WebViewActivity;
import com.ralsadex.bmcomm.webview.base.CompletionHandler;
import com.ralsadex.bmcomm.webview.base.WebRightIconStatuBean;
import com.ralsadex.bmcomm.webview.model.AppInfoResponse;
import com.ralsadex.bmcomm.webview.model.BaseResponse;
import com.ralsadex.bmcomm.webview.model.LoginResponse;
import com.ralsadex.bmcomm.webview.model.PaymentResponse;
import com.ralsadex.bmcomm.webview.util.WebLog;
import com.ralsadex.bmcomm.webview.viewmodel.WebViewModel;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libcomm.global.AppGlobals;
import com.ralsadex.libpay.TclPayUtil;
import com.ralsadex.libpay.alipay.TclAliPay;
import com.ralsadex.libwechat.TclPayResult;
import com.ralsadex.libwechat.WxApiManager;
import com.ralsadex.libwechat.WxShareListener;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * A method whose `params` is not the expected JSONObject or String type skips its work. It does
 * not complete the handler in that case, so the page gets no reply.
 */
public class CommJsApi extends BaseJsApi {

    private static final String TAG = "CommJsApi";

    /**
     * Hands the host activity and WebView to the base class, where they become the `activity` and
     * `webView` fields that every bridge method below uses.
     */
    public CommJsApi(BaseActivity2<?> activity, WebView webView) {
        super(activity, webView);
    }

    /**
     * H5 登录
     */
    @JavascriptInterface
    public void loginForH5(Object params, final CompletionHandler<JSONObject> handler) {
        // Stays null unless the page sends a non-empty track.element_name; optString returns ""
        // for a missing key, which is filtered out later.
        String elementName = null;
        // Defaults to true, so a call with no JSONObject at all still triggers the login UI.
        boolean needLogin = true;
        if (params instanceof JSONObject) {
            JSONObject json = (JSONObject) params;
            JSONObject track = json.optJSONObject("track");
            if (track != null) {
                elementName = track.optString("element_name");
            }
            needLogin = json.optBoolean("needLogin", true);
        }

        // Reads the account from the app-scoped UserInfoViewModel; a non-null value means a user
        // is already signed in.
        UserInfoViewModel userInfoViewModel = ((BaseApplication) AppGlobals.getApplication()).getAppViewModelProvider().get(UserInfoViewModel.class);
        TclAccessInfo tclAccessInfo = userInfoViewModel.getAccountLiveData().getValue();
        if (tclAccessInfo != null) {
            // Already signed in: replies at once with the token and account id and never shows
            // login UI.
            handler.complete(getJsonObject(
                    new LoginResponse(
                            String.valueOf(10001), "成功", "",
                            new LoginResponse.Data(tclAccessInfo.accessToken, tclAccessInfo.getUserInfo().accountId)
                    )
            ));
            return;
        }

        // Not signed in, and the page asked not to prompt: still replies "10001", but with null
        // data, which is how the page tells this case from a real login.
        if (!needLogin) {
            handler.complete(getJsonObject(
                    new LoginResponse(
                            String.valueOf(10001), "成功", "未登录且无需触发登录", null
                    )
            ));
            return;
        }

        // Records the tracking element name before login starts, so the login report can attribute
        // the entry point.
        if (!TextUtils.isEmpty(elementName)) {
            LoginDotReport.getInstance().setElement(elementName);
        }
        // Login UI must be started on the main thread, so the flow is posted to the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Drops any further queued post of this same Runnable from mainHandler before
                // starting the login flow.
                mainHandler.removeCallbacks(this);
                // Maps the login outcome to reply codes: success gives "10001" with token and
                // account id, an error gives "10002", and a cancel gives "10003".
                AccountHelper.getInstance().from(new WrapperPage("H5 页面", WebViewActivity.class.getName()))
                        .login(new TclResult.LoginSuperCallback() {
                            @Override
                            public void onCancel() {
                                LoginResponse response = new LoginResponse(
                                        String.valueOf(10003), "失败", "登录取消", null
                                );
                                handler.complete(getJsonObject(response));
                            }

                            @Override
                            public void onSucceed(TclAccessInfo tclAccessInfo) {
                                LoginResponse response = new LoginResponse(
                                        String.valueOf(10001), "成功", "",
                                        new LoginResponse.Data(tclAccessInfo.accessToken, tclAccessInfo.getUserInfo().accountId)
                                );
                                handler.complete(getJsonObject(response));
                            }

                            @Override
                            public void onError(TclError tclError) {
                                LoginResponse response = new LoginResponse(
                                        String.valueOf(10002), "失败", "登录失败", null
                                );
                                handler.complete(getJsonObject(response));
                            }
                        });
            }
        });
    }

    /**
     * H5 分享微信小程序
     */
    @JavascriptInterface
    public void shareMiniProgramForH5(Object params, final CompletionHandler<JSONObject> handler) {
        // Missing fields become "". The high-resolution image is downloaded to a File first,
        // because its bytes are part of the share payload.
        if (params instanceof JSONObject) {
            JSONObject json = (JSONObject) params;
            String userName = json.optString("userName");
            String webpageUrl = json.optString("webpageUrl");
            String path = json.optString("path");
            String description = json.optString("description");
            String title = json.optString("title");
            String hdImageUrl = json.optString("hdImageUrl");
            downloadImage(hdImageUrl, new DownloadImageListener<File>() {
                @Override
                public void onFailed(String message) {
                    WebLog.i(TAG, "shareMiniProgramForH5: onFailed message = " + message);
                    // A failed download ends the call with "10002"; no share is attempted.
                    handler.complete(getJsonObject(
                            new BaseResponse("10002", "失败", "图片下载失败")
                    ));
                }

                @Override
                public void onSuccess(File result) {
                    // The listener is installed on the WxApiManager singleton before sharing, so
                    // the share outcome reaches this handler. A later share call replaces it.
                    WxApiManager.getInstance().setWxShareListener(new WxShareListener() {
                        @Override
                        public void onSuccess(int type) {
                            handler.complete(getJsonObject(
                                    new BaseResponse("10001", "成功", "")
                            ));
                            // Reports the share after replying to the page, passing the share type
                            // that WeChat returned.
                            ShareReportUtils.shareReport(activity, "SHARE_INVITE_LINK", type);
                        }

                        @Override
                        public void onFailure() {
                            handler.complete(getJsonObject(
                                    new BaseResponse("10002", "失败", "分享失败")
                            ));
                        }
                    });
                    // 分享小程序
                    try {
                        // If reading the file fails, the catch below replies "10002" and
                        // shareMiniProgram is never called.
                        byte[] bytes = FileUtils.toByteArray(result);
                        // The second argument is 0 when BuildConfig.HOST_TYPE is 0 and 2 for every
                        // other host type, so the build flavour selects it.
                        WxApiManager.getInstance().shareMiniProgram(AppGlobals.getApplication(),
                                BuildConfig.HOST_TYPE == 0 ? 0 : 2, userName, webpageUrl, path, title, description, bytes
                        );
                    } catch (IOException e) {
                        WebLog.e(TAG, "shareMiniProgramForH5: file to byte[] failed.");
                        handler.complete(getJsonObject(
                                new BaseResponse("10002", "失败", "分享失败")
                        ));
                    }
                }
            });

        }
    }

    /**
     * Hybrid 中页面跳转
     */
    @JavascriptInterface
    public void navigateToForH5(Object params, final CompletionHandler<JSONObject> handler) {
        // Builds "path?k1=v1&k2=v2" from `params`, encoding each key and value. Example: path
        // "page/detail" with params {"id":"5","name":"a b"} gives "page/detail?id=5&name=a%20b".
        if (params instanceof JSONObject) {
            JSONObject json = (JSONObject) params;
            String path = json.optString("path");
            JSONObject jsonParams = json.optJSONObject("params");
            StringBuilder sb = new StringBuilder(path);
            if (jsonParams != null) {
                sb.append("?");
                Iterator<String> iterator = jsonParams.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonParams.optString(key);
                    sb.append(encodeQueryPart(key)).append("=").append(encodeQueryPart(value)).append("&");
                }
                // Removes the trailing '&'. When `params` is an empty object, this removes the '?'
                // instead, leaving the bare path.
                sb.deleteCharAt(sb.length() - 1);
            }
            WebLog.i(TAG, "navigateToForH5: actionUrl = " + sb.toString());
            // The URL is routed by TangramCellClickSupport, and the page gets "10001" once the
            // jump has been handed off, whatever the route does.
            TangramCellClickSupport.jumpByUrl(webView, sb.toString());
            handler.complete(getJsonObject(
                    new BaseResponse("10001", "成功", "")
            ));
        }
    }

    /**
     * URLEncoder produces form encoding, which turns a space into '+'. Replacing '+' with "%20"
     * yields query-style percent encoding. A literal '+' in the input is already "%2B", so only
     * spaces change: "a b+c" becomes "a%20b%2Bc".
     */
    private static String encodeQueryPart(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback returns the
            // raw text only if that guarantee fails.
            return s;
        }
    }

    /**
     * 打开新的h5页面
     */
    @JavascriptInterface
    public void openPage(Object params, final CompletionHandler<JSONObject> handler) {
        // A URL starting with "http" is opened in the in-app web page route, passed as its encoded
        // `url` query parameter. Any other string is treated as a native route and jumped to
        // directly.
        if (params instanceof String) {
            String url = (String) params;
            if (url.startsWith("http")) {
                TangramCellClickSupport.jumpByUrl(webView, "tclplus://uikit/web?url=" + encodeQueryPart(url));
            } else {
                TangramCellClickSupport.jumpByUrl(webView, url);
            }

        }
    }

    /**
     * 获取 app 信息
     * 包含：
     * 返回平台(Android/iOS)的识别码
     * 返回的应用版本 (用户安装的应用版本号)
     * 返回 App build 版本 (用户安装的应用 buid 号)
     * 返回 TCL+App 的 build 版本。
     * 返回系统版本号
     */
    @JavascriptInterface
    public void getAppInfoForH5(Object params, final CompletionHandler<JSONObject> handler) {
        String appVersionName = AppUtils.getAppVersionName();
        int appVersionCode = AppUtils.getAppVersionCode();
        WebLog.i(TAG, "get: appVersionName = " + appVersionName + ", appVersionCode = " + appVersionCode);
        AppInfoResponse.Data data = new AppInfoResponse.Data.Builder()
                .setPlatfrom("Android")
                .setAppVersion(appVersionName)
                .setAppBuildVersion(String.valueOf(appVersionCode))
                .setTclAppVersion(appVersionName + "." + appVersionCode)
                .setSystemVersion(Build.VERSION.RELEASE)
                .build();
        handler.complete(getJsonObject(
                new AppInfoResponse("10001", "成功", "", data)
        ));
    }

    /**
     * H5 图片下载并保存到相册
     */
    @JavascriptInterface
    public void loadPhotoAndSaveToAlbum(Object params, final CompletionHandler<JSONObject> handler) {
        // Downloads the image as a Bitmap, then saves it if storage write permission is held.
        // Otherwise it asks for permission and saves once it is granted.
        if (params instanceof String) {
            String imageUrl = (String) params;
            downloadImage(imageUrl, new DownloadImageListener<Bitmap>() {
                @Override
                public void onSuccess(Bitmap result) {
                    // 权限检查
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Permission is already held, so it saves at once: "10001" on success, "10006"
                    // if the write throws.
                    if (EasyPermissions.hasPermissions(activity, perms)) {
                        try {
                            ImageUri.saveBitmap2Album(activity, result);
                            handler.complete(getJsonObject(
                                    new BaseResponse("10001", "成功", "")
                            ));
                        } catch (IOException e) {
                            handler.complete(getJsonObject(
                                    new BaseResponse("10006", "保存图片失败", "保存图片失败")
                            ));
                        }
                    } else {
                        // Shows the system request with a rationale dialog. The result comes back
                        // later through the WebViewActivity's permission callbacks, which are
                        // installed just below.
                        EasyPermissions.requestPermissions(
                                new PermissionRequest.Builder(activity, Constant.SAVE_TO_ALBUM_REQUEST_CODE, perms)
                                        .setRationale("TCL需要使用您的存储功能以便能够保存图片，是否允许？")
                                        .setNegativeButtonText("取消")
                                        .setPositiveButtonText("确定")
                                        .build()
                        );
                        // The cast requires that the host be WebViewActivity; only that class
                        // offers setPermissionCallbacks.
                        WebViewActivity webViewActivity = (WebViewActivity) activity;
                        webViewActivity.setPermissionCallbacks(
                                new EasyPermissions.PermissionCallbacks() {
                                    // Left empty: grants and denials are handled by the two
                                    // callbacks below.
                                    @Override
                                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                                    }

                                    @Override
                                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                                        // Saves only when the grant is for this request code; a
                                        // grant for any other code replies with a permission error
                                        // instead.
                                        if (requestCode == Constant.SAVE_TO_ALBUM_REQUEST_CODE) {
                                            try {
                                                ImageUri.saveBitmap2Album(activity, result);
                                                handler.complete(getJsonObject(
                                                        new BaseResponse("10001", "成功", "")
                                                ));
                                            } catch (IOException e) {
                                                handler.complete(getJsonObject(
                                                        new BaseResponse("10006", "保存图片失败", "保存图片失败")
                                                ));
                                            }
                                        } else {
                                            handler.complete(getJsonObject(
                                                    new BaseResponse("10006", "保存图片失败", "申请权限出错")
                                            ));
                                        }
                                    }

                                    @Override
                                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                                        // A denial of this request and a mismatched request code
                                        // both end with "10006", differing only in the message
                                        // text.
                                        if (requestCode == Constant.SAVE_TO_ALBUM_REQUEST_CODE) {
                                            handler.complete(getJsonObject(
                                                    new BaseResponse("10006", "保存图片失败", "申请权限被拒")
                                            ));
                                        } else {
                                            handler.complete(getJsonObject(
                                                    new BaseResponse("10006", "保存图片失败", "申请权限出错")
                                            ));
                                        }
                                    }
                                });
                    }
                }

                @Override
                public void onFailed(String message) {
                    // A failed download replies "10005", which is distinct from the "10006" used
                    // for save and permission failures.
                    handler.complete(getJsonObject(
                            new BaseResponse("10005", "保存图片失败", "下载图片失败")
                    ));
                }
            });
        }
    }

    /**
     * 三方订单支付
     */
    @JavascriptInterface
    public void paymentForOrder(Object params, final CompletionHandler<JSONObject> handler) {
        if (params instanceof JSONObject) {
            // Copies the page's order JSON into a PaymentResponse.Data, which is later sent back
            // to the page with the account id and failure reason filled in.
            PaymentResponse.Data data = getObjFromJson((JSONObject) params, PaymentResponse.Data.class);
            UserInfoViewModel userInfoViewModel = ((BaseApplication) AppGlobals.getApplication()).getAppViewModelProvider().get(UserInfoViewModel.class);
            TclAccessInfo tclAccessInfo = userInfoViewModel.getAccountLiveData().getValue();
            // Payment starts only for a signed-in user; otherwise nothing happens and no reply is
            // sent.
            if (tclAccessInfo != null) {
                TclAliPay.OrderListener orderListener = new TclAliPay.OrderListener() {
                    // Translates raw result codes from the payment channels into the codes the
                    // page expects: "WXZF" entries for WeChat and "ZFBZF" entries for Alipay. Two
                    // raw codes, "wx_uninstall" and "333333", map to the same value.
                    private final Map<String, String> map;

                    {
                        map = new HashMap<>();
                        map.put("wx_999999", "WXZF10001");
                        map.put("wx_uninstall", "WXZF10002");
                        map.put("333333", "WXZF10002");
                        map.put("-1", "WXZF10003");
                        map.put("-2", "WXZF10004");
                        map.put("-3", "WXZF10005");
                        map.put("-4", "WXZF10006");
                        map.put("-5", "WXZF10007");
                        map.put("zfb_999999", "ZFBZF10001");
                        map.put("ali_paying", "ZFBZF10002");
                        map.put("4000", "ZFBZF10003");
                        map.put("5000", "ZFBZF10004");
                        map.put("6001", "ZFBZF10005");
                        map.put("6002", "ZFBZF10006");
                    }

                    @Override
                    public void onPayResult(TclPayResult tclPayResult) {
                        // The account id is written into the same data object that goes back to
                        // the page, on success and on failure alike.
                        data.setAccountId(tclAccessInfo.getUserInfo().accountId);
                        handler.complete(getJsonObject(
                                new PaymentResponse("10001", "成功", "", data)
                        ));
                    }

                    @Override
                    public void onFailure(TclPayResult tclPayResult) {
                        data.setAccountId(tclAccessInfo.getUserInfo().accountId);
                        // An unmapped code, including a null one (HashMap.get(null) returns null),
                        // falls back to "ZF200708".
                        String failReason = map.get(tclPayResult.code);
                        if (TextUtils.isEmpty(failReason)) {
                            data.setFail_reason("ZF200708");
                        } else {
                            data.setFail_reason(failReason);
                        }
                        // The channel's own message travels as the third field of the reply, next
                        // to the mapped failure reason.
                        handler.complete(getJsonObject(
                                new PaymentResponse("10002", "支付失败", tclPayResult.message, data)
                        ));
                    }
                };

                // payType 0 pays through Alipay and 1 through WeChat, each with html_form as the
                // order payload. Any other value starts nothing and sends no reply.
                switch (data.getPayType()) {
                    case 0:
                        TclPayUtil.tclPay(activity, TclPayUtil.PayChannel.ALI_PAY,
                                data.getHtml_form(), orderListener);
                        break;
                    case 1:
                        TclPayUtil.tclPay(activity, TclPayUtil.PayChannel.WEXIN_PAY, data.getHtml_form(), orderListener);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 影视vip承接H5
     * H5 没有登录，APP 端跳转登录，成功后 跳转核销页面 successUrl，取消登录 跳到 cancelUrl
     * 跳转页面统一用 H5 跳转原生 跳转 H5 方法
     */
    @JavascriptInterface
    public void changeAccountForVipVideoCardCharge(Object params, final CompletionHandler<JSONObject> handler) {
        // Always shows the TCL-platform login, even for a signed-in user. A cancel opens cancelUrl
        // and a success opens successUrl, each through the base jumpUrl, and then the activity is
        // closed. A login error is only logged, and the page stays open.
        if (params instanceof JSONObject) {
            JSONObject json = (JSONObject) params;
            String successUrl = json.optString("successUrl");
            String cancelUrl = json.optString("cancelUrl");
            // The login UI must be started on the main thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainHandler.removeCallbacks(this);
                    AccountHelper.getInstance().from(new WrapperPage("H5 页面", WebViewActivity.class.getName()))
                            .login(new TclResult.LoginSuperCallback() {
                                @Override
                                public void onCancel() {
                                    jumpUrl(cancelUrl);
                                    activity.finish();
                                }

                                @Override
                                public void onSucceed(TclAccessInfo tclAccessInfo) {
                                    jumpUrl(successUrl);
                                    activity.finish();
                                }

                                @Override
                                public void onError(TclError tclError) {
                                    Log.d(TAG, "onError: 登录失败");
                                }
                            }, LoginPlatform.TCL);
                }
            });
        }
    }

    /**
     * 唤起 path 指向的第三方 app，
     * 比如微信、支付宝等
     * <p>
     * path 示例：
     * alipays://platformapi/startapp?appId=20000123
     * alipays://&appId=%@&page=% @&query=% @
     */
    @JavascriptInterface
    public void applicationOpenURL(Object params, final CompletionHandler<JSONObject> handler) {
        // A string that cannot be launched, for example because no app handles its scheme, has its
        // exception caught and logged, and the page gets no reply.
        if (params instanceof String) {
            String openUrl = (String) params;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
                // 与网页中的链接一样，只唤起声明可从浏览器打开的 app
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "applicationOpenURL: ", e);
            }
        }
    }

    /**
     * 检查app更新
     */
    @JavascriptInterface
    public void checkAppUpate(Object params, final CompletionHandler<JSONObject> handler) {
        // Uses the app-scoped provider, so the upgrade data is shared with the rest of the app.
        ConfigInfoViewModel configInfoViewModel = activity.getAppViewModelProvider().get(ConfigInfoViewModel.class);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // LiveData.observe must be called on the main thread, so observing and the version request
        // are posted there together.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mainHandler.removeCallbacks(this);
                // The observer is registered before newVersion runs so it receives the result. It
                // removes itself after the first value in either branch, so repeated calls do not
                // stack observers.
                configInfoViewModel.getUpgradeAppLiveData().observe(activity, upgradeApp -> {
                    // Shows a "no newer version" toast when the installed version is current;
                    // otherwise hands off to the upgrade flow.
                    if (UpgradeAppUtils.currentIsNewVersion(activity.getApplicationContext(), upgradeApp)) {
                        ToastUtils.showShort("当前无最新版本可更新");
                        configInfoViewModel.getUpgradeAppLiveData().removeObservers(activity);
                    } else {
                        UpgradeAppUtils.getInstance().upgradeApp(activity, configInfoViewModel);
                        configInfoViewModel.getUpgradeAppLiveData().removeObservers(activity);
                    }
                });

                configInfoViewModel.newVersion(null);
            }
        });
    }

    /**
     * H5 通知原生返回或关闭 webview 容器
     */
    @JavascriptInterface
    public void webViewBackForH5(Object params, final CompletionHandler<JSONObject> handler) {
        // "0" runs the activity's back handling, "1" closes the container, and any other value is
        // ignored.
        if (params instanceof String) {
            String action = (String) params;
            if (TextUtils.equals(action, "0")) {
                ((WebViewActivity) activity).onBackPressed();
            } else if (TextUtils.equals(action, "1")) {
                activity.finish();
            }
        }
    }

    /**
     * 拦截 Webview 的返回键
     * 对于OC，Java，web层起的效果一样，只有收到OC通知后才可以继续返回到上一个web页面，否则无任何反应
     */
    @JavascriptInterface
    public void interceptWebViewBack(Object params, final CompletionHandler<JSONObject> handler) {
        // Each call replaces the previous listener. When the activity invokes it on a back press,
        // it completes the page's handler with no value, leaving the page to decide what to do.
        // Interception lasts until unInterceptWebViewBack clears it.
        WebViewActivity webviewActivity = (WebViewActivity) activity;
        webviewActivity.setInterceptBackPressed(() -> {
            handler.complete();
        });
    }

    /**
     * 取消拦截Webview返回键
     */
    @JavascriptInterface
    public void unInterceptWebViewBack(Object params) {
        // Passing null removes the listener, so back presses get the activity's normal handling
        // again.
        WebViewActivity webViewActivity = (WebViewActivity) activity;
        webViewActivity.setInterceptBackPressed(null);
    }

    @JavascriptInterface
    public void paymentResult(Object params, final CompletionHandler<JSONObject> handler) {
        if (params instanceof JSONObject) {
            try {
                JSONObject rv = (JSONObject) params;

                // getString throws when "qty" or "success" is missing. The catch below then
                // swallows it, so nothing is posted and the activity stays open.
                String qty = rv.getString("qty");
                String success = rv.getString("success");

                CommonLogUtils.order_d("qty: " + qty + " isSuccess: " + success);
                TclPaymentResultViewModel viewModel = this.activity.getAppViewModelProvider().get(TclPaymentResultViewModel.class);
                TclPaymentResultBean bean = new TclPaymentResultBean();
                // qty is parsed only when it is all digits: "3" gives 3, while "" or "-1" leaves
                // the bean's default. Too many digits overflow parseInt and land in the catch.
                if (qty.matches("\\d+")) {
                    bean.qty = Integer.parseInt(qty);
                }
                bean.success = success;
                // Publishes through the app-scoped view model so observers outside this screen see
                // the result. The activity is finished only after that.
                viewModel.notifyLiveData(bean);

                this.activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * H5 控制右上角分享栏的展示
     */
    @JavascriptInterface
    public void hybridWebViewRightBarButtonItem(Object params, final CompletionHandler<JSONObject> completionHandler) {
        if (params instanceof JSONObject) {
            try {
                JSONObject rv = (JSONObject) params;
                // Missing "share" defaults to 1. Only 0 hides the button, so any other value shows
                // it.
                int share = rv.optInt("share", 1);
                boolean hideShare = share == 0 ? true : false;
                WebRightIconStatuBean statuBean = new WebRightIconStatuBean(hideShare);
                WebViewModel webViewModel = activity.getActivityViewModelProvider().get(WebViewModel.class);
                // postValue may be called from any thread, which suits a bridge call. The view
                // model comes from the activity-scoped provider, so only this screen reacts.
                webViewModel.getWebRightIconStatu().postValue(statuBean);
            } catch (Exception e) {

            }

        }
    }


}
