package com.ralsadex.libaccount.bean;

/** An answer of the account service: status "SUCCESS" with data, or respCode and failCause. */
public class BaseObjectResult<T> {
    public String status;
    public String respCode;
    public String failCause;
    public T data;

    public boolean isSuccess() {
        return "SUCCESS".equals(status);
    }

    public T getData() {
        return data;
    }
}
