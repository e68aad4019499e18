/*
 * Converts search results and playlist episodes into lists of PlayListItemBean. Both methods build
 * a new ArrayList and walk the input in order. Each element is copied into a new item with its
 * title, picture URL and duration, and the list is returned. Only the search mapping also fills
 * desc, which it takes from the category.
 */
package com.ralsadex.tcast.onlinevideo.presentation.model.mapper;

import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.onlinevideo.presentation.model.PlayListItemBean;

import java.util.ArrayList;
import java.util.List;

public class PlayListMapper {
    /**
     * An empty list gives an empty result; a null list throws NullPointerException when the loop
     * starts.
     */
    public static ArrayList<PlayListItemBean> mapTempSearchDatasBean(List<TempSearchDatasBean> tempSearchDatasBeans) {
        ArrayList<PlayListItemBean> tempItemBeens = new ArrayList<>();
        for (TempSearchDatasBean tempSearchDatasBean : tempSearchDatasBeans) {
            PlayListItemBean playListItemBean = new PlayListItemBean();
            playListItemBean.setTitle(tempSearchDatasBean.getTitle());
            playListItemBean.setPicUrl(tempSearchDatasBean.getPictureUrl());
            // The category text is used as the item's description.
            playListItemBean.setDesc(tempSearchDatasBean.getCate());
            playListItemBean.setDuration(tempSearchDatasBean.getDuration());
            tempItemBeens.add(playListItemBean);
        }
        return tempItemBeens;
    }

    /** One PlayListItemBean per episode of a playlist, in the same order: its name, picture and duration. */
    public static ArrayList<PlayListItemBean> mapTempPlayListBean(TempPlayListBean[] tempPlayListBeans) {
        ArrayList<PlayListItemBean> tempItemBeens = new ArrayList<>();
        // A null array throws NullPointerException here. Items from this mapping keep desc unset.
        for (TempPlayListBean tempPlayListBean : tempPlayListBeans) {
            PlayListItemBean playListItemBean = new PlayListItemBean();
            playListItemBean.setTitle(tempPlayListBean.getName());
            playListItemBean.setPicUrl(tempPlayListBean.getPictureUrl());
            playListItemBean.setDuration(tempPlayListBean.getDuration());
            tempItemBeens.add(playListItemBean);
        }
        return tempItemBeens;
    }

}
