package com.ralsadex.tcastsdk.util;

import com.google.gson.Gson;
import com.ralsadex.tcastsdk.mediacontroller.bean.AudioInfo;

import java.util.List;

/** JSON forms of the SDK's beans for the TV's commands. */
public final class JSONUtils {

    private JSONUtils() {
    }

    /** The play list as a JSON array of the tracks (url, title, artist, album, coverPath). */
    public static String audioList2JSON(List<AudioInfo> audioInfoList) {
        return new Gson().toJson(audioInfoList);
    }
}
