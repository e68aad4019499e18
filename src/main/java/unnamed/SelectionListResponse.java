/*
 * Response whose JSON data field holds the list of channel groups for one page.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SelectionListResponse extends BaseResponse{
    @JsonProperty("data")
    public List<VideoChannelGroup> data;
}
