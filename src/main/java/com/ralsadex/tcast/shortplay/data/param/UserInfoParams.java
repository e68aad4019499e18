package com.ralsadex.tcast.shortplay.data.param;

import java.io.Serializable;

/**
 * The signed-in account handed to the recharge page: account id and access token.
 */
public class UserInfoParams implements Serializable {
    private String accountId;
    private String accessToken;

    public UserInfoParams(String accountId, String accessToken) {
        this.accountId = accountId;
        this.accessToken = accessToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
