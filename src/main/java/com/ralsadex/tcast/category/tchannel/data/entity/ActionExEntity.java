package com.ralsadex.tcast.category.tchannel.data.entity;

/**
 * The open/start command's content for the TV: the resource's action with the title to show.
 */
public class ActionExEntity {
    private final ActionUrlEntity action_url;
    private String title;

    public ActionExEntity(ActionUrlEntity actionUrl) {
        this.action_url = actionUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
