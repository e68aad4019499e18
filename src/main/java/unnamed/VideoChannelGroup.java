/*
 * Channel item that also carries a list of videos. getChannelData copies eight display fields into
 * a new ChannelItem and does not copy channelId or the renewal fields.
 */
package unnamed;

import com.ralsadex.tcast.main.video.CommonBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class VideoChannelGroup extends ChannelItem {

    @JsonProperty("list")
    public List<CommonBean> list;

    public ChannelItem getChannelData() {
        ChannelItem r = new ChannelItem();
        r.bottom = bottom;
        r.param = param;
        r.rt = rt;
        r.style = style;
        r.title = title;
        r.type = type;
        r.url = url;
        r.icon = icon;
        return r;
    }

}
