/*
 * Holds the detail of one video as Jackson binds it: text fields such as title, year and score,
 * lists of albums, sources, people and recommendations, a crawler flag and an array of PlaySource
 * entries. Getters hand back the stored references, so callers share the lists and array with this
 * object. getPlaySets is the one derived accessor, turning the first play source's links into a
 * new list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class VideoDetail {

    /*album:该专辑*/
    @JsonProperty("albums")
    private List<VideoSummary> albums;

    /**
     * Has only a getter, so its value arrives through the field annotation when Jackson reads the
     * key source.
     */
    @JsonProperty("source")
    private List<ShareAppInfo> source;
    /**
     * Like source, filled only from JSON through the annotation on the field.
     */
    @JsonProperty("famous")
    private List<PersonBrief> famous;

    //推荐
    @JsonProperty("recommend")
    private List<VideoSummary> recommend;


    /**
     * Starts at false, so a response without a crawler key leaves it false.
     */
    @JsonProperty("crawler")
    private boolean crawler = false;
    @JsonProperty("vid")
    private String vid;

    @JsonProperty("starring")
    private String starring;
    @JsonProperty("director")
    private String director;

    /*playlist：数组*/
    @JsonProperty("playlist")
    private PlaySource[] playlist;

    @JsonProperty("channelId")
    private String channelId;

    /**
     * The Java field is playertype while the JSON key is playerType; the annotation, not the field
     * name, decides the binding.
     */
    @JsonProperty("playerType")
    private String playertype;

    //描述
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("clarity")
    private String clarity;

    @JsonProperty("horizontalPicUrl")
    private String horizontalPicUrl;
    @JsonProperty("language")
    private String language;

    @JsonProperty("pictureUrl")
    private String pictureUrl;
    @JsonProperty("score")
    private String score;
    @JsonProperty("duration")
    private String duration;
    @JsonProperty("area")
    private String area;
    /**
     * Exposed as getCate and setCate, although both the field and the JSON key are category.
     */
    @JsonProperty("category")
    private String category;
    @JsonProperty("title")
    private String title;
    @JsonProperty("year")
    private String year;

    @JsonProperty("promotion")
    private VideoPromotion promotion;

    public List<VideoSummary> getAlbums() {
        return albums;
    }

    public List<ShareAppInfo> getSource() {
        return source;
    }

    public List<PersonBrief> getFamous() {
        return famous;
    }

    public List<VideoSummary> getRecommend() {
        return recommend;
    }

    public boolean getCrawler() {
        return crawler;
    }

    public void setCrawler(boolean crawler) {
        this.crawler = crawler;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public PlaySource[] getPlaylist() {
        return playlist;
    }

    public void setPlaylist(PlaySource[] playlist) {
        this.playlist = playlist;
    }

    /**
     * Returns the links of the first PlaySource as a new list, or null when playlist is null or
     * empty or that source's getList array is null or empty; callers must handle null, never an
     * empty list.
     */
    public List<PlayLink> getPlaySets() {
        PlaySource[] sources = playlist;
        if (sources != null && sources.length > 0) {
            // Only index 0 is read; links held by any later PlaySource entries are not included.
            PlayLink[] ps = sources[0].getList();
            if (ps != null && ps.length > 0) {
                // A new ArrayList is built, so adding to or removing from the result leaves the
                // source array unchanged, though the PlayLink objects are shared.
                List<PlayLink> result = new ArrayList<PlayLink>();
                for (PlayLink l : ps) {
                    result.add(l);
                }
                return result;
            }
        }
        return null;
    }


    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getStarring() {
        return starring;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCate() {
        return category;
    }

    public void setCate(String cate) {
        this.category = cate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPlayertype() {
        return playertype;
    }

    public void setPlayertype(String playertype) {
        this.playertype = playertype;
    }

    public String getHorizontalPicUrl() {
        return horizontalPicUrl;
    }

    public void setHorizontalPicUrl(String horizontalPicUrl) {
        this.horizontalPicUrl = horizontalPicUrl;
    }

    public VideoPromotion getPromotion() {
        return promotion;
    }

    public void setPromotion(VideoPromotion promotion) {
        this.promotion = promotion;
    }
}
