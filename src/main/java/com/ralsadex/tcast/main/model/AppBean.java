/*
 * Jackson-mapped record for one app listing, extending CommonBean, which supplies packageName,
 * title and sourceId. getAppItem turns it into the AppManagerProxy.AppItem form used by the app
 * manager.
 */
package com.ralsadex.tcast.main.model;

import android.text.TextUtils;

import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import org.codehaus.jackson.annotate.JsonProperty;

public class AppBean extends CommonBean {

    @JsonProperty("appUrl")
    public String appUrl;

    @JsonProperty("cpCode")
    public String cpCode;

    @JsonProperty("category")
    public String category;

    @JsonProperty("categoryId")
    public String categoryId;

    /**
     * A primitive int, so it stays 0 when the JSON has no versionCode.
     */
    @JsonProperty("versionCode")
    public int versionCode;

    @JsonProperty("versionName")
    public String versionName;

    @JsonProperty("iconUrl")
    public String iconUrl;

    @JsonProperty("largeIconUrl")
    public String largeIconUrl;

    /**
     * Passed unchanged to AppItem.fileSize; no unit conversion is done here.
     */
    @JsonProperty("size")
    public float size;

    @JsonProperty("md5")
    public String md5;

    @JsonProperty("weight")
    public String weight;

    @JsonProperty("installedQty")
    public String installedQty;

    @JsonProperty("status")
    public String status;

    /**
     * Copies packageName, title (as name), appUrl, versionCode and size, and always sets type to
     * 1. fileMd5 is assigned only when md5 is non-empty; otherwise it keeps whatever default
     * AppItem gives it.
     */
    public AppManagerProxy.AppItem getAppItem() {
        AppManagerProxy.AppItem appItem = new AppManagerProxy.AppItem();
        appItem.packageName = this.packageName;
        appItem.name = this.title;
        appItem.url = this.appUrl;
        appItem.type = 1;
        appItem.versionCode = this.versionCode;
        appItem.fileSize = this.size;

        if (!TextUtils.isEmpty(this.md5)) {
            appItem.fileMd5 = this.md5;
        }
        return appItem;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public float getSize() {
        return size;
    }
}
