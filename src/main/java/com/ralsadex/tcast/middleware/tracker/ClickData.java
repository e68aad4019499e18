package com.ralsadex.tcast.middleware.tracker;

/**
 * Name of a clickable view for click tracking (e.g. "主页", "遥控器").
 */
public class ClickData {
    private final String name;

    public ClickData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
