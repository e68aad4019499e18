/*
 * Holds an array of TempPlayerTypeItemBean bound from the JSON key data and an error code bound
 * from the key errcode, unlike the errorcode key that the other response classes here use.
 */
package unnamed;

import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;

import org.codehaus.jackson.annotate.JsonProperty;

public class PlayerTypeResponse {

    @JsonProperty("data")
    private TempPlayerTypeItemBean[] data;

    @JsonProperty("errcode")
    private String errcode;

    public PlayerTypeResponse() {
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public TempPlayerTypeItemBean[] getData() {
        return data;
    }

    public void setData(TempPlayerTypeItemBean[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The code comes first, then the items joined inside braces: a code of 0 with items
        // printing A and B gives errcode:0{AB}, and a null array gives errcode:0{null}.
        String bufBuffer = null;
        if (data != null) {
            bufBuffer = "";
            for (TempPlayerTypeItemBean info: data) {
                bufBuffer += info.toString();
            }
        }
        return "errcode:" + errcode + "{" + bufBuffer + "}";
    }
}
