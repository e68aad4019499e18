/*
 * JumpModel whose "param" object maps to WebParam's public url and title fields.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class WebJumpModel extends JumpModel {
    @JsonProperty("param")
    public WebParam param;

    public static class WebParam {
        public String url;
        public String title;
    }
}
