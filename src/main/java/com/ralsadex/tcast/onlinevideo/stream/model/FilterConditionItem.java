package com.ralsadex.tcast.onlinevideo.stream.model;

import java.io.Serializable;

/**
 * One choice of a filter category of the video library (e.g. a year): the name it shows, the value
 * the search sends, and whether the user picked it.
 */
public class FilterConditionItem implements Serializable {
    private String name;
    private String value;
    private boolean seleted;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
