/*
 * Data holder for an invite code returned by the server. FamilyDetailPresenterImp builds the share
 * text from code and builds the share link by appending a query string to webViewUrl.
 */
package com.ralsadex.tcast.remotecast.model.bean;

public class InviteCodeBean {

    private String code;

    /**
     * Filled from the response; nothing shown here reads it.
     */
    private long expiredIn;

    private String webViewUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getExpiredIn() {
        return expiredIn;
    }

    public void setExpiredIn(long expiredIn) {
        this.expiredIn = expiredIn;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }
}
