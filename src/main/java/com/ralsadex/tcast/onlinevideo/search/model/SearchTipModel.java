/*
 * Row data for the search summary: the total result count and the searched keyword.
 */
package com.ralsadex.tcast.onlinevideo.search.model;

public class SearchTipModel {
    public int total;
    public String searchKey;
}
