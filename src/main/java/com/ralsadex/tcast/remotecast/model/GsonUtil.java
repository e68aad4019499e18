/*
 * Keeps two shared Gson instances, one that escapes HTML characters and one that does not, and
 * serializes with either. The one-argument toJson uses the non-escaping instance.
 */
package com.ralsadex.tcast.remotecast.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
    private static final Gson GSON = createGson(false);
    private static final Gson GSON_DIS = createGson(true);

    public static String toJson(Object src) {
        // Because the default skips HTML escaping, '<' and '&' are written as they are.
        return toJson(src, true);
    }

    public static String toJson(Object src, boolean disableHtmlEscaping) {
        return disableHtmlEscaping ? GSON_DIS.toJson(src) : GSON.toJson(src);
    }

    private static Gson createGson(boolean disableHtmlEscaping) {
        GsonBuilder builder = new GsonBuilder();
        if (disableHtmlEscaping) {
            builder.disableHtmlEscaping();
        }
        return builder.create();
    }
}
