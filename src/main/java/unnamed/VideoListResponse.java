/*
 * Response whose JSON data field is a flat list of video items with no grouping.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import com.ralsadex.tcast.main.video.CommonBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class VideoListResponse extends BaseResponse{
    @JsonProperty("data")
    public List<CommonBean> data;
}
