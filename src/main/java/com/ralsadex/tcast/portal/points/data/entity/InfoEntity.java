/*
 * Serializable payload of the info call: the points total, the sign-in day count, the sign-in task
 * list, the task list and a list of VIP codes. Every field is boxed or an array, so each getter
 * returns null until its value is set.
 */
package com.ralsadex.tcast.portal.points.data.entity;

import java.io.Serializable;

public class InfoEntity implements Serializable {
    /**
     * Boxed Integer, so unboxing it into an int throws a NullPointerException when it was never
     * set.
     */
    private Integer points;
    private Integer signInDays;
    private SignInTaskEntity[] signInTaskList;
    private TaskEntity[] tasks;
    private String[] activeVipCode;

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Integer getSignInDays() {
        return signInDays;
    }

    public void setSignInDays(Integer signInDays) {
        this.signInDays = signInDays;
    }

    public SignInTaskEntity[] getSignInTaskList() {
        return signInTaskList;
    }

    public void setSignInTaskList(SignInTaskEntity[] signInTaskList) {
        this.signInTaskList = signInTaskList;
    }

    public TaskEntity[] getTasks() {
        return tasks;
    }

    public void setTasks(TaskEntity[] tasks) {
        this.tasks = tasks;
    }

    public String[] getActiveVipCode() {
        return activeVipCode;
    }

    public void setActiveVipCode(String[] activeVipCode) {
        this.activeVipCode = activeVipCode;
    }
}
