/*
 * Holds a token response and works out token freshness from the exp and iat claims of the access
 * and refresh JWTs. The setters parse a token's claims as they assign it. The getters parse lazily
 * when the transient cache is null, so a token assigned straight to its public field is still read
 * on first use. tokenInvalid and getTokenTimeLeft treat the access token as due at 70% of its
 * lifetime, while refreshTokenInvalid uses the refresh token's full exp. Parcelling carries the
 * two tokens and six other values in a fixed order.
 */
package com.ralsadex.libaccount.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.utils.JWTHelper;
import com.ralsadex.libaccount.utils.LogUtil;

public class TclAccessInfo implements Parcelable {

    public String accessToken;
    /**
     * Transient, so Java serialization and, by default, Gson skip it; getAccessTokenExp refills it
     * from accessToken.
     */
    private transient TokenExp accessTokenExp = null;
    public String refreshToken;
    private transient TokenExp refreshTokenExp= null;
    public String expires; //accessToken 过期时间
    public String code;
    public String errorCode;
    public String data;
    public String msg;
    public ThirdLoginBean thirdLoginBean;   //添加第三方登录信息
    public TclMnUserInfo tclMnUserInfo; //添加用户详细信息
    public String loginDate;
    public int errorCount;

    public TclAccessInfo(){}

    /**
     * Reads in exactly the order writeToParcel writes; the tokens pass through the setters so the
     * claim caches are rebuilt, and fields not written keep their defaults.
     */
    protected TclAccessInfo(Parcel in) {
        setAccessToken(in.readString());
        setRefreshToken(in.readString());
        expires = in.readString();
        code = in.readString();
        errorCode = in.readString();
        data = in.readString();
        msg = in.readString();
        errorCount = in.readInt();
    }

    public void setAccessToken(String accessToken){
        this.accessToken = accessToken;
        try {
            // getTokenExp returns null for a null or unreadable token, so the cache is cleared and
            // the lazy getter will retry.
            accessTokenExp = getTokenExp(accessToken);
        }catch (Exception e){

        }
    }

    public void setRefreshToken(String refreshToken){
        this.refreshToken = refreshToken;
        try {
            refreshTokenExp = getTokenExp(refreshToken);
        }catch (Exception e){

        }
    }

    public TokenExp getAccessTokenExp(){
        // A null result is not remembered, so each call on an unreadable token parses again.
        if(accessTokenExp == null){
            try {
                accessTokenExp = getTokenExp(accessToken);
            }catch (Exception e){

            }
        }
        return accessTokenExp;
    }

