package com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection;

import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ChannelWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ItemWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.TypedWrapper;

import java.util.List;

/**
 * 精选页面接口，负责对精选页面的数据进行展示
 * 而且要负责维护和用户交互后刷新,增加的频道信息
 * 添加, 删除, 和 展示的功能
 */

public interface IChannelCollection {

    /**
     * 添加频道信息
     * @param channels 频道信息
     */
    void add(List<ChannelWrapper> channels);

    /**
     * 获取所有的频道信息
     * @return 频道信息和块信息的集合
     */
    List<ChannelWrapper> getAllChannelInfo();

    /**
     * 展示单个的信息
     * @param index 获取的内容索引
     */
    TypedWrapper getItem(int index);

    /**
     * 设置banner对象
     * @param banner
     */
    void setBanner(BannerWrapper banner);

    /**
     * 是否显示Banner
     * @param isShown
     */
    void setShowBanner(boolean isShown);

    /**
     * @return 是否显示Banner
     */
    boolean getShowBanner();

    /**
     * 获取集合长度
     * @return 集合长度
     */
    int size();


    /**
     * 重新填充新的数据
     * @param channels 重新填充的数据
     */
    void refreshChannels(List<ChannelWrapper> channels);

    /**
     * 通知集合后面的部分需要变化,可能需要重新排序位置
     * @param chl 需要刷新的频道
     * @param newItems 填充该频道的数据
     * @param mIndexUpdateListener 刷新item数目更新的监听
     */
    void refreshItem(ChannelWrapper chl, List<ItemWrapper> newItems, ChannelCollection.OnItemsAddedListener mIndexUpdateListener);

    /**
     * 请求这个频道更新布局
     * @param channel
     * @param collectionItems
     */
    void requestLayout(ChannelWrapper channel, List<ItemWrapper> collectionItems);

    /**
     * 清除缓存
     */
    void clear();

}
