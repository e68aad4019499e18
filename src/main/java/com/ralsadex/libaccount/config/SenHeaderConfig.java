/*
 * Holds per-session values for request headers: the current access token, a client id and a user
 * id. setUid derives the user id by reading a userInfo claim from a token, parsing that JSON into
 * a user record and keeping its accountId.
 */
package com.ralsadex.libaccount.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.utils.JWTHelper;
import com.ralsadex.libaccount.utils.LogUtil;

public class SenHeaderConfig {

    private String uid;

    private String cid;

    private TclAccessInfo.UserInfo userInfo;

    /**
     * 当前登陆的token
     */
    private String accessToken;

    /**
     * 当前登陆的token
     *
     * @return 返回当前登陆的token
     */
    public String token() {
        return accessToken;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Fills only uid and userInfo; the stored accessToken must be set separately through
     * setAccessToken.
     */
    public void setUid(String accessToken) {
        String userInfoString = "";
        try {
            Object value = JWTHelper.jwtParse(accessToken).get("userInfo");
            userInfoString = value.toString();
        } catch (Exception e) {
            // A parse failure or a missing claim, whose null value makes toString throw, leaves
            // userInfoString empty and uid null.
            uid = null;
            LogUtil.d("SenHeaderConfig 解析异常");
        }

        // If the claim reads as empty without throwing, uid and userInfo keep their previous
        // values.
        if (!TextUtils.isEmpty(userInfoString)) {
            try {
                Gson gson = new Gson();
                userInfo = gson.fromJson(userInfoString, TclAccessInfo.UserInfo.class);
                uid = userInfo.accountId;
            } catch (Exception e) {
                LogUtil.d("SenHeaderConfig 解析异常");
                uid = null;
            }
        }
    }

    public String getUid() {
        return uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
