/*
 * Same map-to-field copy as QQLoginEntity: openid, accessToken and unionid, with null for missing
 * keys.
 */
package com.ralsadex.tcast.user.data;

import java.util.Map;

public class WXLoginEntity {
    public String openId;
    public String accessToken;
    public String unionid;

    public WXLoginEntity(Map<String,String> map) {
        this.openId = map.get("openid");
        this.accessToken = map.get("accessToken");
        this.unionid = map.get("unionid");
    }
}
