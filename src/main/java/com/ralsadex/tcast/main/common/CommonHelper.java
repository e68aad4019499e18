/*
 * Routes a CommonBean to a screen or action chosen by its integer type code, and is the entry
 * point the list view holders call when tapped. jump(CommonBean, Context) holds the central
 * switch. The String overload builds a bean holding only a parsed type, and the adapter overload
 * runs a tools-list side step before delegating. Tool entries branch again on functionId in
 * jumpTools, and downloads go through a two-stage browser fallback. One short-video path is gated
 * by a notice dialog whose acceptance persists in ShareData, and the remaining static helpers post
 * work to the main thread or derive view heights from a width.
 */
package com.ralsadex.tcast.main.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.allnet.activity.ActivityBrowserActivity;
import com.ralsadex.tcast.allnet.activity.BrowserActivity;
import com.ralsadex.tcast.allnet.activity.UserActivity;
import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRepository;
import com.ralsadex.tcast.localmedia.LocalMediaActivity;
import com.ralsadex.tcast.main.model.CastedWebData;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.view.AppActivity;
import com.ralsadex.tcast.main.view.CategoryActivity;
import com.ralsadex.tcast.main.view.MainMediaRankingActivity;
import com.ralsadex.tcast.me.view.VideoHistoryActivityV2;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.onlinedisk.manager.CheckAuth;
import com.ralsadex.tcast.onlinevideo.home.HomeFavoriteActivity;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayState;
import com.ralsadex.tcast.onlinevideo.stream.AllVideoActivity;
import com.ralsadex.tcast.portal.PortalApi;
import com.ralsadex.tcast.remotecast.model.RemoteCastData;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;
import com.ralsadex.tcast.settings.UnSupportedJumpTypeActivity;
import com.ralsadex.tcast.snapshot.view.ShotPicActivity;
import com.ralsadex.tcast.tools.view.CleanTVActivity;
import com.ralsadex.tcast.tools.view.MirrorActivity;
import com.ralsadex.tcast.tvback.view.TVBackControlActivity;
import com.ralsadex.tcast.tvback.view.support.PreCheck;
import com.ralsadex.tcast.user.UserCenter;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.virtualcontrol.VirtualActivity;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tclsdk.TclSdkApi;

public class CommonHelper {

    /**
     * Type codes compared with CommonBean.type in jump. Codes with no case there (TYPE_NO_DEFINE,
     * TYPE_GAME, TYPE_CHANNEL, TYPE_CATEGORY, TYPE_GAME_CHANNEL, TYPE_SHORT_VIDEO, TYPE_MEDIA_CATE
     * and TV_ALL_CHANNEL) fall to the default branch.
     */
    public static final int TYPE_NO_DEFINE    = -1; //无类型
    public static final int TYPE_WHOLE_WEB    = 0;
    public static final int TYPE_MEDIA        = 1;
    public static final int TYPE_H5           = 2;
    public static final int TYPE_GAME         = 3;
    public static final int TYPE_APP          = 4;
    public static final int TYPE_GUIDELINE    = 5;
    public static final int TYPE_LIVE         = 6;
    public static final int TYPE_CHANNEL      = 7;
    public static final int TYPE_CATEGORY     = 8;
    public static final int TYPE_TOPIC        = 9;
    public static final int TYPE_GAME_CHANNEL = 10;
    public static final int TYPE_SHORT_VIDEO  = 12;

    public static final int TYPE_ACTIVITY     = 13;
    public static final int TYPE_TV_APP       = 14;
    public static final int TYPE_TV_MEMBER    = 16;
    public static final int TYPE_TV_USER      = 17;
    public static final int TYPE_MEDIA_CATE    = 35;
    public static final int TYPE_MEDIA_RANKING  = 36;
    public static final int TYPE_DOWNLOAD  = 37;
    public static final int TYPE_MY_VIP = 25;
    public static final int H5_ACTIVITY_LOGIN = 41;
    public static final int TYPE_TOOLS = 42;

    public static final int TYPE_H_SHORT_VIDEO = 44;
    public static final int TYPE_H_SHORT_DRAMA_APP = 45;
    public static final int TYPE_BAIDU_ONLINE_DISK = 211;

    public static final int APP_MANGEMENT = 19;
    public static final int GAME_CENTER = 20;
    public static final int HISTORY = 21;
    public static final int COLLECTION = 22;


    public static final int MEDIA_ALL_CHANNEL = 23;
    public static final int TV_ALL_CHANNEL = 24;
    /**
     * Only the type field is filled in, so this overload suits types whose branch reads no other
     * bean field, such as HISTORY, COLLECTION or APP_MANGEMENT. The fallback -1 handed to
     * StringUtils.toInt equals TYPE_NO_DEFINE, which reaches the default branch.
     */
    public static boolean jump(String type, Context mContext){
        CommonBean bean = new CommonBean();
        bean.type = StringUtils.toInt(type,-1);
        return jump(bean,mContext);
    }


