/*
 * Pairs a payload with an int type tag; createData(Object) leaves type at 0, the int default.
 */
package com.ralsadex.tcast.main.adapter;

/**
 * 标签和附加数据实体Bean
 */
public class Data<T> {

    public int type;

    public T data;

    public static Data createData(int type, Object data) {
        Data item = new Data();
        item.type = type;
        item.data = data;
        return item;
    }

    public static Data createData(Object object) {
        Data data = new Data();
        data.data = object;
        return data;
    }
}
