/*
 * Serializable plain record of one channel: its ids, code, name, pictures, playing value, status,
 * order, tags and play list, held in public fields with no logic of its own.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class ChannelInfo implements Serializable {

    private static final long serialVersionUID = -1411175798655410314L;

    public String vid;

    public String picUrl;

    public String defaultPictureUrl;

    public String id;

    public String channelId;

    public String channelCode;

    public String channelName;

    public String sourceId;

    public String playing;

    public String pictureUrl;

    public int operateStatus;

    public int order;

    public List<String> tags;

    public List<Object> playList;

    public int index;
}
