/*
 * Turns a tapped home-page banner entry or list item into navigation or playback.
 * handleBannerIntent checks the banner position first. A type-1 entry with parts opens a detail
 * screen. A type-1 entry without parts sends a one-entry playlist straight to the TV through
 * VideoCommonFun, and a history record is saved only when that call reports success.
 * handlerItemIntent only picks one of the two detail activities by source id, and every call uses
 * the Context passed to the constructor.
 */
package com.ralsadex.tcast.home.essence;

import android.content.Context;

import com.ralsadex.tcast.databean.TempBannerItemBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ItemWrapper;
import com.ralsadex.tcast.me.HisDateItemBean;
import com.ralsadex.tcast.onlinevideo.VideoCommonFun;
import com.ralsadex.tcast.onlinevideo.view.TwitchDetailActivity;
import com.ralsadex.tcast.onlinevideo.view.VideoDetailActivity;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.util.SourceConfigUtil;

import java.util.List;

public class IntentHandler {
    private static final String TAG = "IntentHandler";
    private boolean mOverSea;
    private boolean mHorizontal;
    private Context mContext;

    public IntentHandler(boolean overSea, boolean mHorizontal, Context mContext) {
        this.mOverSea = overSea;
        this.mHorizontal = mHorizontal;
        this.mContext = mContext;
    }



    /**
     * Returns without action for a null wrapper, a null or empty source list, or a position
     * outside 0..size-1; with 3 sources, positions -1 and 3 are both dropped. Entries whose type
     * is not 1 are also ignored.
     */
    public void handleBannerIntent(BannerWrapper bannerDataBean, int position){
        if (bannerDataBean == null){
            return;
        }
        List<TempBannerItemBean> sources = bannerDataBean.getSource();

        if (sources == null || sources.size()==0 || position < 0 || position > sources.size()-1){
            return;
        }

        TempBannerItemBean statisticsMap = sources.get(position);
        int resType = statisticsMap.getType();
        if (resType == 1) {
            // Entries with parts are copied into a VideoDataBean and opened in a detail activity;
            // nothing is played from this branch.
            if (statisticsMap.getHasPart()) {
                VideoDataBean item  = new VideoDataBean();
                item.setVid(statisticsMap.getVid());
                item.setPictureUrl(statisticsMap.getPictureUrl());
                item.setLink(statisticsMap.getLink());
                item.setTitle(statisticsMap.getTitle());
                item.setSourceId(statisticsMap.getSourceId());
                item.setHasPart(statisticsMap.getHasPart());
                item.setChannelId(statisticsMap.getChannelId());
                // Calling equals on the constant means a null source id goes to
                // VideoDetailActivity instead of throwing.
                if (Ivideoresource.SOURCEID_TWITCH.equals(item.getSourceId())) {
                    TwitchDetailActivity.startActivity(mContext, item);
                } else {
                    VideoDetailActivity.startActivity(mContext, item);
                }
            } else {
                boolean isPlaySuccess = false;
                TempPlayListBean playlistBean = new TempPlayListBean();
                // The one-entry playlist always uses index "1", and the same value goes into the
                // history record below.
                String mIndex = "1";
                playlistBean.setIndex(mIndex);
                playlistBean.setName(statisticsMap.getTitle());
                playlistBean.setLink(statisticsMap.getLink());

                // A non-empty source id selects that source's player info from SourceConfigUtil; a
                // null or empty id falls back to getScrPlayerInfo.
                if (statisticsMap.getSourceId() != null && !statisticsMap.getSourceId().equals("")) {
                    isPlaySuccess = VideoCommonFun.getInstance().playOnTV(playlistBean, mContext, SourceConfigUtil.getPlayinfo(mContext, statisticsMap.getSourceId()), statisticsMap.getSourceId());
                } else {
                    isPlaySuccess = VideoCommonFun.getInstance().playOnTV(playlistBean, mContext, VideoCommonFun.getInstance().getScrPlayerInfo(mContext), statisticsMap.getSourceId());
                }

                // A false result from playOnTV leaves no history record.
                if (isPlaySuccess) {
                    //output history information
                    HisDateItemBean hisdatebean = new HisDateItemBean();
                    hisdatebean.setFrom(statisticsMap.getSourceId());
                    hisdatebean.setType("");
                    hisdatebean.setPic(statisticsMap.getPictureUrl());
                    hisdatebean.setVid(statisticsMap.getVid());
                    hisdatebean.setItemname(statisticsMap.getTitle());
                    hisdatebean.setPosition(statisticsMap.getChannelId());
                    hisdatebean.setIndex(mIndex);
                    // Stored as an inverted text flag: true becomes "0" and false becomes "1";
                    // getHasPart() is false in this branch, so the value here is always "1".
                    hisdatebean.setHasPart(statisticsMap.getHasPart() ? "0" : "1");
                    hisdatebean.setLink(statisticsMap.getLink());
                    hisdatebean.setPublishTime(statisticsMap.getPublishTime());
                    // Type starts empty and is replaced by the vid only when the vid is non-null.
                    if (statisticsMap.getVid() != null) {
                        hisdatebean.setType(statisticsMap.getVid());
                    }

                    VideoCommonFun.getInstance().saveHisData(hisdatebean, mContext.getApplicationContext());
                }
            }
        }
    }

    /**
     * Both the wrapper and its data bean are dereferenced without checks, so neither may be null;
     * any source id other than SOURCEID_TWITCH, null included, opens VideoDetailActivity.
     */
    public void handlerItemIntent(ItemWrapper itemDataBean){
        if (Ivideoresource.SOURCEID_TWITCH.equals(itemDataBean.getDataBean().getSourceId())) {
            TwitchDetailActivity.startActivity(mContext, itemDataBean.getDataBean());
        } else {
            //点击进入专辑详情页
            VideoDetailActivity.startActivity(mContext, itemDataBean.getDataBean());
        }
    }


}
