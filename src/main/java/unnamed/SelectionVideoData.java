/*
 * Jackson-mapped body with two lists: channel groups under the selections key and plain video
 * items under videos.
 */
package unnamed;

import com.ralsadex.tcast.main.video.CommonBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SelectionVideoData {
    @JsonProperty("selections")
    private List<VideoChannelGroup> selections;

    @JsonProperty("videos")
    private List<CommonBean> videos;

    /**
     * Getters return the lists as mapped; a key absent from the JSON leaves its list null.
     */
    public List<VideoChannelGroup> getSelections() {
        return selections;
    }

    public void setSelections(List<VideoChannelGroup> selections) {
        this.selections = selections;
    }

    public List<CommonBean> getVideos() {
        return videos;
    }

    public void setVideos(List<CommonBean> videos) {
        this.videos = videos;
    }


}
