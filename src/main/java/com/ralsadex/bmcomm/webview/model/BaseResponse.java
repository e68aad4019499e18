package com.ralsadex.bmcomm.webview.model;

/**
 * The answer of a JS-bridge call to the H5 page: a result code ("10001" success, others a failure of
 * the call), a short message and a detail.
 */
public class BaseResponse {

    private final String code;
    private final String msg;
    private final String desc;

    public BaseResponse(String code, String msg, String desc) {
        this.code = code;
        this.msg = msg;
        this.desc = desc;
    }
}
