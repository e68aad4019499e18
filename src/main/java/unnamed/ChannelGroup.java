/*
 * Channel entry that also carries a Jackson-bound list of app beans under JSON key list.
 */
package unnamed;

import com.ralsadex.tcast.main.model.AppBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ChannelGroup extends ChannelItem{
    @JsonProperty("list")
    public List<AppBean> list;

    /**
     * Returns a new plain ChannelItem holding these eight inherited fields by reference; the app
     * list is not carried over.
     */
    public ChannelItem getChannelData(){
        ChannelItem channelItem = new ChannelItem();
        channelItem.channelId = this.channelId;
        channelItem.bottom = this.bottom;
        channelItem.param = this.param;
        channelItem.rt = this.rt;
        channelItem.style = this.style;
        channelItem.title = this.title;
        channelItem.type = this.type;
        channelItem.url = this.url;
        return channelItem;
    }
}
