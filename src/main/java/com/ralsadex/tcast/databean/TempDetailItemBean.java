package com.ralsadex.tcast.databean;

import com.example.shared.feature.detail.domain.VideoDetailPromotionBean;
import com.google.gson.annotations.SerializedName;
import com.ralsadex.tcast.onlinevideo.presentation.model.Actor;
import com.ralsadex.tcast.onlinevideo.presentation.model.Source;

import java.io.Serializable;
import java.util.List;

/**
 * The data of a video's detail (TempDetailBean): what the detail pages show (title, pictures,
 * cast, description, score), its play sources and play lists, the related and past videos, and
 * the promotion under the player.
 */
public class TempDetailItemBean implements Serializable {
    @SerializedName(value = "playertype", alternate = {"playerType"})
    private String playertype;
    private String title;
    private String pictureUrl;
    private String horizontalPicUrl;
    private String starring;
    private String director;
    private String region;
    private String year;
    private String desc;
    private String vid;
    private String cate;
    private String score;
    private String quality;
    private String language;
    private String duration;
    private String channelId;
    private TempPlaySrcBean[] playlist;
    private List<Source> source;
    private List<Actor> famous;
    private List<TempSearchDatasBean> recommend;
    private List<TempSearchDatasBean> albums;
    private VideoDetailPromotionBean promotion;

    public String getPlayertype() {
        return playertype;
    }

    public void setPlayertype(String playertype) {
        this.playertype = playertype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getHorizontalPicUrl() {
        return horizontalPicUrl;
    }

    public String getStarring() {
        return starring;
    }

    public String getDirector() {
        return director;
    }

    public String getRegion() {
        return region;
    }

    public String getYear() {
        return year;
    }

    public String getDesc() {
        return desc;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCate() {
        return cate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getQuality() {
        return quality;
    }

    public String getLanguage() {
        return language;
    }

    public String getDuration() {
        return duration;
    }

    public String getChannelId() {
        return channelId;
    }

    public TempPlaySrcBean[] getPlaylist() {
        return playlist;
    }

    public List<Source> getSource() {
        return source;
    }

    public List<Actor> getFamous() {
        return famous;
    }

    public List<TempSearchDatasBean> getRecommend() {
        return recommend;
    }

    public List<TempSearchDatasBean> getAlbums() {
        return albums;
    }

    public VideoDetailPromotionBean getPromotion() {
        return promotion;
    }

    @Override
    public String toString() {
        return "{title:" + title + ",vid:" + vid + ",playertype:" + playertype + ",score:" + score + "}";
    }
}
