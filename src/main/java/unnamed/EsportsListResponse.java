/*
 * Gson target for one page of the channel video list: error code and message, then pageNo,
 * pageSize, the overall total, and the page's ListItem entries.
 */
package unnamed;

import java.util.List;

/**
 * 列表响应类
 */
public class EsportsListResponse {

    public String errorcode;
    public String errormsg;
    public ListData data;


    /**
     * 数据实体类
     */
    public static class ListData {
        public int pageNo;
        public int pageSize;
        /**
         * The count across all pages. EsportsListPresenter passes it to the view only when the
         * first page loads.
         */
        public int total;
        public List<ListItem> list;


        /**
         * 列表项实体类
         */
        public static class ListItem {
            public String vid;
            public String title;
            public String pictureUrl;
            public String duration;
            public String score;
            public boolean crawler;
            public String sourceId;
            public String channelId;
            public boolean hasPart;
            public String channel;
            public String horizontalPicUrl;
        }

    }

}
