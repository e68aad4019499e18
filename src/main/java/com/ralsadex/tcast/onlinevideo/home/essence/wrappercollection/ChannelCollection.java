/*
 * Holds the channels shown in a grid and maps adapter positions to entries. On each add or full
 * refresh, traversalChannel flattens the channels into positionList, placing each channel header
 * before its items. An optional banner sits at position 0 outside that list, so getItem and size
 * shift by one while it is shown. refreshItem swaps one channel's items in place and reports the
 * changed range to OnItemsAddedListener, while requestLayout rebuilds the whole index.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection;

import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ChannelWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ItemWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.TypedWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.WrapperFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用channel集合来管理数据刷新和增删改查
 */

public class ChannelCollection implements IChannelCollection{

    // 是否显示banner
    private boolean showBanner = false;
    // 装载了所有的channel信息
    private ArrayList<ChannelWrapper> channels = new ArrayList<>();
    // 根据布局位置来决定显示的内容
    private List<TypedWrapper> positionList = new ArrayList<>();
    /**
     * Returned at position 0; setShowBanner fills it with an empty default while it is still null.
     */
    private BannerWrapper mBannerWrapper;

    @Override
    public void add(List<ChannelWrapper> source) {
        this.channels.addAll(source);
        // positionList is rebuilt from all channels, not only the added ones.
        traversalChannel();
    }

    @Override
    public List<ChannelWrapper> getAllChannelInfo() {
        // Returns the live list, so changing it directly leaves positionList stale until the next
        // rebuild.
        return this.channels;
    }

    @Override
    public TypedWrapper getItem(int index) {
        TypedWrapper ret = null;
        if (showBanner) {
            if (index == 0) {
                // 返回banner的内容
                ret = mBannerWrapper;
            } else {
                // 起始位置为1
                int reallyIndex = index - 1;
                ret = getItemWithoutBanner(reallyIndex);
            }
        } else {
            ret = getItemWithoutBanner(index);
        }
        return ret;
    }

    /**
     * 遍历已经插入的频道ChannelWrapper,形成List《TypeWrapper》来获得Item内容
     * 块内容
     *
     * 以便于利用GridLayoutManager来适配分解块内容
     */
    private void traversalChannel() {
        positionList.clear();
        for (ChannelWrapper channel : this.channels
             ) {
            positionList.add(channel);
            for (ItemWrapper item : channel.getItems()) {
                // Each item is stamped with its channel's title, so an item read on its own still
                // carries it.
                item.setChanneName(channel.getTitle());
                positionList.add(item);
            }
        }
    }

    private TypedWrapper getItemWithoutBanner(int index) {
        return positionList.get(index);
    }

    @Override
    public void setBanner(BannerWrapper banner) {
        mBannerWrapper = banner;
    }

    @Override
    public void setShowBanner(boolean isShown) {
        this.showBanner = isShown;
        if (this.mBannerWrapper == null) {
            // Keeps getItem(0) from returning null when the banner is turned on before one is set.
            this.mBannerWrapper = WrapperFactory.createDefaultBanner();
        }
    }

    @Override
    public boolean getShowBanner() {
        return showBanner;
    }

    @Override
    public int size() {
        // Counts one header per channel plus every item, plus 1 for the banner. Channels of 4 and
        // 3 items give 9, or 10 with the banner.
        int size = channels.size();
        for (int i = 0; i < channels.size(); i++) {
            ChannelWrapper channelWrapper = channels.get(i);
            size += channelWrapper.getItemsCount();
        }
        return showBanner ? size + 1 : size;
    }

    @Override
    public void refreshChannels(List<ChannelWrapper> channelWrapers) {
        this.channels.clear();
        add(channelWrapers);
    }

    @Override
    public void refreshItem(ChannelWrapper oldChannel, List<ItemWrapper> newItems, OnItemsAddedListener listener) {
        // 跳过banner和频道标题
        int index = showBanner ? 2 : 1;
        // Walks the channels in order to find the adapter position of the target's first item.
        // With the banner shown and channels A (4 items) then B, refreshing B gives 2 + (1 + 4) =
        // 7.
        for (int i = 0; i < channels.size(); i++) {
            ChannelWrapper channel = channels.get(i);
            // Matching is by id, so oldChannel may be another object with the same id; getId must
            // not be null here.
            if (channel.getId().equals(oldChannel.getId())) {
                // 换掉旧item
                channel.setItems(newItems);
                break;
            } else {
                index += (1 + channel.getItemsCount());
            }
        }
        Iterator<ItemWrapper> it = newItems.iterator();
        // positionList不含banner位置,显示banner时从index - 1开始替换
        int start = showBanner ? index - 1 : index;
        // In the example, start is 6 because positionList has no banner slot. Slots are
        // overwritten one for one, and a slot past the list end throws IndexOutOfBoundsException.
        // The listener receives 7, the banner-inclusive position.
        for (int i = start; i < newItems.size() + start; i++) {
            if (it.hasNext()) {
                positionList.set(i, it.next());
            }
        }
        // 通知刷新的起始位置和数量
        listener.onItemsRefreshed(index, newItems.size());
    }

    @Override
    public void requestLayout(ChannelWrapper channel, List<ItemWrapper> items) {
        // 替换该频道的item
        channel.setItems(items);
        // 维护position索引
        positionList.clear();
        // traversalChannel clears positionList again and stamps the channel title onto the new
        // items.
        traversalChannel();
    }

    @Override
    public void clear() {
        // Banner and showBanner are kept, so size() is 1 afterwards while the banner is shown.
        this.channels.clear();
        positionList.clear();
    }

    /**
     * Receives the adapter position of the first replaced item and how many items were replaced.
     */
    public interface OnItemsAddedListener {
        void onItemsRefreshed(int startPosition, int count);
    }
}
