/*
 * Starts the JPush and GeTui SDKs and reports their device ids. It also turns incoming push
 * payloads into PushEvent objects posted to AppEventManager. The GeTui client id travels through a
 * shared PublishSubject: initGeTui emits the id known at init, and GeTuiIntentService emits later
 * ids. A PublishSubject only passes on ids emitted after a subscriber joins. GeTui payloads are
 * parsed as PushEntity JSON, while JPush payloads are read for their "jump" key.
 */
package com.ralsadex.tcast.push;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonSyntaxException;
import com.ralsadex.ff.component.core.event.AppEventManager;
import com.ralsadex.ff.component.core.event.PushEvent;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.push.base.data.entity.PushEntity;
import com.ralsadex.tcast.push.getui.GeTuiPullUpActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送管理类
 */
public class PushManager {
    private static final String TAG = PushManager.class.getSimpleName();

    private static PushManager sInstance;
    private static final String KEY_JUMP = "jump";
    /**
     * This subject is static and shared by every caller of subscribeClientId. It keeps no last
     * value, so late subscribers must call getClientId themselves.
     */
    private static PublishSubject<String> sSubject = PublishSubject.create();

    public static PushManager get() {
        synchronized (PushManager.class) {
            if (sInstance == null) {
                sInstance = new PushManager();
            }
        }
        return sInstance;
    }

    private PushManager() {
    }

    /**
     *  初始化推送sdk
     */
    public void init(Application application) {
        initJPush(application);
        initGeTui(application);
    }

    /**
     * 订阅push id
     */
    public Observable<String> subscribeClientId() {
        return sSubject;
    }

    public String getClientId() {
        return com.igexin.sdk.PushManager.getInstance().getClientid(Utils.getApp());
    }

    public String getRegistrationId() {
        return JPushInterface.getRegistrationID(Utils.getApp());
    }

    public boolean sendFeedbackMessage(String taskId, String messageId, int actionId) {
        return com.igexin.sdk.PushManager.getInstance().sendFeedbackMessage(Utils.getApp(),
                taskId, messageId, actionId);
    }

    /**
     * 初始化极光
     */
    private void initJPush(Application application) {
        JPushInterface.init(application);
        String registrationID = JPushInterface.getRegistrationID(application);
        LogUtils.d(TAG, "极光:初始化 registrationID = " + registrationID);
        // The tags are set one second later on the main thread, using Utils.getApp() rather than
        // the passed application.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long aLong) -> setJPushTags(Utils.getApp()));
    }

    /**
     * 设置极光标签
     */
    private void setJPushTags(Application application) {
        Set<String> set = new HashSet<>();
        // The only tag is the app version code as a string; for example, version code 42 gives the
        // tag "42". The 1 passed to setTags is the sequence number for this request.
        set.add(AppUtils.getAppVersionCode() + "");
        JPushInterface.setTags(application, 1, set);
    }

    /**
     * 初始化个推
     */
    private void initGeTui(Application application) {
        // The pull-up activity is registered before the SDK is initialized.
        initGeTuiPullUp(application);
        com.igexin.sdk.PushManager.getInstance().initialize(application);
        String clientid = com.igexin.sdk.PushManager.getInstance().getClientid(application);
        LogUtils.d(TAG, "个推:初始化 client id = " + clientid);
        updateClientId(clientid);
    }

    /**
     * 注册个推拉起，使用GeTuiPullUpActivity
     */
    private void initGeTuiPullUp(Application application) {
        try {
            // registerPushActivity is looked up by reflection and made accessible. Any failure is
            // printed and ignored, so init still goes on to initialize GeTui.
            Method method = com.igexin.sdk.PushManager.class
                    .getDeclaredMethod("registerPushActivity", Context.class, Class.class);
            method.setAccessible(true);
            method.invoke(com.igexin.sdk.PushManager.getInstance(), application,
                    GeTuiPullUpActivity.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 更新pushid，用于回调
     */
    public void updateClientId(String clientId) {
        if (sSubject != null) {
            // A null or empty id is emitted as "", so subscribers always get a non-null string.
            sSubject.onNext(TextUtils.isEmpty(clientId) ? "" : clientId);
        }
    }

    /**
     * 收到推送消息通知
     */
    public void handleMessage(String messageId, String payload, boolean isNotification, boolean clicked) {
        if (ObjectUtils.isEmpty(payload)) {
            return;
        }
        try {
            // PushEntity starts with bizType -1, and Gson keeps field initializers when the class
            // has a no-arg constructor. A payload without a bizType is therefore rejected by
            // isValid. Malformed JSON is printed and dropped.
            PushEntity pushEntity = GsonUtils.fromJson(payload, PushEntity.class);
            if (pushEntity == null || !pushEntity.isValid()) {
                return;
            }
            PushEvent pushEvent = new PushEvent(pushEntity.bizType, pushEntity.title, messageId,
                    pushEntity.content, pushEntity.extra, isNotification, clicked);
            AppEventManager.getInstance().postPushEvent(pushEvent);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到极光推送消息通知
     */
    public void handleJPushMessage(String messageId, String notificationTitle,String content, String payload, boolean isNotification, boolean clicked) {
        if (ObjectUtils.isEmpty(payload)) {
            return;
        }
        try {
            JSONObject jsonObject=new JSONObject(payload);
            // optString returns "" when the key is absent, so a payload without "jump" still posts
            // an event with an empty extra.
            String jumpExtra=jsonObject.optString(KEY_JUMP);
            LogUtils.d(TAG, "handleJPushMessage jumpExtra: " + jumpExtra);
            if (ObjectUtils.isEmpty(payload)) {
                return;
            }
            // JPush events always use bizType 0. The title and content come from the notification
            // itself, not from the payload.
            PushEvent pushEvent = new PushEvent(0, notificationTitle, messageId,
                    content, jumpExtra, isNotification, clicked);
            AppEventManager.getInstance().postPushEvent(pushEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
