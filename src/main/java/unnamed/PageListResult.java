package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import org.codehaus.jackson.annotate.JsonProperty;
import java.util.List;

/**
 * The blocks of the TV live selection page.
 */
public class PageListResult extends BaseResponse {
    @JsonProperty("data")
    private List<PageItem> data;

    public List<PageItem> getData() {
        return data;
    }

    public void setData(List<PageItem> data) {
        this.data = data;
    }
}
