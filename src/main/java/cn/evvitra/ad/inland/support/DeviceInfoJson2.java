/*
 * Turns a DeviceInfo2 and its display list into kotlinx.serialization JSON, with one key per
 * getter. deviceToJson fills a JsonObjectBuilder field by field and nests the array from
 * screensToJson, which calls displayToJson for each display. Each builder is local to its call, so
 * the methods share no state.
 */
package cn.evvitra.ad.inland.support;

import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public abstract class DeviceInfoJson2 {
    /**
     * The list is raw and each element is cast during iteration, so an entry that is not a
     * DisplayInfo throws ClassCastException; an empty list yields an empty array.
     */
    public static final JsonArray screensToJson(List screens) {
        JsonArrayBuilder builder = new JsonArrayBuilder();

        for (DisplayInfo display : (List<DisplayInfo>) screens) {
            builder.add(displayToJson(display));
        }
        return builder.build();
    }

    public static final JsonObject deviceToJson(DeviceInfo2 device) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        // Primitive getters are boxed because the put helpers take Number or Boolean objects;
        // string values go in unchanged.
        JsonElementBuildersKt.put(builder, "deviceId", device.getDeviceId());
        JsonElementBuildersKt.put(builder, "deviceType", Integer.valueOf(device.getDeviceType()));
        JsonElementBuildersKt.put(builder, "deviceTypeName", device.getDeviceTypeName());
        JsonElementBuildersKt.put(builder, "deviceName", device.getDeviceName());
        JsonElementBuildersKt.put(builder, "osName", device.getOsName());
        JsonElementBuildersKt.put(builder, "osVersion", device.getOsVersion());
        JsonElementBuildersKt.put(builder, "osArch", device.getOsArch());
        JsonElementBuildersKt.put(builder, "javaVersion", device.getJavaVersion());
        JsonElementBuildersKt.put(builder, "javaVendor", device.getJavaVendor());
        JsonElementBuildersKt.put(builder, "availableProcessors", Integer.valueOf(device.getAvailableProcessors()));
        JsonElementBuildersKt.put(builder, "maxMemoryBytes", Long.valueOf(device.getMaxMemoryBytes()));
        JsonElementBuildersKt.put(builder, "totalMemoryBytes", Long.valueOf(device.getTotalMemoryBytes()));
        JsonElementBuildersKt.put(builder, "freeMemoryBytes", Long.valueOf(device.getFreeMemoryBytes()));
        JsonElementBuildersKt.put(builder, "userName", device.getUserName());
        JsonElementBuildersKt.put(builder, "userHome", device.getUserHome());
        JsonElementBuildersKt.put(builder, "language", device.getLanguage());
        JsonElementBuildersKt.put(builder, "country", device.getCountry());
        JsonElementBuildersKt.put(builder, "timeZone", device.getTimeZone());
        // The screens array is already a JsonElement, so it goes through the builder's own put
        // rather than the helper.
        builder.put("screens", screensToJson(device.getScreens()));
        return builder.build();
    }

    public static final JsonObject displayToJson(DisplayInfo display) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(builder, "id", display.getId());
        JsonElementBuildersKt.put(builder, "width", Integer.valueOf(display.getWidth()));
        JsonElementBuildersKt.put(builder, "height", Integer.valueOf(display.getHeight()));
        JsonElementBuildersKt.put(builder, "refreshRate", Integer.valueOf(display.getRefreshRate()));
        JsonElementBuildersKt.put(builder, "bitDepth", Integer.valueOf(display.getBitDepth()));
        JsonElementBuildersKt.put(builder, "scaleX", Double.valueOf(display.getScaleX()));
        JsonElementBuildersKt.put(builder, "scaleY", Double.valueOf(display.getScaleY()));
        JsonElementBuildersKt.put(builder, "isDefault", Boolean.valueOf(display.isDefault()));
        return builder.build();
    }
}
