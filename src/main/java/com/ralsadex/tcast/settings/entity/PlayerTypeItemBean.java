/*
 * Holds one player-type entry as eleven string properties, each bound to a JSON key by Jackson 1.x
 * @JsonProperty so the object can be filled from or written as JSON. The getters and setters only
 * store and return the field, with no checks or defaults, so any key missing from the input leaves
 * its field null. Callers read each value as a raw string and do any parsing or conversion
 * themselves.
 */
package com.ralsadex.tcast.settings.entity;

import org.codehaus.jackson.annotate.JsonProperty;

public class PlayerTypeItemBean {

    @JsonProperty("sourceId")
    private String sourceId;
    @JsonProperty("playername")
    private String playername;
    @JsonProperty("apkurl")
    private String apkurl;
    @JsonProperty("runtype")
    private String runtype;
    /**
     * The key is spelled "packgename" and must match the incoming JSON exactly; changing the
     * annotation value would stop this field from binding.
     */
    @JsonProperty("packgename")
    private String packgename;
    @JsonProperty("classname")
    private String classname;
    @JsonProperty("action")
    private String action;
    @JsonProperty("sourcename")
    private String sourcename;

    @JsonProperty("defaultplayer")
    private String defaultplayer;

    /**
     * Bound to the key "parm" as written; the value is kept as one opaque string and is not split
     * or parsed here.
     */
    @JsonProperty("parm")
    private String parm;

    /**
     * Unlike the all-lowercase keys above, this key is camel-case "resolveType", so the JSON must
     * use that exact casing.
     */
    @JsonProperty("resolveType")
    private String resolveType;

    /**
     * @return
     * The sourceId
     */
    public String getSourceId() {
        return sourceId;
    }

    /**
     * @param sourceId
     * The sourceId
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     *
     * @return
     * The playername
     */
    public String getPlayername() {
        return playername;
    }

    /**
     *
     * @param playername
     * The playername
     */
    public void setPlayername(String playername) {
        this.playername = playername;
    }

    /**
     *
     * @return
     * The apkurl
     */
    public String getApkurl() {
        return apkurl;
    }

    /**
     *
     * @param apkurl
     * The apkurl
     */
    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    /**
     *
     * @return
     * The runtype
     */
    public String getRuntype() {
        return runtype;
    }

    /**
     *
     * @param runtype
     * The runtype
     */
    public void setRuntype(String runtype) {
        this.runtype = runtype;
    }

    /**
     *
     * @return
     * The packgename
     */
    public String getPackgename() {
        return packgename;
    }

    /**
     *
     * @param packgename
     * The packgename
     */
    public void setPackgename(String packgename) {
        this.packgename = packgename;
    }

    /**
     *
     * @return
     * The classname
     */
    public String getClassname() {
        return classname;
    }

    /**
     *
     * @param classname
     * The classname
     */
    public void setClassname(String classname) {
        this.classname = classname;
    }

    /**
     *
     * @return
     * The action
     */
    public String getAction() {
        return action;
    }

    /**
     *
     * @param action
     * The action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     *
     * @return
     * The sourcename
     */
    public String getSourcename() {
        return sourcename;
    }

    /**
     *
     * @param sourcename
     * The sourcename
     */
    public void setSourcename(String sourcename) {
        this.sourcename = sourcename;
    }

    public String getDefaultplayer() {
        return defaultplayer;
    }

    public void setDefaultplayer(String defaultplayer) {
        this.defaultplayer = defaultplayer;
    }

    public String getParm() {
        return parm;
    }

    public void setParm(String parm) {
        this.parm = parm;
    }

    public String getResolveType() {
        return resolveType;
    }

    public void setResolveType(String resolveType) {
        this.resolveType = resolveType;
    }
}
