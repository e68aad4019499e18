package com.ralsadex.libwechat;

/** The answer of a WeChat share: the scene it went to, or that it failed. */
public interface WxShareListener {
    void onSuccess(int type);

    void onFailure();
}
