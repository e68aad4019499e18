package com.ralsadex.libwechat;

/** The result of a payment: its code (the pay channel's own, or the app's), a message and the channel's data. */
public class TclPayResult {
    public String code;
    public String message;
    public String data;
}
