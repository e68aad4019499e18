/*
 * Collects device identity values for an update client: device id, client type, system version,
 * MAC, country, language and a client code. The constructor first reads fallback values from a
 * content provider. It then looks up singleton helper objects through reflection. Each getter
 * tries these helpers in a fixed order and uses a fallback value when every source is empty or
 * throws. Most results are cached in fields that start empty, and the public setters can overwrite
 * them.
 */
package com.ralsadex.commonupdate.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralsadex.commonupdate.utils.LogHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class DeviceInfo {
    private static final String logTag = LogHelper.makeLogTag(DeviceInfo.class);
    /**
     * Content provider read once by the constructor; its rows supply the last-resort device id,
     * model and the value returned by getDNumber.
     */
    private static final Uri deviceTokenUri = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
    /**
     * The query asks for all of these columns, but only indexes 2, 3 and 4 (deviceid, dum,
     * devicemodel) are read back.
     */
    private static final String[] providerColumns = new String[]{"activeflag", "loginflag", "deviceid", "dum", "devicemodel", "activekey", "didtoken", "token", "huanid", "license_type", "license_data"};
    /**
     * The four Object fields below hold reflected singletons and become null when their class or
     * getInstance cannot be reached. Getters then hit a NullPointerException on getClass(), which
     * their catch blocks turn into an empty result.
     */
    private Object tclDeviceManager;
    private Object tDeviceManager;
    /**
     * An empty string means "not resolved yet", so the getters that use a field retry their
     * sources until it holds a non-empty value.
     */
    private String deviceId = "";
    private String dNumber = "";
    private String clientType = "";
    private String systemVersion = "";
    private String providerDeviceId = "";
    private String providerDeviceModel = "";
    private String tvClientCode = "";
    private String countryCode = "";
    private Object tFactoryManager;
    private Object tDeviceInfo;

    private Context context;

    public DeviceInfo(final Context context) {
        Cursor query = null;
        this.context = context;
        try {
            query = context.getContentResolver().query(deviceTokenUri, providerColumns, null, null, null);
            // If several rows come back, each row overwrites the three fields, so the last row's
            // values win.
            if (query != null && query.moveToFirst()) {
                do {
                    // getColumnIndex returns -1 for an absent column, so each column is read only
                    // when the provider actually returns it.
                    if (query.getColumnIndex(providerColumns[2]) >= 0) {
                        providerDeviceId = query.getString(query.getColumnIndex(providerColumns[2]));
                    }
                    if (query.getColumnIndex(providerColumns[3]) >= 0) {
                        dNumber = query.getString(query.getColumnIndex(providerColumns[3]));
                    }
                    if (query.getColumnIndex(providerColumns[4]) >= 0) {
                        providerDeviceModel = query.getString(query.getColumnIndex(providerColumns[4]));
                    }
                } while (query.moveToNext());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (query != null) {
                try {
                    query.close();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // tDeviceInfo must exist before any getter runs, because queryDeviceInfo and the property
        // lookup both call methods on it.
        this.initDeviceInfo();
        this.initManagers();
    }

    /**
     * Each manager is resolved in its own try block, so one missing class leaves only that field
     * null and the others still load.
     */
    private void initManagers() {
        try {
            final Class<?> tclDeviceManagerClass = Class.forName("com.ralsadex.tdevice.TclDeviceManager");
            // getInstance is static, so the class object passed as the receiver is ignored by
            // invoke.
            this.tclDeviceManager = tclDeviceManagerClass.getMethod("getInstance", new Class[0]).invoke(tclDeviceManagerClass, new Object[0]);
        } catch (final Exception e) {
            e.printStackTrace();
            this.tclDeviceManager = null;
        }


        try {
            final Class<?> tDeviceManagerClass = Class.forName("com.ralsadex.tsdmanager.tdevice.manager.TDeviceManager");
            this.tDeviceManager = tDeviceManagerClass.getMethod("getInstance", new Class[0]).invoke(tDeviceManagerClass, new Object[0]);
        } catch (final Exception e) {
            e.printStackTrace();
            this.tDeviceManager = null;
        }
        try {
            final Class<?> factoryManagerClass = Class.forName("com.ralsadex.factoryservice.TFactoryManager");
            this.tFactoryManager = factoryManagerClass.getMethod("getInstance", new Class[0]).invoke(factoryManagerClass, new Object[0]);
        } catch (final Exception e) {
            e.printStackTrace();
            this.tFactoryManager = null;
        }
    }

    private void initDeviceInfo() {
        try {
            final Class<?> deviceInfoClass = Class.forName("com.ralsadex.deviceinfo.TDeviceInfo");
            this.tDeviceInfo = deviceInfoClass.getMethod("getInstance", new Class[0]).invoke(deviceInfoClass, new Object[0]);
        } catch (final Exception e) {
            e.printStackTrace();
            this.tDeviceInfo = null;
            LogHelper.e(logTag, e.getMessage());
        }
    }

    /**
     * Sources are tried in order: the device info model, the first device manager, the factory
     * manager, the second device manager, then the provider's devicemodel. A non-empty value stays
     * cached for later calls.
     */
    public String getClientType() {
        if (TextUtils.isEmpty(clientType)) {
            clientType = queryDeviceInfo("getDeviceModel");
        }
        if (TextUtils.isEmpty(clientType)) {
            try {
                clientType = (String) tclDeviceManager.getClass().getMethod("getClientType", new Class[0]).invoke(tclDeviceManager);
            } catch (Exception e) {
                e.printStackTrace();
                clientType = "";
            }
        }
        // Both paths end in break, so this loop runs at most once and acts like the if blocks
        // around it.
        while (TextUtils.isEmpty(clientType)) {
            try {
                clientType = (String) tFactoryManager.getClass().getMethod("getClientType", new Class[0]).invoke(tFactoryManager);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                clientType = "";
                break;
            }
        }
        if (TextUtils.isEmpty(clientType)) {
            try {
                clientType = (String) tDeviceManager.getClass().getMethod("getClientType", new Class[0]).invoke(tDeviceManager);
            } catch (Exception e) {
                e.printStackTrace();
                clientType = "";
            }
        }
        if (TextUtils.isEmpty(clientType)) {
            clientType = providerDeviceModel;
        }
        LogHelper.d(logTag, "return mClientType:" + clientType);
        return clientType;
    }

    public String getCountryCode() {
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }
        // This local shadows the field. The finally block copies it into the field only when it is
        // non-empty.
        String countryCode = null;
        try {
            Class<?> tvChannelManager = Class.forName("com.ralsadex.tvmanager.TTvChannelManager");
            Method getInstance = tvChannelManager.getMethod("getInstance", Context.class);
            Object invokeTvChannelManager = getInstance.invoke(tvChannelManager, context);

            Method getSystemCountry = tvChannelManager.getDeclaredMethod("getSystemCountry");
            // A null return from getSystemCountry makes toString throw. The catch then sets "CN",
            // and finally caches that value.
            countryCode = getSystemCountry.invoke(invokeTvChannelManager).toString();
            LogHelper.d(logTag, "getCountryCode result:" + countryCode);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.e("获取中间件getSystemCountryCode接口异常！");
            countryCode = "CN";
        } finally {
            if (!TextUtils.isEmpty(countryCode)) {
                this.countryCode = countryCode;
            }
        }
        // An empty result from the middleware falls back to "CN" without being cached
        return TextUtils.isEmpty(countryCode) ? "CN" : countryCode;
    }

    public String getCp() {
        // Reads a global setting and turns an absent key into an empty string. The value is read
        // fresh on each call and not cached.
        String cp = Settings.Global.getString(context.getContentResolver(), "vod_cp");
        if (cp == null) {
            cp = "";
        }
        return cp;
    }

    /**
     * Returns only what the provider row or setDNumber supplied, with no other source.
     */
    public String getDNumber() {
        LogHelper.d(logTag, "return mDNumber:" + dNumber);
        return dNumber;
    }

    /**
     * Tries the device info helper first, then the provider's deviceid. The result is cached once
     * it is non-empty.
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = queryDeviceInfo("getDeviceID");
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = providerDeviceId;
        }
        return deviceId;
    }

    public String getLanguage() {
        String language;
        try {
            language = context.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
            language = "";
        }
        // An empty or failed locale lookup falls back to "zh".
        return TextUtils.isEmpty(language) ? "zh" : language;
    }

    /**
     * Not cached, so each call reads the sysfs file again and may query Wi-Fi.
     */
    public String getMac() {
        BufferedReader localBufferedReader = null;
        FileReader inputStreamReader = null;
        String address = "";
        try {
            inputStreamReader = new FileReader("/sys/class/net/eth0/address");
            localBufferedReader = new BufferedReader(inputStreamReader);
            String macLine = localBufferedReader.readLine();
            if (macLine == null || "null".equalsIgnoreCase(macLine)) {
                macLine = "";
            }
            if (!"".equals(macLine)) {
                address = macLine.trim();
                // Both ':' and '.' separators become '-', and the result is uppercased. For
                // example, "aa:bb:cc:dd:ee:0f" becomes "AA-BB-CC-DD-EE-0F".
                address = address.replace(":", "-").toUpperCase();
                address = address.replace(".", "-").toUpperCase();
            }
            // No ethernet address available, fall back to the Wi-Fi interface
            if (TextUtils.isEmpty(address)) {
                WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(
                        Context.WIFI_SERVICE)).getConnectionInfo();
                if (wifiInfo != null) {
                    // The Wi-Fi address is returned as the platform gives it, without the
                    // separator rewrite used for eth0.
                    address = wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogHelper.d(logTag, "mac addr is " + address);
        return address;
    }

    /**
     * Sources in order: the device info helper, /data/devinfo.txt, the first device manager, the
     * factory manager, the second device manager, and finally Build.VERSION.RELEASE. That last
     * value means a resolved version is never empty.
     */
    public String getSystemVersion() {
        if (TextUtils.isEmpty(systemVersion)) {
            systemVersion = queryDeviceInfo("getSoftwareVersion");
        }
        if (TextUtils.isEmpty(systemVersion)) {
            String version = "";
            try {
                BufferedReader localBufferedReader = new BufferedReader(new FileReader(new File("/data/devinfo.txt")));
                // Stops at the first line containing "sv" and keeps the text after its first '='.
                // For example, "sv=V1.2" gives "V1.2". A line with no '=' is kept whole, since
                // indexOf returns -1 and the substring starts at 0. If no line matches, version ends
                // as null, which the isEmpty checks below treat as absent.
                while (true) {
                    version = localBufferedReader.readLine();
                    if (version != null) {
                        if (!version.contains("sv")) {
                            continue;
                        }
                        version = version.substring(version.indexOf("=") + 1);
                    }
                    localBufferedReader.close();
                    break;
                }
                // A "000" value from the file counts as absent, so lookup moves on to the manager
                // sources.
                if ("000".equals(version)) {
                    LogHelper.d(logTag, "000");
                    version = "";
                }
            } catch (FileNotFoundException localFileNotFoundException) {
                LogHelper.d(logTag, localFileNotFoundException.getMessage());
                localFileNotFoundException.printStackTrace();
                version = "";
            } catch (IOException localIOException) {
                LogHelper.d(logTag, localIOException.getMessage());
                localIOException.printStackTrace();
                version = "";
            }
            systemVersion = version;
        }
        if (TextUtils.isEmpty(systemVersion)) {
            try {
                // The parameter type is Integer.class, so the literal 0 is boxed to match that
                // signature during reflective lookup.
                systemVersion = (String) tclDeviceManager.getClass().getMethod("getDeviceVersion", new Class[]{Integer.class}).invoke(tclDeviceManager, 0);
            } catch (Exception e) {
                e.printStackTrace();
                systemVersion = "";
            }
        }
        if (TextUtils.isEmpty(systemVersion)) {
            try {
                systemVersion = (String) tFactoryManager.getClass().getMethod("getSoftwareVersion", new Class[0]).invoke(tFactoryManager);
            } catch (Exception e) {
                e.printStackTrace();
                systemVersion = "";
            }
        }
        if (TextUtils.isEmpty(systemVersion)) {
            try {
                systemVersion = (String) tDeviceManager.getClass().getMethod("getDeviceVersion", new Class[]{Integer.class}).invoke(tDeviceManager, 0);
            } catch (Exception e) {
                e.printStackTrace();
                systemVersion = "";
            }
        }
        if (TextUtils.isEmpty(systemVersion)) {
            systemVersion = Build.VERSION.RELEASE;
        }
        LogHelper.d(logTag, "return mSystemVersion:" + systemVersion);
        return systemVersion;
    }

    /**
     * A non-empty cached value is returned at once. The empty-brand and unparsable-brand paths
     * below return without caching, so they are recomputed on each call.
     */
    public String getTvClientCode() {

        if (!TextUtils.isEmpty(this.tvClientCode)) {
            return this.tvClientCode;
        }
        StringBuilder stringBuilder;
        // When this configuration property equals "2", the manufacturer name property is returned
        // directly. A null result leaves the cache effectively empty.
        if ("2".equals(readSystemProperty("ro.sita.cfg.ver", this.context))) {
            this.tvClientCode = readSystemProperty("ro.sita.cfg.model.Products.MANUFACTURER_NAME", this.context);
            return this.tvClientCode;
        }
        String brand = "ro.sita.model.CyberUI.ContentProvider";
        brand = readSystemProperty(brand, this.context);
        stringBuilder = new StringBuilder();
        stringBuilder.append("brand = ");
        stringBuilder.append(brand);
        LogHelper.d(logTag, stringBuilder.toString());



        if (!TextUtils.isEmpty(brand)) {
            try {
                // Takes the text after the first ':' in the first ';'-separated entry. For
                // example, "a:X1 ; b:Y" gives "X1". Without a ':', the index access throws and the
                // raw brand string is returned.
                this.tvClientCode = brand.trim().split(";")[0].split(":")[1].trim();
                return this.tvClientCode;
            } catch (Exception e) {
                e.printStackTrace();
                return brand;
            }
        }
        // An empty or null brand gives "default", which is not stored.
        return "default";
    }

    /**
     * Setting an empty string makes the next getClientType call resolve again from its sources.
     */
    public void setClientType(final String mClientType) {
        clientType = mClientType;
    }

    public void setDNumber(final String mDNumber) {
        dNumber = mDNumber;
    }

    public void setDeviceId(final String mDeviceId) {
        deviceId = mDeviceId;
    }

    public void setSystemVersion(final String mSystemVersion) {
        systemVersion = mSystemVersion;
    }

    /**
     * Tri-state flag for readSystemProperty. It is -1 until the first call probes for
     * getPropertyNew, 1 to use getPropertyNew, and 0 to use the TvManager property path.
     * getPropertyMethod holds the reflected method when the state is 1.
     */
    private int propertyState = -1;
    private Method getPropertyMethod = null;

    /**
     * Calls a no-argument method by name on tDeviceInfo. Any failure, including a null
     * tDeviceInfo, yields "" so callers can move on to their next source.
     */
    private String queryDeviceInfo(final String methodName) {
        try {
            return (String) tDeviceInfo.getClass().getMethod(methodName).invoke(tDeviceInfo);
        } catch (Exception e) {
            LogHelper.d(logTag, e.getMessage());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the property value or null on any failure. The probe runs only while propertyState
     * is -1, so the chosen path is fixed for the life of the object.
     */
    private String readSystemProperty(String key, Context context) {
        String value;
        if (propertyState == -1) {
            try {
                Class deviceInfoClass = Class.forName("com.ralsadex.deviceinfo.TDeviceInfo");
                Method getSystemCountryMethod = deviceInfoClass.getDeclaredMethod("getSystemCountry", new Class[0]);
                getPropertyMethod = deviceInfoClass.getDeclaredMethod("getPropertyNew", new Class[]{String.class, String.class});
                LogHelper.d("getPropertyNew = " + getPropertyMethod);
                if (getSystemCountryMethod == null || getPropertyMethod == null) {
                    propertyState = 0;
                } else {
                    propertyState = 1;
                }
            } catch (Error ex) {
                propertyState = 0;
                LogHelper.d("er = " + ex.toString());
            } catch (Exception ex) {
                LogHelper.d("ex = " + ex.toString());
                propertyState = 0;
            }
        }

        if (propertyState == 1) {
            LogHelper.i(logTag, "isSupportBootOptimization true");
            try {
                // This invokes the method on the instance from initDeviceInfo. If that instance is
                // null, the call fails and null is returned without trying the TvManager path.
                value = (String) getPropertyMethod.invoke(tDeviceInfo, key, "");
                LogHelper.i(logTag, "SupportBootOptimization prop=" + value);
                return value;
            } catch (Error e) {
                e.printStackTrace();
                LogHelper.i(logTag, "er=" + e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.i(logTag, "er=" + e.toString());
            }
            return null;
        }

        try {
            Class tvManagerClass = Class.forName("com.ralsadex.tvmanager.TvManager");
            // TvManager.getInstance takes the context passed in, not the field, although both
            // callers pass this.context.
            Object tvManager = tvManagerClass.getMethod("getInstance", new Class[]{Context.class}).invoke(tvManagerClass, new Object[]{context});

            Class propertyClass = Class.forName("com.ralsadex.utility.property.Property");
            Object property = tvManagerClass.getMethod("getProperty", new Class[0]).invoke(tvManager);
            // The empty second argument is passed as the default value for a missing key.
            value = (String) propertyClass.getMethod("get", new Class[]{String.class, String.class}).invoke(property, new Object[]{key, ""});
            LogHelper.i(logTag, "no SupportBootOptimization prop=" + value);
            return value;
        } catch (Error e) {
            e.printStackTrace();
            LogHelper.i(logTag, "er=" + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.i(logTag, "er=" + e.toString());
        }
        return null;
    }
}
