package com.ralsadex.bmbase.frame;

/**
 * The envelope of the main (mall) server's answers: a code ("0" is success, and "200" for the product
 * pages, as the mall's own IoT handler also takes it) and a message.
 */
public class BaseJsonData {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return "0".equals(code) || "200".equals(code);
    }
}
