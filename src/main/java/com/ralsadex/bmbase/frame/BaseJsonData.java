package com.ralsadex.bmbase.frame;

/**
 * The envelope of the main (mall) server's answers: a code ("0" is success) and a message.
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
        return "0".equals(code);
    }
}
