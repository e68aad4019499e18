package com.ralsadex.tcast.home.essence.wrappercollection;

import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.AppListWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ItemWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ToolWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.TypedWrapper;

import java.util.List;

/**
 * This interface is to store all kinds of bean which will be shown in recyclerview
 * It contains two types: Fixed items and list items.
 * Fixed items are shown in front of whole list:
 * such as banner,toolist,applist and channel;(existence)
 * list items are shown after fixed items. It uses getItem(int position) to get items;
 *
 * List items is a essential type. It also is a list type;
 * What you need to do is just to create the concrete Item type which implement the interface
 * "TypedWrapper".
 *
 */
public interface IChannelCollection {
    void addRecommendList(List<ItemWrapper> list);
    void clearRecommendList();
    /**
     * i is a list position over fixed rows then recommend items, expected below size().
     */
    TypedWrapper getItem(int i);
    void setBanner(BannerWrapper banner);
    /**
     * Fixed rows plus recommend items.
     */
    int size();
    /**
     * Removes only recommend items; fixed rows stay.
     */
    void clear();
    void setAppList(AppListWrapper list);
    /**
     * Hiding removes the app-list row and moves every later position up by one.
     */
    void setAppListShow(boolean show);
    void setToolList(ToolWrapper tool);
    void addMirroringTool();
    void removeMirroringTool();
    void addReminderTool();
    void removeReminderTool();
    void isCloudShowTwitch(boolean enabled);
    void isTvShowTwitch(boolean enabled);
}
