package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import org.codehaus.jackson.annotate.JsonProperty;
import com.ralsadex.tcast.main.video.CommonBean;

/**
 * The pop-up that the app shows at start (a content item).
 */
public class StartupPopResult extends BaseResponse {
    @JsonProperty("data")
    private CommonBean data;

    public CommonBean getData() {
        return data;
    }

    public void setData(CommonBean data) {
        this.data = data;
    }
}
