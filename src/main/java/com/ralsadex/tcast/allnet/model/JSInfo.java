/*
 * Holds script metadata: ids, download URLs, version codes, MD5 digests, update time, state, file
 * path, a web template and an all-net search flag. Most fields have plain getters and setters.
 * localJsUrl, localJsVersionCode and allNetSearch have no setter in this class, and the
 * constructor is the only place here that assigns a value, setting allNetSearch to false.
 */
package com.ralsadex.tcast.allnet.model;

import android.util.Log;

public class JSInfo {
    private String id;
    private String jsId;
    private String url;
    private String updateTime;
    /**
     * Versions and version codes are Strings, so ordering them with compareTo is textual: "10"
     * sorts before "9".
     */
    private String version;
    private String state;
    private String filePath;
    private String resolveJsUrl;
    private String resolvejsVersionCode;
    private String resolvejsMD5;
    private String md5;
    private String webTemplate;
    private String localJsVersionCode;
    private String localJsUrl;
    private boolean allNetSearch;

    /**
     * Sets the flag to false, the value a boolean field already defaults to, so isAllNetSearch
     * stays false until something else assigns it.
     */
    public JSInfo() {
        allNetSearch = false;
    }

    /**
     * Logs the value at info level on each call and returns localJsUrl rather than url, so a null
     * here does not mean url is null.
     */
    public String getSearchJSUrl() {
        Log.i("shenzy", "getSearchJSUrl " + localJsUrl);
        return localJsUrl;
    }

    public boolean isAllNetSearch() {
        return allNetSearch;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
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

    public String getWebTemplate() {
        return webTemplate;
    }

    public void setWebTemplate(String webTemplate) {
        this.webTemplate = webTemplate;
    }

    /**
     * The output leaves out webTemplate, localJsVersionCode, localJsUrl and allNetSearch, and
     * labels url as playUrl.
     */
    @Override
    public String toString() {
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
