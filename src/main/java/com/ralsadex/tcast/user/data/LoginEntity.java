/*
 * Login response fields; UserCenter.isLogin needs token, huanToken and user.
 */
package com.ralsadex.tcast.user.data;

/**
 * 登录后获取的基本信息的bean
 */
public class LoginEntity {
    public String status;
    public String token;
    public String huanToken;
    public UserInfoEntity user;
}
