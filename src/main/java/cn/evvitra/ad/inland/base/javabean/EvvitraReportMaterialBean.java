package cn.evvitra.ad.inland.base.javabean;

import java.util.List;

/**
 * The material a network returned, kept with the slot for the report.
 */
public final class EvvitraReportMaterialBean {

    private String s_price;
    private String title;
    private String descripition;
    private String img_url;
    private String video_url;
    private String download_url;
    private String landingpage_url;
    private String package_name;
    private List<String> multiPicUrls;

    public String getS_price() {
        return s_price;
    }

    public void setS_price(String s_price) {
        this.s_price = s_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescripition(String descripition) {
        this.descripition = descripition;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setLandingpage_url(String landingpage_url) {
        this.landingpage_url = landingpage_url;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setMultiPicUrls(List<String> multiPicUrls) {
        this.multiPicUrls = multiPicUrls;
    }
}
