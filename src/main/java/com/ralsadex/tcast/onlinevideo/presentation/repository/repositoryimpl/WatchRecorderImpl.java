/*
 * Stores and reads watch-history entries in the local history table, keyed by video id. Saving
 * flattens a DetailModelWrapper into a HisDateItemBean, stamps it with the current time, deletes
 * any row with the same vid and then inserts the new one. Querying rebuilds a reduced wrapper from
 * that row.
 */
package com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl;

import android.content.Context;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.repository.WatchRecorder;

public class WatchRecorderImpl implements WatchRecorder {
    private Context mAppContext;
    private boolean isOverSea ;

    public WatchRecorderImpl(Context appContext) {
        mAppContext = appContext;
        // The overseas flag is read once, here in the constructor. It decides the hasPart value of
        // every entry this instance saves.
        isOverSea = ((NScreenApplication) mAppContext.getApplicationContext()).getConfig().overSea();
    }

    @Override
    public void saveRecorder(DetailModelWrapper detailModelWrapper) {
        TempDetailItemBean data = detailModelWrapper.getData();
        String postion = detailModelWrapper.getChannelId();
        String from = detailModelWrapper.getSourceId();
        int playedPosition = detailModelWrapper.getPlayedPosition();
        /**
         * store into history DB
         */
        HisDateItemBean hisDateItemBean = new HisDateItemBean();
        hisDateItemBean.setFrom(from);
        hisDateItemBean.setLink(detailModelWrapper.getLink());
        hisDateItemBean.setType("");
        // update picture url
        hisDateItemBean.setPic(data.getPictureUrl());
        hisDateItemBean.setVid(data.getVid());
        hisDateItemBean.setItemname(data.getTitle());
        hisDateItemBean.setPosition(postion);
        hisDateItemBean.setIndex("1");
        if (isOverSea) {
            hisDateItemBean.setHasPart("1");
        } else {
            hisDateItemBean.setHasPart("0");
        }
        // When a player type is present it replaces the source id set earlier. queryRecorder later
        // reads this same field back as both the source id and the player type.
        if (data.getPlayertype() != null) {
            hisDateItemBean.setFrom(data.getPlayertype());
        }
        String curDateTime = MyDateUtils.getCurrentDateTime();
        // The first eight characters of the timestamp are stored separately as the date. A
        // timestamp shorter than eight characters would throw StringIndexOutOfBoundsException
        // before anything is written.
        String curdate = curDateTime.substring(0, 8);
        hisDateItemBean.setReceivedtime(curDateTime);
        hisDateItemBean.setReceivedDatetime(curdate);
        // first delete existed data before insert
        OnlineVideoSQLiteUtil.deleteDBTable(mAppContext,
                "HistoryTableName", data.getVid());
        // The deletion above keeps at most one history row per vid, so watching the same video
        // again replaces its played position and time.
        hisDateItemBean.setPlayedPosition(playedPosition);
        OnlineVideoSQLiteUtil.insertDBTableList(mAppContext,
                "HistoryTableName", hisDateItemBean);
    }

    @Override
    public DetailModelWrapper queryRecorder(String vid) {
        // Returns null when no row exists for vid or when the query throws; in that case the
        // exception is only printed. Only vid, title, player type and picture url are restored
        // into the new TempDetailItemBean.
        DetailModelWrapper result = null;
        try {
            HisDateItemBean hisDateItemBean = OnlineVideoSQLiteUtil.queryDBTableByVid(mAppContext, "HistoryTableName",
                    vid);
            if(hisDateItemBean != null) {
                result = new DetailModelWrapper();
                result.setChannelId(hisDateItemBean.getPosition());
                result.setSourceId(hisDateItemBean.getFrom());
                result.setPlayedPosition(hisDateItemBean.getPlayedPosition());
                TempDetailItemBean tempDetailItemBean = new TempDetailItemBean();
                tempDetailItemBean.setVid(hisDateItemBean.getVid());
                tempDetailItemBean.setTitle(hisDateItemBean.getItemname());
                tempDetailItemBean.setPlayertype(hisDateItemBean.getFrom());
                tempDetailItemBean.setPictureUrl(hisDateItemBean.getPic());
                result.setData(tempDetailItemBean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
