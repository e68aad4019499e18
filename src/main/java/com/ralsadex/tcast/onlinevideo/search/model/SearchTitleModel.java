/*
 * Row data for a section heading: the section type, its label and whether a "more" entry applies.
 */
package com.ralsadex.tcast.onlinevideo.search.model;

public class SearchTitleModel {

    public int type;
    public String titleName;
    public boolean hasMore;
}
