package com.ralsadex.tcast.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;

import java.util.List;

public class PMUtil {

    private final String TAG = "PMUtil";

    /**
     * 可以判断当前设备是否安装了某个app
     *
     * @param context 上下文对象
     * @param pkgName 需要判断的应用的包名
     * @return true 表示已安装， false表示未安装
     */
    public boolean checkAppInstalled(Context context, String pkgName) {
        // A null or empty name returns false before any package query is made.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks only for basic package info. On newer Android versions package visibility
        // rules can shorten this list, so an app hidden from this one reads as not installed.
        List<PackageInfo> pkgList = pm.getInstalledPackages(0);
        if (null == pkgList || pkgList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < pkgList.size(); i++) {
            if (pkgName.equals(pkgList.get(i).packageName)) {
                return true;
            }
        }

        return false;
    }

    public void uriTo(String uri, Context context) {
        Uri toUri = Uri.parse(uri);
        uriTo(toUri, context);
    }

    /**
     * 根据uri跳转
     *
     * @param uri     uri
     * @param context 上下文对象
     */
    public void uriTo(Uri uri, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets a non-activity context start the activity; SINGLE_TOP reuses the
            // target if it is already on top of its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "start activity exception : " + e);
        }
    }

    /**
     * 跳转到指定应用的市场页面
     *
     * @param context 上下文对象
     * @param pkgName 应用的包名
     */
    public void toMarket(Context context, String pkgName){
        try {
            // A null pkgName turns into the literal text id=null in the URI.
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }catch (Exception e){
            LogUtils.e(TAG, e.getMessage());
        }
    }

}
