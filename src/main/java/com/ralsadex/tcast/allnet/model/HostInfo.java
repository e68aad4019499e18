/*
 * Describes one casting site: its display name, play URL, icon, rule, resolve type and script
 * name, mapped from JSON by Jackson annotations. The key constants repeat the JSON names, so
 * getJsonMap writes the same keys the fields are read from. clone copies the site fields into a
 * new object.
 */
package com.ralsadex.tcast.allnet.model;

import android.net.Uri;
import android.text.TextUtils;

import com.ralsadex.tcast.main.model.BIData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public class HostInfo extends BIData implements Serializable{
    @JsonProperty("name")
    private String name;

    /**
     * The JSON key playUrl maps to this field, so getUrl, setUrl and the url constructor argument
     * all use that value.
     */
    @JsonProperty("playUrl")
    private String url;

    @JsonProperty("rule")
    private String rule;

    public static final String TITLE_PRE_KEY = "name";
    public static final String URL_PRE_KEY = "playUrl";
    public static final String RULE_PRE_KEY = "rule";
    public static final String ICON_URL_PRE_KEY = "iconUrl";

    @JsonProperty("iconUrl")
    private String iconUrl;

    /**
     * When the JSON omits this key the field stays 0, the JS path, because an int defaults to
     * zero.
     */
    @JsonProperty("resolveType")
    private int resolveType; //0:js解析， 1:正则解析

    @JsonProperty("jsName")
    private String jsName;

    private static final long serialVersionUID = 7749432857715211863L;


    public HostInfo() {
    }

    /**
     * The argument order puts url before name; resolveType and jsName keep their defaults.
     */
    public HostInfo(String url, String name, String iconUrl,String rule) {
        this.url = url;
        this.name = name;
        this.iconUrl = iconUrl;
        this.rule = rule;
    }

    public int getResolveType() {
        return resolveType;
    }

    public void setResolveType(int resolveType) {
        this.resolveType = resolveType;
    }

    public String getJsName() {
        return jsName;
    }

    public void setJsName(String jsName) {
        this.jsName = jsName;
    }

    /**
     * Copies url, name, iconUrl, rule, resolveType and jsName. BIData state is not carried over.
     */
    @Override
    public HostInfo clone() {
        HostInfo info = new HostInfo(url, name, iconUrl,rule);
        info.resolveType = resolveType;
        info.jsName = jsName;
        return info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getHost();
    }
    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRule() {
        return rule;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String toString() {
        return "HostInfo{" +
                "name='" + name + '\'' +
                ", playUrl='" + url + '\'' +
                ", rule='" + rule + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", resolveType=" + resolveType +
                ", jsName='" + jsName + '\'' +
                '}';
    }

    /**
     * The map holds only url, name, iconUrl and rule under their JSON keys. resolveType and jsName
     * are left out, and null fields go in as null values.
     */
    public Map getJsonMap(){
        Map<String, String> map = new HashMap<String, String>();
        map.put(URL_PRE_KEY, this.url);
        map.put(TITLE_PRE_KEY, this.name);
        map.put(ICON_URL_PRE_KEY, this.iconUrl);
        map.put(RULE_PRE_KEY, this.rule);
        return map;
    }
}
