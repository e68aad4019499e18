package com.ralsadex.tcastsdk.util;

/**
 * Holds the local media that was cast last.
 */
public class MediaUtil {
    private static final MediaUtil INSTANCE = new MediaUtil();

    private volatile MediaInfo mMediaInfo;

    public static MediaUtil getInstance() {
        return INSTANCE;
    }

    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }
}
