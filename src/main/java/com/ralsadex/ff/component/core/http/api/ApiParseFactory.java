package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the request map of an api from its {@link ApiParam} fields, superclass fields first. */
final class ApiParseFactory {

    private ApiParseFactory() {
    }

    static Map<String, Object> parseRequestMap(Object api) {
        Map<String, Object> map = new LinkedHashMap<>();
        collect(api.getClass(), api, map);
        return map;
    }

    private static void collect(Class<?> cls, Object api, Map<String, Object> map) {
        if (cls == null || cls == Object.class) {
            return;
        }
        collect(cls.getSuperclass(), api, map);
        for (Field field : cls.getDeclaredFields()) {
            ApiParam param = field.getAnnotation(ApiParam.class);
            if (param == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(api);
                if (value instanceof String) {
                    value = HttpCore.getInstance().parseParam(param, (String) value);
                }
                if (value != null || param.required()) {
                    map.put(field.getName(), value);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
