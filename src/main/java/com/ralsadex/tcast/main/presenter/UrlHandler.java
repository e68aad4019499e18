/*
 * Turns a deep-link URI into an in-app action. handleTCastUrl and handleTCastUri parse the input
 * and pass it to handleUriImp. handleUriImp reads the "type" query parameter and dispatches to a
 * handler for that type; most handlers check their own parameters, start a screen or route, and
 * report whether they acted. After dispatch, the same URI may be used to connect to a TV through
 * TCLDeviceManager when it carries an "ip" parameter. A separate regex helper finds the first http
 * or https URL in free text, and all members are static with no mutable state.
 */
package com.ralsadex.tcast.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.event.AppEventManager;
import com.ralsadex.ff.component.core.event.PushEvent;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.allnet.activity.ActivityBrowserActivity;
import com.ralsadex.tcast.allnet.activity.BrowserActivity;
import com.ralsadex.tcast.allnet.activity.UserActivity;
import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.onlinevideo.presentation.activity.ActorDetailActivity;
import com.ralsadex.tcast.onlinevideo.search.view.SearchActivity;
import com.ralsadex.tcast.onlinevideo.stream.AllVideoActivity;
import com.ralsadex.tcast.portal.PortalApi;
import com.ralsadex.tcast.settings.UnSupportedJumpTypeActivity;
import com.ralsadex.tcast.user.UserCenter;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlHandler {

    /**
     * Besides a successful dispatch, a URI with this scheme or SCHEME_TCL_APP makes handleUriImp
     * try a TV connection even when the type was unknown or its handler returned false.
     */
    public static final String SCHEME_TCL_TCAST = "tcltcast";

    public static final String SCHEME_TCL_MESSAGE_CENTER = "tcl_message_center";
    public static final String SCHEME_TCL_APP = "tclapp";
    private static final String TAG = "UrlHandler";
    /**
     * This value is compared as the string "-10" before the digits-only branch, because the minus
     * sign makes TextUtils.isDigitsOnly reject it.
     */
    public static final int TYPE_UNSUPPORTED = -10;
    /**
     * Type values with no case in handleUriImp's switch, such as this one, TYPE_GAME_VIDEO and
     * TYPE_KICK_OUT, leave the result false.
     */
    public static final int TYPE_ALL_NET = 0;
    public static final int TYPE_VIDEO_DETAIL = 1;
    public static final int TYPE_H5 = 2;
    public static final int TYPE_GAME_VIDEO = 3;
    public static final int TYPE_APP_DETAIL = 4;
    public static final int TYPE_ACTOR_DETAIL = 5;
    public static final int TYPE_TOPIC = 6;
    public static final int TYPE_SEARCH = 7;
    public static final int TYPE_TV_MEMBER = 14;
    public static final int TYPE_ACTIVITY = 13;
    public static final int TYPE_KICK_OUT = 1000;
    public static final int TYPE_SMART_HOME = 100;
    public static final int TYPE_CALL = 200;
    public static final int TYPE_TV_USER = 17;
    public static final int TYPE_REMOTE = 300;
    public static final int TYPE_SHORT_DRAMA = 18;
    public static final int TYPE_VIEWS  =400;

    public static boolean handleTCastUrl(String url, Activity activity) {
        return handleTCastUrl(url, activity, false);
    }

    /**
     * handle tclapp://sharetcl?type=0&mac=Mac&ipv6=0000:0000:0000:0000&ipv4=203.0.113.10&protocalversion=tclphone1.0
     */
    public static boolean handleTCastUrl(String url, Activity activity,boolean needShowDialog) {
        // Uri.parse does not validate its input; opaque URIs are turned away later by the
        // hierarchical check in handleUriImp.
        Uri uri = Uri.parse(url);
        return handleTCastUri(uri, activity,needShowDialog);
    }

    public static boolean handleTCastUri(Uri uri, Activity activity) {
        return handleTCastUri(uri, activity, false);
    }

    /**
     * Every exception from dispatch is logged and becomes false, so callers only see a boolean.
     * For example, a type of "99999999999" passes the digits check but overflows Integer.parseInt
     * and ends here.
     */
    public static boolean handleTCastUri(Uri uri, Activity activity,boolean needShowDialog) {
        try {
            return handleUriImp(uri, activity, needShowDialog);
        }catch (Exception e){
            Log.i(TAG, "handleUriImp exception=" + e);
        }
        return false;
    }

    private static boolean handleUriImp(Uri uri, Activity activity, boolean needShowDialog) {
        boolean result = false;
        // getQueryParameter throws on opaque URIs, so those are rejected before any parameter is
        // read.
        if (uri == null || !uri.isHierarchical()) {
            Log.d(TAG, "handleIntent uri=null or not Hierarchical");
            return false;
        }

        Log.d(TAG, "handleIntent data=" + uri.toString());
        String type = uri.getQueryParameter("type");

        Log.d(TAG, "handleIntent type=" + type);
        // The literal type string is checked before numeric parsing, and its handler only succeeds
        // when the URI itself is http-based.
        if ("TCastWeb".equals(type)) {
            result = handleTCastWeb(uri, activity);

        } else if ((TYPE_UNSUPPORTED + "").equals(type)) {
            result = handleUnSupportedType(uri, activity);

        } else if (!TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(type)) {
            // 如果不是TCastWeb类型的数据，type需要是数字
            int typeValue = Integer.parseInt(type);
            // A missing or empty type skips this switch, and a number with no case, such as 0,
            // leaves result false.
            switch (typeValue) {
                case TYPE_VIDEO_DETAIL:
                    result = handleVideoDetail(uri, activity);
                    break;
                case TYPE_H5:
                    result = handleH5(uri, activity);
                    break;
                case TYPE_APP_DETAIL:
                    result = handleAppDetail(uri, activity);
                    break;
                case TYPE_ACTOR_DETAIL:
                    result = handleActorDetail(uri, activity);
                    break;
                case TYPE_TOPIC:
                    result = handleTopic(uri, activity);
                    break;
                case TYPE_SEARCH:
                    result = handleSearch(activity);
                    break;
                case TYPE_REMOTE:
                    // This returns true at once, while the real work runs two seconds later.
                    result = handleRemoteCast(uri, activity, needShowDialog);
                    break;
                case TYPE_ACTIVITY:
                    result = handleActivity(uri, activity);
                    break;
                case TYPE_SMART_HOME:
                    result = handleSmartHome(uri);
                    break;
                case TYPE_CALL:
                    result = handleVideoCall(uri,activity);
                    break;
                case TYPE_TV_USER:
                    result = handleTVUser(uri, activity);
                    break;
                case TYPE_TV_MEMBER:
                    result = handleTVMember(uri, activity);
                    break;
                case TYPE_SHORT_DRAMA:
                    result = handleShortDramaDetail(uri,activity);
                    break;
                case TYPE_VIEWS:
                    result = handleViews(activity);
                default:
                    break;
            }
        }

        // tryToConnectTV runs after any successful handler, and for tclapp or tcltcast URIs
        // whatever the outcome. It does nothing without an "ip" parameter.
        if (result || SCHEME_TCL_APP.equals(uri.getScheme()) || SCHEME_TCL_TCAST.equals(uri.getScheme())) {
            tryToConnectTV(uri);
        }
        return result;
    }

    /**
     * Forwards the raw "param" value to AppEventManager as a PushEvent and reports success even
     * when the parameter is absent; the activity is not used.
     */
    private static boolean handleVideoCall(Uri uri, Activity activity){
        String channelInfo = uri.getQueryParameter("param");
        PushEvent pushEvent = new PushEvent(1, "", "", "", channelInfo, false, true);
        AppEventManager.getInstance().postPushEvent(pushEvent);
        return true;
    }

    private static boolean handleRemoteCast(Uri uri, Activity activity,boolean needShowDialog){
         // new Handler() binds to the calling thread's Looper, so this must be called on a thread
         // that has one. Because of the delay, the activity may be finishing when the callback
         // runs, which is why it is checked before the dialog is shown.
         new Handler().postDelayed(()->{
            String code = uri.getQueryParameter("code");
            if(needShowDialog){
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    showTipDialog(activity,code);
                }
            }else {
                // Without a dialog the route is followed at once, and a null Postcard means
                // nothing happens.
                Postcard postcard = CA.of(TCastApi.class).getRemoteCastRoute(true,code);
                if(postcard!=null){
                    postcard.navigation();
                }
            }
        }, 2000);
        return true;
    }

    private static boolean handleViews(Activity activity) {
        // Reopens the main screen with the start_from extra set to 6.
        Intent intent = new Intent(activity,MainActivityV3.class);
        intent.putExtra("start_from",6);
        activity.startActivity(intent);
        return true;
    }

    /**
     * Reuses the member-removal dialog layout and overwrites its three text views, so that layout
     * must keep the dg_content, dg_cancel and dg_sure ids. Confirming follows the same remote-cast
     * route as the no-dialog path and then dismisses.
     */
    private static void showTipDialog(Activity activity, String code) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.tcast_dialog_member_remove, null);
        ((TextView) view.findViewById(R.id.dg_content)).setText(R.string.tcast_remote_cast_accept_visit);
        ((TextView) view.findViewById(R.id.dg_cancel)).setText(R.string.tcast_remote_cast_accept_visit_cancel);
        ((TextView) view.findViewById(R.id.dg_sure)).setText(R.string.tcast_init_confirm);

        view.findViewById(R.id.dg_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.dg_sure).setOnClickListener(v -> {
            Postcard postcard = CA.of(TCastApi.class).getRemoteCastRoute(true,code);
            if(postcard!=null){
                postcard.navigation();
            }
            dialog.dismiss();
        });
        dialog.setView(view);
        dialog.show();
    }


    /**
     * Needs a non-empty "ip", while protocol version and function code may be null and are passed
     * as they are. If the first attempt fails, one more runs five seconds later on a Handler for
     * the current thread, and its result is ignored.
     */
    private static void tryToConnectTV(Uri uri) {
        Log.i(TAG, "tryToConnectTV");
        String ip = uri.getQueryParameter("ip");
        // The parameter name is spelled "protocalversion", as in the URI form shown in
        // handleTCastUrl's comment.
        String protocolVersion = uri.getQueryParameter("protocalversion");
        String functionCode = uri.getQueryParameter("functioncode");
        if (TextUtils.isEmpty(ip)) {
            return;
        }

        if (!connectTV(ip, protocolVersion, functionCode)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "try to connect tv after 5000");
                    connectTV(ip, protocolVersion, functionCode);
                }
            }, 5000);
        }
    }

    /**
     * Returns false when the device manager cannot resolve the device, or when the resolved info
     * lacks a protocol version or function code. That false is what triggers the retry in
     * tryToConnectTV.
     */
    private static boolean connectTV(String ip, String protocolVersion, String functionCode) {
        Log.i(TAG, "try to connectTV ip=" + ip + ",protocolVersion=" + protocolVersion + ",functionCode=" + functionCode);

        // 连接电视
        TCLDeviceInfo info = new TCLDeviceInfo();
        info.setIp(ip);
        info.setProtocolVersion(protocolVersion);
        info.setFunctionCode(functionCode);

        // The info returned here replaces the locally built one for all later checks.
        info = TCLDeviceManager.getInstance().onlineDevice(info);
        Log.i(TAG, "onlineDevice =" + info);

        if (info == null ||
                TextUtils.isEmpty(info.getProtocolVersion()) ||
                TextUtils.isEmpty(info.getFunctionCode())) {
            return false;
        }

        // An already connected device still counts as success, so no second connect is issued.
        if (!info.isConnected()) {
            TCLDeviceManager.getInstance().connectDevice(info);
            Log.i(TAG, "TCLDeviceManager connectDevice");
        } else {
            Log.i(TAG, "device connected");
        }
        return true;

    }

    /**
     * Only validates and starts nothing. Returning true when both ip and mac are present is what
     * lets handleUriImp go on to tryToConnectTV for this type.
     */
    private static boolean handleSmartHome(Uri uri) {
        String ip = uri.getQueryParameter("ip");
        String mac = uri.getQueryParameter("mac");
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(mac)) {
            return false;
        }
        return true;
    }

    /**
     * All three of thirdId, sourceId and name are required. The name goes through URLDecoder with
     * UTF-8, which also turns any '+' into a space; Java always supports UTF-8, so the catch is
     * not reached, and the method reports true either way.
     */
    private static boolean handleActorDetail(Uri uri, Activity activity) {
        String thirdId = uri.getQueryParameter("thirdId");
        String sourceId = uri.getQueryParameter("sourceId");
        String name = uri.getQueryParameter("name");
        if (TextUtils.isEmpty(thirdId) || TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(name)) {
            return false;
        }

        try {
            Intent intent = new Intent(activity, ActorDetailActivity.class);
            intent.putExtra("sourceId", sourceId);
            intent.putExtra("thirdId", thirdId);
            intent.putExtra("name", URLDecoder.decode(name, "utf-8"));
            activity.startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Both title and url are required and are handed to AllVideoActivity unchanged.
     */
    private static boolean handleTopic(Uri uri, Activity activity) {
        String title = uri.getQueryParameter("title");
        String url = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return false;
        }
        AllVideoActivity.startActivity(activity, title, url);
        return true;
    }

    private static boolean handleSearch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
        return true;
    }

    /**
     * Only title and pkgName are required, so sourceId may reach StoreAppDetailActivity as null.
     */
    private static boolean handleAppDetail(Uri uri, Activity activity) {
        String title = uri.getQueryParameter("title");
        String pkgName = uri.getQueryParameter("pkgName");
        String sourceId = uri.getQueryParameter("sourceId");

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        StoreAppDetailActivity.startActivity(activity, title, pkgName, sourceId);
        return true;
    }

    private static boolean handleActivity(Uri uri, Activity activity) {

        String webUrl = uri.getQueryParameter("WebUrl");
        if (TextUtils.isEmpty(webUrl)) {
            return false;
        }
        // Same WebUrl check as handleH5, but the page opens in ActivityBrowserActivity instead of
        // BrowserActivity.
        ActivityBrowserActivity.openBrowserByActivity(activity, webUrl);
        return true;
    }

    private static boolean handleH5(Uri uri, Activity activity) {
        String webUrl = uri.getQueryParameter("WebUrl");
        if (TextUtils.isEmpty(webUrl)) {
            return false;
        }
        BrowserActivity.openBrowser(activity, webUrl);
        return true;
    }

    private static boolean handleVideoDetail(Uri uri, Activity activity) {
        String vid = uri.getQueryParameter("vid");
        String sourceId = uri.getQueryParameter("sourceId");
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(sourceId)) {
            return false;
        }
        // Requires both vid and sourceId, and passes them in the order sourceId, then vid.
        GestureVideoDetailActivity.startActivity(activity, sourceId, vid);
        return true;
    }

    private static boolean handleShortDramaDetail(Uri uri, Activity activity) {
        String aid = uri.getQueryParameter("aid");
        if (TextUtils.isEmpty(aid)) {
            return false;
        }
        // Navigates by ARouter path rather than by class, passing aid as albumId and a fixed
        // fromPage of 1, so this path must match the target's registered route.
        ARouter.getInstance().build("/tcast/shortplay/ShortPlayActivity")
                .withString("albumId", aid)
                .withInt("fromPage", 1)
                .navigation();
        return true;
    }

    private static boolean handleTCastWeb(Uri uri, Activity activity) {
        // A scheme starting with "http" also covers https. A URI with no scheme makes getScheme
        // return null, and the resulting exception is caught by handleTCastUri, which returns
        // false.
        if (uri.getScheme().startsWith("http")) {
            BrowserActivity.openBrowser(activity, uri.toString());
            return true;
        }
        return false;
    }

    /**
     * Returns the first match of URL_PATTERN in the text, or null for empty input or no match;
     * text around the URL is dropped.
     */
    public static String findUrl(String text) {
        Log.i("UrlFinder", "findUrl " + text);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher m = URL_PATTERN.matcher(text);
        if (m.find()) {
            return m.group();
        }
        return null;
    }

    /**
     * Only reports whether findUrl recognizes a URL in the text; nothing is opened.
     */
    public static boolean handleHttpUrl(String text, Activity activity) {
        String url = findUrl(text);

        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return true;
        }
    }

    public static void handleShareText(String text, Activity activity) {
        TextUtils.isEmpty(findUrl(text));
    }

    /**
     * Matches an http or https scheme, then a host that is either a dotted name ending in two to
     * six letters or four groups of one to three digits. Zero or more colon-and-digits port groups
     * and an optional path follow, and case is ignored, so HTTPS matches too.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("((http|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1," +
            "3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?", Pattern.CASE_INSENSITIVE);

    /**
     * Always shows UnSupportedJumpTypeActivity and returns true, without reading the URI.
     */
    public static boolean handleUnSupportedType(Uri uri, Activity activity) {
        activity.startActivity(new Intent(activity, UnSupportedJumpTypeActivity.class));
        return true;
    }

    private static boolean handleTVMember(Uri uri, Activity activity) {
        String targetUrl = uri.getQueryParameter("targetUrl");
        if (TextUtils.isEmpty(targetUrl)) {
            // A missing or empty targetUrl falls back to Ivideoresource.htmlDomain plus TV_MEMBER,
            // so this handler always succeeds.
            targetUrl = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER;
        }
        UserActivity.open(activity, targetUrl);
        return true;
    }

    private static boolean handleTVUser(Uri uri, Activity activity) {
        // A logged-in user gets the profile editing route and anyone else gets the login route;
        // both routes receive the same "01" argument, and the URI is ignored.
        if (UserCenter.get().isLogin()) {
            // 打开账号编辑页面
            CA.of(PortalApi.class).getModifyInfoRoute("01").navigation();
        } else {
            CA.of(PortalApi.class).getLoginRoute("01").navigation();
            // 打开登录页面
        }
        return true;
    }
}
