package cn.evvitra.ad.inland.base.natives;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.List;

/**
 * The native ad data as the adapters fill it.
 */
public class EvvitraNativeAdDataPrivate extends EvvitraNativeAdData {

    private String brandUrl;
    private ComplianceInfo complianceInfo;
    private int evvitraNativeType;
    private ImageView.ScaleType imageScale = ImageView.ScaleType.FIT_XY;
    private int imageWidth;
    private int imageHeight;
    private int interactionType;
    private String adType;
    private int is_circulation;
    private String videoUrl;

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public ComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    public void setComplianceInfo(ComplianceInfo complianceInfo) {
        this.complianceInfo = complianceInfo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEvvitraNativeType() {
        return evvitraNativeType;
    }

    public void setEvvitraNativeType(int evvitraNativeType) {
        this.evvitraNativeType = evvitraNativeType;
    }

    public ImageView.ScaleType getImageScale() {
        return imageScale;
    }

    public void setImageScale(ImageView.ScaleType imageScale) {
        this.imageScale = imageScale;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setIs_circulation(int is_circulation) {
        this.is_circulation = is_circulation;
    }

    public void setLogoBitmap(Bitmap logoBitmap) {
        this.logoBitmap = logoBitmap;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
