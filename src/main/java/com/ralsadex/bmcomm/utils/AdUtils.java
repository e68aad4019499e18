/*
 * Routes a tap on an ad by its link type: types 1 and 4 open the link URL through the Tangram
 * click handler, types 2 and 3 open a WeChat mini program, and any other type, or an empty URL,
 * does nothing.
 */
package com.ralsadex.bmcomm.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralsadex.bmbase.BuildConfig;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.libad.model.AdResourceEntity;
import com.ralsadex.libwechat.WxApiManager;

public class AdUtils {
    /**
     * 处理广告跳转
     */
    public static void adSkip(Context activity, View mView, AdResourceEntity data) {
        // Same as the four-argument form with no login callback passed to the URL jump.
        adSkip(activity, mView, data, null);
    }

    public static void adSkip(Context activity, View mView, AdResourceEntity data, LoadCallback<Boolean> loginCallback) {
        int jumpType = data.getLinkType();
        String jumpUrl = data.getLinkUrl();
        if (jumpType == 4 && !TextUtils.isEmpty(jumpUrl)) {
            TangramCellClickSupport.jumpByUrl(mView, jumpUrl, "", loginCallback);
        } else if (jumpType == 1 && !TextUtils.isEmpty(jumpUrl)) {
            TangramCellClickSupport.jumpByUrl(mView, jumpUrl, "", loginCallback);
        } else if ((jumpType == 2 || jumpType == 3) && !TextUtils.isEmpty(jumpUrl)) {
            // 小程序版本：0 正式版，2 体验版
            int version = BuildConfig.HOST_TYPE == 0 ? 0 : 2;
            WxApiManager.getInstance().openMiniProgram(activity, data.getMiniAppId(), jumpUrl, version);
        }
    }

}
