package com.ralsadex.libad.model;

/**
 * The envelope of the ad server's answers: a code ("0" is success), a message and the data.
 */
public class ServiceData<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsgZ() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }

    @Override
    public String toString() {
        return "ServiceData{code='" + code + "', msg='" + msg + "', data=" + data + '}';
    }
}
