/*
 * User profile mapped by Jackson from the named JSON keys, plus success and uid, which have no
 * JSON annotation. The setters let code fill the same fields by hand.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class UserInfo {

    @JsonProperty("clientId")
    public String clientId;
    @JsonProperty("birthday")
    public String birthday;
    @JsonProperty("headpic")
    public String headpic;
    @JsonProperty("groupId")
    public String groupId;
    @JsonProperty("sex")
    public String sex;
    @JsonProperty("nickname")
    public String nickname;
    @JsonProperty("username")
    public String username;
    @JsonProperty("phone")
    public String phone;
    @JsonProperty("huanid")
    public String huanid;
    @JsonProperty("email")
    public String email;

    /** Whether the TV's answer (245) named a signed-in user. */
    public boolean success;
    public String uid;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Writes the JSON-mapped username field, and setAvatar writes headpic, so readers see one
     * value whichever way it was set.
     */
    public void setUserName(String userName) {
        this.username = userName;
    }

    public void setAvatar(String avatar) {
        this.headpic = avatar;
    }
}
