package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;
import java.util.List;

/**
 * The EPG of a channel, one item per date.
 */
public class EpgResult {
    @JsonProperty("errcode")
    private int errcode;
    @JsonProperty("result")
    private List<EpgItem> result;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public List<EpgItem> getResult() {
        return result;
    }

    public void setResult(List<EpgItem> result) {
        this.result = result;
    }
}
