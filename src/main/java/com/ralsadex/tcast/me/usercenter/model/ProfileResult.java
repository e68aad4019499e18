package com.ralsadex.tcast.me.usercenter.model;

/** The signed-in user's profile, as the user center returns it for a valid token. */
public class ProfileResult {
    private String name;
    private String userName;

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }
}
