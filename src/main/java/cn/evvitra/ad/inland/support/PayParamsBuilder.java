/*
 * Builds the JSON object sent with a payment request. The raw pay params are converted for the
 * channel and serialized to a string, which is parsed back to read gameId and useWallet; those
 * values are merged with app config, the device profile and the supplied SDK info into one flat
 * object that also carries the serialized payParams string, the missing field names and their
 * notes.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import com.prisazo.hyp.channel.ChannelRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

/**
 * payParams 组装器：统一补齐公共字段与支付类型信息。
 */
public final class PayParamsBuilder {
    /**
     * Holds no state of its own; buildPayParams reads only its arguments and global config
     * objects.
     */
    public static final PayParamsBuilder INSTANCE = new PayParamsBuilder();

    /**
     * 构造最终支付参数对象。
     */
    public static JsonObject buildPayParamsDefault(PayParamsBuilder payParamsBuilder, PaySdkInfo info, JsonElement jsonElement, int mask, Object marker) {
        // The bit with value 2 marks an omitted element, so the default element replaces whatever
        // was passed: mask 2 ignores jsonElement, mask 0 keeps it.
        if ((mask & 2) != 0) {
            jsonElement = JsonDefaults.INSTANCE.defaultElement();
        }
        return payParamsBuilder.buildPayParams(info, jsonElement);
    }

