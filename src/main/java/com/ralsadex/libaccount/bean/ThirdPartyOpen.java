package com.ralsadex.libaccount.bean;

/** Which third-party logins the server offers: code "1" success. */
public class ThirdPartyOpen {
    public String code;
    public String msg;
    public String errorCode;
    public Data data;

    public boolean success() {
        return "1".equals(code);
    }

    public static class Data {
        public boolean qq;
        public boolean wechat;
    }
}
