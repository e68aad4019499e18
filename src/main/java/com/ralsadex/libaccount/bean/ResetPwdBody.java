package com.ralsadex.libaccount.bean;

/** The request to change the password with the old one. */
public class ResetPwdBody {
    public String username;
    public String oldPassword;
    public String newPassword;
}
