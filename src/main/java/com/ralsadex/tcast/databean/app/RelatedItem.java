package com.ralsadex.tcast.databean.app;

import java.io.Serializable;

/** An app related to the one a store detail page shows; a tap opens its own detail. */
public class RelatedItem implements Serializable {
    private String appId;
    private String appName;
    private String packageName;
    private String iconUrl;
    private String sourceId;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSourceId() {
        return sourceId;
    }
}
