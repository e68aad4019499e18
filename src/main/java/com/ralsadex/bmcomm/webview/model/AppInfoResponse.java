package com.ralsadex.bmcomm.webview.model;

/**
 * The answer of the page's app-info call: platform, app version and build, and the system version.
 */
public class AppInfoResponse extends BaseResponse {

    private final Data data;

    public AppInfoResponse(String code, String msg, String desc, Data data) {
        super(code, msg, desc);
        this.data = data;
    }

    public static class Data {
        private String platform;
        private String appVersion;
        private String appBuildVersion;
        private String tclAppVersion;
        private String systemVersion;

        public static class Builder {
            private final Data data = new Data();

            public Builder setPlatfrom(String platform) {
                data.platform = platform;
                return this;
            }

            public Builder setAppVersion(String appVersion) {
                data.appVersion = appVersion;
                return this;
            }

            public Builder setAppBuildVersion(String appBuildVersion) {
                data.appBuildVersion = appBuildVersion;
                return this;
            }

            public Builder setTclAppVersion(String tclAppVersion) {
                data.tclAppVersion = tclAppVersion;
                return this;
            }

            public Builder setSystemVersion(String systemVersion) {
                data.systemVersion = systemVersion;
                return this;
            }

            public Data build() {
                return data;
            }
        }
    }
}
