package com.ralsadex.tcast.socialshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.ff.component.utils.common.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

class TShareMangerImpl extends TShareManager {
    private static final String TAG = "TShareMangerImpl";

    @Override
    public void init() {
        UMConfigure.setLogEnabled(true);

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.ixralor.main.fileprovider");

        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setSinaFileProvider("com.ixralor.main.fileprovider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.ixralor.main.fileprovider");

        UMShareAPI.get(Utils.getApp());
        UMConfigure.init(Utils.getApp(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    @Override
    public void shareLink(Activity activity, String title, String description, String thumbUrlOrPath, String debugUrl, TShareListener listener) {
        if (Utils.getApp() == null) {
            return;
        }
        new TShareDialog(activity, title, description, thumbUrlOrPath, debugUrl, listener).show();
    }

    @Override
    public void shareLink(Activity activity, String title, String description, int thumbUrlOrPath, String debugUrl, TShareListener listener) {
        if (Utils.getApp() == null) {
            return;
        }
        new TShareDialog(activity, title, description, thumbUrlOrPath, debugUrl, listener).show();
    }

    @Override
    public void shareImageFile(Activity activity, File file) {
        if (Utils.getApp() == null) {
            return;
        }
        new TShareDialog(activity, file).show();
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
