/*
 * Holds the parameters for sharing a product: the sharing customer, share token and type, product
 * and SKU, mini-program id and path, share URLs, description and a base price. These values are
 * passed between Android components through a Parcel. Values come in through parse, which copies
 * each field from an OriginShareParams.DataBean. After that, only success, message and path can be
 * changed. writeToParcel and the Parcel constructor handle the fields in one fixed order, and
 * CREATOR rebuilds instances through that constructor. Any new field must therefore be added at
 * the same position in both methods.
 */
package com.ralsadex.bmprodetail.model.bean.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.bmprodetail.model.bean.share.origin.OriginShareParams;

import java.math.BigDecimal;

public class ShareParams implements Parcelable {
    /**
     * Only parse sets this to true, after it has copied a non-null bean. It travels through the
     * Parcel as a single byte.
     */
    private boolean success;
    private String message;
    private String customerUuid;
    private String shareToken;
    private int shareType;
    //商品ID
    private String productUuid;
    //sku标识
    private String skuNo;
    //分享人昵称
    private String customerUserName;
    //分享人头像
    private String customerImage;
    //小程序原始id
    private String mpId;
    private String smallShareUrl;
    //小程序跳转路径
    private String path;
    //分享描述
    private String description;
    private String webpageUrl;
    /**
     * Kept as BigDecimal so the price stays exact. It crosses the Parcel as its decimal string,
     * and null survives the round trip.
     */
    private BigDecimal miniBasePrice;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public String getShareToken() {
        return shareToken;
    }

    public int getShareType() {
        return shareType;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public String getCustomerUserName() {
        return customerUserName;
    }

    public String getCustomerImage() {
        return customerImage;
    }

    public String getMpId() {
        return mpId;
    }

    public String getSmallShareUrl() {
        return smallShareUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDescription() {
        return description;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public BigDecimal getMiniBasePrice() {
        return miniBasePrice;
    }

    /**
     * Returns null when the bean is null, so callers must check the result before using it.
     * Otherwise it copies every field except message straight from the bean, with no validation,
     * so null strings from the bean stay null here.
     */
    public static ShareParams parse(OriginShareParams.DataBean bean) {
        ShareParams shareParams = new ShareParams();
        if (bean == null) {
            shareParams.setSuccess(false);
            return null;
        }
        shareParams.setSuccess(true);
        shareParams.customerUuid = bean.getCustomerUuid();
        shareParams.customerImage = bean.getCustomerImage();
        shareParams.customerUserName = bean.getCustomerUserName();
        shareParams.description = bean.getDescription();
        shareParams.mpId = bean.getMpId();
        shareParams.path = bean.getPath();
        shareParams.smallShareUrl = bean.getSmallShareUrl();
        shareParams.webpageUrl = bean.getWebpageUrl();
        shareParams.productUuid = bean.getProductUuid();
        shareParams.skuNo = bean.getSkuNo();
        shareParams.shareType = bean.getShareType();
        shareParams.shareToken = bean.getShareToken();
        shareParams.miniBasePrice = bean.getMiniBasePrice();
        return shareParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores this boolean as a byte: 1 means true and 0 means false. The reading
        // constructor treats any non-zero value as true.
        dest.writeByte((byte) (this.success ? 1 : 0));
        dest.writeString(this.message);
        dest.writeString(this.customerUuid);
        dest.writeString(this.shareToken);
        dest.writeInt(this.shareType);
        dest.writeString(this.productUuid);
        dest.writeString(this.skuNo);
        dest.writeString(this.customerUserName);
        dest.writeString(this.customerImage);
        dest.writeString(this.mpId);
        dest.writeString(this.smallShareUrl);
        dest.writeString(this.path);
        dest.writeString(this.description);
        dest.writeString(this.webpageUrl);
        // Null is written as a null string so the reader can tell a missing price from a real one.
        // For example, 19.90 is written as "19.90".
        dest.writeString(miniBasePrice == null ? null : miniBasePrice.toString());
    }

    public ShareParams() {
    }

    /**
     * Must read the values in exactly the order writeToParcel wrote them. A shift of one field
     * would put, for example, the shareType int into the wrong slot and misalign every later read.
     */
    protected ShareParams(Parcel in) {
        this.success = in.readByte() != 0;
        this.message = in.readString();
        this.customerUuid = in.readString();
        this.shareToken = in.readString();
        this.shareType = in.readInt();
        this.productUuid = in.readString();
        this.skuNo = in.readString();
        this.customerUserName = in.readString();
        this.customerImage = in.readString();
        this.mpId = in.readString();
        this.smallShareUrl = in.readString();
        this.path = in.readString();
        this.description = in.readString();
        this.webpageUrl = in.readString();
        String price = in.readString();
        // Rebuilding from the string keeps the scale: "19.90" returns as 19.90, not 19.9. A
        // non-numeric string here would throw NumberFormatException.
        this.miniBasePrice = price == null ? null : new BigDecimal(price);
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel, for example when
     * a ShareParams is read back from an Intent extra.
     */
    public static final Creator<ShareParams> CREATOR = new Creator<ShareParams>() {
        @Override
        public ShareParams createFromParcel(Parcel source) {
            return new ShareParams(source);
        }

        @Override
        public ShareParams[] newArray(int size) {
            return new ShareParams[size];
        }
    };
}
