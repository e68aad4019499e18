/*
 * Holds one document category shown in the category list: a display name, an icon drawable and the
 * local documents that belong to it.
 */
package com.ralsadex.tcast.localmedia.localdoc.model;

import androidx.annotation.DrawableRes;

import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.List;

public class LocalDocCategory {
    private String name;
    @DrawableRes
    private int iconSrcId;
    /**
     * The presenter and the list activity cast this list to ArrayList, so callers must set an
     * ArrayList here.
     */
    private List<TCastLocalMedia> docInfoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconSrcId() {
        return iconSrcId;
    }

    public void setIconSrcId(int iconSrcId) {
        this.iconSrcId = iconSrcId;
    }

    public List<TCastLocalMedia> getDocInfoList() {
        return docInfoList;
    }

    public void setDocInfoList(List<TCastLocalMedia> docInfoList) {
        this.docInfoList = docInfoList;
    }
}
