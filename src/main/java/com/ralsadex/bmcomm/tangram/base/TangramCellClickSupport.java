/*
 * Handles clicks on Tangram cells. defaultClick drops repeated taps, notifies an optional
 * ICellClick service, then reads the cell's actionParams to navigate or show a toast, and sends an
 * analytics event. Navigation goes through jumpByUrl, which accepts only tclplus URLs. It sends a
 * few fixed paths to login, the system wireless settings, WeChat, care-TV messages or device
 * pages, and every other path to TclRouter with the query parameters as a Bundle. Results are
 * reported through an optional LoadCallback, and the static helpers can also be called outside the
 * click flow.
 */
package com.ralsadex.bmcomm.tangram.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcomm.tangram.cell.BaseBindCell;
import com.ralsadex.bmcomm.tangram.servicemanager.ICardPosition;
import com.ralsadex.bmcomm.tangram.servicemanager.ICellClick;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.utils.LoginDotReport;
import com.ralsadex.bmcomm.utils.RnPathUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libwechat.WxApiManager;
import com.tmall.wireless.tangram.structure.card.BannerCard;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import java.util.Set;

import org.json.JSONObject;

/**
 * @Despciption tangram item卡片点击事件
 */
public class TangramCellClickSupport extends SimpleClickSupport {

    /**
     * Optimized mode makes the base support pass every click to defaultClick instead of looking up
     * a handler for each cell type.
     */
    public TangramCellClickSupport() {
        setOptimizedMode(true);
    }

    @Override
    public void defaultClick(View targetView, BaseCell cell, int eventType) {
        // cardPos is the parent card's index from the ICardPosition service; both the throttle key
        // and the click report use it.
        int cardPos = cell.serviceManager.getService(ICardPosition.class).getPosition(cell.parent);
        // Each card/cell pair gets its own throttle key, as long as pos stays below 1000. For
        // example, card 2 and cell 5 give 2005.
        int mapKey = cardPos * 1000 + cell.pos;
        if (DoubleClickUtil.isDoubleClick(mapKey)) {
            return;
        }

        //点击cell
        ICellClick iCellClick = cell.serviceManager.getService(ICellClick.class);
        // The ICellClick hook is optional. It gets the view, the cell type and the extras before
        // any navigation runs.
        if (iCellClick != null) {
            iCellClick.onCellClick(targetView, cell.stringType, cell.extras);
        }

        TLog.i("TangramCellClickSupport", "defaultClick: " + targetView + " cell:" + cell + "  eventType:" + eventType);
        //执行跳转
        JSONObject actionParams = cell.extras.optJSONObject("actionParams");
        jump(targetView, actionParams);
        reportData(targetView, cell, cardPos, actionParams);
    }

