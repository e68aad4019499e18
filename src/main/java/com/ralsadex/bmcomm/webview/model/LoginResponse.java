package com.ralsadex.bmcomm.webview.model;

/**
 * The answer of the page's login call: the account's token and id once signed in, no data otherwise.
 */
public class LoginResponse extends BaseResponse {

    private final Data data;

    public LoginResponse(String code, String msg, String desc, Data data) {
        super(code, msg, desc);
        this.data = data;
    }

    public static class Data {
        private final String accessToken;
        private final String accountId;

        public Data(String accessToken, String accountId) {
            this.accessToken = accessToken;
            this.accountId = accountId;
        }
    }
}
