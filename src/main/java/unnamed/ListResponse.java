/*
 * Carries a CateInfo array, an error code and an error message, bound by Jackson from the JSON
 * keys data, errorcode and errormsg; toString joins the array and the code into one string.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class ListResponse {

    @JsonProperty("data")
    private CateInfo[] data;

    @JsonProperty("errorcode")
    private String errorcode;
    @JsonProperty("errormsg")
    private String errormsg;

    public ListResponse() {
    }

    public CateInfo[] getData() {
        return data;
    }

    public void setData(CateInfo[] data) {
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
        // A null array leaves bufBuffer null and prints {{null},errcode:...}; each element's
        // toString is appended with no separator, and a null element throws NullPointerException.
        // errormsg is left out.
        String bufBuffer = null;
        if (data != null) {
            bufBuffer = "";
            CateInfo[] cis = data;
            for (CateInfo info : cis) {
                bufBuffer += info.toString();
            }
        }

        return "{" + "{" + bufBuffer + "},errcode:" + errorcode + '}';
    }
}
