/*
 * Collects device identifiers and system attributes for analytics reporting. getDeviceInfoBySPKey
 * resolves the keys dum, device model and device id in a fixed order: local SharedPreferences
 * first, then a shared content provider, then values computed from system properties, the MAC
 * address or the Android ID. Found values are written back to the "bi_sdk_local_new" store,
 * Base64-encoded on API 19 and above, and values still in the older "bi_sdk_local" store are moved
 * into the new store on first read. The MAC address is held in a static field shared by four
 * lookup helpers, and each helper does nothing once that field is non-empty. The remaining public
 * getters read Build fields, Settings or android.os.SystemProperties through reflection, and fall
 * back to fixed defaults when a lookup fails.
 */
package bi.com.tcl.bi.utils;

import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import bi.com.tcl.bi.DataReport;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

public class DeviceUtils {
    /**
     * Keys used by both preference stores, as content provider column names and by
     * getDeviceInfoBySPKey. They also serve as switch cases in getContentProviderInfo, so they
     * must stay compile-time constants.
     */
    public final static String DUM = "dum";
    public final static String DEVICE_MODEL = "devicemodel";
    public final static String DEVICE_ID = "deviceid";
    /**
     * Queried by getContentProviderInfo, which scans every row returned, not only the first.
     */
    public final static Uri CONTENT_URI = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
    private static String SYSTEM_VERSION = "";
    /**
     * Process-wide MAC cache where "" means not yet found. Each MAC helper skips its lookup once
     * this is non-empty, so the first non-empty result is kept for the life of the process.
     */
    private static String  MAC_SERIAL = "";

