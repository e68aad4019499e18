package com.ralsadex.tcast.portal.points.data.entity;

/**
 * The answer to a daily sign-in: the points it gave.
 */
public class SignInEntity {
    private Integer points;

    public Integer getPoints() {
        return points;
    }
}
