package com.ralsadex.bmbase.frame;

import java.util.List;

/** The main (mall) server's envelope around a list. */
public class JsonListData<T> extends BaseJsonData {
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}
