/*
 * Wraps the Umeng social SDK as a lazily created singleton. QQ and WeChat login turn the SDK's
 * callback listener into an Observable. On success the profile data is stored in UserCenter, an
 * app state event is posted, true is emitted and the stream completes. Cancel emits false, and a
 * failure arrives as an error. The host activity must forward its activity results through
 * onActivityResult so that the SDK can finish an authorization. logout, the install checks and
 * release call the SDK directly.
 */
package com.ralsadex.tcast.portal.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.ff.component.core.event.AppEventManager;
import com.ralsadex.ff.component.core.event.AppStateEvent;
import com.ralsadex.ff.component.utils.common.ActivityUtils;
import com.ralsadex.tcast.user.UserCenter;
import com.ralsadex.tcast.user.data.QQLoginEntity;
import com.ralsadex.tcast.user.data.WXLoginEntity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

public class UmengOAuth {

    private static UmengOAuth sInstance;

    private UmengOAuth() {
    }

    /**
     * Takes the class lock on every call; the instance is created the first time and reused
     * afterwards.
     */
    public static UmengOAuth get() {
        synchronized (UmengOAuth.class) {
            if (sInstance == null) {
                sInstance = new UmengOAuth();
            }
        }
        return sInstance;
    }

    public Observable<Boolean> qqLogin(Activity activity) {
        return login(activity, SHARE_MEDIA.QQ);
    }

    public Observable<Boolean> wxLogin(Activity activity) {
        return login(activity, SHARE_MEDIA.WEIXIN);
    }

    private Observable<Boolean> login(Activity activity, SHARE_MEDIA platform) {
        // A PublishSubject does not replay, so the caller must subscribe to the returned
        // Observable right away or it misses the result.
        PublishSubject<Boolean> loginSubject = PublishSubject.create();
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Uses the platform reported by the callback to pick which entity type to build
                // from the SDK's key/value data.
                if (platform == SHARE_MEDIA.QQ) {
                    UserCenter.get().updateQQLogin(new QQLoginEntity(data));
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    UserCenter.get().updateWXLogin(new WXLoginEntity(data));
                }
                // Posted for both QQ and WeChat, after UserCenter is updated, so listeners see the
                // new login data.
                AppEventManager.getInstance().postAppStateEvent(new AppStateEvent(1));
                // A successful login emits exactly one true, then completes.
                loginSubject.onNext(true);
                loginSubject.onComplete();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // An error ends the stream, so subscribers need an error consumer.
                loginSubject.onError(t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Cancel is not an error: it emits false and completes, and callers tell it apart
                // from success by the value.
                loginSubject.onNext(false);
                loginSubject.onComplete();
            }
        });
        // Results are delivered on the main thread, so subscribers can touch views such as the
        // WebView directly.
        return loginSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public void logout() {
        // Uses whatever activity is on top, and does nothing when there is none.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            // Clears the stored authorization for both QQ and WeChat, whichever one was used.
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
        }
    }

    public boolean isInstallWeChat(Activity activity) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    public boolean isInstallAlipay(Activity activity) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.ALIPAY);
    }

    /**
     * Must be called from the host activity's onActivityResult; UserJSObject forwards it there.
     */
    public void onActivityResult(Context activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public void release(Context context) {
        UMShareAPI.get(context).release();
    }
}
