/*
 * Holds the current login in memory as a lazily created singleton and copies its token, user name
 * and whole JSON form into the "user_share" preferences. updateLoginInfo writes both the memory
 * and preference copies, and clear empties both. The getters read memory while isLogin holds and
 * otherwise fall back to the preferences. The WXLoginEntity and QQLoginEntity slots are kept only
 * in memory and are dropped by clear.
 */
package com.ralsadex.tcast.user;

import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.ff.component.utils.common.SPUtils;
import com.ralsadex.tcast.user.data.LoginEntity;
import com.ralsadex.tcast.user.data.QQLoginEntity;
import com.ralsadex.tcast.user.data.UserInfoEntity;
import com.ralsadex.tcast.user.data.WXLoginEntity;

public class UserCenter {
    private static final String TAG = UserCenter.class.getSimpleName();
    private static final String USER_NAME = "username";
    private static final String TOKEN = "token";
    private static final String SHARE_USER = "user_share";
    private static final String LOGIN_RAW_DATA = "key_original_user_data";
    /**
     * sSpUtils is static but is assigned only by the constructor, so it is set once the first
     * get() call has run.
     */
    private static UserCenter sInstance;
    private static SPUtils sSpUtils;
    private LoginEntity mLoginEntity;
    private WXLoginEntity mWXLoginEntity;
    private QQLoginEntity mQQLoginEntity;

    private UserCenter() {
        sSpUtils = SPUtils.getInstance(SHARE_USER);
    }

    public static UserCenter get() {
        // Locking on the class object means concurrent first calls build only one instance.
        synchronized (UserCenter.class) {
            if (sInstance == null) {
                sInstance = new UserCenter();
            }

            return sInstance;
        }
    }

    public String getUserName() {
        return isLogin() ? mLoginEntity.user.username : sSpUtils.getString(USER_NAME);
    }

    public boolean isLogin() {
        // All five checks must pass: the entity, its user, both tokens and the huanid; a login
        // whose huanToken is empty still counts as logged out.
        return mLoginEntity != null && mLoginEntity.user != null && !TextUtils.isEmpty(mLoginEntity.huanToken)
                && !TextUtils.isEmpty(mLoginEntity.token) && !TextUtils.isEmpty(mLoginEntity.user.huanid);
    }

    public String getToken() {
        return isLogin() ? mLoginEntity.token : sSpUtils.getString(TOKEN);
    }

    public WXLoginEntity getWXLogin() {
        return mWXLoginEntity;
    }

    public void updateWXLogin(WXLoginEntity entity) {
        this.mWXLoginEntity = entity;
    }

    public QQLoginEntity getQQLogin() {
        return mQQLoginEntity;
    }

    public void updateQQLogin(QQLoginEntity entity) {
        this.mQQLoginEntity = entity;
    }

    public void updateLoginInfo(LoginEntity entity) {
        // 登录数据或用户信息为空时清除已保存的数据
        if (ObjectUtils.isEmpty(entity) || ObjectUtils.isEmpty(entity.user)) {
            clear();
        } else {
            mLoginEntity = entity;
            sSpUtils.put(TOKEN, entity.token);
            sSpUtils.put(USER_NAME, entity.user.username);
            // The whole entity is also saved as JSON so that getUserInfo can rebuild the user when
            // mLoginEntity is null.
            sSpUtils.put(LOGIN_RAW_DATA, GsonUtils.toJson(entity));
        }
    }

    public String getLoginRawData() {
        return sSpUtils.getString(LOGIN_RAW_DATA, "");
    }

    public void updateUserInfo(UserInfoEntity user) {
        if (mLoginEntity != null) {
            // Changes only the in-memory copy; the JSON under LOGIN_RAW_DATA keeps the old user
            // until the next updateLoginInfo.
            mLoginEntity.user = user;
        }
    }

    public LoginEntity getLoginEntity() {
        return mLoginEntity;
    }

    public UserInfoEntity getUserInfo() {
        if (isLogin()) {
            return mLoginEntity.user;
        }
        // Falls back to the saved JSON: returns null if that JSON has no user, and a new empty
        // UserInfoEntity when nothing is saved or parsing yields null.
        if (!TextUtils.isEmpty(sSpUtils.getString(LOGIN_RAW_DATA))) {
            LoginEntity loginEntity = GsonUtils.fromJson(sSpUtils.getString(LOGIN_RAW_DATA), LoginEntity.class);
            if (loginEntity != null) {
                return loginEntity.user;
            }
        }
        return new UserInfoEntity();
    }

    public void clear() {
        // Empty strings are written rather than keys removed, so afterwards getToken and
        // getUserName return empty strings.
        sSpUtils.put(TOKEN, "");
        sSpUtils.put(USER_NAME, "");
        sSpUtils.put(LOGIN_RAW_DATA,"");
        mLoginEntity = null;
        mQQLoginEntity = null;
        mWXLoginEntity = null;
    }
}
