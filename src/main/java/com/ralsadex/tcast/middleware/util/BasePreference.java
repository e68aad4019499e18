/*
 * Gives each subclass the SPUtils instance for its store name, chosen once at construction.
 */
package com.ralsadex.tcast.middleware.util;

import com.ralsadex.ff.component.utils.common.SPUtils;

public abstract class BasePreference {

    protected final SPUtils spUtils;

    public BasePreference(String preferenceName) {
        spUtils = SPUtils.getInstance(preferenceName);
    }

}
