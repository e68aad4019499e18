package com.ralsadex.tcast.category.tchannel.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One column (row of a tab page) of the TV's waterfall layout: its title and resources.
 */
public class WaterfallColumn {
    private String title;
    private List<WaterfallResourceEntity> resources = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<WaterfallResourceEntity> getResources() {
        return resources;
    }
}
