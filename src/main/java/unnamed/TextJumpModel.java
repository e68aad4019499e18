/*
 * JumpModel whose JSON "param" value is read by Jackson as a plain string.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class TextJumpModel extends JumpModel {
    @JsonProperty("param")
    public String param;
}
