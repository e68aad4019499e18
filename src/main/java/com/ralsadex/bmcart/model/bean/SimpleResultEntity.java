package com.ralsadex.bmcart.model.bean;

/**
 * The outcome of a cart change: whether it succeeded, and the message to show.
 */
public class SimpleResultEntity {

    private final boolean success;
    private final String message;

    public SimpleResultEntity(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
