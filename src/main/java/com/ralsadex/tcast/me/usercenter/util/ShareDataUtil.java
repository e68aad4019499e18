/*
 * Persists the signed-in user's token, nickname, username and refresh token through ShareData,
 * passing every value through AesUtil.des in mode ENCRY on write and mode DECRY on read.
 * saveLoginData is the entry point after a login and fans out to four of the setters, while the
 * getters are read by other screens such as LoginActivity and LogoutActivity. Each setter
 * overwrites one preference key, so a setter and its getter must keep using the same key constant.
 */
package com.ralsadex.tcast.me.usercenter.util;

import com.ralsadex.tcast.me.usercenter.model.LoginResult;
import com.ralsadex.tcast.middleware.util.AesUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

public class ShareDataUtil {
    /**
     * The same key is passed to both the ENCRY and the DECRY calls, which keeps the setters and
     * getters in this class symmetric.
     */
    private static final String KEY_AES_SALE = "AES_KEY_PLACEHOLDER";
    private static final String KEY_SHAREDPREFERENCE_TOKEN = "com.ralsadex.nscreen.usercenter.token";
    private static final String KEY_SHAREDPREFERENCE_NICKNAME = "com.ralsadex.nscreen.usercenter.nickname";
    private static final String KEY_SHAREDPREFERENCE_USERNAME = "com.ralsadex.nscreen.usercenter.username";
    private static final String KEY_SHAREDPREFERENCE_FRESHTOKEN = "com.ralsadex.nscreen.usercenter.freshtoken";
    // mode values passed to AesUtil.des
    private static final int ENCRY = 1;
    private static final int DECRY = 2;

    private static ShareDataUtil sInstance;
    private ShareDataUtil() {

    }

    /**
     * Lazy singleton: the outer null check skips the lock once the instance exists, and the inner
     * check stops two threads that both saw null from building two instances.
     */
    public static ShareDataUtil getInstance() {
        if (sInstance == null) {
            synchronized (ShareDataUtil.class) {
                if (sInstance == null) {
                    sInstance = new ShareDataUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Stores the login data locally; the given nick name is used when the result has no name.
     *
     * @param nickName
     * @param loginResult
     */
    public void saveLoginData(String nickName, LoginResult loginResult) {
        String token = loginResult.getToken();
        // Nothing is written when the result has no token, so such a result leaves the previously
        // stored values in place.
        if (token != null) {
            setTokenString(token);
            // The server-supplied name takes priority; the nickName argument is stored only when
            // getName is null, e.g. an argument of "guest" with a null name stores "guest".
            if (loginResult.getName() != null) {
                nickName = loginResult.getName();
            }
            setNickNameString(nickName);
            setUserNameString(loginResult.getUserName());
            setFreshTokenString(loginResult.getFreshToken());
        }
    }

    public void setTokenString(String token) {
        token = AesUtil.des(token, KEY_AES_SALE, ENCRY);
        ShareData.setShareStringData(KEY_SHAREDPREFERENCE_TOKEN, token);
    }

    public void setNickNameString(String nickName) {
        nickName = AesUtil.des(nickName, KEY_AES_SALE, ENCRY);
        ShareData.setShareStringData(KEY_SHAREDPREFERENCE_NICKNAME, nickName);
    }

    public void setUserNameString(String userName) {
        userName = AesUtil.des(userName, KEY_AES_SALE, ENCRY);
        ShareData.setShareStringData(KEY_SHAREDPREFERENCE_USERNAME, userName);
    }

    public void setFreshTokenString(String freshToken) {
        freshToken = AesUtil.des(freshToken, KEY_AES_SALE, ENCRY);
        ShareData.setShareStringData(KEY_SHAREDPREFERENCE_FRESHTOKEN, freshToken);
    }

    //get
    public String getTokenString() {
        String result = ShareData.getShareStringData(KEY_SHAREDPREFERENCE_TOKEN);
        return AesUtil.des(result, KEY_AES_SALE, DECRY);
    }

    public String getNickNameString() {
        String result = ShareData.getShareStringData(KEY_SHAREDPREFERENCE_NICKNAME);
        return AesUtil.des(result, KEY_AES_SALE, DECRY);
    }

    public String getUserNameString() {
        String result = ShareData.getShareStringData(KEY_SHAREDPREFERENCE_USERNAME);
        return AesUtil.des(result, KEY_AES_SALE, DECRY);
    }

    public String getFreshTokenString() {
        String result = ShareData.getShareStringData(KEY_SHAREDPREFERENCE_FRESHTOKEN);
        return AesUtil.des(result, KEY_AES_SALE, DECRY);
    }
}
