package com.ralsadex.ff.component.core.http.api;

/**
 * The plain answer of the back end (a code, 0 on success, and its message), for requests whose
 * answer carries no data.
 */
public class Resp {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
