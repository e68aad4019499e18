/*
 * Base response with an error code and message.
 */
package com.ralsadex.tcast.category.tchannel.data.resp;

public class BaseResp {

    private String error_code;
    private String error_msg;

    /**
     * True only for code "1000"; a null code gives false.
     */
    public boolean resultOk() {
        return "1000".equals(error_code);
    }
}
