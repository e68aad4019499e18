package com.ralsadex.libaccount.bean;

/** The account bound to a third-party user name. */
public class TclUserInfo {
    public String status;
    public String failCause;
    public String accountId;
    public String username;
}
