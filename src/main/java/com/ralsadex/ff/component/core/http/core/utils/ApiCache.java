package com.ralsadex.ff.component.core.http.core.utils;

import com.ralsadex.ff.component.core.http.api.BaseApi;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** The api objects alive at the moment, held weakly. */
public final class ApiCache {

    private static final Map<BaseApi<?>, Boolean> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    private ApiCache() {
    }

    public static void put(BaseApi<?> api) {
        APIS.put(api, Boolean.TRUE);
    }
}
