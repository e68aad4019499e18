/*
 * Parses a failure payload from token retrieval into a plain object of five string fields.
 */
package com.ralsadex.libonekey;

import org.json.JSONObject;

/**
 * Token获取失败的实体
 */
public class TokenError {
    public String resultCode; //请求响应码
    public String authType; //认证类型
    public String authTypeDes; // 认证类型解释
    public String resultDesc; //请求响应码解释
    public String traceId; //业务流水号

    /**
     * optString gives "" for a missing key, while input that fails to parse returns an object
     * whose fields are all null, since the exception is swallowed before any field is set.
     */
    public static TokenError json2TokenError(String json) {
        TokenError tokenError = new TokenError();
        try {
            JSONObject jsonObject = new JSONObject(json);
            tokenError.resultCode = jsonObject.optString("resultCode");
            tokenError.authType = jsonObject.optString("authType");
            tokenError.authTypeDes = jsonObject.optString("authTypeDes");
            tokenError.resultDesc = jsonObject.optString("resultDesc");
            tokenError.traceId = jsonObject.optString("traceId");
        } catch (Exception ignored) {
        }
        return tokenError;
    }
}
