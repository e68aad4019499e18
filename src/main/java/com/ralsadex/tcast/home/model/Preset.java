package com.ralsadex.tcast.home.model;

/** A preset word of the server for one place in the app (e.g. the search hint of "video"). */
public class Preset {
    private String position;
    private String word;

    public String getPosition() {
        return position;
    }

    public String getWord() {
        return word;
    }
}
