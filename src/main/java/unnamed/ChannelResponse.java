/*
 * Extends BaseResponse with one public ChannelBlock, bound from the JSON key data.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import org.codehaus.jackson.annotate.JsonProperty;

public class ChannelResponse extends BaseResponse {

    @JsonProperty("data")
    public ChannelBlock data;
}
