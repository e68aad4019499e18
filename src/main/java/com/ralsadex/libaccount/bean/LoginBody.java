package com.ralsadex.libaccount.bean;

/** The password login request. */
public class LoginBody {
    public String username;
    public String password;
    public String channel;
    public String deviceId;
}
