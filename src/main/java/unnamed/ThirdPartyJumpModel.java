/*
 * Jump model for third-party content; "param" binds sourceId, thirdId and name by their field
 * names because they carry no @JsonProperty.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class ThirdPartyJumpModel extends JumpModel {
    @JsonProperty("param")
    public ThirdPartyParam param;
    public static class ThirdPartyParam {
        public String sourceId;
        public String thirdId;
        public String name;
    }
}
