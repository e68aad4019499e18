/*
 * Converts between JSON text and Java objects through one shared Jackson ObjectMapper, configured
 * once at class load to ignore unknown properties. Both methods return null instead of throwing:
 * fromJson for null, empty or unparsable input, and toJson when serialization fails, with the
 * IOException's stack trace printed.
 */
package com.ralsadex.tcast.util;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Json utility methods definition.
 */
public class JSONUtils {

    private static ObjectMapper mapper;

    static {
        mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // getBytes encodes the text with the platform default charset.
        ByteArrayInputStream stream = new ByteArrayInputStream(json.getBytes());
        T t = null;
        try {
            t = mapper.readValue(stream, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String toJson(Object object) {
        String json = null;
        try {
            json = mapper.writeValueAsString(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }
}
