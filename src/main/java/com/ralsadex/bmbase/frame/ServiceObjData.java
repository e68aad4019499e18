package com.ralsadex.bmbase.frame;

/**
 * A service answer that carries one object.
 */
public class ServiceObjData<T> extends BaseServiceData {
    public T data;

    public T getData() {
        return data;
    }
}
