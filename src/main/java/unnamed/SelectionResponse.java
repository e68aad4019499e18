/*
 * Response whose JSON data field is one object holding both channel groups and a flat video list.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import org.codehaus.jackson.annotate.JsonProperty;

public class SelectionResponse extends BaseResponse {
    @JsonProperty("data")
    public SelectionVideoData data;

    public SelectionVideoData getData() {
        return data;
    }

    public void setData(SelectionVideoData data) {
        this.data = data;
    }
}
