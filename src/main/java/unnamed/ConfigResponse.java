package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The voice tips of a language, as a tree of tip nodes.
 */
public class ConfigResponse extends BaseResponse {
    @JsonProperty("data")
    private TreeNode[] data;

    public TreeNode[] getData() {
        return data;
    }

    public void setData(TreeNode[] data) {
        this.data = data;
    }
}