    public static boolean jump(ToolsEntranceViewHolder.ToolsEntrancePageAdapter adapter,CommonBean bean, Context context){
        if(bean==null){
            return false;
        }

        // The literal 42 is TYPE_TOOLS. For function id "212" the flag, PreCheck and adapter
        // refresh all happen here, and jumpTools has no "212" branch, so the delegated jump adds
        // nothing further for that id.
        if(bean.type == 42){
            if("212".equals(bean.functionId) && adapter != null){ //tv back
                ShareData.setShareBooleanData("tv_back_new_function",true);
                PreCheck preCheck = new PreCheck(context);
                preCheck.verify();
                adapter.notifyDataSetChanged();
            }
        }
        return jump(bean,context);

    }


    /**
     * Returns false only for a null bean and the two TV_APP failure states. Every other path
     * returns true, including branches that open nothing (TYPE_WHOLE_WEB, TYPE_LIVE, an empty
     * topic param, a non-Activity context for MEDIA_ALL_CHANNEL), so true means the type was
     * dispatched rather than that a screen opened.
     */
    public static boolean jump(CommonBean bean, Context mContext) {
        if(bean == null){
            return false;
        }
        switch (bean.type) {
            case TYPE_DOWNLOAD: // 下载
                jumpDownload(mContext, bean.url);
                break;
            case TYPE_MEDIA:
                GestureVideoDetailActivity.startActivity(mContext,bean.sourceId,bean.vid);
                break;
            case TYPE_H5:
                BrowserActivity.openBrowser(mContext,bean.url);
                break;
            case TYPE_TOPIC:
                String title = bean.title;
                String param = bean.param;
                // Without a param the topic tap is dropped but still counts as handled.
                if (!TextUtils.isEmpty(param)) {
                    AllVideoActivity.startActivity(mContext, title, param);
                }
                break;
            case TYPE_APP:
                StoreAppDetailActivity.startActivity(mContext, bean.title, bean.packageName, bean.sourceId);
                break;
            case TYPE_WHOLE_WEB:
            case TYPE_LIVE:
                break;
            case TYPE_TV_APP:
                // SUCCESS toasts and goes on to return true. NO_CONNECTION opens the connect page
                // and NOT_SUPPORT toasts, and both return false. Any other DisplayState shows
                // nothing and returns true.
                DisplayState state = HelperFactory.newDisplayHelper(mContext).display(bean.link, bean.sourceId);
                switch (state) {
                    case SUCCESS:
                        ToastUtils.showShort(R.string.tcast_video_detail_push_success);
                        break;
                    case NO_CONNECTION:
                        SkipHelper.skipConnectPage(mContext, false);
                        return false;
                    case NOT_SUPPORT:
                        ToastUtils.showShort(R.string.tcast_unsupportfunction);
                        return false;
                }
                break;
            case TYPE_ACTIVITY:
                ActivityBrowserActivity.openBrowserByActivity(mContext, bean.url);
                break;
            case TYPE_TV_USER: // 个人中心页
                // Both routes come from PortalApi; login state decides between the profile-edit
                // route and the login route.
                if (UserCenter.get().isLogin()) {
                    CA.of(PortalApi.class).getModifyInfoRoute("01").navigation();
                } else {
                    CA.of(PortalApi.class).getLoginRoute("01").navigation();
                }
                break;
            case TYPE_GUIDELINE:
                // Copies url, title, sourceId and link so the browser gets the link and source
                // along with the page, whereas the TYPE_H5 branch passes only the url.
                CastedWebData data = new CastedWebData();
                data.url = bean.url;
                data.title = bean.title;
                data.sourceId = bean.sourceId;
                data.link = bean.link;
                BrowserActivity.openBrowser(mContext,data);
                break;
            case TYPE_TV_MEMBER:
                String modelUrl = bean.url;
                // The view holders in this package set url to this same base plus "?channel=03"
                // before calling, so the empty-url default only serves other callers.
                if(TextUtils.isEmpty(modelUrl)){
                    modelUrl = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER;
                }
                UserActivity.open(mContext, modelUrl);
                break;
            case TYPE_TOOLS:
                jumpTools(mContext, bean);
                break;
            case HISTORY:
                VideoHistoryActivityV2.startNewInstance(mContext);
                break;
            case GAME_CENTER:
                BrowserActivity.openBrowser(mContext, Ivideoresource.htmlDomain + Ivideoresource.GAME_CENTER_URL_V2);
                break;
            case MEDIA_ALL_CHANNEL:
                // startActivityForResult needs an Activity, so any other kind of context opens
                // nothing here.
                if(mContext !=null && mContext instanceof Activity){
                    CategoryActivity.startActivityForResult((Activity) mContext, "media_menu_v4", mContext.getString(R.string.tcast_bi_stream));
                }
                break;
            case APP_MANGEMENT:
                AppActivity.startNewInstance(mContext);
                break;
            case COLLECTION:
                HomeFavoriteActivity.startNewInstance(mContext);
                break;
            case TYPE_MEDIA_RANKING:
                MainMediaRankingActivity.startNewInstance(mContext);
                break;
            case H5_ACTIVITY_LOGIN:
                // When not logged in, only the login flow starts and the page is not opened
                // afterwards, so the user must tap again. The new View exists only to satisfy the
                // login call. A successful login clears the local drama history records.
                if(!CA.of(TclSdkApi.class).isLogin()){
                    CA.of(TclSdkApi.class).login(new View(mContext), new TclSdkApi.TclLoginCallback() {
                        @Override
                        public void onSuccess(boolean success, String msg) {
                            if(success) {
                                DramaHistoryRepository.getInstance().clearDramaHistoryRecords();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(String code, String msg, Object obj) {

                        }
                    });
                }else{
                    String accessToken = CA.of(TclSdkApi.class).getAccessToken();
                    String accountId = CA.of(TclSdkApi.class).getAccountId();
                    if(bean.url != null){
                        // Picks the separator so the token parameters extend any existing query:
                        // "page" becomes "page?access_token=…", while "page?a=1" becomes
                        // "page?a=1&access_token=…". A null url opens nothing.
                        String flag =  bean.url.contains("?")?"&":"?";
                        BrowserActivity.openTclPlusBrowser(mContext, bean.url + flag + "access_token=" + accessToken + "&accountId=" + accountId
                                + "&platform=android&channel=tcast", "Multi_screen");
                    }

                }
                break;
            case TYPE_MY_VIP:
                UserActivity.open(mContext, Ivideoresource.htmlDomain + Ivideoresource.MY_VIP);
                break;
            case TYPE_H_SHORT_VIDEO:
                CommonUtil.BIReport_Position_Click("短剧|" + bean.title);
                // The click is reported first, but playback through this path is refused while a
                // remote cast is active.
                if(RemoteCastData.getInstance().isCurRemoteCast()){
                    ToastUtils.showShort(mContext.getString(R.string.tcast_no_support_cast_play));
                }else{
                    freeNoticeWithWxProgram(mContext, bean);
                }

                break;
            case TYPE_H_SHORT_DRAMA_APP:
                CommonUtil.biReportShortDramaContentClick("Android", "1",
                        "精选", bean.channel, String.valueOf(bean.columnIndex),
                        String.valueOf(bean.contentPosition), bean.title, bean.vid);
                // The route needs an album id, so an empty vid leaves only the click report.
                if (!StringUtils.isEmpty(bean.vid)) {
                    ARouter.getInstance().build("/tcast/shortplay/ShortPlayActivity")
                            .withString("albumId", bean.vid)
                            .withString("activityName", "1")
                            .withInt("fromPage", 1)
                            .navigation();
                }
                break;
            case TYPE_BAIDU_ONLINE_DISK:
                new CheckAuth(mContext).freeNotice();
                break;
            default:
                mContext.startActivity(new Intent(mContext, UnSupportedJumpTypeActivity.class));
                break;
        }
        return true;
    }

    /**
     * The function id ("201" to "204") passes through unchanged as the "type" extra, so the four
     * tool entries share one screen and differ only by that value.
     */
    private static void startLocalMediaActivity(Context context,  String mitemId){
        Intent intent = new Intent();
        intent.setClass(context, LocalMediaActivity.class);
        //包裹
        Bundle bundle = new Bundle();
        bundle.putString("type",mitemId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Ids matching no branch, including null, do nothing. "211" does the same as the
     * TYPE_BAIDU_ONLINE_DISK case in jump.
     */
    private static void jumpTools(Context context, CommonBean bean) {
        String id = bean.functionId;
        if("205".equals(id)){
            AppActivity.startNewInstance(context);  //应用管理
        }
        else if("204".equals(id) || "202".equals(id) || "203".equals(id) ||"201".equals(id) ){
           startLocalMediaActivity(context,id);
        }
        else if("104".equals(id)){
            context.startActivity(new Intent(context, MirrorActivity.class));
        }else if("101".equals(id)){
            context.startActivity(new Intent(context, ShotPicActivity.class));  //截屏投放
        }else if("103".equals(id)){
            context.startActivity(new Intent(context, TVBackControlActivity.class)); //TV-Control
        }else if("206".equals(id)){
            context.startActivity(new Intent(context, CleanTVActivity.class)); //  tv 垃圾清理
        }else if("207".equals(id)){
            context.startActivity(new Intent(context, MainRemoteActivity.class)); //虚拟遥控
        }else if("208".equals(id)){ //远程投播
            // The route may be null, in which case the entry does nothing.
            Postcard remoteCast = CA.of(TCastApi.class).getRemoteCastRoute();
            if(remoteCast != null) {
                remoteCast.navigation();
            }
        }
        else if("209".equals(id)){
            context.startActivity(new Intent(context, VirtualActivity.class));
        }else if("214".equals(id)) {
            // Connection is checked first. Only a connected device is asked whether local APK
            // install is supported.
            if(!TCLDeviceManager.getInstance().isConnected()) {
                SkipHelper.skipConnectPage(context, false);
            } else {
                if(TCLCommonProxy.getInstance().isSupportLocalApkInstall()) {
                    ARouter.getInstance().build("/tcast/appinstall/LocalApkActivity").navigation();
                } else {
                    ToastUtils.showShort(context.getString(R.string.tcast_tv_back_unsupport));
                }
            }
        }else if("211".equals(id)){
            new CheckAuth(context).freeNotice();
        }
    }

    /**
     * Null or empty urls are ignored. The first attempt names the package com.android.browser
     * explicitly. If startActivity throws, for example because that browser is absent, a plain
     * ACTION_VIEW lets the system pick a handler, and a second failure is only logged.
     */
    private static void jumpDownload(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            openAutoBrowser(context, url);
        } catch (Exception e) {
            Log.e("CommonHelper", "openAutoBrowser fail");
            try {
                openBrowserList(context, url);
            } catch (Exception e2) {
                Log.e("CommonHelper", "openBrowserList fail");
            }
        }
    }

    private static void openBrowserList(Context context, String url) {
        Intent in = new Intent();
        in.setAction(Intent.ACTION_VIEW);
        in.setData(Uri.parse(url));
        context.startActivity(in);

    }

    private static void openAutoBrowser(Context context, String url) {
        Intent in = new Intent();
        in.setAction(Intent.ACTION_VIEW);
        in.setData(Uri.parse(url));
        in.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        context.startActivity(in);
    }

    /**
     * A new main-Looper Handler per call; the runnable is queued and runs later even when the
     * caller is already on the main thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }


    /**
     * Multiplies before dividing so the result truncates once: width 349 gives 490, and width 100
     * gives 49000 / 349 = 140.
     */
    public static int caculateVVideoHeight(int width) {
        return width * 490 / 349;
    }

    /**
     * A 16:9 height with truncation; for example, width 1080 gives 9720 / 16 = 607.
     */
    public static int caculateHVideoHeight(int width) {
        return (width * 9 / 16);
    }

    /**
     * Width 311 gives 161, and width 622 gives 100142 / 311 = 322.
     */
    public static int calculateShortVideoBannerHeight(int width) {
        return width * 161 / 311;
    }

    /**
     * Width 291 gives 163, and width 582 gives 94866 / 291 = 326.
     */
    public static int calculateShortVideoBannerHeightV2(int width) {
        return width * 163 / 291;
    }

    /**
     * Reuses bean fields for the call: link goes in as the share url and packageName as the id.
     */
    private static void enterWxProgram(CommonBean data) {
        String shareUrl = data.link;
        String wxId = data.packageName;
        CA.of(TclSdkApi.class).enterWxMiniProgram(shareUrl, wxId);
    }

    /**
     * After one acceptance the stored flag skips the dialog. Accepting enters the mini program and
     * then stores the flag. Cancelling stores nothing, so the dialog appears again on the next
     * tap.
     */
    public static void freeNoticeWithWxProgram(Context mContext, CommonBean data) {
        if(ShareData.getShareBooleanData("free_notice_wx_p_tips", false)){
            enterWxProgram(data);
            return;
        }
        String title = mContext.getString(R.string.tcast_free_notice);
        String content = mContext.getString(R.string.tcast_free_notice_wx_p_content);
        String okStr = mContext.getString(R.string.tcast_permission_resume);
        String cancelStr = mContext.getString(R.string.tcast_permission_cancel);

        DialogHelper.getDefault().showCommonTipDialog(mContext, title, content, okStr, cancelStr, new DialogHelper.DialogListener() {
            @Override
            public void onPositiveSelected(View argument) {
                enterWxProgram(data);
                ShareData.setShareBooleanData("free_notice_wx_p_tips", true);
            }

            @Override
            public void onNegativeSelected(View argument) {

            }
        });
    }
}
