/*
 * Fetches movie screen data through RequestUtil and converts it for the home view: banner entries
 * become Video objects, channel entries become Channel objects, and recommend lists are passed on
 * after missing video channel IDs are filled in. Results go back through the nested
 * GetDataCallback.
 */
package com.ralsadex.tcast.home.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcast.databean.TempBannerBean;
import com.ralsadex.tcast.databean.TempBannerItemBean;
import com.ralsadex.tcast.databean.TempChannelBean;
import com.ralsadex.tcast.databean.TempChannelItemBean;
import com.ralsadex.tcast.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 电影 数据仓库
 */
public class MoviesRepository {
    private static final String TAG = "MoviesRepository";

    /**
     * Uses only the first element of the response, cast to TempBannerBean, and maps each of its
     * items to one Video, with the item's subtitle as the description; for example, a bean with
     * three items yields three Videos in the same order.
     */
    public void getBannerData(Context context, final GetDataCallback<List<Video>> callback) {
        RequestUtil.getInstance(context).getBannerInfos(new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List data) {
                List<Video> dataList = new ArrayList<>();
                if (data != null) {
                    Log.i(TAG, "onSuccessResponse: get Banner data: size = " + data.size());
                    if (!data.isEmpty() && data.get(0) != null) {
                        TempBannerBean bannerBean = (TempBannerBean) data.get(0);
                        TempBannerItemBean[] bannerItems = bannerBean.getData();
                        if (bannerItems != null) {
                            int size = bannerItems.length;
                            for (int i = 0; i < size; i++) {
                                TempBannerItemBean bannerItemBean = bannerItems[i];
                                Video video = new Video();
                                video.setPictureUrl(bannerItemBean.getPictureUrl());
                                video.setTitle(bannerItemBean.getTitle());
                                video.setDesc(bannerItemBean.getsTitle());
                                video.setChannelId(bannerItemBean.getChannelId());
                                video.setSourceId(bannerItemBean.getSourceId());
                                video.setVid(bannerItemBean.getVid());
                                dataList.add(video);
                            }
                        }
                    }
                }
                // Success is reported even when nothing was mapped, as with a null or empty
                // response or a bean without items; a null callback is skipped.
                if (callback != null) {
                    callback.onSuccess(dataList);
                }
            }

            @Override
            public void onErrorResponse() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Maps the first TempChannelBean's items to Channels by channel ID and name; onSuccess is
     * called only when the response is non-null and non-empty and its first element and that
     * element's data are non-null, otherwise, and on a request error, the callback is not called
     * at all.
     */
    public void getChannelList(Context context, final GetDataCallback<List<Channel>> callback) {
        RequestUtil.getInstance(context).getChannelInfos(null,new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List data) {
                if (data!= null){
                    Log.i(TAG, "onSuccessResponse: getChannelList,size = " + data.size());
                    if (!data.isEmpty() && data.get(0)!=null){
                        TempChannelBean channelBean = (TempChannelBean) data.get(0);
                        if (channelBean.getData()!=null){
                            List<TempChannelItemBean> channelItemBeens = Arrays.asList(channelBean.getData());
                            int size = channelItemBeens.size();
                            List<Channel> channelList = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                TempChannelItemBean channelItemBean = channelItemBeens.get(i);
                                Channel channel = new Channel();
                                channel.setId(channelItemBean.getChannelId());
                                channel.setName(channelItemBean.getChannel());
                                channelList.add(channel);
                            }
                            if (callback != null){
                                callback.onSuccess(channelList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse() {
                Log.i(TAG, "onErrorResponse: getChannelList");
            }
        });
    }

    /**
     * 获取推荐列表
     */
    public void getRecommendList(Context context, final GetDataCallback<List<Recommend>> callback) {
        // Gives each video with no channel ID its parent recommend's channel ID and passes the
        // same list, changed in place; for example, a recommend with channel ID c1 holding one
        // video without an ID and one with c2 leaves them as c1 and c2.
        RequestUtil.getInstance(context).getRecommendList( new RequestUtil.RequestListDataCallback<Recommend>() {
            @Override
            public void onSuccessResponse(List<Recommend> data) {
                if (data != null) {
                    int recommendSize = data.size();
                    for (int i = 0; i < recommendSize; i++) {
                        Recommend recommend = data.get(i);
                        List<Video> videos = recommend.getVideoList();
                        int videoSize = videos.size();
                        for (int j = 0; j < videoSize; j++) {
                            Video video = videos.get(j);
                            if (TextUtils.isEmpty(video.getChannelId()))
                                video.setChannelId(recommend.getChannelId());
                        }
                    }
                }
                // A null response is passed on as null; the callback is used here without a null
                // check, so it must not be null.
                callback.onSuccess(data);
            }

            @Override
            public void onErrorResponse() {
                callback.onError();
            }
        });
    }

    /**
     * onError is used only by getBannerData and getRecommendList.
     */
    public interface GetDataCallback<T> {
        void onSuccess(T data);

        void onError();
    }
}
