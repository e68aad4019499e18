package com.ralsadex.tcast.main.common;

/**
 * Told which item of a list was tapped.
 */
public interface OnItemClickListener<T> {
    void OnItemClick(T item);
}
