/*
 * Turns a JSON string into a HypReportEvent, reading each of its 18 fields under a camelCase key
 * and then under its snake_case form. parseEvent returns null when the text does not parse as an
 * object or when all six identifying fields come out blank, and fromJson simply delegates to it.
 */
package cn.evvitra.ad.inland.support;

import kotlinx.serialization.json.JsonObject;

public abstract class ElementEventParser {

    /**
     * Tries the keys in order and returns the first value that is a non-null string from a key
     * that is present or non-blank; e.g. {"page_code":"A"} with keys pageCode, page_code returns
     * "A", a present but blank first key wins with its blank value, and if no key yields a string
     * the result is the empty string.
     */
    public static final String firstNonBlank(JsonObject jsonObject, String... keys) {
        for (String key : keys) {
            String value = JsonFields.INSTANCE.getStringOrNull(jsonObject, key);
            String found = null;
            if ((value != null && !kotlin.text.StringsKt.isBlank(value)) || jsonObject.containsKey(key)) {
                found = value;
            }
            if (found != null) {
                return found;
            }
        }
        return "";
    }

    public static final HypReportEvent fromJson(String json) {
        return parseEvent(json);
    }

    public static final HypReportEvent parseEvent(String json) {
        JsonObject jsonObject = JsonUtils.INSTANCE.parseObjectOrNull(json);
        if (jsonObject == null) {
            return null;
        }
        HypReportEvent hypReportEvent = new HypReportEvent(firstNonBlank(jsonObject, "elementPosition", "element_position"), firstNonBlank(jsonObject, "positionName", "position_name"), firstNonBlank(jsonObject, "pageCode", "page_code"), firstNonBlank(jsonObject, "pageName", "page_name"), firstNonBlank(jsonObject, "floorId", "floor_id"), firstNonBlank(jsonObject, "floorName", "floor_name"), firstNonBlank(jsonObject, "elementType", "element_type"), firstNonBlank(jsonObject, "elementName", "element_name"), firstNonBlank(jsonObject, "contentId", "content_id"), firstNonBlank(jsonObject, "contentTitle", "content_title"), firstNonBlank(jsonObject, "albumId", "album_id"), firstNonBlank(jsonObject, "albumName", "album_name"), firstNonBlank(jsonObject, "extAttr1", "ext_attr1"), firstNonBlank(jsonObject, "extAttr2", "ext_attr2"), firstNonBlank(jsonObject, "actionType", "action_type"), firstNonBlank(jsonObject, "actionValue", "action_value"), firstNonBlank(jsonObject, "eventName", "event_name"), firstNonBlank(jsonObject, "eventTime", "event_time"));
        // Only these six fields decide whether the event is kept; an event carrying only content
        // or album data still yields null.
        for (String value : (Iterable<String>) kotlin.collections.CollectionsKt.listOf(hypReportEvent.getElementPosition(), hypReportEvent.getPositionName(), hypReportEvent.getElementType(), hypReportEvent.getElementName(), hypReportEvent.getActionType(), hypReportEvent.getEventName())) {
            if (!kotlin.text.StringsKt.isBlank(value)) {
                return hypReportEvent;
            }
        }
        return null;
    }
}
