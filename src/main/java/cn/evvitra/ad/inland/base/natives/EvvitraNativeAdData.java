package cn.evvitra.ad.inland.base.natives;

import android.graphics.Bitmap;

import java.util.List;

/**
 * What the app reads of a native ad to render it itself.
 */
public class EvvitraNativeAdData {

    protected String title;
    protected String description;
    protected List<String> imgList;
    protected Bitmap logoBitmap;
    protected double price;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return description;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public Bitmap getLogoBitmap() {
        return logoBitmap;
    }

    public double getPrice() {
        return price;
    }

    /**
     * The download app's disclosure, shown with download ads.
     */
    public static class ComplianceInfo {
        private String appName;
        private String appVersion;
        private String developerName;
        private String privacyUrl;
        private String permissionUrl;
        private String functionDescUrl;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setDeveloperName(String developerName) {
            this.developerName = developerName;
        }

        public void setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        public void setPermissionUrl(String permissionUrl) {
            this.permissionUrl = permissionUrl;
        }

        public void setFunctionDescUrl(String functionDescUrl) {
            this.functionDescUrl = functionDescUrl;
        }
    }
}
