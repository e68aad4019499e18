package com.ralsadex.bmbase.frame;

/**
 * The envelope of the service server's answers: a code ("0" is success) and a message.
 */
public class BaseServiceData {
    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public String getMsgZ() {
        return msg;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
