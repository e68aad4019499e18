package com.ralsadex.libaccount.bean;

/** An answer carrying only its code ("1" success) and message. */
public class BaseCodeResult {
    public String code;
    public String msg;

    public boolean success() {
        return "1".equals(code);
    }
}