    /**
     * Sends at most one event. Banner cells bound through BaseBindCell report
     * resource_position_click. Cells in a card whose first cell's textContent is the quick-service
     * label report quick_service_enter. Other cells send nothing.
     */
    private void reportData(View targetView, BaseCell cell, int cardPos, JSONObject actionParams) {
        if (actionParams == null) {
            return;
        }
        if ((cell.parent instanceof BannerCard) && (cell instanceof BaseBindCell)) {
            //广告位点击事件
            JSONObject eventData = new JSONObject();
            try {
                String actionType = actionParams.optString("actionType");
                String title = actionParams.optString("title");
                String contentTitle = cell.extras.optString("contentTitle");

                // The jump target's name and URL are added only for jump actions, and the URL is
                // trimmed first.
                if (actionType.equals("jump")) {
                    String actionUrl = actionParams.optString("actionUrl").trim();
                    eventData.put("jump_page_name", title);
                    eventData.put("jump_page_url", actionUrl);
                }
                eventData.put("resource_position", cardPos);
                eventData.put("resource_content_position", cell.pos);
                eventData.put("resource_content_url", ((BaseBindCell) cell).getContentId());
                eventData.put("resource_content_title", contentTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The event is tracked even if a put above threw, so it may carry only some of the
            // fields.
            TclSensorsReport.trackWithCurrPage(targetView, "resource_position_click", eventData);
        } else {
            JSONObject parentExtras = cell.parent.getCells().get(0).extras;
            if (parentExtras.optString("textContent").equals("快捷服务")) {
                JSONObject eventData = new JSONObject();
                try {
                    // If textParams is absent, the lookup throws inside the try and the exception
                    // is printed. quick_service_enter is then still sent, with empty data.
                    JSONObject textParams = cell.extras.optJSONObject("textParams");
                    eventData.put("element_name", textParams.optString("textContent"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TclSensorsReport.track("quick_service_enter", eventData);
            }
        }
    }

    /**
     * A jump action navigates to actionUrl and shows jumpErrorToast if the route is not found. A
     * toast action shows actionUrl itself as the message. Any other type does nothing, and missing
     * keys read as empty strings.
     */
    public static void jump(View targetView, JSONObject actionParams) {
        if (actionParams == null) {
            return;
        }

        String actionType = actionParams.optString("actionType");
        String actionUrl = actionParams.optString("actionUrl");
        String jumpErrorToast = actionParams.optString("jumpErrorToast");

        if (actionType.equals("jump")) {
            jumpByUrl(targetView, actionUrl, jumpErrorToast, null);
        } else if (actionType.equals("toast")) {
            ToastPlus.showShort(actionUrl);
        }
    }

    /**
     * The View overloads take the source page name and URL from the view through WrapperPage and
     * pass them on as the origin of the navigation.
     */
    public static void jumpByUrl(View targetView, String url) {
        WrapperPage wrapperPage = new WrapperPage(targetView);
        jumpByUrl(targetView.getContext(), wrapperPage.getSourcePageName(), wrapperPage.getSourcePageUrl(), url, "", null);
    }

    public static void jumpByUrl(View targetView, String url, String toast, LoadCallback<Boolean> loadCallback) {
        WrapperPage wrapperPage = new WrapperPage(targetView);
        jumpByUrl(targetView.getContext(), wrapperPage.getSourcePageName(), wrapperPage.getSourcePageUrl(), url, toast, loadCallback);
    }

    public static void jumpByUrl(Context context, String pageName, String pageUrl, String url) {
        jumpByUrl(context, pageName, pageUrl, url, "", null);
    }

    /**
     * Null URLs and opaque URIs return silently without touching the callback. A non-tclplus
     * scheme logs the URL and fails the callback. Only the router branch can report success. The
     * login, settings and WeChat branches never call loadCallback, and the care-TV and device
     * branches call it only on an exception.
     */
    public static void jumpByUrl(Context context, String pageName, String pageUrl, String url, String jumpErrorToast, LoadCallback<Boolean> loadCallback) {
        if (url == null) {
            return;
        }
        Uri uri = getUri(url);
        if (uri.isOpaque()) {
            return;
        }
        String scheme = uri.getScheme();
        String host = uri.getPath();
        Bundle bundle = getBundle(uri);
        if (!"tclplus".equals(scheme)) {
            TLog.e("jumpByUrlError", url);
            if (null != loadCallback) {
                loadCallback.onLoadFailed(new Throwable("jumpByUrlError=" + url));
            }
            return;
        }
        if ("/account/login".equals(host)) {
            String elementName = uri.getQueryParameter("element_name");
            if (!TextUtils.isEmpty(elementName)) {
                LoginDotReport.getInstance().setElement(elementName);
            }
            AccountHelper.getInstance().from(new WrapperPage(pageName, pageUrl)).login();
        } else if ("/system/net_setting".equals(host)) {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            context.startActivity(intent);
        } else if ("/open/wechat".equals(host)) {
            WxApiManager.getInstance().openWechat(context);
        } else {
            // Only this branch is wrapped: exceptions from care-TV handling, device pages or the
            // router are logged and passed to loadCallback as a failure.
            try {
                TLog.d("careTVPush", host);
                if (host.equals("/iot/careTV")) {
                    handleCareTVMessage(uri, pageName, pageUrl);
                } else if ("/iot/detail".equals(host)) {
                    //设备消息
                    String deviceId = uri.getQueryParameter("deviceId");
                    TLog.d("Push", "deviceId : " + deviceId);
                    RnPathUtils.go2H5AndRnActivity(deviceId, context);

                } else {
                    // Any other tclplus path is used directly as a router path, with all query
                    // parameters passed as string extras.
                    TclRouter.getInstance()
                            .from(pageName)
                            .build(host)
                            .with(bundle)
                            .navigation(context, new NavigationCallback() {
                                @Override
                                public void onFound(Postcard postcard) {
                                    if (null != loadCallback) {
                                        loadCallback.onLoadSuccess(true);
                                    }
                                }

                                // onLost fires when no page is registered for the path; it shows
                                // the optional error toast and fails the callback. onArrival and
                                // onInterrupt are empty, so an interrupted navigation reports
                                // nothing.
                                @Override
                                public void onLost(Postcard postcard) {
                                    if (ValidUtils.isValidData(jumpErrorToast)) {
                                        ToastPlus.showShort(jumpErrorToast);
                                    }
                                    if (null != loadCallback) {
                                        loadCallback.onLoadFailed(new Throwable("页面不存在，跳转失败"));
                                    }
                                }

                                @Override
                                public void onArrival(Postcard postcard) {
                                }

                                @Override
                                public void onInterrupt(Postcard postcard) {
                                }
                            });
                }
            } catch (Exception e) {
                TLog.e("TangramCellClickSupport", e.getMessage());
                if (null != loadCallback) {
                    loadCallback.onLoadFailed(new Throwable(e.getMessage()));
                }
            }
        }
    }


    public static Uri getUri(String url) {
        return Uri.parse(url.replace("tclplus://", "tclplus:///"));
    }

    public static Bundle getBundle(Uri uri) {
        Set<String> parameterNames = uri.getQueryParameterNames();
        String fragment = uri.getFragment();
        Bundle bundle = new Bundle();
        for (String key : parameterNames) {
            String value = "url".equals(key) && !TextUtils.isEmpty(fragment) ? uri.getQueryParameter(key) + "#" + fragment : uri.getQueryParameter(key);
            bundle.putString(key, value);
        }
        return bundle;
    }


    public static void handleCareTVMessage(Uri uri, View targetView) {
        WrapperPage wrapperPage = new WrapperPage(targetView);
        handleCareTVMessage(uri, wrapperPage.getSourcePageName(), wrapperPage.getSourcePageUrl());
    }

    /**
     * Checks login first. When needLogin is present with any value other than false or 0 and no
     * user is logged in, only login starts and the message is not opened. Otherwise
     * caretv_guard_event opens /synoTo/history and caretv_call_video opens /synoTo/main; other
     * types are ignored.
     */
    public static void handleCareTVMessage(Uri uri, String pageName, String pageUrl) {
        boolean needLogin = uri.getBooleanQueryParameter("needLogin", false);
        if (needLogin && !AccountHelper.getInstance().isLogin()) {
            AccountHelper.getInstance().from(new WrapperPage(pageName, pageUrl)).login();
            return;
        }

        String iotMsgType = uri.getQueryParameter("iotMsgType");
        String iotMsgId = uri.getQueryParameter("iotMsgId");
        String deviceId = uri.getQueryParameter("deviceId");
        String productKey = uri.getQueryParameter("productKey");
        TLog.d("CareTV", "iotMsgType:" + iotMsgType);
        if ("caretv_guard_event".equals(iotMsgType)) {
            TLog.d("CareTV", "异常守护----");
            TclRouter.getInstance()
                    .from(pageName)
                    .build("/synoTo/history")
                    .withString("deviceId", deviceId)
                    .withString("iotMsgId", iotMsgId)
                    .navigation();
        } else if ("caretv_call_video".equals(iotMsgType)) {
            TLog.d("CareTV", "时刻关爱首页----");
            TclRouter.getInstance()
                    .from(pageName)
                    .build("/synoTo/main")
                    .withString("deviceId", deviceId)
                    .withString("productKey", productKey)
                    .navigation();
        }
    }

}
