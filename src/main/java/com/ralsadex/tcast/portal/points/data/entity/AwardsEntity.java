package com.ralsadex.tcast.portal.points.data.entity;

/**
 * A reward that points can be exchanged for.
 */
public class AwardsEntity {
    private String id;
    private String name;
    private Integer points;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPoints() {
        return points;
    }
}
