/*
 * Serializable holder for one detail batch: cover and channel metadata, play links, tags and its
 * EsportsVideo entries. Gson fills the public fields by name when EsportsSelectApi parses the
 * detail response.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Esports 批量数据响应类
 */
public class EsportsBatchData implements Serializable {
    public String title;
    public String channelId;
    public String channelName;
    public String coverId;
    public String pictureUrl;
    public List<String> tags;
    public int operateStatus;
    public String id;
    public int index;
    public int sourceId;
    public String duration;
    public String brief;
    public String playUrl;
    public List<EsportsVideo> videos;
    public String batchId;
    public List<Object> playList;

    /**
     * A fixed value, so Java serialization does not derive the id from the class shape; changing
     * it makes previously serialized data unreadable.
     */
    private static final long serialVersionUID = -432641154310193098L;

}
