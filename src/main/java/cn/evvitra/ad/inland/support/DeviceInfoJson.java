/*
 * Builds a kotlinx JSON object from a SystemInfo, writing each device, system, network and display
 * attribute under a fixed key. String getters go in as JSON strings and numeric getters are boxed
 * so they become JSON numbers. Only platform is changed before insertion, being lowercased.
 */
package cn.evvitra.ad.inland.support;

import java.util.Locale;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serialises a SystemInfo into a flat JSON object. The keys are what the receiver reads, so
 * renaming one changes the wire format.
 */
public abstract class DeviceInfoJson {
    public static final JsonObject toJsonObject(SystemInfo systemInfo) {
        // Throws for a null receiver, as the Kotlin extension form of this function would.
        Intrinsics.checkNotNullParameter(systemInfo, "<this>");
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(jsonObjectBuilder, "deviceType", systemInfo.getDeviceType());
        JsonElementBuildersKt.put(jsonObjectBuilder, "deviceOem", systemInfo.getDeviceOem());
        // Boxing selects the number overload of put, so processorCount is written as a JSON number
        // rather than a string.
        JsonElementBuildersKt.put(jsonObjectBuilder, "processorCount", Integer.valueOf(systemInfo.getProcessorCount()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "navBarHeight", Integer.valueOf(systemInfo.getNavBarHeight()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "processorType", systemInfo.getProcessorType());
        // Memory sizes are longs and keep their full range in the JSON number.
        JsonElementBuildersKt.put(jsonObjectBuilder, "systemMemorySize", Long.valueOf(systemInfo.getSystemMemorySize()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "graphicsMemorySize", Long.valueOf(systemInfo.getGraphicsMemorySize()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "language", systemInfo.getLanguage());
        JsonElementBuildersKt.put(jsonObjectBuilder, "graphicsDeviceName", systemInfo.getGraphicsDeviceName());
        JsonElementBuildersKt.put(jsonObjectBuilder, "version", systemInfo.getVersion());
        JsonElementBuildersKt.put(jsonObjectBuilder, "deviceName", systemInfo.getDeviceName());
        String platform = systemInfo.getPlatform();
        // Locale.ROOT keeps the result independent of the device language, so Android becomes
        // android even where locale rules would map letters differently, such as the Turkish
        // dotless i.
        Locale locale = Locale.ROOT;
        String lowerCase = platform.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        JsonElementBuildersKt.put(jsonObjectBuilder, "platform", lowerCase);
        JsonElementBuildersKt.put(jsonObjectBuilder, "system", systemInfo.getSystem());
        JsonElementBuildersKt.put(jsonObjectBuilder, "processorFrequency", Long.valueOf(systemInfo.getProcessorFrequency()));
        // pixelRatio is the only floating-point value, written as a double.
        JsonElementBuildersKt.put(jsonObjectBuilder, "pixelRatio", Double.valueOf(systemInfo.getPixelRatio()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "model", systemInfo.getModel());
        JsonElementBuildersKt.put(jsonObjectBuilder, "statusBarHeight", Integer.valueOf(systemInfo.getStatusBarHeight()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "deviceModel", systemInfo.getDeviceModel());
        JsonElementBuildersKt.put(jsonObjectBuilder, "brand", systemInfo.getBrand());
        JsonElementBuildersKt.put(jsonObjectBuilder, "uiModeType", Integer.valueOf(systemInfo.getUiModeType()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "deviceUUID", systemInfo.getDeviceUUID());
        JsonElementBuildersKt.put(jsonObjectBuilder, "channelCode", systemInfo.getChannelCode());
        JsonElementBuildersKt.put(jsonObjectBuilder, "networkType", systemInfo.getNetworkType());
        // A new builder is made on each call, so every call returns a separate object.
        return jsonObjectBuilder.build();
    }
}
