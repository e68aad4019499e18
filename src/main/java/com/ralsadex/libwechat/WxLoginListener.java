package com.ralsadex.libwechat;

/** The answer of a WeChat login: the auth code, or why it failed. */
public interface WxLoginListener {
    void onSuccess(String code);

    void onFailure(String message);
}
