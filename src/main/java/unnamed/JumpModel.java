/*
 * Base JSON model for jump targets; Jackson binds the "type" key here, and subclasses add their
 * own "param" payload.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class JumpModel {
    @JsonProperty("type")
    public String type;

}
