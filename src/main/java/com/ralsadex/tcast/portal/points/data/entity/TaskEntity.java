package com.ralsadex.tcast.portal.points.data.entity;

/**
 * A points task (type 1 and 2 as the task list shows them): done accomplishCount of completeCount times.
 */
public class TaskEntity {
    private String id;
    private String name;
    private String desc;
    private String icon;
    private int type;
    private Integer accomplishCount;
    private Integer completeCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public Integer getAccomplishCount() {
        return accomplishCount;
    }

    public Integer getCompleteCount() {
        return completeCount;
    }
}
