package unnamed;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/** The older screens' sharing and QQ/WeChat sign-in, through the social share SDK. */
public class ShareManager {
    private static final ShareManager instance = new ShareManager();

    /** The outcome of a sign-in or sign-out with a platform. */
    public interface AuthCallback {
        void onStart();

        void onComplete(Map<String, String> userInfo);

        void onError();

        void onCancel();
    }

    public static ShareManager getInstance() {
        return instance;
    }

    public void loginWithQq(Activity activity, AuthCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, listener(callback));
    }

    public void loginWithWeixin(Activity activity, AuthCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener(callback));
    }

    public void logoutQq(Activity activity, AuthCallback callback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, listener(callback));
    }

    public void logoutWeixin(Activity activity, AuthCallback callback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, listener(callback));
    }

    public boolean isWeixinInstalled(Activity activity) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    /** Shares a web page to WeChat, with a picture from a URL. */
    public void shareWebPage(Activity activity, String title, String description, String pictureUrl, String url,
                             UMShareListener callback) {
        share(activity, title, description, new UMImage(activity, pictureUrl), url, callback);
    }

    /** Shares a web page to WeChat, with a drawable as its picture. */
    public void shareWebPageWithIcon(Activity activity, String title, String description, int iconResId, String url,
                                     UMShareListener callback) {
        share(activity, title, description, new UMImage(activity, iconResId), url, callback);
    }

    private void share(Activity activity, String title, String description, UMImage thumb, String url,
                       UMShareListener callback) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(thumb);
        new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(callback).share();
    }

    private static UMAuthListener listener(final AuthCallback callback) {
        return new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) {
                    callback.onComplete(data);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        };
    }
}
