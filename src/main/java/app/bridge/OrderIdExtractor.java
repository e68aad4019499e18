/*
 * Finds an order id inside a JSON value and returns an empty string when there is none. Objects
 * are searched by direct keys and then through known child containers, recursing through
 * extractOrderId. String primitives are parsed as JSON and searched again, so ids inside
 * stringified payloads are found.
 */
package app.bridge;

import cn.evvitra.ad.inland.support.JsonUtils;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.jvm.internal.Intrinsics;
import cn.evvitra.ad.inland.support.JsonFields;
import kotlin.collections.ArraysKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public abstract class OrderIdExtractor {
    public static final String extractOrderId(JsonElement jsonElement) {
        if (jsonElement instanceof JsonObject) {
            // Direct keys first, then the first nested container that holds an order id
            Object orderIdCandidate = null;
            // drOrderId wins over orderId. readJsonString turns missing values into "", so only a
            // non-blank trimmed value is taken.
            for (Iterator iterator = SequencesKt.map(ArraysKt.asSequence(new String[]{"drOrderId", "orderId"}), (Function1<String, String>) key -> readJsonString(jsonElement, key)).iterator(); iterator.hasNext();) {
                Object next = iterator.next();
                if (!StringsKt.isBlank((String) next)) {
                    orderIdCandidate = next;
                    break;
                }
            }
            String orderId = (String) orderIdCandidate;
            if (orderId == null) {
                // Containers are tried in the listed order and the first non-blank result wins.
                // For example, {"data":{"orderId":" A1 "}} yields "A1".
                String nestedOrderId = SequencesKt.firstOrNull(SequencesKt.mapNotNull(ArraysKt.asSequence(new String[]{"data", "res", "result", "params", "payParams", "orderInfo"}), (Function1<String, String>) child -> findNestedOrderId(jsonElement, child)));
                return nestedOrderId == null ? "" : nestedOrderId;
            }
            return orderId;
        }
        // Arrays are not searched and yield an empty string.
        if (!(jsonElement instanceof JsonPrimitive)) {
            return "";
        }
        String contentOrNull = JsonElementKt.getContentOrNull((JsonPrimitive) jsonElement);
        String content = StringsKt.trim((CharSequence) (contentOrNull == null ? "" : contentOrNull)).toString();
        String embeddedOrderId = null;
        // A string primitive may itself contain a JSON object or array
        JsonElement embedded = JsonUtils.INSTANCE.parseOrNull(content);
        if (embedded != null) {
            if (embedded instanceof JsonPrimitive) {
                embedded = null;
            }
            if (embedded != null) {
                embeddedOrderId = extractOrderId(embedded);
            }
        }
        return embeddedOrderId == null ? "" : embeddedOrderId;
    }

    public static final String findNestedOrderId(JsonElement jsonElement, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Called only for objects, so the cast holds. Blank results become null so mapNotNull
        // skips this key.
        JsonElement child = ((JsonObject) jsonElement).get(key);
        if (child != null) {
            String orderId = extractOrderId(child);
            if (!StringsKt.isBlank(orderId)) {
                return orderId;
            }
        }
        return null;
    }

    public static final String readJsonString(JsonElement jsonElement, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The value is trimmed, and a null lookup result becomes "".
        String value = JsonFields.INSTANCE.getStringOrNull((JsonObject) jsonElement, key);
        return value == null ? "" : StringsKt.trim((CharSequence) value).toString();
    }
}
