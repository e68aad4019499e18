/*
 * Jackson-mapped reply to the script config request. Each data accessor reads through the data
 * block and returns null or false when that block is missing; AllNetConfig treats errorcode "0" as
 * success.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class ResolveConfigResponse {


    @JsonProperty("errorcode")
    private String errorcode;

    @JsonProperty("errormsg")
    private String errormsg;

    @JsonProperty("data")
    private JsInfo data;

    public  String getVersion(){
         return  data == null ? null : data.getVersion();
    }
    public  boolean isAllNetSearch(){
        return  data == null ? false : data.isAllNetSearch();
    }
    public String getUrl() {

        return data ==null?null:data.getUrl();
    }

    /**
     * Returns the localJsUrl value from JsInfo, which is the search script URL.
     */
    public String getSearJSUrl(){
        return data == null ? null : data.getSearchJSUrl();
    }
    public String getResolveUrl() {
        return data == null ? null : data.getResolveJsUrl();
    }
    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public String getResolvejVersion() {
        return data == null ? null : data.getResolvejsVersionCode();
    }

    public JsInfo getData() {

        return data == null ? null : data;
    }
}
