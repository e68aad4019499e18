/*
 * Serializable content entry inside DataBean.list. It holds ids, channel data, several picture
 * URLs, ordering ints, tags and the PlayListBean sources it can play.
 */
package com.ralsadex.tcast.main.model;

import java.io.Serializable;
import java.util.List;

public class ListBean implements Serializable {

    /**
     * A fixed UID keeps serialized forms compatible while the fields stay the same.
     */
    private static final long serialVersionUID = -1411175798655410314L;
    public String vid;
    public String id;
    public String channelId;
    public String channelName;
    public String sourceId;
    public String playing;
    public String pictureUrl;
    public String defaultPictureUrl;
    public String picUrl;
    public String channelCode;
    public int order;
    public int index;
    public List<PlayListBean> playList;
    public int operateStatus;
    public List<String> tags;
}
