package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import org.codehaus.jackson.annotate.JsonProperty;
import java.util.List;

/**
 * The member promotion banners of the home page.
 */
public class VipOperateResult extends BaseResponse {
    @JsonProperty("data")
    private BannerData data;

    public BannerData getData() {
        return data;
    }

    public void setData(BannerData data) {
        this.data = data;
    }

    public static class BannerData {
        @JsonProperty("list")
        private List<BannerItem> list;
        @JsonProperty("vipBundles")
        private List<Object> vipBundles;

        public List<BannerItem> getList() {
            return list;
        }

        public void setList(List<BannerItem> list) {
            this.list = list;
        }

        public List<Object> getVipBundles() {
            return vipBundles;
        }

        public void setVipBundles(List<Object> vipBundles) {
            this.vipBundles = vipBundles;
        }

        public static class BannerItem {
            @JsonProperty("type")
            private String type;
            @JsonProperty("url")
            private String url;
            @JsonProperty("title")
            private String title;
            @JsonProperty("sTitle")
            private String sTitle;
            @JsonProperty("pictureUrl")
            private String pictureUrl;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getSTitle() {
                return sTitle;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }
        }
    }
}
