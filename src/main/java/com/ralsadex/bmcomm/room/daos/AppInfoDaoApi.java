/*
 * Declares the app-info operations AppInfoDao calls: single and bulk insert, single and full
 * delete, a full query, and lookups by device id or product key.
 */
package com.ralsadex.bmcomm.room.daos;

import com.ralsadex.bmcomm.room.entitys.AppInfo;

import java.util.List;

public interface AppInfoDaoApi {
    void delete(AppInfo appInfo);

    void deleteAllAppInfos();

    List<AppInfo> getAppInfoByDeviceId(String deviceId);

    List<AppInfo> getAppInfoByProductKey(String productKey);

    void insert(AppInfo appInfo);

    void insert(List<AppInfo> appInfoList);

    List<AppInfo> query();
}
