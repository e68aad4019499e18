/*
 * Mutable name and URL pair describing something to play; both are null until set.
 */
package unnamed;

public class PlaySource2 {
    private String name;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
