package com.ralsadex.bmprodetail.model.bean;

/**
 * Why the product could not be shown: the server's code (or "-1" for a failed request) and its
 * message.
 */
public class ErrorEntity {
    private final String code;
    private final String message;

    public ErrorEntity(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
