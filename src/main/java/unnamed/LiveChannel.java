/*
 * Live channel record that Jackson fills through the annotated fields, plus a selection flag and a
 * play source created on first request.
 */
package unnamed;

import android.content.Context;

import com.ixralor.main.R;

import org.codehaus.jackson.annotate.JsonProperty;

public class LiveChannel {
    @JsonProperty("channelName")
    private String channelName;

    @JsonProperty("playList")
    private PlayItem[] playList;

    @JsonProperty("playing")
    private String playing;

    @JsonProperty("picUrl")
    private String picUrl;

    private boolean selected;
    private PlaySource2 source;

    public boolean isSelected() { return selected; }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPlaying() {
        return playing;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Builds the source once and caches it. Its URL is a play-list JSON made from the channel name
     * and play items, and its name is the localized live_sdtv string with "1" appended. Later
     * calls return the cached object and do not use the context.
     */
    public PlaySource2 getSource(Context context) {
        if (source == null) {
            source = new PlaySource2();

            if (source.getUrl() == null) {
                String url = PlayJsonBuilder.toPlayListJson(channelName, playList);
                source.setUrl(url);
                source.setName(context.getResources().getString(R.string.live_sdtv) + "1");
            }
        }

        return source;
    }
}
