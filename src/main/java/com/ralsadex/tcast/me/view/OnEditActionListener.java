/*
 * Single-method callback fired when a delete button is clicked.
 */
package com.ralsadex.tcast.me.view;

public interface OnEditActionListener {
    void onDeleteButtonClicked();
}
