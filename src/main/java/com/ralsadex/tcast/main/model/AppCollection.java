/*
 * A channel that also carries its own list of AppBean entries; getChannelData returns the channel
 * part without that list.
 */
package com.ralsadex.tcast.main.model;

import com.ralsadex.tcast.main.video.CommonChannel;

import java.util.List;

public class AppCollection extends CommonChannel {

    public List<AppBean> list;

    /**
     * Copies exactly eight fields into a new CommonChannel. Any other CommonChannel field keeps
     * its default there, and list is not carried over.
     */
    public CommonChannel getChannelData() {
        CommonChannel bean = new CommonChannel();

        bean.channelId = this.channelId;
        bean.bottom = this.bottom;
        bean.param = this.param;
        bean.rt = this.rt;
        bean.style = this.style;
        bean.title = this.title;
        bean.type = this.type;
        bean.url = this.url;

        return bean;
    }
}
