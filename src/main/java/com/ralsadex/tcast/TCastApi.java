/*
 * Declares the casting component's contract: constants for intent extra keys and values, ARouter
 * page paths, and methods that return routes, intents or JSON strings. The @Component annotation
 * names TCastApiImpl as the implementation and lists the components it depends on.
 */
package com.ralsadex.tcast;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;

/**
 * 投屏中枢组件接口
 */
@Component(
        impl = "com.ralsadex.tcast.TCastApiImpl",
        initiatorDependsOn = {"com.ralsadex.tcast:middleware", "com.ralsadex.ff.component:webview"},
        initiatorName = "com.ralsadex.tcast:tcast"
)
public interface TCastApi extends IComponent {

    /**********************Extra Value****************/
    int ACTION_ALTER_CONNECT = 1;
    // Both ACTION values are passed through getMirrorPageRoute under the EXTR_ACTION key.
    int ACTION_OPEN_BLUETOOTH = 2;

    /**********************Extra Key****************/
    String EXTR_ACTION = "action";
    String SEARCH_KEY_WORD = "key_word";
    String EXTRA_BIND = "extra_bind";
    String PLAYER_INFO = "player_info";
    String SELECT_INDEX = "selectIndex";
    String VIDEO_INFO = "video_info";

    /**********************PageRoute****************/
    String PAGE_CONNECT2_ACTIVITY = "/tcast/view/Connect2Activity";
    String PAGE_MAIN_ACTIVITY = "/tcast/main/view/MainActivityV3";
    String PAGE_TABS_ACTIVITY = "/tcast/main/view/TabsActivity";
    String PAGE_MAIN_REMOTE_ACTIVITY = "/tcast/remotecontrol/MainRemoteActivity";
    String PAGE_LOCAL_APK_ACTIVITY = "/tcast/appinstall/LocalApkActivity";
    String PAGE_BROWSER_ACTIVITY = "/tcast/allnet/BrowserActivity";
    String PAGE_CONNECT_ACTIVITY = "/tcast/connection/view/ConnectActivity";

    // 网页容器
    String PAGE_COMMONWEBVIEW__ACTIVITY = "/tcast/CommonWebViewActivity";
    // TITLE and URL are the extra keys both getCommonWebViewPageRoute and PrivacyWebViewActivity
    // use, so a rename here changes both sides at once.
    String TITLE = "TITLE";
    String URL = "URL";

    String PAGE_TCAST_QR_CODE_ACTIVITY = "/tcast/view/TCastQRCodeActivity";

    // 镜像页面,参数 EXTR_ACTION: ACTION_ALTER_CONNECT 跳转连接   ACTION_OPEN_BLUETOOTH 打开蓝牙
    String PAGE_TCAST_MIRROR = "/tcast/view/MirrorActivity";
    // 远端投屏
    String PAGE_TCAST_REMOTE_CAST = "/tcast/view/RemoteCastActivity";
    // 在线影视
    String PAGE_ONLINE_VIDEO_SEARCH_ACTIVITY = "/tcast/onlinevideo/search/view/ExportedSearchActivity";
    //云盘
    String PAGE_BAIDU_AUTH_ACTIVITY = "/tcast/onlinedisk/view/BaiduAuthActivity";
    String PAGE_VIDEO_CAST_ACTIVITY = "/tcast/onlinedisk/view/VideoCastActivity";
    String PAGE_AUDIO_CAST_ACTIVITY = "/tcast/onlinedisk/view/AudioCastActivity";
    String PAGE_PICTURE_CAST_ACTIVITY = "/tcast/onlinedisk/view/PictureCastActivity";
    String PAGE_DOC_CAST_ACTIVITY = "/tcast/onlinedisk/view/DocCastActivity";
    String PAGE_DOC_CATEGORY_ACTIVITY = "/tcast/onlinedisk/view/DocCategoryActivity";
    String PAGE_PICTURE_DETAIL_ACTIVITY = "/tcast/onlinedisk/view/PictureDetailActivity";
    //短剧投屏
    String PAGE_SHORT_PLAY_ACTIVITY = "/tcast/shortplay/ShortPlayActivity";
    //tv端返回
    String PAGE_TV_BACK_ACTIVITY = "/tcast/tvback/view/TVBackControlActivity";
    //K歌控制台
    String PAGE_KARA_CONSOLE_ACTIVITY = "/tcast/karaoke/view/KaraConsoleActivity";

    // In TCastApiImpl, onUserInfo gets the response serialized to JSON and onGetUserInfoError gets
    // the exception message, which can be null.
    interface IUserInfoCallback {
        void onUserInfo(String source);

        void onGetUserInfoError(String errorMsg);
    }

    // The result comes through the callback; TCastApiImpl returns null from this call.
    String queryUserInfo(IUserInfoCallback callback);

    String getTCastBasicInfo();

    // TCastApiImpl returns the device as JSON, or an empty string when none is known.
    String getLastConnectedDeviceInfo();

    String getDeviceId();

    Postcard getConnectActivityRoute();

    Postcard getHomePageRoute();

    Postcard getOnlineVideoSearchPageRoute(String keyWord);

    Postcard getCommonWebViewPageRoute(String title, String url);

    Postcard getTCastQRCodePageRoute();

    // action should be ACTION_ALTER_CONNECT or ACTION_OPEN_BLUETOOTH; it is put under EXTR_ACTION.
    Postcard getMirrorPageRoute(int action);

    Intent getMirrorPageIntent();

    // TCastApiImpl returns null when context is null.
    Intent getHomePageIntent(Context context);

    Postcard getRemoteCastRoute();

    // The overloads chain to the three-argument form, with bind false and bindCode null by
    // default.
    Postcard getRemoteCastRoute(boolean bind);

    Postcard getRemoteCastRoute(boolean bind, String bindCode);

    // Each entry pairs a Predicate on a string with a Consumer for it; TCastApiImpl hands out one
    // mutable map that callers fill.
    HashMap<Predicate<String>, Consumer<String>> getQRCodeFilters();

    Postcard getConnectDevicePageRoute();

    // TCastApiImpl puts info under the "extra_device_info" key.
    Postcard getConnectDevicePageRoute(DeviceInfo info);

    // The page that was tapped goes under "source", for the connect page's reports.
    Postcard getConnectDevicePageRouteWithSource(String source);
}
