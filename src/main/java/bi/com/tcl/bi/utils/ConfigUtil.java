/*
 * Reads configuration from the host app: string resources looked up by name, and three application
 * meta-data entries copied into static BIOptions fields. Missing or unreadable items come back as
 * null, with a log line pointing at AndroidManifest.xml.
 */
package bi.com.tcl.bi.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import bi.com.tcl.bi.bean.BIOptions;

public class ConfigUtil {
    /**
     * 获取字符串类型的配置项
     *
     * @param res
     * @param pkgName
     * @param key
     * @return
     */
    public static String getValueString(Resources res, String pkgName, String key) {
        try {
            // getIdentifier returns 0 when no string resource has that name, which yields null
            // rather than an exception.
            int id = res.getIdentifier(key, "string", pkgName);
            if (id != 0) {
                return res.getString(id);
            }
        } catch (Exception e) {
            BILog.e( "ConfigUtil getValueString error : " + e.getMessage());
        }

        return null;
    }

    /**
     * 获得配置项参数
     *
     * @param context
     */
    public static void getOptionsInfoFromMetaData(Context context) {
        String packName = context.getPackageName();
        // Each property call fetches ApplicationInfo again, and each field becomes null on its own
        // when its entry is absent.
        BIOptions.project_id = getMetaDataProperty(context, packName, "project_id");
        BIOptions.user_id = getMetaDataProperty(context, packName, "user_id");
        BIOptions.channel_Name = getMetaDataProperty(context, packName, "channel_Name");
    }

    private static String getMetaDataProperty(Context context, String packageName, String name) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = null;
        // If the ApplicationInfo lookup failed, null is returned with only the stack trace
        // printed.
        if (appInfo != null) {
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                Object value = metaData.get(name);
                // String.valueOf turns a missing entry into the text "null", hence the separate
                // value == null check. Non-string values are converted, so an integer 5 becomes
                // "5".
                result = String.valueOf(value);
                if (value == null || TextUtils.isEmpty(result)) {
                    BILog.e(String.format("使用BI上报、请在AndroidManifest.xml文件中的Application层级配置名为%s属性的metaData", name));
                    result = null;
                }
            } else {
                BILog.e("使用BI上报、请在AndroidManifest.xml文件中的Application层级配置分别为chanel_Name、user_id、project_id属性的metaData");
            }
        }
        return result;
    }
}
