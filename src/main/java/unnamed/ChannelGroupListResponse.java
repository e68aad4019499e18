/*
 * Reply envelope whose JSON data array Jackson binds to a list of channel groups.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ChannelGroupListResponse extends BaseResponse{

	@JsonProperty("data")
	public List<ChannelGroup> data;
}
