package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;
import com.ralsadex.tcast.live.tvlive.model.TVLiveChannel;
import java.util.List;

/**
 * The TV live channels of one category.
 */
public class TvChannelResult {
    @JsonProperty("errcode")
    private int errcode;
    @JsonProperty("result")
    private List<TVLiveChannel> result;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public List<TVLiveChannel> getResult() {
        return result;
    }

    public void setResult(List<TVLiveChannel> result) {
        this.result = result;
    }
}
