package com.ralsadex.libwechat;

/** The answer of a payment: paid, or why it was not. */
public interface WxPayListener {
    void onPayResult(TclPayResult result);

    void onFailure(TclPayResult result);
}
