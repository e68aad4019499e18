/*
 * Holds the three values parsed from a successful QQ login response: openid, access_token and
 * expires_in, all kept as raw strings. TencentManager applies them to the SDK instance and
 * attaches them to QQInfoBean.
 */
package com.ralsadex.libaccount.qq;

public class QQTokenInfo {

    public QQTokenInfo(String openID, String access_token, String expires) {
        this.openID = openID;
        this.access_token = access_token;
        this.expires = expires;
    }
      /**
       *  唯一表示用户
       */
      public  String openID;

       /*
        *  用户的授权凭证
        */
       public   String access_token;

        /**
         * 	授权的有效期
         */
        public String expires;


    @Override
    public String toString() {
        return "QQTokenInfo{" +
                "openID='" + openID + '\'' +
                ", access_token='" + access_token + '\'' +
                ", expires='" + expires + '\'' +
                '}';
    }
}
