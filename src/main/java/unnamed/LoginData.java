/*
 * Jackson-mapped login payload; originalData, which has no annotation, holds the raw user text
 * that UserManager saves.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoginData {

    @JsonProperty("token")
    public String token;
    @JsonProperty("user")
    public UserInfo user;


    public String originalData;
}
