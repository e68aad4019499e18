/*
 * Maps a numeric login status from the server response to a localized message string for display.
 * LoginStatus lists the accepted codes as int constants, and getLoginResp switches on them,
 * falling back to the generic failure text for anything else.
 */
package com.ralsadex.tcast.me.usercenter.util;

import android.content.Context;

import androidx.annotation.IntDef;

import com.ralsadex.tcast.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginRespUtil {
    /**
     * IntDef with SOURCE retention only lets lint flag ints outside this set at call sites;
     * nothing is checked at run time, so getLoginResp can still receive arbitrary codes.
     */
    @IntDef({LoginStatus.LOGIN_FAILED, LoginStatus.SUCCESS, LoginStatus.USERNAME_IS_INVALID, LoginStatus.REACH_MAX_LIMIT, LoginStatus.VALIDATION_ERROR, LoginStatus.USER_HAS_BEEN_DELETED, LoginStatus.INVALID_EMAIL_OR_PHONE, LoginStatus.VERIFICATION_CODE_WRONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginStatus {
        int LOGIN_FAILED = -1;
        int SUCCESS = 1;
        int USERNAME_IS_INVALID = 3;
        int REACH_MAX_LIMIT = 4;
        int VALIDATION_ERROR = 5;
        int USER_HAS_BEEN_DELETED = 99;
        int INVALID_EMAIL_OR_PHONE = 45;
        int VERIFICATION_CODE_WRONG = 110;
    }

    public static String getLoginResp(@LoginStatus int statusResp, Context context) {
        // Preloaded so that codes outside the cases keep this text; for example a status of 2
        // reaches default and returns the login_fail string.
        String resp = context.getString(R.string.login_fail);
        switch(statusResp) {
            case LoginStatus.LOGIN_FAILED:
                resp = context.getString(R.string.login_fail);
                break;
            case LoginStatus.SUCCESS:
                resp = context.getString(R.string.usercenter_login_success);
                break;
            case LoginStatus.USERNAME_IS_INVALID:
                resp = context.getString(R.string.usercenter_login_username_is_invalid);
                break;
            case LoginStatus.REACH_MAX_LIMIT:
                resp = context.getString(R.string.usercenter_login_reach_max_limit);
                break;
            case LoginStatus.VALIDATION_ERROR:
                resp = context.getString(R.string.usercenter_login_validation_error);
                break;
            case LoginStatus.USER_HAS_BEEN_DELETED:
                resp = context.getString(R.string.usercenter_login_user_has_been_deleted);
                break;
            case LoginStatus.INVALID_EMAIL_OR_PHONE:
                resp = context.getString(R.string.usercenter_invalid_account);
                break;
            case LoginStatus.VERIFICATION_CODE_WRONG:
                resp = context.getString(R.string.enter_correct_code);
                break;
            default:
                break;
        }
        // The context is used only to resolve string resources, so any Context works, including
        // the activity that LoginActivity passes in.
        return resp;
    }
}
