/*
 * Play entry mapped by Jackson, holding a type and a play URL; it has getters only.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class PlayItem {
    @JsonProperty("type")
    private String type;
    @JsonProperty("playUrl")
    private String playUrl;

    public String getType() {
        return type;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
