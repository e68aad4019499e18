package com.ralsadex.tcast.databean.app;

import java.io.Serializable;

/** The detail of one store app: its base info, screenshots, related apps and last update time. */
public class ApiStoreApp implements Serializable {
    private String id;
    private String updateTime;
    private TempAppItemBean baseInfo;
    private AppPictureInfo picInfo;
    private ApiRelatedAppInfo apiRelatedAppInfo;

    public String getId() {
        return id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public TempAppItemBean getBaseInfo() {
        return baseInfo;
    }

    public AppPictureInfo getPicInfo() {
        return picInfo;
    }

    public ApiRelatedAppInfo getApiRelatedAppInfo() {
        return apiRelatedAppInfo;
    }
}
