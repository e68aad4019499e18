/*
 * Fills a NetworkDataInfo with device, system, network and app-signature values at construction
 * time. Each field is set only while it is still empty, so values the caller already put in are
 * kept. Most values come from DeviceUtils. The rest come from small helpers here that catch their
 * own failures and fall back to a default such as "", "Unconnected" or "CN". The static digest and
 * getAndroidId helpers can be used without an instance.
 */
package bi.com.tcl.bi.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import bi.com.tcl.bi.utils.DataUtil;
import bi.com.tcl.bi.utils.DeviceUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.MessageDigest;

public class GetBaseDataInfo {
    private final Context mContext;
    private final NetworkDataInfo networkDataInfo;

    /**
     * The passed object is filled in place, and init runs inside the constructor, so the object is
     * complete as soon as this returns.
     */
    public GetBaseDataInfo(NetworkDataInfo networkDataInfo, Context context) {
        this.networkDataInfo = networkDataInfo;
        this.mContext = context;
        init();
    }

    private void init() {
        if (TextUtils.isEmpty(networkDataInfo.getDeviceType())) {
            networkDataInfo.setDeviceType(DeviceUtils.getDeviceInfoBySPKey(mContext, "devicemodel"));
        }
        if (TextUtils.isEmpty(networkDataInfo.getDevice_id())) {
            networkDataInfo.setDevice_id(DeviceUtils.getDeviceInfoBySPKey(mContext, "deviceid"));
        }
        if (TextUtils.isEmpty(networkDataInfo.getDevice_num())) {
            networkDataInfo.setDevice_num(DeviceUtils.getDeviceInfoBySPKey(mContext, "dum"));
        }
        // Must stay after the deviceType step above, because checkIfIsTCLMachine reads the device
        // type that step may have just filled. A match selects the reflective version lookup;
        // anything else uses the system version from DeviceUtils.
        if (TextUtils.isEmpty(networkDataInfo.getTclOsVersion())) {
            if (DataUtil.checkIfIsTCLMachine(networkDataInfo.getDeviceType())) {
                networkDataInfo.setTclOsVersion(getTclOsVersion());
            } else {
                networkDataInfo.setTclOsVersion(DeviceUtils.getSystemVersion());
            }
        }
        if (TextUtils.isEmpty(networkDataInfo.getId())) {
            networkDataInfo.setId(getId());
        }
        if (TextUtils.isEmpty(networkDataInfo.getMac())) {
            networkDataInfo.setMac(DeviceUtils.getMAC());
        }
        if (TextUtils.isEmpty(networkDataInfo.getSysType())) {
            networkDataInfo.setSysType(getSysType());
        }
        // Stores the current epoch milliseconds, but getFormatMessage writes the sendTimeValue
        // constant in place of this field.
        if (TextUtils.isEmpty(networkDataInfo.getSendTime())) {
            networkDataInfo.setSendTime(String.valueOf(System.currentTimeMillis()));
        }
        if (TextUtils.isEmpty(networkDataInfo.getSysVersion())) {
            networkDataInfo.setSysVersion(getSystemVersion());
        }
        if (TextUtils.isEmpty(networkDataInfo.getSignature())) {
            networkDataInfo.setSignature(getAPPSecretString());
        }
        if (TextUtils.isEmpty(networkDataInfo.getImei())) {
            networkDataInfo.setImei(getImei());
        }
        if (TextUtils.isEmpty(networkDataInfo.getPhoneType())) {
            networkDataInfo.setPhoneType(getPhoneType());
        }
        if (TextUtils.isEmpty(networkDataInfo.getRegion())) {
            networkDataInfo.setRegion(getRegion());
        }
        if (TextUtils.isEmpty(networkDataInfo.getAndroid_ID())) {
            networkDataInfo.setAndroid_ID(getAndroidId(mContext));
        }
        if (TextUtils.isEmpty(networkDataInfo.getNetWorkType())) {
            networkDataInfo.setNetWorkType(getNetworkType());
        }
        if (TextUtils.isEmpty(networkDataInfo.getLauncherVersionName())) {
            networkDataInfo.setLauncherVersionName(getLauncherVersionName());
        }
        if (TextUtils.isEmpty(networkDataInfo.getPlatForm())) {
            networkDataInfo.setPlatForm(DeviceUtils.getDevicePlatForm(mContext));
        }

        if (TextUtils.isEmpty(networkDataInfo.getMcc())) {
            networkDataInfo.setMcc(DeviceUtils.getMCC(mContext));
        }

        if (TextUtils.isEmpty(networkDataInfo.getEcid())) {
            networkDataInfo.setEcid(DeviceUtils.getEcid());
        }

        if (TextUtils.isEmpty(networkDataInfo.getConfirm_gdpr())) {
            // Stored as the String.valueOf text of getGDPR's result. The romDevice step below does
            // the same with a boolean, giving "true" or "false".
            networkDataInfo.setConfirm_gdpr(String.valueOf(DeviceUtils.getGDPR(mContext)));
        }
        if (TextUtils.isEmpty(networkDataInfo.getBrand())) {
            networkDataInfo.setBrand(DeviceUtils.getBrand());
        }
        if (TextUtils.isEmpty(networkDataInfo.getRomVersion())) {
            networkDataInfo.setRomVersion(DeviceUtils.getRomVersion());
        }
        if (TextUtils.isEmpty(networkDataInfo.getRomDevice())) {
            networkDataInfo.setRomDevice(String.valueOf(DeviceUtils.isRomDevice()));
        }
        if (TextUtils.isEmpty(networkDataInfo.getModel())) {
            networkDataInfo.setModel(DeviceUtils.getModel());
        }

    }

