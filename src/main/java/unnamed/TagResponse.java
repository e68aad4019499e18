package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class TagResponse {

    @JsonProperty("data")
    private RegionInfo[] data;

    @JsonProperty("errorcode")
    private String errorcode;
    @JsonProperty("errormsg")
    private String errormsg;

    public TagResponse() {
    }

    public RegionInfo[] getData() {
        return data;
    }

    public void setData(RegionInfo[] data) {
        this.data = data;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    @Override
    public String toString() {
        // When data is null, the braces enclose the word null.
        String bufBuffer = null;
        if (data != null) {
            bufBuffer = "";
            RegionInfo[] cis = data;
            for (RegionInfo info : cis) {
                bufBuffer += info.toString();
            }
        }

        // The key is written as errcode, although the JSON key read into this field is errorcode.
        return "{" + "{" + bufBuffer + "},errcode:" + errorcode + '}';
    }
}
