/*
 * Holds one live channel as read by Jackson 1 from the JSON keys named in each @JsonProperty. It
 * also lazily builds a play bean from the channel name and the raw play list. The play bean is
 * created on the first getCurPlayList call and is then cached until setCurPlayList replaces it.
 */
package com.ralsadex.tcast.onlinevideo.stream.livevideo.model;

import android.content.Context;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.model.PlayListBean;
import com.ralsadex.tcast.util.JsonUtil;

import org.codehaus.jackson.annotate.JsonProperty;

public class TempLiveVideoChannelBean {

    @JsonProperty("channelCode")
    private String channelCode;

    @JsonProperty("picUrl")
    private String picUrl;

    @JsonProperty("playing")
    private String playing;

    @JsonProperty("channelName")
    private String channelName;

    @JsonProperty("sourceId")
    private String sourceId;


    @JsonProperty("playList")
    private PlayListBean[] playList;

    /**
     * Cached by getCurPlayList, and reused on every later call until setCurPlayList replaces it.
     */
    private TempLivePlayBean curPlayList;

    private int cateIndex;

    private boolean isLast;

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPlaying() {
        return playing;
    }

    public void setPlaying(String playing) {
        this.playing = playing;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Context is only read while building, so it must be non-null on the first call or on any call
     * after setCurPlayList(null); once a bean is cached, the same instance is returned and context
     * is ignored.
     */
    public TempLivePlayBean getCurPlayList(Context context) {
        if (null == curPlayList) {
            curPlayList = new TempLivePlayBean();
            // The url and tag are filled only when the fresh bean reports a null url. The url is
            // the JSON that JsonUtil produces from channelName and playList, and the tag is the
            // localized string resource followed by "1".
            if (null == curPlayList.getUrl()){
                String playJson = JsonUtil.changePlayParamToJson(channelName, this.playList);
                curPlayList.setUrl(playJson);
                curPlayList.setTag(context.getResources().getString(R.string.tcast_live_sdtv) + "1");
            }

        }
        return curPlayList;
    }

    public void setCurPlayList(TempLivePlayBean curPlayList) {
        this.curPlayList = curPlayList;
    }

    public int getCateIndex() {
        return cateIndex;
    }

    public void setCateIndex(int cateIndex) {
        this.cateIndex = cateIndex;
    }
}
