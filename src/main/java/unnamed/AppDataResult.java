package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import org.codehaus.jackson.annotate.JsonProperty;
import java.util.List;

/**
 * One page of a TV app category's apps.
 */
public class AppDataResult extends BaseResponse {
    @JsonProperty("data")
    private List<AppInfo> data;

    public List<AppInfo> getData() {
        return data;
    }

    public void setData(List<AppInfo> data) {
        this.data = data;
    }
}
