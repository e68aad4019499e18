/*
 * Response carrying one channel group, as used to swap a block of rows.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import org.codehaus.jackson.annotate.JsonProperty;

public class SingleSelectionResponse extends BaseResponse{
    @JsonProperty("data")
    public VideoChannelGroup data;
}
