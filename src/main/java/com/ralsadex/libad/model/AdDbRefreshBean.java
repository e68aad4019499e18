package com.ralsadex.libad.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows that one refresh from the server inserts, updates and deletes in a table.
 */
public class AdDbRefreshBean<T> {
    private final List<T> insertList = new ArrayList<>();
    private final List<T> updateList = new ArrayList<>();
    private final List<T> deleteList = new ArrayList<>();

    public List<T> getInsertList() {
        return insertList;
    }

    public List<T> getUpdateList() {
        return updateList;
    }

    public List<T> getDeleteList() {
        return deleteList;
    }
}
