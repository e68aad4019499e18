package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import org.codehaus.jackson.annotate.JsonProperty;
import com.ralsadex.tcast.me.data.ActivityInfo;
import java.util.List;

/**
 * The list of running activities (campaigns).
 */
public class ActivityListResult extends BaseResponse {
    @JsonProperty("data")
    private List<ActivityInfo> data;

    public List<ActivityInfo> getData() {
        return data;
    }

    public void setData(List<ActivityInfo> data) {
        this.data = data;
    }
}
