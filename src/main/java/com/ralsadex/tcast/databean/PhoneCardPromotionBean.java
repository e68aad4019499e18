package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

import java.util.List;

/**
 * The phone-card promotion that the detail page may pop up: on which sources it applies
 * (conditions) and what it shows and opens (message: a picture or a text pop, by style).
 */
public class PhoneCardPromotionBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ConditionsBean conditions;
        private MessageBean message;

        public ConditionsBean getConditions() {
            return conditions;
        }

        public MessageBean getMessage() {
            return message;
        }

        public static class ConditionsBean {
            private List<String> sourceId;

            public List<String> getSourceId() {
                return sourceId;
            }
        }

        public static class MessageBean {
            private int style;
            private int type;
            private String title;
            private String sTitle;
            private String pictureUrl;
            private String url;

            public int getStyle() {
                return style;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getsTitle() {
                return sTitle;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
