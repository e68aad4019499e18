package com.ralsadex.bmbase.frame;

import java.util.List;

/**
 * A service answer that carries a list.
 */
public class ServiceListData<T> extends BaseServiceData {
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}
