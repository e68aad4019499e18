package com.ralsadex.tcast.home.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One recommended channel of the movies page: the channel and its videos, as the back end lists
 * them.
 */
public class Recommend {
    private String channelId;
    private String channel;
    private List<Video> videoList = new ArrayList<>();

    public String getChannelId() {
        return channelId;
    }

    public String getChannel() {
        return channel;
    }

    public List<Video> getVideoList() {
        return videoList;
    }
}
