package com.ralsadex.tcast.karaoke.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * @描述 json工具
 */
public class JsonUtil {
    /**
     * json to Object[]
     * @param json json字符串
     * @param clazz Object Class 泛型类
     * @return 数组
     */
    public static Object[] json2ObjectArray(String json, Class clazz) {
        // Building an array type from clazz lets Gson create elements of that class; a null or
        // empty json string yields null.
        TypeToken<?> typeToken = TypeToken.getArray(clazz);
        Gson gson = new Gson();
        return gson.fromJson(json, typeToken.getType());
    }
}
