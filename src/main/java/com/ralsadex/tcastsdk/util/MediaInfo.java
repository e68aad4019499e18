package com.ralsadex.tcastsdk.util;

/**
 * The local file being cast and its kind (0 picture, 1 audio, 2 video, 3 document, or an app
 * package), as the local media screens record it.
 */
public class MediaInfo {
    private final int type;
    private final String path;

    public MediaInfo(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
