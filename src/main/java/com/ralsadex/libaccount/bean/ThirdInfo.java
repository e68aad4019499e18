package com.ralsadex.libaccount.bean;

/** The third-party (QQ, WeChat) account bound to the user: status "SUCCESS", else msg. */
public class ThirdInfo {
    public String status;
    public String msg;
    public Data data;

    public boolean success() {
        return "SUCCESS".equals(status);
    }

    public static class Data {
        public String nickname;
        public String headImgUrl;
        public String platformId;
    }
}
