/*
 * Serializable channel group that holds its ListBean entries; LiveSelectModel.data is a list of
 * these.
 */
package com.ralsadex.tcast.main.model;

import java.io.Serializable;
import java.util.List;

public class DataBean implements Serializable {

    private static final long serialVersionUID = -6078354295062913765L;
    public String channel;
    public String channelId;
    public String type;
    public boolean hasMore;
    public List<ListBean> list;
}
