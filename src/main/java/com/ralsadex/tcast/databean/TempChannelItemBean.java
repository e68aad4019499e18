package com.ralsadex.tcast.databean;

import java.io.Serializable;

/**
 * One channel (category) of the online videos: its id, name, tip and pictures.
 */
public class TempChannelItemBean implements Serializable {
    private String channelId;
    private String channel;
    private String name;
    private String tip;
    private String icon;
    private String background;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
