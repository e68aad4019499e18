/*
 * Jackson-mapped data block of the script config reply, read through ResolveConfigResponse. It
 * holds ids, the script URL and version, a search script URL with a search flag, a resolve script
 * URL with its version code and MD5, and also md5, update time, state and file path. Every field
 * is a plain string except the boolean search flag, and nothing here parses or checks these
 * values.
 */
package unnamed;

import android.util.Log;

import org.codehaus.jackson.annotate.JsonProperty;

public class JsInfo {

    @JsonProperty("id")
    private String id;

    /**
     * Backed by searchFunctionState; it is false when that key is absent from the JSON.
     */
    public boolean isAllNetSearch() {
        return allNetSearch;
    }

    @JsonProperty("searchFunctionState")
    private boolean allNetSearch = false;

    /**
     * Returns localJsUrl and logs it on each call; localJsVersionCode has no getter here.
     */
    public String getSearchJSUrl() {

        Log.i("jdoe","getSearchJSUrl "+localJsUrl);
        return localJsUrl;
    }

    @JsonProperty("localJsVersionCode")
    private String localJsVersionCode;

    @JsonProperty("localJsUrl")
    private String localJsUrl;

    /**
     * The script URL that AllNetConfig downloads through ResolveConfigResponse.getUrl.
     */
    public String getUrl() {
        return url;
    }

    @JsonProperty("jsId")
    private String jsId;

    @JsonProperty("url")
    private String url;

    @JsonProperty("resolveJsUrl")
    private String resolveJsUrl;

    /**
     * The JSON key is spelled resolvejsVersionCode, with a lower-case js, unlike
     * localJsVersionCode.
     */
    @JsonProperty("resolvejsVersionCode")
    private String resolvejsVersionCode;

    @JsonProperty("resolvejsMD5")
    private String resolvejsMD5;

    /**
     * The version string that AllNetConfig stores after a successful decode.
     */
    @JsonProperty("version")
    private String version;

    @JsonProperty("md5")
    private String md5;

    @JsonProperty("updateTime")
    private String updateTime;

    @JsonProperty("state")
    private String state;

    @JsonProperty("filePath")
    private String filePath;

    public String getVersion(){
        return  version;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJsId() {
        return jsId;
    }

    public void setJsId(String jsId) {
        this.jsId = jsId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getResolveJsUrl() {
        return resolveJsUrl;
    }

    public void setResolveJsUrl(String resolveJsUrl) {
        this.resolveJsUrl = resolveJsUrl;
    }

    public String getResolvejsVersionCode() {
        return resolvejsVersionCode;
    }

    public void setResolvejsVersionCode(String resolvejsVersionCode) {
        this.resolvejsVersionCode = resolvejsVersionCode;
    }

    public String getResolvejsMD5() {
        return resolvejsMD5;
    }

    public void setResolvejsMD5(String resolvejsMD5) {
        this.resolvejsMD5 = resolvejsMD5;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        // Prints url under the label playUrl. It leaves out localJsUrl, localJsVersionCode and
        // searchFunctionState.
        return "JSInfo{" +
                "id='" + id + '\'' +
                ", jsId='" + jsId + '\'' +
                ", playUrl='" + url + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", version='" + version + '\'' +
                ", state='" + state + '\'' +
                ", filePath='" + filePath + '\'' +
                ", resolveJsUrl='" + resolveJsUrl + '\'' +
                ", resolvejsVersionCode='" + resolvejsVersionCode + '\'' +
                ", resolvejsMD5='" + resolvejsMD5 + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
