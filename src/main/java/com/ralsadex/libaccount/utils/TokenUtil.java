/*
 * Reads expiry times and user info out of JWT strings by parsing the claims with JWTHelper and
 * mapping their string form to TclAccessInfo types with Gson. Every parse or mapping failure is
 * logged and treated as missing data: the expiry checks report such tokens as expired, and
 * getUserInfo returns null.
 */
package com.ralsadex.libaccount.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.libaccount.bean.TclAccessInfo;

/**
 * Desc: token工具类
 */
public class TokenUtil {

    private static TclAccessInfo.TokenExp getTokenExp(String token) {
        String exp = "";
        try {
            // Any exception from parsing, including one caused by a null or malformed token,
            // leaves exp empty, so the method returns null.
            exp = JWTHelper.jwtParse(token).toString();
        } catch (Exception e) {
            LogUtil.d(e.toString());
        }
        if (!TextUtils.isEmpty(exp)) {
            try {
                return new Gson().fromJson(exp, TclAccessInfo.TokenExp.class);
            } catch (Exception e) {
                LogUtil.d(e.toString());
            }
        }
        return null;
    }

    public static boolean accessTokenExpired(String token) {
        TclAccessInfo.TokenExp tokenExp = getTokenExp(token);
        if (tokenExp == null) {
            return true;
        }
        long exp = 0;
        try {
            // An exp that cannot be parsed stays 0, which is earlier than any current time, so the
            // token counts as expired.
            exp = Long.parseLong(tokenExp.exp);
        } catch (NumberFormatException e) {
            LogUtil.e(e);
        }
        // Adds a one-day margin, in seconds: at now = 1,700,000,000 s, current is 1,700,086,400,
        // so a token expiring at 1,700,050,000 is already reported as expired.
        long current = (System.currentTimeMillis() + 1000 * 60 * 60 * 24) / 1000;
        if (exp < current) {
            return true;
        }
        return false;
    }

    public static boolean refreshTokenExpired(String token) {
        TclAccessInfo.TokenExp tokenExp = getTokenExp(token);
        if (tokenExp == null) {
            return true;
        }
        long exp = 0;
        try {
            exp = Long.parseLong(tokenExp.exp);
        } catch (NumberFormatException e) {
            LogUtil.d(e);
        }
        // No margin here, so a refresh token stays valid until its exp second has passed.
        long current = System.currentTimeMillis() / 1000;
        if (exp < current) {
            return true;
        }
        return false;
    }

    public static TclAccessInfo.UserInfo getUserInfo(String token) {
        String userInfo = "";
        try {
            // Only the userInfo claim is mapped; any failure reading it is logged and yields null.
            userInfo = JWTHelper.jwtParse(token).get("userInfo").toString();
        } catch (Exception e) {
            LogUtil.d(e.toString());
        }
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                return new Gson().fromJson(userInfo, TclAccessInfo.UserInfo.class);
            } catch (Exception e) {
                LogUtil.d(e.toString());
            }
        }
        return null;
    }


}
