package com.ralsadex.libaccount.bean;

/** The user's profile fields to change; unset fields stay as they are. */
public class ChangeInfoBody {
    public String accountId;
    public String nickname;
    public String avatar;
    public String sex;
    public String birthday;
}