    /**
     * Returns "" for a null context or an empty key. A key other than the three constants that is
     * in neither store also returns "", because none of the branches below matches it.
     */
    public static String getDeviceInfoBySPKey(Context context, String key) {
        String value = "";
        if (context == null || TextUtils.isEmpty(key)) return value;
        String cached = getLocalDeviceInfo(context, key);
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        // Besides returning the requested value, this call caches every identifier the provider
        // holds, so a later call for another key may be served from local preferences.
        value = getContentProviderInfo(context, key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        if (key.equals(DUM)) {
            // Derived DUM comes from this system property first. If that is empty, it is derived
            // from the MAC when no user-center app is installed, and otherwise set to the
            // placeholder "000".
            value = DeviceUtils.reflectGetProperty("persist.url.usercenter.dnum");
            // 极简版上dum要区别处理
            if(TextUtils.isEmpty(value)) {
                if(!DataUtil.isInstallUsercenter(context)) {
                    //极简版上dum 只截取mac 地址
                    value = DeviceUtils.getMAC().replaceAll(":","");
                    try {
                        long intV = Long.parseLong(value, 16)+1000000000000000L;
                        value = String.valueOf(intV);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    // saveLocalDeviceInfo never stores "000", so this branch runs again on every
                    // call until a real value is found.
                    value = "000";
                }
            }
            saveLocalDeviceInfo(context, key, value);
            return value;
        }
        if (key.equals(DEVICE_MODEL)) {
            // The customer model property takes precedence over ro.product.model. When both are
            // empty, "" is returned and nothing is cached, so the lookup repeats on the next call.
            String custModel = DeviceUtils.reflectGetProperty("ro.product.cust.model");
            if(!TextUtils.isEmpty(custModel)) {
                saveLocalDeviceInfo(context, key, custModel);
                return custModel;
            }
            String model = DeviceUtils.reflectGetProperty("ro.product.model");
            if(!TextUtils.isEmpty(model)) {
                saveLocalDeviceInfo(context, key, model);
                return model;
            }
            return "";
        }
        if (key.equals(DEVICE_ID)) {
            value = DeviceUtils.getMAC();
            // The Android ID is used only when no MAC address is found.
            if (TextUtils.isEmpty(value)) {
                value = DeviceUtils.getAndroidId(context);
            }
            // Example: MAC "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", and then the first 28 hex
            // chars of its MD5 are appended, for 40 chars in all. The hash is taken of this
            // lowercased, colon-free form, so these two steps must stay in this order.
            value = value.replaceAll(":", "").toLowerCase();
            value = value + get28BitsMd5String(value);
            saveLocalDeviceInfo(context, key, value);
        }
        return value;
    }


    /**
     * save device info to local, values equal to "000" are not saved
     *
     * @param context  the context
     * @param key      info key
     * @param valueStr info value
     */
    private static void saveLocalDeviceInfo(Context context, String key, String valueStr) {
        try {
            // Rejecting "000" keeps a placeholder from being served from cache, so callers keep
            // retrying the real lookup.
            if (context == null || TextUtils.isEmpty(key)
                    || TextUtils.isEmpty(valueStr) || valueStr.equals("000")) {
                return;
            }

            SharedPreferences.Editor editor = context.getSharedPreferences("bi_sdk_local_new", Context.MODE_PRIVATE).edit();
            // encode
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                valueStr = Base64.encodeToString(valueStr.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            }
            editor.putString(key, valueStr);
            // apply() commits asynchronously. Error is caught as well as Exception, so a failure
            // here never reaches the caller.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }


    /**
     * 删除本地缓存某个Key
     */
    private static void deleteLocalDeviceInfo(Context context, String key) {
        try {
            if (context == null || TextUtils.isEmpty(key)) {
                return;
            }
            // Removes the key from the old "bi_sdk_local" store only; the same key in
            // "bi_sdk_local_new" is left in place.
            SharedPreferences.Editor editor = context.getSharedPreferences("bi_sdk_local", Context.MODE_PRIVATE).edit();
            editor.remove(key);
            editor.apply();
        }  catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }


    /**
     * get device info from local
     *
     * @param context the context
     * @param key     info key
     * @return value of the key
     */
    private static String getLocalDeviceInfo(Context context, String key) {
        // 旧的bi_sdk_local中的值会以Base64编码迁移到bi_sdk_local_new

        String value = "";
        try {
            if (context == null || TextUtils.isEmpty(key)) {
                return value;
            }
            // Both stores are read, and a non-empty value in the new store wins over one in the
            // old store.
            SharedPreferences sToClient = context.getSharedPreferences("bi_sdk_local", Context.MODE_PRIVATE);
            SharedPreferences sToClientNew = context.getSharedPreferences("bi_sdk_local_new", Context.MODE_PRIVATE);

            String oldValue = sToClient.getString(key, "");
            String newValue = sToClientNew.getString(key, "");
            if(!TextUtils.isEmpty(newValue)) {
                value = newValue;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // If the stored text is not valid Base64, decode throws. The catch below then
                    // returns the raw stored string, which value already holds. Android's default
                    // charset is UTF-8, matching the bytes the writers encode.
                    byte[] valueBytes = Base64.decode(newValue, Base64.DEFAULT);
                    value = new String(valueBytes);
                }
            }else if(!TextUtils.isEmpty(oldValue)) {
                value = oldValue;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The plain old value is copied into the new store in encoded form and removed
                    // from the old one, so the next read takes the new-store branch. Below API 19
                    // nothing is migrated, and the old value is returned as is each time.
                    String valueStr = Base64.encodeToString(oldValue.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                    sToClientNew.edit().putString(key, valueStr).apply();
                    sToClient.edit().remove(key).apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 从contentprovider 获取device info
     */
    private static String getContentProviderInfo(Context context, String key) {
        // Each identifier is filled from the first row whose column is non-empty and not "000".
        String deviceId = "";
        String dUm = "";
        String devicemodel = "";
        Cursor c = null;
        ContentResolver contentResolver = context.getContentResolver();
        String[] projections = {"activeflag", DEVICE_ID, DUM, DEVICE_MODEL, "activekey", "didtoken", "token", "huanid", "license_type", "license_data"};
        try {
            // Any exception from the query or the column reads is caught, keeping whatever values
            // were read before it. A column absent from the cursor gives index -1, and getString
            // then throws.
            c = contentResolver.query(CONTENT_URI, projections, null, null, null);
            if (c != null && c.moveToFirst()) {
                // Later rows are consulted only for fields still empty. With rows (deviceid "000",
                // dum "x") and (deviceid "id2", dum "y"), device id becomes "id2" and dum stays
                // "x".
                do {
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = c.getString(c.getColumnIndex(DEVICE_ID));
                        if ("000".equals(deviceId)) {
                            deviceId = "";
                        }
                    }
                    if (TextUtils.isEmpty(dUm)) {
                        dUm = c.getString(c.getColumnIndex(DUM));
                        if ("000".equals(dUm)) {
                            dUm = "";
                        }
                    }
                    if (TextUtils.isEmpty(devicemodel)) {
                        devicemodel = c.getString(c.getColumnIndex(DEVICE_MODEL));
                        if ("000".equals(devicemodel)) {
                            devicemodel = "";
                        }
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when a read throws.
            if (c != null) {
                c.close();
            }
        }
        // 缓存信息
        try {
            // All found values are cached, whichever key was asked for. They are encoded through
            // getBase64String so they match what saveLocalDeviceInfo writes and getLocalDeviceInfo
            // decodes.
            SharedPreferences.Editor editor = context.getSharedPreferences("bi_sdk_local_new", Context.MODE_PRIVATE).edit();
            if (!TextUtils.isEmpty(deviceId)) {
                editor.putString(DEVICE_ID, getBase64String(deviceId));
            }
            if (!TextUtils.isEmpty(dUm)) {
                editor.putString(DUM, getBase64String(dUm));
            }
            if (!TextUtils.isEmpty(devicemodel)) {
                editor.putString(DEVICE_MODEL, getBase64String(devicemodel));
            }
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        // Only the requested value is returned.
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case DEVICE_ID:
                    return deviceId;
                case DUM:
                    return dUm;
                case DEVICE_MODEL:
                    return devicemodel;
                default:
                    return "";
            }
        }
        return "";
    }

    private static String getBase64String(String str) {
        // Same version check as saveLocalDeviceInfo and getLocalDeviceInfo. Below API 19 the
        // string is stored unencoded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        } else {
            return str;
        }
    }

    /**
     * 获取字符串md5值的前28位
     */
    private static String get28BitsMd5String(String str) {
        String md5Str = "";
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset.
            md5.update(str.getBytes());
            byte[] data = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                int r = (int) data[i];
                // Java bytes are signed, so -1 becomes 255 and prints "ff". Values under 16 get a
                // leading zero, so 5 prints "05". Without this padding the string could be shorter
                // than 28 chars, and substring would throw.
                if (r < 0) {
                    r += 256;
                }
                if (r < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(r));
            }
            md5Str = sb.toString();
            // MD5 yields 16 bytes, which are 32 hex chars, and the first 28 are kept.
            md5Str = md5Str.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the suffix is "".
            e.printStackTrace();
        }
        return md5Str;
    }


    /**
     * 获取设备得MAC地址
     *
     */
    public static String getMAC() {
        // Lookup order is eth0 from sysfs, eth0 via NetworkInterface, wlan0 from sysfs, then wlan0
        // via NetworkInterface, each running only while the cache is still empty. The result is
        // uppercase, or "" if every step fails; callers strip colons and change case themselves.
        if(TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getEth0();
        }
        if(TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getEth0After9();
        }
        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getWlan();
        }
        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getWlan0After9();
        }
        return MAC_SERIAL;
    }

    private static String getWlan() {
        if ("".equals(MAC_SERIAL)) {
            InputStream stdout = null;
            InputStreamReader isr = null;
            Process process = null;
            try {
                // Runs cat in a child process and keeps the first line, trimmed and uppercased. If
                // nothing is printed to stdout, readLine returns null and the cache stays empty;
                // an empty first line also leaves it "".
                process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                stdout = process.getInputStream();
                isr = new InputStreamReader(stdout);
                LineNumberReader input = new LineNumberReader(isr);
                String line = "";
                while (line != null) {
                    line = input.readLine();
                    if (line != null) {
                        MAC_SERIAL = line.trim();
                        MAC_SERIAL = MAC_SERIAL.toUpperCase();
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The process is destroyed and both streams are closed whether the read succeeded
                // or threw.
                if (process != null) {
                    process.destroy();
                }
                if (isr != null) {
                    try {
                        isr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (stdout != null) {
                        stdout.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return MAC_SERIAL;
    }

    private static String getEth0() {
        if ("".equals(MAC_SERIAL)) {
            InputStream stdout = null;
            InputStreamReader isr = null;
            Process process = null;
            try {
                // Same steps as getWlan, but for the eth0 address file.
                process = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
                stdout = process.getInputStream();
                isr = new InputStreamReader(stdout);
                LineNumberReader input = new LineNumberReader(isr);
                String line = "";
                while (line != null) {
                    line = input.readLine();
                    if (line != null) {
                        MAC_SERIAL = line.trim();
                        MAC_SERIAL = MAC_SERIAL.toUpperCase();
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (process != null) {
                    process.destroy();
                }
                if (isr != null) {
                    try {
                        isr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (stdout != null) {
                        stdout.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return MAC_SERIAL;
    }

    private static String getEth0After9() {
        if ("".equals(MAC_SERIAL)) {
            try {
                // Scans all interfaces for one named eth0, ignoring case. A null hardware address
                // returns the still-empty cache and ends the search.
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface netInterface : interfaces) {
                    if (!netInterface.getName().equalsIgnoreCase("eth0")) continue;
                    byte[] addrBytes;
                    addrBytes = netInterface.getHardwareAddress();
                    if (addrBytes == null) {
                        return MAC_SERIAL;
                    }

                    StringBuilder addrSb = new StringBuilder();
                    // %02X on a Byte prints its unsigned value as two uppercase digits, and the
                    // trailing colon is then dropped. Example: bytes {0x0A, (byte) 0xFF} give
                    // "0A:FF".
                    for (byte b : addrBytes) addrSb.append(String.format("%02X:", b));
                    if (addrSb.length() > 0) addrSb.deleteCharAt(addrSb.length() - 1);
                    MAC_SERIAL = addrSb.toString();
                    break;
                }
            } catch (Exception ex) {
                // Any exception is caught and leaves the cache unchanged.
                ex.printStackTrace();
            }
        }
        return MAC_SERIAL;
    }

    private static String getWlan0After9() {
        if ("".equals(MAC_SERIAL)) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface netInterface : interfaces) {
                    // Same as getEth0After9, but matches an interface named wlan0.
                    if (!netInterface.getName().equalsIgnoreCase("wlan0")) continue;
                    byte[] addrBytes;
                    addrBytes = netInterface.getHardwareAddress();
                    if (addrBytes == null) {
                        return MAC_SERIAL;
                    }

                    StringBuilder addrSb = new StringBuilder();
                    for (byte b : addrBytes) addrSb.append(String.format("%02X:", b));
                    if (addrSb.length() > 0) addrSb.deleteCharAt(addrSb.length() - 1);
                    MAC_SERIAL = addrSb.toString();
                    break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return MAC_SERIAL;
    }

    // 获取设备当前所处平台
    public static String getDevicePlatForm(Context context) {
        // TV mode is checked before screen size, so a TV with a large screen layout still reports
        // "TV".
        if (isTV(context)) {
            return "TV";
        } else if (isPad(context)) {
            return "Pad";
        } else {
            return "Phone";
        }
    }

    // 判断当前设备是否为TV端
    private static boolean isTV(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    // 判断当前设备是否为平板
    private static boolean isPad(Context context) {
        // Screen size categories are ordered small < normal < large < xlarge, so this matches both
        // large and xlarge layouts.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // 获取ROM版本
    public static String getRomVersion() {
        String version = "";
        try {
            // Calls android.os.SystemProperties.get(String) by reflection. On any Exception or
            // Error the result stays "".
            Class CLASS = Class.forName("android.os.SystemProperties");
            //静态方法 直接通过CLASS调用
            Method m = CLASS.getDeclaredMethod("get", new Class[]{String.class});
            //打开权限 私有的也可以访问
            m.setAccessible(true);
            version = (String) m.invoke(null, new Object[]{"ro.build.version.incremental"});
        } catch (Exception | Error e) {
            BILog.e("getRomVersion is Error : " + e.getMessage());
        }
        return version;
    }
    // 获取设备系统品牌
    public static String getBrand() {
        return Build.BRAND;
    }
    // 获取GDPR General Data Protection Regulation 如果未获取到 默认返回同意即可
    public static int getGDPR(Context context){
        // Stays 1 below API 17, when the setting is absent, or when the read fails.
        int gdpr = 1;
        try{
            // 17 以上才有此配置
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                gdpr = Settings.Global.getInt(context.getContentResolver(),
                        "gdpr_user_action", 1);
            }
        }
        catch(Exception|Error e){
            BILog.e("getGDPR is Error : " + e.getMessage());
        }
        return gdpr;
    }

    // 获取ECID
    public static String getEcid(){
        // This default is kept when the property is empty or the reflective read fails.
        String ecid = "00000000";
        try{
            String info;
            Class CLASS = Class.forName("android.os.SystemProperties");
            //静态方法 直接通过CLASS调用
            Method m = CLASS.getDeclaredMethod("get", new Class[]{String.class});
            //打开权限 私有的也可以访问
            m.setAccessible(true);
            info = (String) m.invoke(null, new Object[]{"ro.ecid"});
            if(!TextUtils.isEmpty(info)){
                ecid = info;
            }
        }
        catch(Exception|Error e){
            BILog.e("getEcid is Error : " + e.getMessage());
        }
        return ecid;

    }

    // 是否是出厂镜像 内置的意思
    public static boolean isRomDevice() {
        // True when either flag in DataReport is set.
        return DataReport.isInstallBI || DataReport.installTTVS;
    }

    // 获取CU
    public static String getCU() {
        String cu = "";
        String customerRegion = "";
        try {
            Class CLASS = Class.forName("android.os.SystemProperties");
            //静态方法 直接通过CLASS调用
            Method m = CLASS.getDeclaredMethod("get", new Class[]{String.class, String.class});
            //打开权限 私有的也可以访问
            m.setAccessible(true);
            // The two-argument get supplies "" when the property is missing. Exceptions are
            // swallowed, leaving "", which is then trimmed into cu.
            customerRegion = (String) m.invoke(null, new Object[]{"ro.tct.curef", ""});
        } catch (Exception e) {

        }
        if (customerRegion != null) {
            cu = customerRegion.trim();
        }
        return cu;
    }
    // 获取MCC 移动国家代码（Mobile Country Code，MCC）是由三位数字组成，唯一地识别移动客户所属的国家
    public static String getMCC(Context context) {
        String mcc = "000";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only a ready SIM is consulted, and the operator string must be longer than 3 chars.
            // "12345" gives "123", while a string of exactly 3 chars keeps "000".
            if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                String operatorNumeric = tm.getSimOperator();
                if(!TextUtils.isEmpty(operatorNumeric) && operatorNumeric.length() > 3) {
                    mcc = operatorNumeric.substring(0,3);
                }
            }
        } catch (Exception|Error e) {
            BILog.e("getMCC is Error : " + e.getMessage());
        }
        return mcc;
    }
    // 获取设备型号，如：手机型号、平板型号等。
    public static String getModel() {
        String model = "";
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            // Reads ro.product.name, unlike getAndroidClientType, which reads ro.product.model.
            model = (String) get.invoke(null, "ro.product.name");
        } catch (Exception|Error e) {
            BILog.e("getModel is Error : " + e.getMessage());
        }
        return model;
    }
    // 获取设备名称
    public static String getDeviceName() {
        return Build.DEVICE;
    }
    // 获取DeviceID， Android ID，移动设备首次启动时系统会随机生成一个64位的数字，并把这个数字以 16 进制字符串的形式保存下来，这个16进制的字符串就是 ANDROID_ID
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // Settings.System.getString returns null for an absent name, and that null is passed
            // through; an exception leaves "".
            androidId = Settings.System.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }
    // 根据系统获取当前用户所属国家/地区
    public static String getRegionFromSt(Context context) {
        String redisCountry = "";
        try {
            // Order is the user.region system property, then the country of the configuration
            // locale, then "CN".
            redisCountry = System.getProperty("user.region");
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果user.region为空获取locale
        if (TextUtils.isEmpty(redisCountry)) {
            redisCountry = context.getResources().getConfiguration().locale.getCountry();
        }

        // 兜底时默认返回CN
        if (TextUtils.isEmpty(redisCountry)) {
            redisCountry = "CN";
        }
        return redisCountry;
    }
    // 预装系统，反射获取系统变量值
    public static String reflectGetProperty(String key) {
        try {
            Class os_class = Class.forName("android.os.SystemProperties");
            Method getMethod = os_class.getMethod("get", String.class, String.class);
            // The "" default argument covers a missing property, and every reflection failure
            // below also yields "".
            return (String) getMethod.invoke(os_class, key, "");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    // 获取系统版本信息
    public static String getSystemVersion() {
        // Example: a release string of "9" gives "Android : 9".
        return "Android : "+Build.VERSION.RELEASE;
    }
    // 获取客户端类型信息
    public static String getClientType() {
        // Same precedence as the DEVICE_MODEL branch of getDeviceInfoBySPKey, but read fresh on
        // each call rather than cached.
        String uoType = getUOClientType();
        if (TextUtils.isEmpty(uoType)) {
            return getAndroidClientType();
        } else {
            return uoType;
        }
    }

    /**
     * 获取Android设备类型
     */
    public static String getAndroidClientType() {
        return reflectGetProperty("ro.product.model");
    }

    /**
     * 获取UO客户端类型信息
     */
    public static String getUOClientType() {
        return reflectGetProperty("ro.product.cust.model");
    }

    // bi是否支持
    public static boolean isBIEnable() {
        boolean isBIEnable = true;
        try{
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("getInt", String.class,int.class);
            get.setAccessible(true);
            // getInt defaults to 1, so an unset property means enabled, and any value other than 1
            // disables. A reflection failure is swallowed and keeps the default true.
            int ret = (int)get.invoke(null, "persist.datahub.support", 1);
            if(1 == ret)
                isBIEnable = true;
            else
                isBIEnable = false;
            BILog.d("bi enable : " + isBIEnable);
        }
        catch(Exception e){
        }
        return isBIEnable;
    }
    // 获取CC信息
    public static String getClientCode() {
        // Always returns "".
        return "";
    }
}
