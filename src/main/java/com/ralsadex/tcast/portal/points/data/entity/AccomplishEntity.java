package com.ralsadex.tcast.portal.points.data.entity;

/**
 * A completed task in the points record: the points it gave and when.
 */
public class AccomplishEntity {
    private Integer points;
    private String accomplishDate;
    private String icon;

    public Integer getPoints() {
        return points;
    }

    public String getAccomplishDate() {
        return accomplishDate;
    }

    public String getIcon() {
        return icon;
    }
}
