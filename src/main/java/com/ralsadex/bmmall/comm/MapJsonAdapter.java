/*
 * Gson deserializer that turns a flat JSON object into a map from each key to its value as a
 * string.
 */
package com.ralsadex.bmmall.comm;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MapJsonAdapter implements JsonDeserializer<Map<String, String>> {

    @Override
    public Map<String, String> deserialize(JsonElement json, Type typeOfT,
                                           JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the element is not a JSON object, such as an array or a
        // primitive.
        JsonObject jsonObject = json.getAsJsonObject();
        Set<String> keySet = jsonObject.keySet();
        Map<String, String> map = new HashMap<String, String>();
        for (String key : keySet) {
            JsonElement jsonElement = jsonObject.get(key);
            // Primitive values are turned into strings, so 5 becomes "5" and true becomes "true".
            // A nested object or a JSON null makes getAsString throw.
            map.put(key, jsonElement.getAsString());
        }
        return map;
    }

}
