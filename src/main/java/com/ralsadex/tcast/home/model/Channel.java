package com.ralsadex.tcast.home.model;

/**
 * One channel (category) of the online videos on the movies page: its id and name.
 */
public class Channel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
