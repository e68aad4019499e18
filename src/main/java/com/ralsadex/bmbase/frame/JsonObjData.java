package com.ralsadex.bmbase.frame;

/**
 * A main-server answer that carries one object.
 */
public class JsonObjData<T> extends BaseJsonData {
    public T data;

    public T getData() {
        return data;
    }
}
