/*
 * Single-method callback signalling that some data has changed.
 */
package com.ralsadex.tcast.me.view;

public interface OnDataChangeListener {
    void onDataChanged();
}
