/*
 * Response type that carries a list of filter conditions as its data, on top of
 * RequestUtil.BaseResult.
 */
package unnamed;

import java.util.List;

public class ChannelGroupResponse extends RequestUtil.BaseResult {
    private List<FilterCondition> data;

    public List<FilterCondition> getData() {
        return data;
    }

    public void setData(List<FilterCondition> data) {
        this.data = data;
    }
}
