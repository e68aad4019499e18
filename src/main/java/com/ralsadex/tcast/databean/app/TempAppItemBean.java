package com.ralsadex.tcast.databean.app;

import android.text.TextUtils;

import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import java.io.Serializable;

/**
 * The base info of an app of the TV app store (its detail page, search and lists): names, package,
 * version, size, rank, pictures and texts, and the store source and link it is installed from.
 */
public class TempAppItemBean implements Serializable {
    private String title;
    private float size;
    private String appUrl;
    private String md5;
    private String packageName;
    private String versionName;
    private int versionCode;
    private String category;
    private float rank;
    private String iconUrl;
    private String largeIconUrl;
    private String description;
    private String sourceId;
    private String link;

    /** The item the TV's app manager installs (always of type 1, an apk from the store). */
    public AppManagerProxy.AppItem getAppItem() {
        AppManagerProxy.AppItem appItem = new AppManagerProxy.AppItem();
        appItem.packageName = packageName;
        appItem.name = title;
        appItem.url = appUrl;
        appItem.type = 1;
        appItem.versionCode = versionCode;
        appItem.fileSize = size;
        if (!TextUtils.isEmpty(md5)) {
            appItem.fileMd5 = md5;
        }
        return appItem;
    }

    public String getTitle() {
        return title;
    }

    public float getSize() {
        return size;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getCategory() {
        return category;
    }

    public float getRank() {
        return rank;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getLink() {
        return link;
    }
}
