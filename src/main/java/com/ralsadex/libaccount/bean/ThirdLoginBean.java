/*
 * Models the server's reply to third-party login and binding calls, carrying the login branch in
 * flag, tokens, a result code and nested password-attempt data. isLogin() and bindSucceed()
 * classify the reply, the attempt helpers read data.errorCount with a null data treated as zero
 * attempts, and getErrorMessage() resolves text through the global error-code table before falling
 * back to msg.
 */
package com.ralsadex.libaccount.bean;

import com.ralsadex.libaccount.openapi.AccountBuilder;

import java.util.Map;

public class ThirdLoginBean {

    public static class AccountThirdPartyEntity {
        public String platformId;
        public String thirdPartyId;
        public String headPic;
        /**
         * 手机号
         */
        public String phone;
        /**
         * 第三方昵称
         */
        public String thirdPartyNickname;

        @Override
        public String toString() {
            return "AccountThirdPartyEntity{" +
                    ", platformId='" + platformId + '\'' +
                    ", thirdPartyId='" + thirdPartyId + '\'' +
                    ", headPic='" + headPic + '\'' +
                    ", phone='" + phone + '\'' +
                    ", thirdPartyNickname='" + thirdPartyNickname + '\'' +
                    '}';
        }
    }

    public static class Data {

        public AccountThirdPartyEntity accountThirdPartyEntity;
        public int errorCount;

        @Override
        public String toString() {
            return "Data{" +
                    "accountThirdPartyEntity=" + accountThirdPartyEntity +
                    ", errorCount=" + errorCount +
                    '}';
        }
    }

    public static class User {

    }

    /**
     * Numeric field separate from the isLogin() method, which ignores it and reads flag instead.
     */
    public int isLogin;
    /**
     * 1：新用户请绑定手机号，2：老用户无需绑定，
     * 3：老用户需要输入密码，4：新用户绑定第三方信息，
     */
    public String flag;
    /**
     * 当flag=3时提供此参数，调用currency/third/bindPhone接口
     */
    public String token;
    /**
     * 当flag!=3时提供此参数
     */
    public String openid;
    public String accessToken;
    public String refreshToken;

    /**
     * 第三方登录使用
     * 1 第三方登录成功
     * 401 令牌过期或者无效
     * <p>
     * 第三方绑定接口使用
     * 1 绑定成功
     * 0 绑定失败
     */
    public String code;
    /**
     * 成功：空字符串；失败：错误信息
     */
    public String msg;

    /**
     * 第三方绑定手机号接口错误会返回
     */
    public String errorCode;

    public Data data;

    /**
     * 第三方登录成功
     *
     * @return true 第三方登录成功，false 失败
     */
    public boolean isLogin() {
        // True only when flag is "2", the case documented as an old user who needs no further
        // step. Every other flag, including null, gives false.
        return "2".equals(flag);
    }

    /**
     * 第三方绑定成功
     *
     * @return true 第三方绑定成功，false 失败
     */
    public boolean bindSucceed() {
        // A null code gives false; "401" and "0" both count as not succeeded.
        return "1".equals(code);
    }

    @Override
    public String toString() {
        return "ThirdLoginBean{" +
                "isLogin=" + isLogin +
                ", flag='" + flag + '\'' +
                ", token='" + token + '\'' +
                ", openid='" + openid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }

    /**
     * 是否第五次输入密码
     *
     * @return true 第五次，false 不是第五次
     */
    public boolean fiveLock() {
        // Any count above four reports locked, not just exactly five, and a null data reports
        // false. With errorCount 4 this gives false while fourPrompts gives true, so the two never
        // hold together.
        return data != null && data.errorCount > 4;
    }

    /**
     * 是否第四次输入密码
     *
     * @return true 第四次，false 不是第四次
     */
    public boolean fourPrompts() {
        return data != null && 4 == data.errorCount;
    }

    /**
     * 获取某次输入密码次数
     *
     * @return 某次输入密码次数
     */
    public int getErrorCount() {
        // Null data is reported as zero attempts.
        return data == null ? 0 : data.errorCount;
    }

    public String getErrorMessage() {
        // errorCode is looked up in the configured table first; a hit wins even when msg is set,
        // and a miss returns msg unchanged, possibly null.
        Map<String, String> codeMap = AccountBuilder.getInstance().getConfig().getErrorCode();
        String result = codeMap.get(errorCode);
        if (result != null) {
            return result;
        }
        return msg;
    }
}
