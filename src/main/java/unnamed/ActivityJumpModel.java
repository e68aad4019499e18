/*
 * Jump model whose "param" object carries an activityUrl, bound by Jackson next to the inherited
 * "type".
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class ActivityJumpModel extends JumpModel {

    @JsonProperty("param")
    public ActivityParam param;

    public static class ActivityParam {
        public String activityUrl;
    }
}
