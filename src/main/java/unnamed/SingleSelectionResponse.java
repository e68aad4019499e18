package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One channel group whose items replace a group's video rows.
 */
public class SingleSelectionResponse extends BaseResponse{
    @JsonProperty("data")
    public ChannelGroup2 data;
}
