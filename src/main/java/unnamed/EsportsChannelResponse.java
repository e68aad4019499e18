/*
 * Gson target for the channel-list response: error code and message, plus a list of ChannelItem
 * entries. Each entry carries the channel id, name, picture URLs, tags and ordering fields.
 */
package unnamed;

import java.util.List;

/**
 * Esports 数据获取频道响应类
 */

public class EsportsChannelResponse {
    public String errorcode;

    public String errormsg;

    public List<ChannelItem> data;

    /**
     * 频道项实体类
     * 对应data字段中的每个频道信息
     */
    public static class ChannelItem {
        public String vid;
        public String channelId;
        public String channelName;
        public String pictureUrl;
        public String defaultPictureUrl;
        public List<String> tags;
        public int order;
        public String id;
        public int index;
        public int operateStatus;
    }


}