    /**
     * Returns "" when package com.ralsadex.cyberui is not installed, because the lookup exception is
     * caught.
     */
    private String getLauncherVersionName() {
        PackageManager manager = mContext.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo("com.ralsadex.cyberui", 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    private String getTclOsVersion() {
        String versionCode = "";
        try {
            // Builds the named class through each declared constructor after making them
            // accessible, and calls its no-argument getSoftwareVersion. It keeps the
            // String.valueOf of the last result. Any exception or error, such as an absent class
            // or a constructor that needs arguments, ends the loop and returns the last value
            // kept, or "" if none was kept.
            Class<?> tClass = Class.forName("com.ralsadex.deviceinfo.TDeviceInfo");
            Constructor<?>[] tConstructors = tClass.getDeclaredConstructors();
            AccessibleObject.setAccessible(tConstructors, true);
            for (Constructor constructor : tConstructors) {
                if (!constructor.isAccessible()) {
                    continue;
                }
                Object object = constructor.newInstance(); //构造一个实例化对象
                Method m = tClass.getMethod("getSoftwareVersion");//获取指定名字和参数的方法
                Object o = m.invoke(object);//调用该方法
                versionCode = String.valueOf(o);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable T) {
        }

        return versionCode;

    }


    /**
     * 获取网络类型
     */
    public String getNetworkType() {
        // Returns the active network's type name, such as "WIFI". It returns "Unconnected" when
        // there is no active network, the network is not available, or the lookup throws, as it
        // does on a null ConnectivityManager.
        String netType = "Unconnected";
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                netType = networkInfo.getTypeName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error mError) {
            mError.printStackTrace();
        }
        return netType;
    }

    public static String getAndroidId(Context context) {
        // Reads ANDROID_ID from Settings.System. It returns "" only if that read throws; otherwise
        // it returns what the provider gives, which can be null.
        String android_Id = "";
        try {
            android_Id = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return android_Id;

    }


    private String getRegion() {
        String country = "";
        try {
            country = mContext.getResources().getConfiguration().locale.getCountry();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // An empty locale country, or a failure while reading it, falls back to "CN".
        if (TextUtils.isEmpty(country)) {
            country = "CN";
        }
        return country;
    }

    private String getPhoneType() {
        String model = android.os.Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = "";
        }
        return model;
    }


    private String getId() {
        // Concatenates the stored device model and the MAC with no separator; for example, "X1"
        // and "aa:bb" give "X1aa:bb".
        return DeviceUtils.getDeviceInfoBySPKey(mContext, "devicemodel") +
                DeviceUtils.getMAC();
    }

    /**
     * Maps each 4-bit value 0 to 15 to its lowercase hexadecimal digit.
     */
    private static final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    /**
     * Returns the MD5 of the bytes as 32 lowercase hex characters, high nibble first, or null if
     * MD5 is unavailable. For byte 0xA3 (-93), b >>> 4 on the sign-extended int gives 0x0FFFFFFA,
     * which masks to 0xA and gives 'a'. Then b & 0xf gives 3, so the pair written is "a3".
     */
    public static final String digest(byte[] strTemp){
        try {
            MessageDigest mdTemp;
            mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte b = md[i];
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    public String getAPPSecretString() {
        try {
            // Hashes only the first signing certificate of this app. Any failure, including an
            // empty signatures array, returns "".
            return digest(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error error){
            error.printStackTrace();
        }
        return "";

    }

    private String getSystemVersion() {
        return "Android_" + android.os.Build.VERSION.RELEASE;
    }

    private String getImei() {
        return "";
    }

    private String getSysType() {
        return "Android";
    }
}
