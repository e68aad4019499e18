/*
 * Gathers a snapshot of the app and device into a DeviceInfo2. It covers the device id looked up
 * through the given storage, the app version code and name, build and JVM properties, processor
 * and heap figures, locale, time zone and the default display. Every value is read at call time,
 * so memory and display numbers reflect that moment. The display list holds exactly one entry,
 * built from the resource DisplayMetrics.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class DeviceInfoFactory {
    public static DeviceInfo2 buildDeviceInfo(Context context, KeyValueStore storage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Runtime runtime = Runtime.getRuntime();
        Locale locale = Locale.getDefault();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        String deviceId = DeviceIdProvider.INSTANCE.getDeviceId(storage);
        AppInfo appInfo = AppInfo.INSTANCE;
        int versionCode = appInfo.versionCode();
        String versionName = appInfo.versionName();
        String buildDevice = Build.DEVICE;
        // Build fields and system properties may be null, and each is replaced by an empty string
        // so DeviceInfo2 receives no null for these fields.
        String device = buildDevice == null ? "" : buildDevice;
        String buildRelease = Build.VERSION.RELEASE;
        String release = buildRelease == null ? "" : buildRelease;
        String osArchProperty = System.getProperty("os.arch");
        String osArch = osArchProperty == null ? "" : osArchProperty;
        String javaVersionProperty = System.getProperty("java.version");
        String javaVersion = javaVersionProperty == null ? "" : javaVersionProperty;
        String javaVendorProperty = System.getProperty("java.vendor");
        String javaVendor = javaVendorProperty == null ? "" : javaVendorProperty;
        int availableProcessors = runtime.availableProcessors();
        // Runtime figures are in bytes. maxMemory is the heap ceiling, totalMemory is what the
        // heap holds now and freeMemory is the unused part of it. With 64 MB total and 24 MB free,
        // 40 MB is in use.
        long maxMemory = runtime.maxMemory();
        long totalMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();
        String language = locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        String country = locale.getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        String timeZoneId = TimeZone.getDefault().getID();
        Intrinsics.checkNotNullExpressionValue(timeZoneId, "getID(...)");
        // These follow the current orientation, so width and height swap when the device rotates.
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        double density = displayMetrics.density;
        // The same density value fills both density arguments, and the single display is marked
        // true in the last argument.
        List displays = CollectionsKt.listOf(new DisplayInfo("default", widthPixels, heightPixels, 0, 0, density, density, true));
        return new DeviceInfo2(deviceId, versionCode, versionName,
                device, "Android", release, osArch, javaVersion,
                javaVendor, availableProcessors, maxMemory, totalMemory,
                freeMemory, "", "", language, country,
                timeZoneId, displays);
    }
}
