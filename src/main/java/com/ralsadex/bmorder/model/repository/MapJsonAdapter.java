/*
 * Gson deserializer that flattens one JSON object into a map from each key to the string form of
 * its value, so a number 5 becomes "5".
 */
package com.ralsadex.bmorder.model.repository;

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
    public Map<String, String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        Set<String> keySet = jsonObject.keySet();
        Map<String, String> map = new HashMap<>();
        for (String key : keySet) {
            // getAsString throws for a nested object or a JSON null, so each value must be a
            // primitive.
            map.put(key, jsonObject.get(key).getAsString());
        }
        return map;
    }
}
