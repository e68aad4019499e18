package com.ralsadex.tcast.onlinedisk.data.entity;

import java.io.Serializable;

/**
 * File extensions (with their dot, lower case, e.g. ".mp4") that the connected TV can play from the
 * netdisk, per kind, from the cast configuration.
 */
public class Filter implements Serializable {
    private String[] video;
    private String[] audio;
    private String[] pic;

    public String[] getVideo() {
        return video;
    }

    public String[] getAudio() {
        return audio;
    }

    public String[] getPic() {
        return pic;
    }
}
