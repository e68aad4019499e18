/*
 * Response envelope whose data field Jackson fills with a LoginData payload.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoginResponse extends BaseResponse {


    @JsonProperty("data")
    public LoginData data;
}
