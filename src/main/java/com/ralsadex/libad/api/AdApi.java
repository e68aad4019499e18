package com.ralsadex.libad.api;

import com.ralsadex.libad.callback.AdRefreshListener;
import com.ralsadex.libad.model.AdResourceEntity;

import java.util.List;

/**
 * What the app asks of the ad library: the ads of a group, refresh listeners, play records.
 */
public interface AdApi {
    List<AdResourceEntity> getAdByCode(String groupCode);

    void addRefreshListener(String groupCode, AdRefreshListener listener);

    void removeRefreshListener(String groupCode);

    void addPlayInfo(AdResourceEntity entity);

    void clearDB();
}
