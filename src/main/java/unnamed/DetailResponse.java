/*
 * Extends BaseResponse with a VideoDetail bound from the JSON key data.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import org.codehaus.jackson.annotate.JsonProperty;

public class DetailResponse extends BaseResponse {

    @JsonProperty("data")
    private VideoDetail data;

    public DetailResponse() {

    }

    public VideoDetail getData() {
        return data;
    }

    public void setData(VideoDetail data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // errorcode is inherited from BaseResponse; a null data prints as {{null},errcode:...}
        // instead of throwing.
        return "{" + "{" + (data != null ? data.toString() : null) + "}," +
                "errcode:" + errorcode + '}';
    }
}
