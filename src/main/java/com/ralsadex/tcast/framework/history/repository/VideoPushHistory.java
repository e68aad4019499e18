/*
 * Mutable record of one cast-history entry, made of twenty-two String fields plus one
 * HisDateItemBean, read and written only through getter and setter pairs. There is no constructor,
 * validation or conversion: every field starts null and each setter stores exactly the reference
 * it is given. Because equals and hashCode come from Object, two instances with identical values
 * stay distinct as set elements or map keys.
 */
package com.ralsadex.tcast.framework.history.repository;

import com.ralsadex.tcast.databean.HisDateItemBean;

/**
 * 手机/tv端投屏历史记录实体
 */
public class VideoPushHistory {

    private String cmdstring;
    private String videoId;
    private String videoName;
    private String videoImgUrl;
    private String horizontalVideoImgUrl;
    private String episodeId;
    private String episodeName;
    /**
     * Counts are kept as text, like the other numeric-looking fields below; nothing here parses
     * them, so a caller doing arithmetic must parse them and handle null or non-numeric values.
     */
    private String episodeCount;
    private String curentPosition;
    private String duration;
    private String definition;
    private String userKey;
    private String sourceId;
    private String startUpMode;
    private String cmdInfo;
    private String idendifierType;
    /**
     * The received time and date are two separate strings with no link kept between them; setting
     * one leaves the other unchanged.
     */
    private String receivedtime;
    private String receivedDate;
    private String updateInfo;
    private String packageName;
    private String type;
    /**
     * Held by reference: setHisDateItemBean stores the caller's object, so later changes made
     * through that object are visible via getHisDateItemBean.
     */
    private HisDateItemBean hisDateItemBean;
    private String srcApp; //投屏发起方

    public String getStartUpMode() {
        return startUpMode;
    }

    public void setStartUpMode(String startUpMode) {
        this.startUpMode = startUpMode;
    }

    public String getSrcApp() {
        return srcApp;
    }

    public void setSrcApp(String srcApp) {
        this.srcApp = srcApp;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public String getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(String episodeCount) {
        this.episodeCount = episodeCount;
    }

    /**
     * Returns whatever string was last set, or null if never set; no unit or format is checked
     * here.
     */
    public String getCurentPosition() {
        return curentPosition;
    }

    public void setCurentPosition(String curentPosition) {
        this.curentPosition = curentPosition;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCmdstring() {
        return cmdstring;
    }

    /**
     * Stored unchanged; this class does not parse or inspect the command text.
     */
    public void setCmdstring(String cmdstring) {
        this.cmdstring = cmdstring;
    }

    public String getCmdInfo() {
        return cmdInfo;
    }

    public void setCmdInfo(String cmdInfo) {
        this.cmdInfo = cmdInfo;
    }

    public String getIdendifierType() {
        return idendifierType;
    }

    public void setIdendifierType(String idendifierType) {
        this.idendifierType = idendifierType;
    }

    public String getReceivedtime() {
        return receivedtime;
    }

    public void setReceivedtime(String receivedtime) {
        this.receivedtime = receivedtime;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public HisDateItemBean getHisDateItemBean() {
        return hisDateItemBean;
    }

    public void setHisDateItemBean(HisDateItemBean hisDateItemBean) {
        this.hisDateItemBean = hisDateItemBean;
    }

    /**
     * Kept apart from videoImgUrl; neither setter touches the other field, so both must be set for
     * both to be available.
     */
    public String getHorizontalVideoImgUrl() {
        return horizontalVideoImgUrl;
    }

    public void setHorizontalVideoImgUrl(String horizontalVideoImgUrl) {
        this.horizontalVideoImgUrl = horizontalVideoImgUrl;
    }
}
