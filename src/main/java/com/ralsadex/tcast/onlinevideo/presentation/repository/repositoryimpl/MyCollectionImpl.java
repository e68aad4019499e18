/*
 * Stores favourites as rows of the favourite table through OnlineVideoSQLiteUtil, keyed by the
 * video's vid. saveCollection builds a HisDateItemBean from the wrapper and its item, deletes any
 * row with the same vid and then inserts the new row, so saving the same vid twice leaves one row.
 * removeCollection deletes by vid, and isCollectionSaved queries the table by vid.
 */
package com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.repository.MyCollection;

public class MyCollectionImpl implements MyCollection {
    private Context mContext;

    public MyCollectionImpl(Context context) {
        mContext = context;
    }

    /**
     * Returns without writing when the wrapper has no item; the wrapper itself must be non-null,
     * since it is logged before that check.
     */
    @Override
    public void saveCollection(DetailModelWrapper detail) {
        Log.i("tcast_dev", "saveCollection detail=" + detail.toString());
        TempDetailItemBean mVodItem = detail.getData();
        if (mVodItem == null) {
            return;
        }
        HisDateItemBean hostoryItem = new HisDateItemBean();
        // The from field starts as the source id and the type as an empty string; both are
        // replaced below when the item has a player type or a vid.
        hostoryItem.setFrom(detail.getSourceId());
        hostoryItem.setType("");
        hostoryItem.setVid(mVodItem.getVid());
        hostoryItem.setPosition(detail.getChannelId());
        if (mVodItem.getPictureUrl() != null) {
            hostoryItem.setPic(mVodItem.getPictureUrl());
        }

        if (mVodItem.getTitle() != null) {
            hostoryItem.setItemname(mVodItem.getTitle());
        }

        if (mVodItem.getPlayertype() != null) {
            hostoryItem.setFrom(mVodItem.getPlayertype());
        }
        if (mVodItem.getVid() != null) {
            hostoryItem.setType(mVodItem.getVid());
        }

        // The full timestamp goes to the received time and its first eight characters to the
        // received date, so the returned string must be at least eight characters long.
        String datetime = MyDateUtils.getCurrentDateTime();
        String receivedDate;
        receivedDate = datetime.substring(0, 8);
        hostoryItem.setReceivedtime(datetime);
        hostoryItem.setReceivedDatetime(receivedDate);

        //判断是否存在vid，存在则删除，去掉重复
        OnlineVideoSQLiteUtil.deleteDBTable(mContext,
                "MyFavoriteTableName",
                hostoryItem.getVid());

        hostoryItem.setIsCrawler(detail.isCrawler() ? "1" : "0");
        hostoryItem.setSourceName(detail.getSourceName());
        hostoryItem.setScore(mVodItem.getScore());
        OnlineVideoSQLiteUtil.insertDBTableList(mContext,
                "MyFavoriteTableName",
                hostoryItem);
    }

    @Override
    public void removeCollection(DetailModelWrapper detail) {
        if (detail != null && detail.getData() != null) {
            OnlineVideoSQLiteUtil.deleteDBTable(mContext,
                    "MyFavoriteTableName",
                    detail.getData().getVid());
        }
    }

    /**
     * Both the wrapper and its item must be non-null, because the vid is read without any check.
     */
    @Override
    public boolean isCollectionSaved(DetailModelWrapper detailModelWrapper) {
        return OnlineVideoSQLiteUtil.queryListIsExist(mContext,
                "MyFavoriteTableName",
                detailModelWrapper.getData().getVid());
    }


}
