/*
 * Serializable entry for one video inside an EsportsBatchData batch. Gson fills its id, title,
 * pictures, score, duration and channel fields.
 */
package unnamed;

import java.io.Serializable;

public class EsportsVideo implements Serializable {
    public String title;
    public String score;
    public String channelId;
    public String sourceId;
    public String vid;
    public String pictureUrl;
    public String channel;
    public boolean crawler;
    public String horizontalPicUrl;
    public String duration;
    public boolean hasPart;

    private static final long serialVersionUID = -3215653598684840846L;

}