    public final JsonObject buildPayParams(PaySdkInfo info, JsonElement rawPayParams) {
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(rawPayParams, "rawPayParams");
        DeviceProfile deviceInfo = info.getDeviceProfile();
        // Conversion depends on Apple Pay support, so the same raw params may serialize
        // differently from one device to another.
        String payParamsString = serializePayParams(rawPayParams, info.isApplePaySupported());
        JsonObject payParamsObject = JsonUtils.INSTANCE.parseObjectOrNull(payParamsString);
        // gameId is looked up in the converted params, not in the raw element; when parsing yields
        // null, no lookup happens.
        String projectId = payParamsObject == null ? null : JsonHelpers.getStringDefault(payParamsObject, "gameId", null, 2, null);
        // Project id resolution: a non-blank gameId from the params wins, else the configured
        // project is used; a gameId of "0" is also replaced by the configured project.
        if (projectId != null && StringHelpers.isBlank(projectId)) projectId = null;
        if (projectId == null) {
            projectId = AppConfig.INSTANCE.getProject();
        }
        if (Intrinsics.areEqual(projectId, "0")) projectId = AppConfig.INSTANCE.getProject();

        // Falls back to 0 when the params could not be parsed into an object.
        int useWallet = payParamsObject != null
                ? JsonHelpers.getInt(payParamsObject, "useWallet", 0)
                : 0;

        JsonObjectBuilder payParamsBuilder = new JsonObjectBuilder();
        // project and gameId always carry the same resolved id, while project2 below is always the
        // configured project, even when gameId overrode it.
        JsonElementBuildersKt.put(payParamsBuilder, "project", projectId);
        JsonElementBuildersKt.put(payParamsBuilder, "gameId", projectId);
        AppConfig appInfo = AppConfig.INSTANCE;
        JsonElementBuildersKt.put(payParamsBuilder, "project2", appInfo.getProject());
        JsonElementBuildersKt.put(payParamsBuilder, "useWallet", Integer.valueOf(useWallet));
        JsonElementBuildersKt.put(payParamsBuilder, "deviceId", deviceInfo.getDeviceId());
        JsonElementBuildersKt.put(payParamsBuilder, "channel", ChannelInfo.INSTANCE.getChannel());
        JsonElementBuildersKt.put(payParamsBuilder, "channelCode", deviceInfo.getChannelCode());
        JsonElementBuildersKt.put(payParamsBuilder, "payType", appInfo.getPayType());
        JsonElementBuildersKt.put(payParamsBuilder, "payProvider", appInfo.getPayProvider());
        // Both keys hold the same Apple Pay flag.
        JsonElementBuildersKt.put(payParamsBuilder, "applePaySupported", Boolean.valueOf(info.isApplePaySupported()));
        JsonElementBuildersKt.put(payParamsBuilder, "supportApplePay", Boolean.valueOf(info.isApplePaySupported()));
        // appleBundleId is added only when configured with non-blank text; every other field is
        // written unconditionally.
        if (!StringHelpers.isBlank(appInfo.getAppleBundleId())) {
            JsonElementBuildersKt.put(payParamsBuilder, "appleBundleId", appInfo.getAppleBundleId());
        }
        JsonElementBuildersKt.put(payParamsBuilder, "paymentTitle", "解锁本剧情");
        JsonElementBuildersKt.put(payParamsBuilder, "versionCode", Integer.valueOf(appInfo.getVersionCode()));
        JsonElementBuildersKt.put(payParamsBuilder, "versionName", deviceInfo.getVersionName());
        JsonElementBuildersKt.put(payParamsBuilder, "flagNewVersion", Boolean.TRUE);
        JsonElementBuildersKt.put(payParamsBuilder, "deviceType", Integer.valueOf(deviceInfo.getDeviceType()));
        JsonElementBuildersKt.put(payParamsBuilder, "packageName", info.getPackageName());
        JsonElementBuildersKt.put(payParamsBuilder, "buildValue", info.getBuildValue());
        JsonElementBuildersKt.put(payParamsBuilder, "webCore", info.getWebCore());
        JsonElementBuildersKt.put(payParamsBuilder, "device", info.getDevice());
        JsonElementBuildersKt.put(payParamsBuilder, "model", info.getModel());
        JsonElementBuildersKt.put(payParamsBuilder, "os", info.getOs());
        JsonElementBuildersKt.put(payParamsBuilder, "mac", info.getMac());
        JsonElementBuildersKt.put(payParamsBuilder, "appName", info.getAppName());
        JsonElementBuildersKt.put(payParamsBuilder, "beianNum", info.getBeianNum());
        JsonElementBuildersKt.put(payParamsBuilder, "language", info.getLanguage());
        JsonElementBuildersKt.put(payParamsBuilder, "brand", info.getBrand());
        JsonElementBuildersKt.put(payParamsBuilder, "system", info.getSystem());
        JsonElementBuildersKt.put(payParamsBuilder, "platform", info.getPlatform());
        JsonElementBuildersKt.put(payParamsBuilder, "isDebug", Boolean.valueOf(appInfo.isDebug()));
        JsonElementBuildersKt.put(payParamsBuilder, "devUid", info.getDevUid());
        // The converted params travel as one JSON string rather than as a nested object.
        JsonElementBuildersKt.put(payParamsBuilder, "payParams", payParamsString);

        // Missing field names become a JSON array of strings, in the iteration order of the source
        // collection.
        payParamsBuilder.put("missingFields", PayParamsBuilder.INSTANCE.toJsonArray(CollectionUtils.toList((Iterable) info.getMissingFields())));

        JsonObjectBuilder payParamsNotesBuilder = new JsonObjectBuilder();
        // Each entry of the notes map becomes one string property of the nested missingFieldNotes
        // object.
        Iterator<Map.Entry> iterator = info.getMissingFieldNotes().entrySet().iterator();
        for (; iterator.hasNext(); ) {
            Map.Entry entry = iterator.next();
            JsonElementBuildersKt.put(payParamsNotesBuilder, (String) entry.getKey(), (String) entry.getValue());
        }
        payParamsBuilder.put("missingFieldNotes", payParamsNotesBuilder.build());
        return payParamsBuilder.build();
    }

    /**
     * The channel registry converts the element for the given Apple Pay setting before it is
     * turned into a JSON string.
     */
    public final String serializePayParams(JsonElement element, boolean supportsApplePay) {
        return JsonHelpers.toJsonString(ChannelRegistry.INSTANCE.convertPayParams(element, supportsApplePay));
    }

    /**
     * Each element is read as a String, and the array keeps list order.
     */
    public final JsonArray toJsonArray(List values) {
        JsonArrayBuilder jsonArray = new JsonArrayBuilder();
        Iterator<String> iterator = values.iterator();
        for (; iterator.hasNext(); ) {
            String value = iterator.next();
            JsonElementBuildersKt.add(jsonArray, value);
        }
        return jsonArray.build();
    }

}
