package com.ralsadex.tcast.portal.points.data.entity;

/**
 * One day of the sign-in week: its points, status (1 = signed) and whether it is a bonus day.
 */
public class SignInTaskEntity {
    private String name;
    private Integer points;
    private int status;
    private Boolean bonusDay;

    public String getName() {
        return name;
    }

    public Integer getPoints() {
        return points;
    }

    public int getStatus() {
        return status;
    }

    public Boolean getBonusDay() {
        return bonusDay;
    }
}
