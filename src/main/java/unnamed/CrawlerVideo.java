package unnamed;

/** A video of a web page that the TV parses itself: its name, page link and play URL. */
public class CrawlerVideo implements AppStatus {
    private String name;
    private String link;
    private String playUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String getStatus() {
        return "crawler";
    }

    @Override
    public String getName() {
        return name;
    }

    /** The page link and the play URL. */
    @Override
    public String getInfo() {
        return link + "|" + playUrl;
    }
}
