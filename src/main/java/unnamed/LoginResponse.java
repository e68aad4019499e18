package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Holds LoginData under the JSON key "data".
 */
public class LoginResponse extends BaseResponse {


    @JsonProperty("data")
    public LoginData data;
}
