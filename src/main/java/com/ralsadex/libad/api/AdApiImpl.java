/*
 * Assembles the ad resources to show for a group code and records each play. getAdByCode finds the
 * group in the shared AdConst.groupIndexes map, or else in the database, and checks its play-count
 * and user-ID limits through checkPlayLimit. For each frame index of the group it takes the first
 * config valid at the current time, or failing that the first default resource, but only if its
 * downloaded file passes the MD5 check. The result is then sorted by frame index. Plays stored by
 * addPlayInfo are the counts that later limit checks read, and every method relies on
 * AdBuilder.init having supplied the context and user callback.
 */
package com.ralsadex.libad.api;

import android.util.Log;

import com.ralsadex.libad.callback.AdRefreshListener;
import com.ralsadex.libad.db.AdConfigDao;
import com.ralsadex.libad.db.AdDefaultDao;
import com.ralsadex.libad.db.AdGroupInfoDao;
import com.ralsadex.libad.db.AdPlayInfoDao;
import com.ralsadex.libad.model.AdGroupInfoEntity;
import com.ralsadex.libad.model.AdPlayInfoEntity;
import com.ralsadex.libad.model.AdConfigEntity;
import com.ralsadex.libad.model.AdResourceEntity;
import com.ralsadex.libad.net.AdViewModel;
import com.ralsadex.libad.utils.AdConst;
import com.ralsadex.libad.utils.AdTimeUtils;
import com.ralsadex.libad.utils.MD5Utils;
import com.ralsadex.networkapi.download.DownloadApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdApiImpl implements AdApi {
    private static final String TAG = "AdApiImpl";

    @Override
    public List<AdResourceEntity> getAdByCode(String groupCode) {
        // Stays null, not an empty list, when the group or its frames are missing, the play limit
        // is reached, no frame yields a resource, or anything throws.
        List<AdResourceEntity> results = null;
        try {
            long currentTime = AdTimeUtils.getCurrentTime(AdBuilder.getInstance().getAppContext());
            // 存储整理后的广告数据
            List<AdResourceEntity> temp = new ArrayList<>();

            // Groups found in the database are put into the shared index map, so later calls skip
            // the query.
            AdGroupInfoEntity group = AdConst.groupIndexes.get(groupCode);
            if (group == null) {
                group = AdGroupInfoDao.getInstance().queryByCode(groupCode);
                AdConst.groupIndexes.put(groupCode, group);
            }
            if (group == null || group.getFrameIndexes() == null || group.getFrameIndexes().length == 0)
                return results;

            // 播放次数限制，无播放权限
            if (!checkPlayLimit(group)) {
                return results;
            }

            // 枚举所需广告存放的位置，根据位置取广告内容
            for (int findex : group.getFrameIndexes()) {

                // 查询每个坑位的数据，无有效数据时使用默认数据
                List<AdConfigEntity> configs = AdConfigDao.getInstance()
                        .queryByCodeAndFIndexAndTime(groupCode, findex, currentTime);
                // Only the first config is checked; if its file fails the MD5 check the frame
                // falls back to its default even when later configs exist.
                if (configs != null && configs.size() > 0 && checkMD5(configs.get(0))) {
                    temp.add(configs.get(0));
                } else {
                    List<AdResourceEntity> defaultSet =
                            AdDefaultDao.getInstance().queryByCodeAndFIndex(groupCode, findex);
                    if (defaultSet != null && defaultSet.size() > 0
                            && checkMD5(defaultSet.get(0))) {
                        temp.add(defaultSet.get(0));
                    }
                }
            }

            if (temp.size() > 0) {
                // Sorted in place, so results is the same list object as temp.
                results = sort(temp);
            }
        } catch (Exception e) {
        }
        return results;
    }

    @Override
    public void addRefreshListener(String groupCode, AdRefreshListener listener) {
        AdViewModel.getInstance().addRefreshListener(groupCode, listener);
    }

    @Override
    public void removeRefreshListener(String groupCode) {
        AdViewModel.getInstance().removeRefreshListener(groupCode);
    }

    /**
     * 广告播放权限检查
     */
    private boolean checkPlayLimit(AdGroupInfoEntity group) {
        // 不限制播放次数，并且不限制用户ID，直接返回有权限
        if (group.getPlayNumLimit() < 0 && !group.isNeedUidLimit()) {
            // A negative playNumLimit means unlimited plays.
            return true;
        }
        // 限制用户ID，判断用户有没有登录
        String uid = AdBuilder.getInstance().getUserInfoCallback().getUid();
        // A null uid from the callback means no logged-in user, which blocks groups that require
        // one.
        if (group.isNeedUidLimit() && uid == null) {
            return false;
        }
        // 不限制播放次数，用户已登录，直接返回有权限
        if (group.getPlayNumLimit() < 0) {
            return true;
        }

        // 已播放次数，仅在limitType为1、2、3时统计
        int playNum = 0;
        // Limit types other than 1, 2 and 3 leave playNum at 0, so any positive limit passes and a
        // limit of 0 always fails.
        switch (group.getLimitType()) {
            case 1:
            case 2:
            case 3:
                // With a uid limit only this user's plays count, otherwise all plays of the group;
                // e.g. a limit of 3 with 2 plays gives 3 > 2, allowed, and with 3 plays gives
                // false.
                playNum = group.isNeedUidLimit() ?
                        AdPlayInfoDao.getInstance().queryByGCodeAndUId(
                                group.getGroupCode(), AdBuilder.getInstance().getUserInfoCallback().getUid())
                        : AdPlayInfoDao.getInstance().queryNumByGCode(group.getGroupCode());
                break;
        }

        // true为未超过限制，false为超过限制
        return group.getPlayNumLimit() > playNum;
    }

    private boolean checkMD5(AdResourceEntity config) {
        // The stored local path is turned into a file through DownloadApi, and a false result
        // makes getAdByCode try the default resource or skip the frame.
        File adFile = DownloadApi.getDownloadFile(config.getLocalPath());
        return MD5Utils.isMatched(adFile, config.getFileMd5());
    }

    /**
     * 按坑位排序
     */
    public List<AdResourceEntity> sort(List<AdResourceEntity> list) {
        Collections.sort(list, (c1,c2) -> compare(c1,c2));
        return list;
    }

    private static int compare(AdResourceEntity c1, AdResourceEntity c2) {
        // Subtraction gives ascending frame-index order.
        return c1.getFrameIndex() - c2.getFrameIndex();
    }

    @Override
    public void addPlayInfo(AdResourceEntity entity) {
        AdPlayInfoEntity info = new AdPlayInfoEntity();
        info.setGroupCode(entity.getGroupCode());
        info.setFrameId(entity.getFrameId());
        info.setRId(entity.getRId());
        // The uid may be null when no user is logged in; the row is still stored and counts toward
        // group-wide limits.
        info.setUid(AdBuilder.getInstance().getUserInfoCallback().getUid());
        info.setPlayTime(AdTimeUtils.getCurrentTime(AdBuilder.getInstance().getAppContext()));

        try {
            // An insert failure is logged, not thrown to the caller.
            AdPlayInfoDao.getInstance().insert(info);
        } catch (Exception e) {
            Log.e(TAG, "addPlayInfo: ", e);
        }
    }

    @Override
    public void clearDB() {
        try {
            // All three deletes share one try, so an exception stops the remaining ones; group
            // info and the in-memory group index are not cleared.
            AdDefaultDao.getInstance().deleteAll();
            AdConfigDao.getInstance().deleteAll();
            AdPlayInfoDao.getInstance().deleteAll();
        } catch (Exception e) {
            Log.e(TAG, "clearDB: ", e);
        }
    }
}
