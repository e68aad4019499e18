package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;
import java.util.List;

/**
 * The categories of TV live channels.
 */
public class TvCategoryResult {
    @JsonProperty("errcode")
    private int errcode;
    @JsonProperty("result")
    private List<TVLiveCategory> result;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public List<TVLiveCategory> getResult() {
        return result;
    }

    public void setResult(List<TVLiveCategory> result) {
        this.result = result;
    }
}
