package com.ralsadex.tcast.category.tchannel.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the TV's waterfall layout: its id and name (to ask for its columns), its title and
 * its first resources (the banner).
 */
public class WaterfallTab {
    private String tab_id;
    private String tab_name;
    private String title;
    private List<WaterfallResourceEntity> resources = new ArrayList<>();

    public String getTab_id() {
        return tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }

    public String getTitle() {
        return title;
    }

    public List<WaterfallResourceEntity> getResources() {
        return resources;
    }
}
