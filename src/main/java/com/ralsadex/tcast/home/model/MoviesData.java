/*
 * Base for home list items, carrying an int view type set by whoever builds the list.
 */
package com.ralsadex.tcast.home.model;

public class MoviesData {

    private int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
