package com.ralsadex.tcast.databean;

import java.io.Serializable;

/**
 * The channel answer of the video back end: its channels.
 */
public class TempChannelBean implements Serializable {
    private TempChannelItemBean[] data;

    public TempChannelItemBean[] getData() {
        return data;
    }

    public void setData(TempChannelItemBean[] data) {
        this.data = data;
    }
}
