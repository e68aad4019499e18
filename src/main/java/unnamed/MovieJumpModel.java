/*
 * JumpModel whose JSON "param" object is mapped through Jackson's @JsonProperty into a nested
 * MovieParam holding sourceId, channelId and vid strings; both classes print their fields in
 * toString.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class MovieJumpModel extends JumpModel {
    @JsonProperty("param")
    public MovieParam param;


    @Override
    public String toString() {
        return "MovieJumpModel{" +
                "type='" + type + '\'' +
                ", param=" + param +
                '}';
    }
    
    public static class MovieParam {
        @JsonProperty("sourceId")
        public String sourceId;
        @JsonProperty("channelId")
        public String channelId;
        @JsonProperty("vid")
        public String vid;

        @Override
        public String toString() {
            // Labels the output ParamBean rather than with the class name.
            return "ParamBean{" +
                    "sourceId='" + sourceId + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", vid='" + vid + '\'' +
                    '}';
        }
    }
}
