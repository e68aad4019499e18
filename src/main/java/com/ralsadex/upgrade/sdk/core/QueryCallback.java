/*
 * Receives a query's StatusCode value and its QueryResult in a single call.
 */
package com.ralsadex.upgrade.sdk.core;

public interface QueryCallback {

    /** 查询更新信息结果回调 **/
    void onResult(int status, QueryResult queryResult);
}
