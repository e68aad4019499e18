/*
 * Formats and validates event maps before they are reported, and holds helpers for package checks,
 * base-info checks and choosing the report host. Custom maps go through formatMapLessThan10 (at
 * most 10 entries, keys and values cut to 800 chars), then hashMapToJson, which writes
 * single-quoted pseudo-JSON text; formatMapToString then swaps its braces, quotes and colons for
 * other marks. removeIllegalKeyObject strips keys that clash with reserved field names. The only
 * shared state is a static flag that, together with a saved date, limits the install broadcast to
 * once per process and once per day.
 */
package bi.com.tcl.bi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import bi.com.tcl.bi.bean.BaseDataInfo;
import bi.com.tcl.bi.common.Const;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {
    /**
     * Set before the attempt, so even a failed attempt is not repeated until the process restarts.
     */
    private static boolean alreadySendBroadCastToShop = false;

    public static HashMap<String, String> formatErrorTypeMessage(String type, HashMap<String, String> map) {
        HashMap<String, String> final_Map = new HashMap<>();
        // The error event type is fixed. errorType has its quotes stripped and is cut and trimmed
        // by formatString, and a null map gives an empty errorMsg.
        final_Map.put("type", "1000000008");
        final_Map.put("errorType", formatString(type));
        if (map != null) {
            final_Map.put("errorMsg", formatMapToString(map));
        } else
            final_Map.put("errorMsg", "");
        return final_Map;
    }

    /**
     * map 转换成字符串
     *
     * @param paramsMap
     * @return
     */
    public static String formatMapToString(HashMap<String, String> paramsMap) {
        paramsMap = formatMapLessThan10(paramsMap);
        String valueStr = hashMapToJson(paramsMap);
        if (!TextUtils.isEmpty(valueStr)) {
            // replaceAll takes regexes, hence the [{] and [}] classes for literal braces. Trace: a
            // map {a=b} becomes {'a':'b'} and then (^a^;^b^). A null map gives null from
            // formatMapLessThan10 and "" from hashMapToJson, which passes through unchanged.
            valueStr = valueStr.replaceAll("[{]", "(").replaceAll("[}]", ")").replaceAll("'", "^")
                    .replaceAll(":", ";");
        }
        return valueStr;
    }

    /**
     * 当上报出现自定义map情况， 需要限制大小以及长度
     *
     * @param map
     * @return
     */
    public static HashMap<String, String> formatMapLessThan10(HashMap<String, String> map) {
        HashMap<String, String> temp = null;
        try {
            if (map != null) {
                int i = 0;
                temp = new HashMap<>();
                // Keys and values are cut before the count check. HashMap order is unspecified, so
                // the caller cannot choose which ten entries of a larger map survive. Two long
                // keys that share their first 800 chars collapse into one entry, and the later put
                // wins.
                for (String key : map.keySet()) {
                    String k = checkLengthLessThan800(key);
                    String v = checkLengthLessThan800(map.get(key));
                    if (i >= 10) {
                        BILog.e("map.size > 10");
                        break;
                    }
                    temp.put(k, v);
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * map 中对应的key或者value 的字段长度不能超过800字节， 否则截取长度为800
     *
     * @param s
     * @return
     */
    public static String checkLengthLessThan800(String s) {
        // length() counts UTF-16 chars, not bytes, so the cut falls at 800 chars. Null and empty
        // strings return unchanged.
        if (!TextUtils.isEmpty(s) && s.length() > 800) {
            BILog.e("s.length more than 800");
            s = s.substring(0, 800);
        }
        return s;
    }

    /**
     * 是否安装TTVS
     *
     * @param context
     * @return
     */
    public static boolean isInstallTTVS(Context context) {
        // Checks only that the package exists; AppUtil.isInstallTTVS also requires its service and
        // updates DataReport.BIVersion.
        String TTVS_PKG = "com.ralsadex.ttvs";
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(TTVS_PKG, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return info != null;
    }

    /**
     * 是否安装 用户中心
     *
     * @param context
     * @return
     */
    public static boolean isInstallUsercenter(Context context) {
        // Same presence test as isInstallTTVS, for another package name.
        String TTVS_PKG = "com.ralsadex.usercenter";
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(TTVS_PKG, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return info != null;
    }

    /**
     * HashMap转为Json字符串
     *
     * @param paramMap
     * @return
     */
    public static String hashMapToJson(HashMap<String, String> paramMap) {
        try {
            StringBuilder jsonStrBuilder = new StringBuilder();
            if (null == paramMap)
                return jsonStrBuilder.toString();
            jsonStrBuilder.append("{");
            // The output is not strict JSON: keys and values are wrapped in single quotes without
            // escaping, and a null value prints as null. Example: {k=v} gives {'k':'v'}.
            Iterator<Map.Entry<String, String>> iter = paramMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String value = entry.getValue();
                jsonStrBuilder.append("'");
                jsonStrBuilder.append(key);
                jsonStrBuilder.append("':").append("'").append(value);
                jsonStrBuilder.append("',");
            }
            // For an empty map there is no comma, end is -1 and the whole "{" is kept, giving {}.
            int end = jsonStrBuilder.lastIndexOf(",");
            CharSequence jsonSequence = jsonStrBuilder.subSequence(0, end < 0 ? jsonStrBuilder.length() : end);
            return jsonSequence + "}";
        } catch (Exception | Error e) {
            return null;
        }
    }

    /**
     * HashMap转为Json字符串
     *
     * @param paramMap
     * @return
     */
    public static String hashMapToJsonObject(HashMap<String, String> paramMap) {
        try {
            StringBuilder jsonStrBuilder = new StringBuilder();
            if (null == paramMap)
                return jsonStrBuilder.toString();
            // jsonStrBuilder only serves the null-map case, which returns "". Values pass through
            // formatString but keys do not.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            Iterator<Map.Entry<String, String>> iter = paramMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String value = entry.getValue();
                value = formatString(value);
                sb.append("'");
                sb.append(key);
                sb.append("':").append("'").append(value);
                sb.append("',");
            }
            // On an empty map lastIndexOf returns -1, so subSequence throws and the catch returns
            // null, unlike hashMapToJson, which gives {}.
            CharSequence json = sb.subSequence(0, sb.lastIndexOf(","));
            return json + "}";
        } catch (Exception | Error e) {
            return null;
        }
    }

    public static String formatString(String s) {
        // Quotes are removed so the value cannot break the quoted map text. Trimming runs after
        // the 800-char cut, so the result can end up shorter.
        if (!TextUtils.isEmpty(s)) {
            s = s.replaceAll("'", "");
            s = s.replaceAll("\"", "");
            return checkLengthLessThan800(s).trim();
        }
        return s;
    }

    public static boolean isGoodJson(String json) {
        boolean isGoodJson = false;
        try {
            // Only a JSONException counts as bad input; the parsed object is discarded.
            new JSONObject(json);
            isGoodJson = true;
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return isGoodJson;
    }

    public static boolean isGoodJsonArray(String arr) {
        boolean isGoodJsonArray = false;
        try {
            JSONArray jsonArr = new JSONArray(arr);
            for (int i = 0; i < jsonArr.length(); i++) {
                // Each element's string form must parse as an object: [{"a":1}] passes, [1] fails
                // on "1", and an empty [] passes.
                String jsonStr = jsonArr.getString(i);
                new JSONObject(jsonStr);
            }
            isGoodJsonArray = true;
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return isGoodJsonArray;
    }

    public static boolean checkIfUTType(HashMap map) {
        if (map != null && map.containsKey("type")) {
            // String.valueOf lets a non-string type value be tested. The UT_ prefix check is
            // case-sensitive.
            String type = String.valueOf(map.get("type"));
            if (!TextUtils.isEmpty(type) && type.startsWith("UT_")) {
                return true;
            }
        }
        return false;
    }

    public static void removeIllegalKeyObject(HashMap<String, String> finalMap) {
        ArrayList<String> removeKeyList = new ArrayList<>();
        if (finalMap != null) {
            // Keys are collected first and removed after the loop, because removing from the map
            // while iterating its keySet would throw ConcurrentModificationException.
            for (String key : finalMap.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    if (ifObtainIllegalChar(key)) {
                        removeKeyList.add(key);
                    }
                }
            }
        }
        if (removeKeyList.size() != 0) {
            for (String key : removeKeyList) {
                if (finalMap != null) {
                    finalMap.remove(key);
                }
            }
        }
    }

    private static boolean ifObtainIllegalChar(String key) {
        // Reserved names of the base record. Matching ignores case, so "MAC" or "userid" is
        // removed too.
        String[] cloudData = {"id","deviceType","sysType","mac","sysVersion","sendTime","deviceId","dnum","tclOsVersion"
                , "userCenterId","userCenterName","userCenterphone","userCenterBirthDay","userCenterTid","userCenterUrl"
                , "region","biVersion","phoneType","networkType", "Android_ID","imei","userId","projectId","datasource","packageNm","appNm"
                ,"signature", "appVersion", "appVersionCode"};
        if (!TextUtils.isEmpty(key)) {
            for (String parameter : cloudData) {
                if (!TextUtils.isEmpty(parameter) && parameter.equalsIgnoreCase(key)) {
                    BILog.e(String.format("this key %s is equal with cloud key word, please exchange", parameter));
                    return true;
                }
            }
        }
        return false;
    }

    private static void installApkFromShopSilence(Context context) {
        if (context != null) {
            Intent installIntent = new Intent("android.intent.action.APPSTORE_INSTALL_APK");
            installIntent.putExtra("isDownload", true);
            installIntent.putExtra("entryDownloadPage", false);
            installIntent.putExtra("apkpkgnameList", "com.ralsadex.bi");
            ArrayList<String> packagenames = new ArrayList<>();
            packagenames.add("com.ralsadex.bi");
            // Extras are keyed by name, so this list replaces the string stored under the same key
            // above, and the receiver sees only the list.
            installIntent.putStringArrayListExtra("apkpkgnameList", packagenames);
            context.sendBroadcast(installIntent);
        }
    }

    public static void shopToInstallBIOneDayOnce(Context context) {
        if (!alreadySendBroadCastToShop) {
            alreadySendBroadCastToShop = true;
            try {
                // 保存日期
                SharedPreferences sharedPreferences = context.getSharedPreferences("broadCast_to_shop_for_bi", Context.MODE_PRIVATE);
                String oldDate = sharedPreferences.getString("lastDate", "");
                String curDate = getCurDate();
                // Days compare as yyyy-MM-dd strings in the default time zone, so a later call on
                // the same calendar day sends nothing.
                if (!oldDate.equals(curDate)) {
                    BILog.i("send broadCast to shop for installing bi");
                    installApkFromShopSilence(context); // 发广播给shop
                    //替换最新日期
                    sharedPreferences.edit().putString("lastDate", curDate).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    private static String getCurDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }


    public static boolean checkReportMapIsNull(HashMap<String, String> map) {
        if (map == null) {
            BILog.e("map is null");
            return true;
        }
        // True means the map cannot be reported: it is null, has no type key, or has an empty
        // type.
        if (!map.containsKey("type") || TextUtils.isEmpty(map.get("type"))) {
            BILog.e("map missing 'type' data");
            return true;
        }
        return false;
    }


    /**
     * 检查base info
     *
     * @param baseDataInfo
     * @return
     */
    public static boolean checkBaseDataInfoIsNull(BaseDataInfo baseDataInfo) {
        if (baseDataInfo == null) {
            BILog.e("BaseDataInfo is null");
            return true;
        } else if (TextUtils.isEmpty(baseDataInfo.getUserId())) {
            BILog.e("missing userId");
            return true;
        } else if (TextUtils.isEmpty(baseDataInfo.getProjectId())) {
            BILog.e("missing projectId");
            return true;
        } else if (TextUtils.isEmpty(baseDataInfo.getAppPackage())) {
            BILog.e("missing appPackage");
            return true;
        }
        return false;
    }


    /**
     * 判断所使用的项目 是 TCL 自研产品 或者 第三方产品
     * 若clientType 以字符 UO 开头 即为第三方设备
     */
    public static boolean checkIfIsTCLMachine(String clientType) {
        // A null or empty clientType counts as the first kind. Only a case-sensitive UO prefix, as
        // in UO123, selects the other.
        return TextUtils.isEmpty(clientType) || !clientType.startsWith("UO");
    }

    /**
     * 获取上报地址
     * 自研or第三方 加上测试or正式环境  共有4种选择
     */
    public static String getReportUrl(String clientType, boolean isTest) {
        // Example: a null clientType with isTest false returns Const.URL_REGULAR_CN_HOST, and UO1
        // with isTest true returns Const.URL_TEST_UO_HOST.
        if (DataUtil.checkIfIsTCLMachine(clientType)) {
            if (isTest) {
                return Const.URL_TEST_CN_HOST;
            } else {
                return Const.URL_REGULAR_CN_HOST;
            }
        } else {
            if (isTest) {
                return Const.URL_TEST_UO_HOST;
            } else {
                return Const.URL_REGULAR_UO_HOST;
            }
        }
    }
}
