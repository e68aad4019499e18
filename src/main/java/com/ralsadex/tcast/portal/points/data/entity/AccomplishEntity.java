package com.ralsadex.tcast.portal.points.data.entity;

/**
 * A completed task in the points record: its name, the points it gave and when.
 */
public class AccomplishEntity {
    private Integer points;
    private String accomplishDate;
    private String icon;
    private String taskName;

    public Integer getPoints() {
        return points;
    }

    public String getAccomplishDate() {
        return accomplishDate;
    }

    public String getIcon() {
        return icon;
    }

    public String getTaskName() {
        return taskName;
    }
}
