/*
 * Mutable holder for the video source chosen for playback: source id, link, channel id,
 * VideoDetail data, played position, crawler flag and source name, each behind a plain getter and
 * setter. toString summarises fields of data and returns null while data is unset.
 */
package unnamed;

/**
 * 播放的视频源信息
 */
public class PlayerSourceInfo {

    /**
     * Starting value of playedPosition until setPlayedPosition is called; public so other classes
     * can compare against it.
     */
    public static final int DEFAULT_PLAYED_POSITION = -1;
    /**
     * 视频源ID
     */
    private String mSourceId;
    /**
     * 视频源link
     */
    private String mLink;
    /**
     * 频道ID
     */
    private String mChannelId;
    /**
     * 后台返回的视频集数据
     */
    private VideoDetail data;
    /**
     * 播放位置
     */
    private int playedPosition = DEFAULT_PLAYED_POSITION;
    /**
     * 是否经过爬虫
     */
    private boolean crawler;

    /**
     * Default source name, kept until setSourceName replaces it.
     */
    private String sourceName = "全网聚合";

    public String getSourceId() {
        return mSourceId;
    }

    public void setSourceId(String sourceId) {
        this.mSourceId = sourceId;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public VideoDetail getData() {
        return data;
    }

    public void setData(VideoDetail data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Returns null rather than an empty string when data is unset, so callers must check
        // before using the result.
        if (data != null) {
            StringBuilder sb = new StringBuilder();
            // Fields of data are joined in a fixed order, with a line break after score and
            // another after vid; StringBuilder appends a null value as "null".
            sb.append("area:").append(data.getArea()).append("year:").append(data.getYear())
                    .append(",cate:").append(data.getCate()).append(",clarity:").append(data.getClarity())
                    .append(",score:").append(data.getScore()).append("\n").append(",desc:")
                    .append(data.getDesc()).append(",director:").append(data.getDirector())
                    .append(",language:").append(data.getLanguage()).append(",duration:")
                    .append(data.getDuration()).append(",vid:").append(data.getVid()).append("\n")
                    .append(",title:").append(data.getTitle()).append(",starring:")
                    .append(data.getStarring()).append(",playerType:").append(data.getPlayertype());
            return sb.toString();
        }

        return null;
    }

    public int getPlayedPosition() {
        return playedPosition;
    }

    public void setPlayedPosition(int playedPosition) {
        this.playedPosition = playedPosition;
    }

    public boolean isCrawler() {
        return crawler;
    }

    public void setCrawler(boolean crawler) {
        this.crawler = crawler;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
