package cn.evvitra.ad.inland.support;

import java.util.Locale;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serialises a DeviceInfo2 into a flat JSON object. The keys are what the receiver reads, so
 * renaming one changes the wire format.
 */
public abstract class DeviceInfoJson {
    /**
     * Each key is written once. Primitive fields are boxed so that the Number overload of put is
     * chosen.
     */
    public static final JsonObject toJsonObject(SystemInfo deviceInfo2) {
        Intrinsics.checkNotNullParameter(deviceInfo2, "<this>");
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(jsonObjectBuilder, "deviceType", deviceInfo2.getDeviceType());
        JsonElementBuildersKt.put(jsonObjectBuilder, "deviceOem", deviceInfo2.getDeviceOem());
        JsonElementBuildersKt.put(jsonObjectBuilder, "processorCount", Integer.valueOf(deviceInfo2.getProcessorCount()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "navBarHeight", Integer.valueOf(deviceInfo2.getNavBarHeight()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "processorType", deviceInfo2.getProcessorType());
        JsonElementBuildersKt.put(jsonObjectBuilder, "systemMemorySize", Long.valueOf(deviceInfo2.getSystemMemorySize()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "graphicsMemorySize", Long.valueOf(deviceInfo2.getGraphicsMemorySize()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "language", deviceInfo2.getLanguage());
        JsonElementBuildersKt.put(jsonObjectBuilder, "graphicsDeviceName", deviceInfo2.getGraphicsDeviceName());
        JsonElementBuildersKt.put(jsonObjectBuilder, "version", deviceInfo2.getVersion());
        JsonElementBuildersKt.put(jsonObjectBuilder, "deviceName", deviceInfo2.getDeviceName());
        // Only platform is normalised. Lowercasing with Locale.ROOT keeps the value the same on
        // every device locale; in a Turkish locale "I" would otherwise become a dotless i.
        String platform = deviceInfo2.getPlatform();
        Locale locale = Locale.ROOT;
        String lowerCase = platform.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        JsonElementBuildersKt.put(jsonObjectBuilder, "platform", lowerCase);
        JsonElementBuildersKt.put(jsonObjectBuilder, "system", deviceInfo2.getSystem());
        JsonElementBuildersKt.put(jsonObjectBuilder, "processorFrequency", Long.valueOf(deviceInfo2.getProcessorFrequency()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "pixelRatio", Double.valueOf(deviceInfo2.getPixelRatio()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "model", deviceInfo2.getModel());
        JsonElementBuildersKt.put(jsonObjectBuilder, "statusBarHeight", Integer.valueOf(deviceInfo2.getStatusBarHeight()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "deviceModel", deviceInfo2.getDeviceModel());
        JsonElementBuildersKt.put(jsonObjectBuilder, "brand", deviceInfo2.getBrand());
        JsonElementBuildersKt.put(jsonObjectBuilder, "uiModeType", Integer.valueOf(deviceInfo2.getUiModeType()));
        JsonElementBuildersKt.put(jsonObjectBuilder, "deviceUUID", deviceInfo2.getDeviceUUID());
        JsonElementBuildersKt.put(jsonObjectBuilder, "channelCode", deviceInfo2.getChannelCode());
        JsonElementBuildersKt.put(jsonObjectBuilder, "networkType", deviceInfo2.getNetworkType());
        return jsonObjectBuilder.build();
    }
}
