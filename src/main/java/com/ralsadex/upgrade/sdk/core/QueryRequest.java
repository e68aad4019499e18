/*
 * Holds the package names to look up with queryUpdateInfo; the list is stored and returned as the
 * same reference.
 */
package com.ralsadex.upgrade.sdk.core;

import java.util.List;

public class QueryRequest {

    /**
     * 要查询的软件包名列表
     */
    private List<String> packageNameList;


    public List<String> getPackageNameList() {
        return packageNameList;
    }

    public void setPackageNameList(List<String> packageNameList) {
        this.packageNameList = packageNameList;
    }
}
