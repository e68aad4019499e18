/*
 * Fetches home data through the RequestUtil singleton and turns the response beans into wrapper
 * objects with WrapperFactory, handing each result to the one DataCallback given at construction.
 * The public methods return nothing; results come back later inside RequestDataCB callbacks. Items
 * for a channel come from one of two requests chosen by the channel id, channels are wrapped one
 * bean at a time, and banners are wrapped as a whole bean. Item failures report an empty list,
 * channel failures report onError, and banner failures report nothing.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.repository;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tcast.databean.TempBannerBean;
import com.ralsadex.tcast.databean.TempChannelBean;
import com.ralsadex.tcast.databean.TempChannelItemBean;
import com.ralsadex.tcast.databean.TempPersonalBean;
import com.ralsadex.tcast.databean.TempSelectionBean;
import com.ralsadex.tcast.databean.TempSelectionItemBean;
import com.ralsadex.tcast.databean.TempSelectionListBean;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ChannelWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ItemWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.WrapperFactory;
import com.ralsadex.tcast.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZHRepositoryImp implements Repository {
    private static final String TAG = "ZHRepositoryImp";
    /**
     * Receiver of every result; set once and non-null after construction.
     */
    private DataCallback mCallBack;
    private RequestUtil mRequestUtil;
    private Context mContext;
    /**
     * Package-private, so code outside this package reaches it through RepoFactory.
     */
    ZHRepositoryImp(DataCallback callBack, Context context) {
        // Fails fast on null arguments because every response path dereferences mCallBack and
        // RequestUtil is obtained from the context.
        if (callBack == null || context == null)
            throw new RuntimeException("context and callback must not be null");
        this.mCallBack = callBack;
        this.mRequestUtil = RequestUtil.getInstance(context);
        this.mContext=context;



    }

    @Override
    public void items(final ChannelWrapper channel) {
        // The channel's item count is passed on unchanged to whichever request is made below.
        int itemsCount = channel.getItemsCount();
        String channelId = channel.getId();
        Log.i(TAG, "items--channelid: " + channelId + ";chanlename="
                + channel.getTitle() + ";itemsCount=" + itemsCount);
        final String id = channel.getId();
        Log.i(TAG, "id--: " + id);
        // Only the id "000" goes to getPersonalInfos; every other id, including null, goes to
        // getRecommendInfos with the id itself.
        if (id != null && id.equals("000")) {
             /* 获取私人定制的接口 */
            mRequestUtil.getPersonalInfos(itemsCount,
                    new RequestUtil.RequestDataCB() {

                        @Override
                        public void onSuccessResponse(List mlist) {
                            Log.i(TAG, "onSuccessResponse: " + mlist.size()
                                    + ".sub:");
                            // Only the first element of the response list is read, and it must be
                            // a TempPersonalBean or the cast throws ClassCastException.
                            if (mlist.get(0) != null) {
                                TempPersonalBean baseBean = (TempPersonalBean) mlist
                                        .get(0);

                                if (baseBean.getData() != null) {

                                    // Here getData is an array of items that are wrapped directly,
                                    // one wrapper per entry in array order.
                                    List<TempSelectionItemBean> tempSelectionListBeen = Arrays
                                            .asList(baseBean.getData());
                                    Log.i(TAG, "onSuccessResponse:  listBean："
                                            + tempSelectionListBeen
                                            .size());

                                    if (tempSelectionListBeen.size() > 0) {
                                        // A null first entry, an empty array or null data ends the
                                        // response with no callback at all, so the caller gets
                                        // neither items nor an empty list.
                                        if (tempSelectionListBeen.get(0) != null) {

                                            List<ItemWrapper> wrapper = new ArrayList<>();

                                            for (TempSelectionItemBean item : tempSelectionListBeen) {
                                                wrapper.add(WrapperFactory.wrapItem(item));
                                            }
                                            // Reported once per response, with the wrappers in the
                                            // same order as the data array.
                                            mCallBack.onItemReceived(channel , wrapper);

                                        }
                                    }

                                }


                            }
                        }

                        @Override
                        public void onErrorResponse() {
                            // A failed request reports an empty list rather than onError, so the
                            // channel still gets its onItemReceived call.
                            List<ItemWrapper> wrapper = new ArrayList<>();
                            mCallBack.onItemReceived(channel, wrapper);
                        }
                    });
        } else {
            mRequestUtil.getRecommendInfos(channelId, itemsCount,
                    new RequestUtil.RequestDataCB() {

                        @Override
                        public void onSuccessResponse(List mlist) {
                            Log.i(TAG,
                                    "onSuccessResponse: " + mlist.size() + ".sub:");
                            if (mlist.get(0) != null) {
                                // For recommendations the first element is a TempSelectionBean
                                // whose data holds lists, and only the first list's entries become
                                // items; data with lists of 5 and 3 entries yields 5 wrappers.
                                TempSelectionBean baseBean = (TempSelectionBean) mlist
                                        .get(0);
                                if (baseBean.getData() != null) {
                                    if (baseBean.getData().length >= 1) {

                                        List<TempSelectionListBean> tempSelectionListBeen = Arrays
                                                .asList(baseBean.getData());
                                        Log.i(TAG,
                                                "onSuccessResponse:  listBean："
                                                        + tempSelectionListBeen.size());
                                        if (tempSelectionListBeen.size() > 0) {
                                            if (tempSelectionListBeen.get(0) != null) {

                                                List<TempSelectionItemBean> tempSelectionItemBeen = Arrays
                                                        .asList(
                                                                tempSelectionListBeen
                                                                        .get(0)
                                                                        .getList());

                                                List<ItemWrapper> wrapper = new ArrayList<>();
                                                Log.i(TAG,
                                                        "onSuccessResponse: items:"
                                                                + tempSelectionItemBeen
                                                                .size());
                                                for (TempSelectionItemBean item : tempSelectionItemBeen) {
                                                    wrapper.add(
                                                            WrapperFactory.wrapItem(item));
                                                }
                                                mCallBack.onItemReceived(channel,
                                                        wrapper);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse() {
                            List<ItemWrapper> wrapper =
                                    new ArrayList<ItemWrapper>();
                            mCallBack.onItemReceived(channel, wrapper);
                        }
                    });
        }

    }

    @Override
    public void channels() {
        mRequestUtil.getChannelInfos(null, new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List mlist) {

                // A null response list sends nothing; otherwise the first element must be a
                // TempChannelBean.
                if (mlist != null) {
                    Log.i(TAG, "onSuccessResponse: get channels,size = " + mlist.size());
                    if (mlist.get(0) != null) {

                        TempChannelBean channel = (TempChannelBean) mlist.get(0);
                        if (channel.getData() != null) {
                            List<TempChannelItemBean> tempChannelItemBeen
                                    = Arrays.asList(channel.getData());
                            List<ChannelWrapper> channels = new ArrayList<ChannelWrapper>();
                            for (TempChannelItemBean bean : tempChannelItemBeen) {
                                // Each TempChannelItemBean becomes one ChannelWrapper built with
                                // the value 6, keeping the received order, so three beans give a
                                // three-element list.
                                ChannelWrapper wrap = WrapperFactory.
                                        wrap(bean, 6);
                                channels.add(wrap);
                            }
                            mCallBack.onChannelReceived(channels);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse() {
                // This is the only path in this class that calls onError.
                mCallBack.onError();
            }
        });

    }

    @Override
    public void banners() {
        mRequestUtil.getBannerInfos(new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List mlist) {
                if (mlist != null) {
                    Log.i(TAG, "onSuccessResponse: get Banner data: size = "
                            + mlist.size());
                    // The first element must be a TempBannerBean; it is wrapped whole rather than
                    // per entry and reported once, and nothing is sent when its data is null.
                    if (mlist.get(0) != null) {
                        TempBannerBean banner =
                                (TempBannerBean) mlist.get(0);
                        if (banner.getData() != null) {
                            BannerWrapper bannerWrapper = WrapperFactory.wrapBanner(banner);
                            mCallBack.onBannerReceived(bannerWrapper);
                        }
                    }
                }
            }

            // A banner request failure sends no callback to mCallBack.
            @Override
            public void onErrorResponse() {

            }
        });
    }


}
