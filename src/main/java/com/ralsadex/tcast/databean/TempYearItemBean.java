package com.ralsadex.tcast.databean;

import java.io.Serializable;

/** One year the video library can be filtered by: the name it shows and the value the search sends. */
public class TempYearItemBean implements Serializable {
    private String year;
    private String yearRange;

    public String getYear() {
        return year;
    }

    public String getYearRange() {
        return yearRange;
    }
}
