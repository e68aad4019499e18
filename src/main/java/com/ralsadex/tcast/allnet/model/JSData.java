/*
 * Response envelope for script configuration that carries a JSInfo under data. Its getters are
 * null-safe: each returns null, or false for isAllNetSearch, when data is absent. The error code
 * and message come from BaseResult.
 */
package com.ralsadex.tcast.allnet.model;

import com.ralsadex.tcast.main.model.BaseResult;

public class JSData extends BaseResult {
    private JSInfo data;

    public String getVersion() {
        if (data == null) {
            return null;
        }
        return data.getVersion();
    }

    public boolean isAllNetSearch() {
        if (data == null) {
            return false;
        }

        return data.isAllNetSearch();
    }

    public String getUrl() {
        if (data == null) {
            return null;
        }

        return data.getUrl();
    }

    /**
     * Returns the JSInfo local script URL, not its url field.
     */
    public String getSearJSUrl() {
        if (data != null) {
            return data.getSearchJSUrl();
        }

        return null;
    }

    public String getResolveUrl() {
        if (data == null) {
            return null;
        }

        return data.getResolveJsUrl();
    }
    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    /**
     * Returns resolvejsVersionCode, not the version field that getVersion reads.
     */
    public String getResolvejVersion() {
        if (data == null) {
            return null;
        }

        return data.getResolvejsVersionCode();
    }

    public String getWebTemplate() {
        if (data == null) {
            return null;
        }

        return data.getWebTemplate();
    }

    public JSInfo getData(){
        return data==null?null:data;
    }
}
