/*
 * Static helpers for pulling values out of loosely shaped JSON replies and for building URL query
 * strings. The lookups search a fixed list of wrapper keys recursively. Several of them also
 * handle a JSON string whose content is itself JSON, by parsing that content and searching again.
 * getPrimitiveContent is the shared step that turns any element into a string, giving "" for
 * anything without primitive content.
 */
package cn.evvitra.ad.inland.support;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class JsonUtilsKt {
    /**
     * Returns the primitive's content, for example "abc" or "5"; objects, arrays and JSON null
     * give "".
     */
    public static final String getPrimitiveContent(JsonElement jsonElement) {
        JsonPrimitive jsonPrimitive;
        String contentOrNull;
        Intrinsics.checkNotNullParameter(jsonElement, "<this>");
        JsonPrimitive jsonPrimitive2 = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
        return (jsonPrimitive2 == null || (jsonPrimitive = JsonElementKt.getJsonPrimitive(jsonPrimitive2)) == null || (contentOrNull = JsonElementKt.getContentOrNull(jsonPrimitive)) == null) ? "" : contentOrNull;
    }

    /**
     * Keys are tried in the given order and the first non-blank string wins, first on the element
     * itself and then on its content parsed as an object. Example: the string element {"id":"7"}
     * with the key id returns 7. If no key matches, it returns the primitive content, which is ""
     * for an object element.
     */
    public static final String findStringByKeys(JsonElement jsonElement, String... keys) {
        JsonObject jsonObject;
        Intrinsics.checkNotNullParameter(jsonElement, "<this>");
        Intrinsics.checkNotNullParameter(keys, "keys");
        boolean isObject = jsonElement instanceof JsonObject;
        if (isObject) {
            jsonObject = (JsonObject) jsonElement;
        } else {
            jsonObject = null;
        }
        if (jsonObject != null) {
            for (String key : keys) {
                String primitiveStringOrNull = JsonFields.INSTANCE.getStringOrNull(jsonObject, key);
                if (primitiveStringOrNull != null && !StringsKt.isBlank(primitiveStringOrNull)) {
                    return primitiveStringOrNull;
                }
            }
        }
        // Fall back to parsing the primitive content as a JSON object
        String primitiveContent = getPrimitiveContent(jsonElement);
        JsonObject parseObjectOrNull = JsonUtils.INSTANCE.parseObjectOrNull(primitiveContent);
        if (parseObjectOrNull != null) {
            for (String key : keys) {
                String primitiveStringOrNull2 = JsonFields.INSTANCE.getStringOrNull(parseObjectOrNull, key);
                if (primitiveStringOrNull2 != null && !StringsKt.isBlank(primitiveStringOrNull2)) {
                    return primitiveStringOrNull2;
                }
            }
        }
        return primitiveContent;
    }

    public static final String buildQueryString(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Entries are joined with "&" in map iteration order, with no prefix, suffix or length
        // limit. For example, {"a b": "1&2"} becomes a%20b=1%262.
        return CollectionsKt.joinToString(map.entrySet(), "&", "", "", -1, "...", (Function1<Map.Entry, CharSequence>) JsonUtilsKt::encodeEntry);
    }

    public static final CharSequence encodeEntry(Map.Entry entry) {
        Intrinsics.checkNotNullParameter(entry, "<destruct>");
        String key = (String) entry.getKey();
        String value = (String) entry.getValue();
        return Uri.encode(key) + "=" + Uri.encode(value);
    }

    /**
     * Returns the object itself if it has a "user" object. Otherwise it recurses into the wrapper
     * keys in order and returns the first nested result that holds "user", falling back to the
     * input. Example: {"data":{"res":{"user":{}}}} returns the "res" object.
     */
    public static final JsonObject unwrapUserObject(JsonObject jsonObject) {
        JsonObject unwrapUserObject;
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        if (JsonFields.INSTANCE.getObject(jsonObject, "user") != null) {
            return jsonObject;
        }
        for (String key : CollectionsKt.listOf("responseData", "res", "data", "result")) {
            JsonObject nested = JsonFields.INSTANCE.getObject(jsonObject, key);
            if (nested != null) {
                unwrapUserObject = unwrapUserObject(nested);
                if (JsonFields.INSTANCE.getObject(unwrapUserObject, "user") != null) {
                    return unwrapUserObject;
                }
            }
        }
        return jsonObject;
    }

    /**
     * An object with a payType or status key is the payload. Otherwise each wrapper key, including
     * params, is searched recursively, and the first match is returned.
     */
    public static final JsonObject findPayloadObject(JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(jsonElement, "<this>");
        JsonObject jsonObject = jsonElement instanceof JsonObject ? (JsonObject) jsonElement : null;
        if (jsonObject != null) {
            if (jsonObject.containsKey("payType") || jsonObject.containsKey("status")) {
                return jsonObject;
            }
            for (String str : CollectionsKt.listOf("responseData", "res", "data", "result", "params")) {
                JsonElement jsonElement2 = jsonObject.get((Object) str);
                if (jsonElement2 != null) {
                    JsonObject findPayloadObject = findPayloadObject(jsonElement2);
                    if (findPayloadObject != null) {
                        return findPayloadObject;
                    }
                }
            }
        }
        // For a JSON string, its content is parsed and searched. An object that matched nothing
        // has content "", so it returns null here.
        String primitiveContent = getPrimitiveContent(jsonElement);
        if (StringsKt.isBlank(primitiveContent)) {
            return null;
        }
        JsonElement parseOrNull = JsonUtils.INSTANCE.parseOrNull(primitiveContent);
        // Recursion only happens when parsing produced something whose content differs from the
        // input, which stops a string that parses back to itself from looping. Example: the string
        // {"status":1} parses to an object with content "", so the search recurses and finds it.
        if (parseOrNull != null && !primitiveContent.equals(getPrimitiveContent(parseOrNull))) {
            return findPayloadObject(parseOrNull);
        }
        return null;
    }
}
