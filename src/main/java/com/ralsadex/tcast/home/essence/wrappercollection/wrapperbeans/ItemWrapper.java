/*
 * Wraps one recommended video bean and its side within a two-item row; through BaseWrapper it
 * spans half the grid.
 */
package com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans;

import com.ralsadex.tcast.settings.entity.VideoDataBean;

public class ItemWrapper extends BaseWrapper {
    public static final int LEFT_ITEM = 0;
    public static final int RIGHT_ITEM = 1;
    /**
     * Expected to hold LEFT_ITEM or RIGHT_ITEM; the value is not checked.
     */
    private int position;//0 left 1 right
    /**
     * Null in the placeholder that ChannelCollection returns for an index out of range.
     */
    private VideoDataBean dataBean;

    public ItemWrapper(VideoDataBean dataBean, int position){
        super(ITEM_WRAPPER);
        this.position = position;
        this.dataBean = dataBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public VideoDataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(VideoDataBean dataBean) {
        this.dataBean = dataBean;
    }
}
