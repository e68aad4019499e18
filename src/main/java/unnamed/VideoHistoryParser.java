package unnamed;

import com.alibaba.fastjson.JSON;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoHistory;

import java.util.List;

/** The TV's watch history as its 246 answer carries it: a JSON array of records. */
public class VideoHistoryParser {
    public static List<VideoHistory> parse(String json) {
        return JSON.parseArray(json, VideoHistory.class);
    }
}
