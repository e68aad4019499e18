package unnamed;

import com.ralsadex.tcast.me.usercenter.model.RequestUserUtil;

/** The user centre's account rules. */
public class AccountManager {
    /** An account name is an email address. */
    public static boolean isValidEmail(String email) {
        return RequestUserUtil.isEmail(email);
    }
}
