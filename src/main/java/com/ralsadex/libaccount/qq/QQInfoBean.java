/*
 * Value holder for a QQ user's profile. TencentManager fills nickname and figureurl from the
 * user-info response. It then attaches the login token with setQqTokenInfo and hands the bean to
 * the success callback.
 */
package com.ralsadex.libaccount.qq;

/**
 * qq登录用户的信息
 */
public class QQInfoBean {
    /**
     *  昵称
     */
    public String nickname ;

    /**
     *  头像图标的url
     */
    public String figureurl ;

    /**
     * 登录接口返回的数据
     */
    public QQTokenInfo qqTokenInfo;


    /**
     * The token is not a constructor argument, so qqTokenInfo stays null until setQqTokenInfo
     * runs.
     */
    public QQInfoBean(String nickname, String figureurl) {
        this.nickname = nickname;
        this.figureurl = figureurl;
    }

    public QQTokenInfo getQqTokenInfo() {
        return qqTokenInfo;
    }

    public void setQqTokenInfo(QQTokenInfo qqTokenInfo) {
        this.qqTokenInfo = qqTokenInfo;
    }

    @Override
    public String toString() {
        return "QQInfoBean{" +
                "nickname='" + nickname + '\'' +
                ", figureurl='" + figureurl + '\'' +
                ", qqTokenInfo=" + qqTokenInfo +
                '}';
    }
}
