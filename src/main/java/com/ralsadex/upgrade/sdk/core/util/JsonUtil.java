/*
 * Serializes objects to JSON with Gson and offers reflection helpers. The helpers look up methods
 * by name and classify a Class as map, collection, array, string-like, numeric or boolean.
 */
package com.ralsadex.upgrade.sdk.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

public class JsonUtil {

    /**
     * Null fields are written as explicit JSON nulls instead of being left out.
     */
    private final static Gson gson = new GsonBuilder().serializeNulls().create();

    public static String toJSON(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Matches by name only, ignoring parameter types; an empty array yields false.
     */
    public static boolean haveMethod(Method[] methods, String methodName) {
        for (Method method : methods) {
            if (methodName.equals(method.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Capitalises the first letter and prepends the prefix, so ("name", "get") gives "getName";
     * null or empty names give null.
     */
    public static String parseMethodName(String methodName, String prefix) {
        if (methodName == null || "".equals(methodName)) {
            return null;
        }
        return prefix + methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
    }

    public static boolean isMap(Class<?> clazz) {
        return clazz != null && Map.class.isAssignableFrom(clazz);
    }

    public static boolean isCollection(Class<?> clazz) {
        return clazz != null && Collection.class.isAssignableFrom(clazz);
    }

    public static boolean isArray(Class<?> clazz) {
        return clazz != null && clazz.isArray();
    }

    public static boolean isString(Class<?> clazz) {
        // char and Character are treated as string-like here.
        return clazz != null && (String.class.isAssignableFrom(clazz) || char.class.isAssignableFrom(clazz) || Character.class.isAssignableFrom(clazz));
    }

    public static boolean isNumber(Class<?> clazz) {
    	// Covers the numeric primitives and any Number subclass, such as Integer or BigDecimal;
    	// char and boolean are excluded.
    	return clazz != null && (byte.class.isAssignableFrom(clazz) 
    			|| short.class.isAssignableFrom(clazz) 
    			|| int.class.isAssignableFrom(clazz) 
    			|| long.class.isAssignableFrom(clazz)
    			|| float.class.isAssignableFrom(clazz) 
    			|| double.class.isAssignableFrom(clazz)
    			|| Number.class.isAssignableFrom(clazz));
    }

    public static boolean isBoolean(Class<?> clazz) {
        // Accepts both the primitive boolean type and its wrapper.
        return clazz != null && (boolean.class.isAssignableFrom(clazz) || Boolean.class.isAssignableFrom(clazz));
    }
}
