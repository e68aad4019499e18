package com.ralsadex.tcast.databean;

import java.io.Serializable;

/** One region the video library can be filtered by: the name it shows and the value the search sends. */
public class TempRegionItemBean implements Serializable {
    private String region;
    private String regionId;

    public String getRegion() {
        return region;
    }

    public String getRegionId() {
        return regionId;
    }
}
