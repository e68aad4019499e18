package com.ralsadex.libaccount.bean;

/** The answer to an SMS code request: status "SUCCESS", else failCause. */
public class SmsCodeBean {
    public String status;
    public String failCause;
    public String data;

    public boolean smsSuccess() {
        return "SUCCESS".equals(status);
    }
}
