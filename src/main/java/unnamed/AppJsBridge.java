/*
 * Exposes app actions to page JavaScript, on top of the device queries inherited from
 * DeviceJsBridge. Both methods post their UI or service work to the main looper. socialShare
 * parses its JSON argument with Gson, shares only when a URL is present, and reports the share
 * title.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.update.UpdateService;
import com.ixralor.main.R;

/**
 * 跟js交互同享，不可随意混淆
 */

public class AppJsBridge extends DeviceJsBridge {
    private Activity activity;

    public AppJsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void checkUpdate() {
        // Starts UpdateService with the checkUpdate action and fixed flags: shouldFollowUpdateType
        // and is_silence_if_downloading false, shouldShowNew true.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent(NScreenApplication.appContext, UpdateService.class);
                data.putExtra("action", "checkUpdate");
                data.putExtra("shouldFollowUpdateType", false);
                data.putExtra("is_silence_if_downloading", false);
                data.putExtra("shouldShowNew", true);
                NScreenApplication.appContext.startService(data);
            }
        });
    }

    @JavascriptInterface
    public void socialShare(String info) {
        // Gson returns null for null or empty input, so shareData may be null, and both share and
        // the report check for it. Malformed JSON throws before anything is posted.
        final ShareData shareData = new Gson().fromJson(info, ShareData.class);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                share(shareData);
            }
        });
        // 报送分享行为
        if (shareData != null) {
            // Reported at once on the calling thread, whether or not the posted share later finds
            // a URL.
            CommonUtil.reportNameOperation(shareData.title, "activity_share");
        }
    }

    private void share(ShareData info) {
        // 分享的是链接
        if (info != null && !TextUtils.isEmpty(info.url)) {
            ShareManager.getInstance().shareWebPageWithIcon(activity, info.title, info.description, R.drawable.ic_share_default, info.url, null);
        }
    }
}
