/*
 * Carries one login-related state as an int, with one constant and one is-check for each state; a
 * value outside 1 to 4 makes every check return false.
 */
package com.ralsadex.ff.component.core.event;

public class LoginEvent {

    public static final int LOGIN = 1; // 登录
    public static final int LOGOUT = 2; // 退出登录
    public static final int KICK_OUT = 3; // 被踢下线
    public static final int USER_INFO_UPDATED = 4; //用户信息更新

    public int state;

    public LoginEvent(int state) {
        this.state = state;
    }

    public boolean isLogin() {
        return LOGIN == state;
    }

    public boolean isLogout() {
        return LOGOUT == state;
    }

    public boolean isKickOut() {
        return KICK_OUT == state;
    }

    public boolean isUserInfoUpdated(){
        return USER_INFO_UPDATED == state;
    }
}
