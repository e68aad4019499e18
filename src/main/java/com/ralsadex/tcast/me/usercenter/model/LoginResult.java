package com.ralsadex.tcast.me.usercenter.model;

/**
 * The user center's reply to a login or a token refresh: the status code (see
 * LoginRespUtil.LoginStatus), the tokens and the names.
 */
public class LoginResult {
    private int status;
    private String token;
    private String freshToken;
    private String name;
    private String userName;

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getFreshToken() {
        return freshToken;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }
}
