/*
 * A channel header that also carries its own list of CommonBean items.
 */
package com.ralsadex.tcast.main.video;

import java.util.List;

public class CommonCollection extends CommonChannel{
    public List<CommonBean> list;

    /**
     * Builds a new header-only CommonChannel; channelId, renewalTemplateId, renewalCount and the
     * list are not copied, so they stay at their defaults in the result.
     */
    public CommonChannel getChannelData(){
        CommonChannel channelData = new CommonChannel();
        channelData.bottom = bottom;
        channelData.param = param;
        channelData.rt = rt;
        channelData.style = style;
        channelData.title = title;
        channelData.type = type;
        channelData.url = url;
        channelData.icon = icon;
        return channelData;
    }
}
