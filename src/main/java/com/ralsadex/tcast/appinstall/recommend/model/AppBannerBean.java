package com.ralsadex.tcast.appinstall.recommend.model;

import java.io.Serializable;
import java.util.List;

/** The answer of v1/appstore/carousel (RequestUtil.getAppBannerInfos): the store's banner items. */
public class AppBannerBean implements Serializable {
    private List<AppBannerItemBean> result;

    public List<AppBannerItemBean> getResult() {
        return result;
    }

    /** One banner: its picture and the app (title, package) whose detail it opens; ad entries are marked. */
    public static class AppBannerItemBean implements Serializable {
        private String title;
        private String packageName;
        private String postUrl;
        private boolean ad;

        public String getTitle() {
            return title;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPostUrl() {
            return postUrl;
        }

        public boolean isAd() {
            return ad;
        }
    }
}
