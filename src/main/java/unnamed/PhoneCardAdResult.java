package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import org.codehaus.jackson.annotate.JsonProperty;
import java.util.List;

/**
 * The phone-card promotion of the video detail page: when it shows and what.
 */
public class PhoneCardAdResult extends BaseResponse {
    @JsonProperty("data")
    private Promotion data;

    public Promotion getData() {
        return data;
    }

    public void setData(Promotion data) {
        this.data = data;
    }

    public static class Promotion {
        @JsonProperty("conditions")
        private Conditions conditions;
        @JsonProperty("message")
        private Message message;

        public Conditions getConditions() {
            return conditions;
        }

        public Message getMessage() {
            return message;
        }

        public static class Conditions {
            @JsonProperty("sourceId")
            private List<String> sourceId;

            public List<String> getSourceId() {
                return sourceId;
            }
        }

        /** style 1 shows the picture, style 2 a dialog with title and sub-title. */
        public static class Message {
            @JsonProperty("style")
            private int style;
            @JsonProperty("title")
            private String title;
            @JsonProperty("sTitle")
            private String sTitle;
            @JsonProperty("pictureUrl")
            private String pictureUrl;
            @JsonProperty("url")
            private String url;
            @JsonProperty("type")
            private int type;

            public int getStyle() {
                return style;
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

            public int getType() {
                return type;
            }
        }
    }
}
