/*
 * A Gson deserializer that turns a parsed JsonElement into an org.json JSONArray by serialising
 * the element back to text and parsing that text again.
 */
package com.ralsadex.bmbase.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ralsadex.liblog.TLog;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;

public class TangramJsonAdapter implements JsonDeserializer<JSONArray> {
    @Override
    public JSONArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Round-trips through a string because Gson's tree and org.json's types do not share a
            // representation.
            return new JSONArray(json.toString());
        } catch (JSONException e) {
            // A parse failure, such as an element that is an object and not an array, is only
            // logged. The field then ends up null.
            TLog.e("TangramJsonAdapter", e.getMessage());
        }
        return null;
    }
}
