package com.ralsadex.bmcomm.pushdialog.bean;

/**
 * One button of a push pop-up: its text and colour; the whole button (as text) is handed to the
 * click listener.
 */
public class PopupButtonBean {
    private String content;
    private String rgb;
    private String url;

    public String getContent() {
        return content;
    }

    public String getRgb() {
        return rgb;
    }

    @Override
    public String toString() {
        return "{\"content\":\"" + content + "\",\"rgb\":\"" + rgb + "\",\"url\":\"" + url + "\"}";
    }
}