    public TokenExp getRefreshTokenExp(){
        if(refreshTokenExp == null){
            try {
                refreshTokenExp = getTokenExp(refreshToken);
            }catch (Exception e){

            }
        }
        return refreshTokenExp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in the Parcel constructor.
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeString(expires);
        dest.writeString(code);
        dest.writeString(errorCode);
        dest.writeString(data);
        dest.writeString(msg);
        dest.writeInt(errorCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TclAccessInfo> CREATOR = new Creator<TclAccessInfo>() {
        @Override
        public TclAccessInfo createFromParcel(Parcel in) {
            return new TclAccessInfo(in);
        }

        @Override
        public TclAccessInfo[] newArray(int size) {
            return new TclAccessInfo[size];
        }
    };

    public boolean success(){
        return "1".equals(code);
    }

    /**
     * UserInfo：用户账户信息
     */
    public static class UserInfo implements Parcelable {

        public String accountId;
        public String appId;
        public String identity;
        public boolean isFirstLogin;
        public String endDate;
        public String currentDate; //当前日期


        public String getCurrentDate() {
            return currentDate;
        }

        public String getEndDate() {
            return endDate;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "accountId='" + accountId + '\'' +
                    ", appId='" + appId + '\'' +
                    ", identity='" + identity + '\'' +
                    ", isFirstLogin=" + isFirstLogin +
                    ", endDate='" + endDate + '\'' +
                    ", currentDate='" + currentDate + '\'' +
                    '}';
        }

        public boolean isTCLStaff(){
            return "2".equals(identity);
        }

        /**
         * Only accountId and appId cross the parcel; the other UserInfo fields keep their defaults
         * after unparcelling.
         */
        protected UserInfo(Parcel in) {
            accountId = in.readString();
            appId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accountId);
            dest.writeString(appId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel in) {
                return new UserInfo(in);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
    }

    /**
     * exp and iat are kept as strings and read as epoch seconds by the freshness checks;
     * unparseable values count as 0.
     */
    public static class TokenExp{
        public String exp;
        public String iat;
        @Override
        public String toString() {
            return "TokenExp{" +
                    "exp='" + exp + '\'' +
                    ", iat='" + iat + '\'' +
                    '}';
        }
    }

    @Deprecated
    public UserInfo getUserInfo(){
        // Reads the "userInfo" entry of the parsed accessToken and hands its string form to Gson
        // for a UserInfo; any failure gives null, and nothing is cached between calls.
        String userInfoJson = "";
        try {
            userInfoJson = JWTHelper.jwtParse(accessToken).get("userInfo").toString();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        if(!TextUtils.isEmpty(userInfoJson)){
            try {
                return new Gson().fromJson(userInfoJson, UserInfo.class);
            }catch (Exception exp){
                LogUtil.d(exp.toString());
            }
        }
        return null;
    }

    public TclMnUserInfo.UserData getUserData(){
        // Null when no user details have been attached.
        return tclMnUserInfo != null ? tclMnUserInfo.data : null;
    }

    public boolean isFirstLogin(){
        // Parses the token on each call; an unreadable token gives false.
        UserInfo userInfo = getUserInfo();
        return userInfo != null && userInfo.isFirstLogin;
    }

    @Override
    public String toString() {
        return "TclAccessInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expires='" + expires + '\'' +
                ", code='" + code + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", data='" + data + '\'' +
                ", msg='" + msg + '\'' +
                ", tclMnUserInfo=" + tclMnUserInfo +
                ", errorCount=" + errorCount +
                '}';
    }

    public String getErrorMessage(){
        String message = AccountBuilder.getInstance().getConfig().getErrorCode().get(errorCode);
        if(message != null){
            return message;
        }
        return msg;
    }

    /**
     * 判断accessToken是否失效
     */
    public boolean tokenInvalid(){
        TokenExp tokenExp = getAccessTokenExp();
        if(tokenExp == null){
            return true;
        }
        long exp = 0;
        try{
            exp = Long.parseLong(tokenExp.exp);
        }catch (NumberFormatException exception){
            LogUtil.e(exception);
        }
        long iap = 0;
        try{
            iap = Long.parseLong(tokenExp.iat);
        }catch (NumberFormatException exception){
            LogUtil.e(exception);
        }
        // Threshold at 70% of the lifetime: iat 1000 and exp 4600 give 1000 + 3600 * 0.7 = 3520,
        // so the token counts as invalid once the current epoch second passes 3520; with both
        // claims unparseable the threshold is 0 and the result is always true.
        double past = (exp - iap) * 0.7 + iap;
        return past < System.currentTimeMillis() / 1000;
    }

    /**
     * 获取accessToken 还有多少过期时间,剩余的时间为70%的有效期
     * @return 单位ms
     */
    public long getTokenTimeLeft(){
        TokenExp tokenExp = getAccessTokenExp();
        if(tokenExp == null){
            return 0;
        }
        long exp = 0;
        try{
            exp = Long.parseLong(tokenExp.exp);
        }catch (NumberFormatException exception){
            LogUtil.e(exception);
        }
        long iap = 0;
        try{
            iap = Long.parseLong(tokenExp.iat);
        }catch (NumberFormatException exception){
            LogUtil.e(exception);
        }
        double pastSecond = (exp - iap) * 0.7;
        // Milliseconds until the 70% mark, plus one second: iat 1000, exp 4600 and now at second
        // 2000 give 2520000 - 1000000 = 1520000, returned as 1521000; past the mark it returns
        // 1000, and 0 only when no claims could be read.
        long timeInMills = (long) (pastSecond * 1000) - (System.currentTimeMillis() - iap * 1000);
        return timeInMills > 0 ? timeInMills + 1000 : 1000;
    }

    /**
     * 判断refreshToken是否失效
     */
    public boolean refreshTokenInvalid(){
        TokenExp tokenExp = getRefreshTokenExp();
        if(tokenExp == null){
            return true;
        }
        long exp = 0;
        try{
            exp = Long.parseLong(tokenExp.exp);
        }catch (NumberFormatException e){
            LogUtil.d(e);
        }
        // Uses the full exp with no 70% margin; an unparseable exp stays 0, which always counts as
        // expired.
        return exp < System.currentTimeMillis() / 1000;
    }

    /**
     * Gson reads the string form of the JWTHelper.jwtParse result into TokenExp, keeping only exp
     * and iat; a parse failure or an empty string is logged and gives null.
     */
    private TokenExp getTokenExp(String jwt){
        String str = "";
        try {
            str = JWTHelper.jwtParse(jwt).toString();
        } catch (Exception exp) {
            LogUtil.d(exp.toString());
        }
        if(!TextUtils.isEmpty(str)){
            try {
                TokenExp tokenExp = new Gson().fromJson(str, TokenExp.class);
                return tokenExp;
            }catch (Exception exp){
                LogUtil.d(exp.toString());
            }
        }
        return null;
    }
}
