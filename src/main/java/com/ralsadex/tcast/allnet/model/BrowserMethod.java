/*
 * Exposes two methods that page JavaScript can call through a WebView bridge: one starts an app
 * update check, the other shares a link described by a JSON string. Bridge calls arrive off the
 * main thread, so both methods post their UI work to a main-looper Handler and use the Activity
 * given at construction.
 */
package com.ralsadex.tcast.allnet.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.web.TCastMethod;
import com.ralsadex.tcast.socialshare.TShareManager;
import com.ralsadex.tcast.update.UpgradeManager;

public class BrowserMethod extends TCastMethod {
    private Activity activity;

    public BrowserMethod(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void checkUpdate() {
        Handler handler = new Handler(Looper.getMainLooper());
        // The three upgrade calls run in this order on the main thread: the latest-version tip
        // flag is set to false before initUpgrade and update.
        handler.post(new Runnable() {
            @Override
            public void run() {
                UpgradeManager.get().setNeedLatestVersionTips(false);
                UpgradeManager.get().initUpgrade(activity);
                UpgradeManager.get().update();
            }
        });
    }

    @JavascriptInterface
    public void socialShare(String value) {
        // Gson returns null for a null or empty string and throws on malformed JSON, so bad input
        // fails here, before anything is posted.
        final SocialShareData socialShareData = new Gson().fromJson(value, SocialShareData.class);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                share(socialShareData);
            }
        });
        // The report runs at once on the calling thread, before the posted share runs, and it
        // still runs when url is empty, as long as the parse gave an object.
        if (socialShareData != null) {
            CommonUtil.BIReport_Share(socialShareData.title, "activity_share");
        }
    }

    private void share(SocialShareData socialShareData) {
        if (socialShareData == null || TextUtils.isEmpty(socialShareData.url)) {
            return;
        }
        int image = R.drawable.tcast_ic_share_default;
        TShareManager.getDefaultShareManagerInstance().shareLink(activity, //Activity
                socialShareData.title, //title
                socialShareData.description, //description
                image,//缩略图的icon
                socialShareData.url,  //webpageUrl
                null);
    }

}
