package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;
import java.util.List;

/**
 * One page of videos of a channel: data.list.
 */
public class ChannelListResult {
    @JsonProperty("errorcode")
    public String errorcode;
    @JsonProperty("data")
    public Data data;

    public static class Data {
        @JsonProperty("list")
        public List<VideoSummary> list;
    }
}
