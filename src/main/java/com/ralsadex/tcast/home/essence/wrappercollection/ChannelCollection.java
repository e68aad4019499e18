/*
 * Builds the home list model: a fixed head of banner, tool row, optional app list and channel
 * entry, followed by recommended video items, all reached through one flat position index. getItem
 * and size both derive this layout from showAppList, so toggling it with setAppListShow shifts
 * every later position by one and the list must be re-queried. The setters swap single fixed
 * wrappers, while the tool and Twitch calls forward to the current tool and channel wrappers.
 */
package com.ralsadex.tcast.home.essence.wrappercollection;

import android.content.Context;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.home.essence.adapters.ToolListAdapter;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.AppListWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ChannelWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ItemWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ToolWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.TypedWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.WrapperFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implement IChannelCollection
 */
public class ChannelCollection implements IChannelCollection{
    //----------------fixed items---------------//
    private BannerWrapper mBannerWrapper;
    private ToolWrapper toolWrapper;
    private boolean showAppList = true;
    private AppListWrapper appListWrapper;
    private ChannelWrapper channelWrapper;
    //----------------end------------------------//
    private List<ItemWrapper> itemTypeList;

    /**
     * Counts only the banner and tool row; the app list and channel are added inside size()
     * because the app list can be hidden.
     */
    private int countOfFixedItem;

    public ChannelCollection(Context context, ToolListAdapter.OnToolClickListener listener){
        this.mBannerWrapper = WrapperFactory.createDefaultBanner();
        this.toolWrapper = WrapperFactory.createDefaultToolWrapper(listener);
        this.appListWrapper = WrapperFactory.createDefaultAppList();
        // The context is read here only for the two channel titles and is not kept.
        this.channelWrapper = new ChannelWrapper(context.getString(R.string.youtube), context.getString(R.string.twitch));
        this.itemTypeList = new ArrayList<>();

        countOfFixedItem++; // banner
        countOfFixedItem++; // tool list
    }

    @Override
    public void addRecommendList(List<ItemWrapper> list){
        itemTypeList.addAll(list);
    }

    @Override
    public void clearRecommendList() {
        itemTypeList.clear();
    }

    @Override
    public TypedWrapper getItem(int position) {
        try {
            // Fixed layout: position 0 is the banner and 1 the tool row, then the app list at 2
            // when shown, then the channel.
            if(position == 0){
                return mBannerWrapper;
            }

            if(position == 1){
                return toolWrapper;
            }

            int applistIndex = 2;

            if(showAppList) {
                if (position == applistIndex) {
                    return appListWrapper;
                }
                // With the app list shown the channel moves to 3, so recommended items start one
                // position later.
                applistIndex = 3;
            }

            if (position == applistIndex) {
                return channelWrapper;
            }
            // Example: with the app list shown, position 5 gives applistIndex 3 and recommended
            // index 1; with it hidden, position 5 gives index 2.
            return getRecommendItem(position -applistIndex -1);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
        // Reached only after an IndexOutOfBoundsException was caught, and the channel entry is
        // returned as a fallback.
        return channelWrapper;
    }

    private TypedWrapper getRecommendItem(int i){
        // An empty list or an index out of range yields a blank left-side ItemWrapper with a null
        // data bean instead of throwing, so callers must handle a null bean.
        if(itemTypeList == null || itemTypeList.size() <= 0 || itemTypeList.size()-1 < i || i < 0){
            return new ItemWrapper(null, 0);
        }
        return itemTypeList.get(i);
    }

    @Override
    public void setBanner(BannerWrapper banner) {
        this.mBannerWrapper = banner;
    }

    @Override
    public int size() {
        int fixCountOfItem = countOfFixedItem;
        if(showAppList) {
            fixCountOfItem++;
        }
        // Example: app list shown with 4 recommended items gives 2 + 1 + 4 + 1 = 8, so the highest
        // getItem position is 7.
        return fixCountOfItem + itemTypeList.size() + 1;//add channel
    }

    @Override
    public void clear() {
        // Same effect as clearRecommendList; the fixed items remain, so size() stays at 3 or more.
        itemTypeList.clear();
    }

    @Override
    public void setAppList(AppListWrapper list) {
        this.appListWrapper = list;
    }

    @Override
    public void setAppListShow(boolean show) {
        this.showAppList = show;
    }

    @Override
    public void setToolList(ToolWrapper tool) {
        this.toolWrapper = tool;
    }

    @Override
    public void addMirroringTool() {
        // Forwards to whichever ToolWrapper was set last, by default the one built in the
        // constructor.
        toolWrapper.addMirroringTool();
    }

    @Override
    public void removeMirroringTool() {
        toolWrapper.removeMirroringTool();
    }

    @Override
    public void addReminderTool() {
        toolWrapper.addReminderTool();
    }

    @Override
    public void removeReminderTool() {
        toolWrapper.removeReminderTool();
    }

    @Override
    public void isCloudShowTwitch(boolean enabled) {
        // The cloud flag maps to the channel wrapper's showTwitch flag, and the TV flag below maps
        // to its separate TV flag.
        channelWrapper.setShowTwitch(enabled);
    }

    @Override
    public void isTvShowTwitch(boolean enabled) {
        channelWrapper.setTVShowTwitch(enabled);
    }

}
