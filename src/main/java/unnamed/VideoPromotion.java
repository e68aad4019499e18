package unnamed;

/**
 * The promotion of a video detail (e.g. a member offer): where a tap on it goes (type and url) and
 * what it shows.
 */
public class VideoPromotion {
    private String type;
    private String url;
    private String title;
    private String pictureUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
}
