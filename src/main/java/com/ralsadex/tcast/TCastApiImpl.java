/*
 * Implements the casting component's public interface: many methods build ARouter Postcards for
 * page paths declared in TCastApi, with extras under its keys, while others return JSON strings of
 * device or app info or start an async user-info request. attach initialises TCastApplication,
 * keeps the Application, and subscribes a handler for push events; detach terminates
 * TCastApplication. getRemoteCastRoute reads the kept Application, so attach has to run before it,
 * and it returns a route only once the SDK reports a logged-in user. A device id and a QR-code
 * filter map are cached lazily and reused.
 */
package com.ralsadex.tcast;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.event.AppEventManager;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRepository;
import com.ralsadex.tcast.getui.PushHelper;
import com.ralsadex.tcast.main.view.MainActivityV3;
import com.ralsadex.tcast.middleware.tcast.utils.DeviceUtil;
import com.ralsadex.tcast.middleware.tcast.utils.NotificationCompatUtil;
import com.ralsadex.tcast.middleware.tcast.web.BasicInfo;
import com.ralsadex.tcast.middleware.tcast.web.TCastMethod;
import com.ralsadex.tcast.middleware.tcast.web.TVDeviceInfo;
import com.ralsadex.tcast.middleware.utils.AppStorage;
import com.ralsadex.tcast.push.PushManager;
import com.ralsadex.tcast.remotecast.model.RemoteCastData;
import com.ralsadex.tcast.shortplay.data.api.QueryUserInfoApi;
import com.ralsadex.tcast.shortplay.data.resp.UserInfoResp;
import com.ralsadex.tcast.tools.view.MirrorActivity;
import com.ralsadex.tclsdk.TclSdkApi;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class TCastApiImpl implements TCastApi {

    private static final String TAG = TCastApiImpl.class.getSimpleName();

    /**
     * Created on the first call to getQRCodeFilters and kept for the life of this instance.
     */
    private HashMap<Predicate<String>, Consumer<String>> mQRCodeFilters;
    private Application mApplication;
    /**
     * Static, so one cached id is shared by all instances; getDeviceId refills it while it is null
     * or empty.
     */
    private static String uuid;

    public HashMap<Predicate<String>, Consumer<String>> getQRCodeFilters() {
        if (mQRCodeFilters == null) {
            mQRCodeFilters = new HashMap<>();
        }
        return mQRCodeFilters;
    }

    /**
     * Asynchronous: the request runs through ApiExecutor and the answer reaches the callback
     * later, so the returned value is always null. A null response produces no callback call at
     * all, and a null callback is tolerated in both paths.
     */
    @Override
    public String queryUserInfo(IUserInfoCallback callback) {
        ApiSubscriber<UserInfoResp> subscriber = new ApiSubscriber<UserInfoResp>() {
            @Override
            public void onNext(UserInfoResp usetInfoResp) {
                if (null != usetInfoResp) {
                    if (null != callback) {
                        callback.onUserInfo(GsonUtils.toJson(usetInfoResp));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(TAG, "onError = " + e.getMessage());
                if (null != callback) {
                    callback.onGetUserInfoError(e.getMessage());
                }
            }
        };
        ApiExecutor.execute(new QueryUserInfoApi().build(), subscriber);
        return null;
    }

    @Override
    public String getTCastBasicInfo() {
        BasicInfo basicInfo = new BasicInfo();
        basicInfo.sysType = "Android";
        basicInfo.phoneType = DeviceUtil.getModel();
        basicInfo.Android_ID = DeviceUtil.getAndroidID();
        basicInfo.imei = AppStorage.getPhoneId();
        // mac is always sent as an empty string.
        basicInfo.mac = "";
        basicInfo.appName = Utils.getApp().getApplicationInfo().loadLabel(Utils.getApp().getPackageManager()).toString();
        basicInfo.appVersion = AppUtils.getAppVersionName();
        // Concatenation with an empty string turns the numeric version code into text.
        basicInfo.appVersionCode = AppUtils.getAppVersionCode() + "";
        basicInfo.datasource = DeviceUtil.getFlavor();
        basicInfo.sysVersion = Build.VERSION.RELEASE;
        return GsonUtils.toJson(basicInfo);
    }

    @Override
    public String getLastConnectedDeviceInfo() {
        TVDeviceInfo tvDeviceInfo = TCastMethod.getTvDeviceInfo();
        // Empty string rather than null when there is no last device, so callers always get a
        // string.
        return null != tvDeviceInfo ? GsonUtils.toJson(tvDeviceInfo) : "";
    }

    @Override
    public Postcard getConnectActivityRoute() {
        return ARouter.getInstance().build(PAGE_CONNECT_ACTIVITY);
    }

    @Override
    public String getDeviceId() {
        // DeviceUtil is asked again on each call until it returns a non-empty id.
        if (TextUtils.isEmpty(uuid)) {
            uuid = DeviceUtil.getTCastUUID();
        }
        return uuid;
    }

    @Override
    public Postcard getHomePageRoute() {
        return ARouter.getInstance().build(PAGE_MAIN_ACTIVITY);
    }

    @Override
    public Postcard getOnlineVideoSearchPageRoute(String keyWord) {
        return ARouter.getInstance().build(PAGE_ONLINE_VIDEO_SEARCH_ACTIVITY)
                .withString(TCastApi.SEARCH_KEY_WORD, keyWord);
    }

    @Override
    public void attach(Application application, Map<String, String> extras) {
        // TCastApplication is set up first, then the Application is kept for later route building.
        TCastApplication.getInstance().onCreate(application);
        mApplication = application;

        // The second lambda, passed with the handler, returns true only for events whose type is
        // 0.
        AppEventManager.getInstance().subscribePushEvent(pushEvent -> {
            LogUtils.i(TAG, "pushEvent: " + pushEvent.toString());
            String messageId = pushEvent.messageId;
            // messageId may carry a task id after a space: "m1 t7" gives messageId "m1" and taskId
            // "t7", while "m1" alone gives an empty taskId.
            String[] split = messageId.split(" ");
            messageId = split[0];
            String taskId = split.length >= 2 ? split[1] : "";

            // Notification events are only recorded: an opened one updates the stored data for
            // messageId, and any other is saved with a false flag.
            if (pushEvent.isNotification) {
                if (pushEvent.isNotificationOpened) {
                    PushHelper.updateNotificationData(messageId, pushEvent.data);
                } else {
                    PushHelper.savePushMessageToDB(messageId, pushEvent.title, pushEvent.content, pushEvent.data, false);
                }
            } else {
                // A message with both title and content is saved, shown as a local notification
                // whose tap uses the push skip intent, and acknowledged with feedback code 60001,
                // whose result is logged.
                if (!TextUtils.isEmpty(pushEvent.title) && !TextUtils.isEmpty(pushEvent.content)) {
                    PushHelper.savePushMessageToDB(messageId, pushEvent.title, pushEvent.content, pushEvent.data, false);
                    NotificationCompatUtil notificationCompatUtil = new NotificationCompatUtil(Utils.getApp());
                    PendingIntent pendingIntent = PushHelper.buildPushSkipIntent(Utils.getApp(), pushEvent.data, messageId, taskId);
                    notificationCompatUtil.sendNotification(pushEvent.title, pushEvent.content, pendingIntent);
                    String finalMessageId = messageId;
                    String finalTaskId = taskId;
                    LogUtils.d("个推：" + "taskId = " + finalTaskId + "; messageId = " + finalMessageId + "; gtaction = 60001" +
                            "; result = " + PushManager.get().sendFeedbackMessage(finalTaskId, finalMessageId, 60001));
                } else {
                    // Without a title or content the data is handed over as a transmitted message
                    // and nothing is shown.
                    PushHelper.handleTransmitMessage(pushEvent.data);
                }
            }
        }, pushEvent -> pushEvent.type == 0);
    }

    @Override
    public void detach() {
        TCastApplication.getInstance().onTerminate();
    }

    @Override
    public Postcard getCommonWebViewPageRoute(String title, String url) {
        return ARouter.getInstance().build(PAGE_COMMONWEBVIEW__ACTIVITY)
                .withString(TCastApi.TITLE, title)
                .withString(TCastApi.URL, url);
    }

    @Override
    public Postcard getTCastQRCodePageRoute() {
        return ARouter.getInstance().build(PAGE_TCAST_QR_CODE_ACTIVITY);
    }

    @Override
    public Postcard getMirrorPageRoute(int action) {
        return ARouter.getInstance().build(PAGE_TCAST_MIRROR)
                .withInt(EXTR_ACTION, action);
    }

    @Override
    public Intent getMirrorPageIntent() {
        return new Intent(Utils.getApp(), MirrorActivity.class);
    }

    @Override
    public Intent getHomePageIntent(Context context) {
        // A null context gives a null intent rather than an exception.
        if (null != context) {
            return new Intent(context, MainActivityV3.class);
        }
        return null;
    }

    @Override
    public Postcard getRemoteCastRoute() {
        // Same as getRemoteCastRoute(false, null).
        return getRemoteCastRoute(false);
    }

    @Override
    public Postcard getRemoteCastRoute(boolean bind) {
        return getRemoteCastRoute(bind, null);
    }

    @Override
    public Postcard getRemoteCastRoute(boolean bind, String bindCode) {
        // The bind code is stored in the shared RemoteCastData singleton before the login check,
        // so it is set even when no route is returned.
        RemoteCastData instance = RemoteCastData.getInstance();
        instance.setBindCode(bindCode);
        // Not logged in: starts the SDK login with a new View built on the kept Application's
        // context and returns null, so the caller gets no route and has to ask again after login.
        // mApplication is set only in attach, so attach must run first.
        if (!CA.of(TclSdkApi.class).isLogin()) { // 通过CA 拉起账号登录
            CA.of(TclSdkApi.class).login(new View(mApplication.getApplicationContext()), new TclSdkApi.TclLoginCallback() {
                @Override
                public void onSuccess(boolean isNewUser, String extra) {
                    // A new user's drama history is cleared on login success; cancel and error are
                    // ignored.
                    if (isNewUser) {
                        DramaHistoryRepository.getInstance().clearDramaHistoryRecords();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(String s, String s1, Object o) {

                }
            });
            return null;
        } else {
            // Logged in: route to the remote cast page with bind under EXTRA_BIND.
            return ARouter.getInstance().build(PAGE_TCAST_REMOTE_CAST).withBoolean(EXTRA_BIND, bind);
        }
    }

    @Override
    public Postcard getConnectDevicePageRoute() {
        return ARouter.getInstance().build(PAGE_CONNECT2_ACTIVITY);
    }

    @Override
    public Postcard getConnectDevicePageRoute(DeviceInfo info) {
        // The extra key "extra_device_info" is a literal here, not a TCastApi constant, so the
        // receiving page has to read the same string.
        return ARouter.getInstance().build(PAGE_CONNECT2_ACTIVITY)
                .withParcelable("extra_device_info", info);
    }

    @Override
    public Postcard getConnectDevicePageRouteWithSource(String source) {
        return ARouter.getInstance().build(PAGE_CONNECT2_ACTIVITY)
                .withString("source", source);
    }
}
