package unnamed;

/** What the player plays, as its reports name it. */
public class PlayInfo {
    private final String title;

    public PlayInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
