package com.ralsadex.bmprodetail.model.bean.share.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.math.BigDecimal;

/**
 * The share parameters of a product.
 */
public class OriginShareParams extends BaseJsonData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String customerUuid;
        private String customerUserName;
        private String customerImage;
        private String productUuid;
        private String skuNo;
        private String description;
        private String path;
        private String mpId;
        private String webpageUrl;
        private String smallShareUrl;
        private String shareToken;
        private BigDecimal miniBasePrice;
        private int shareType;

        public String getCustomerUuid() {
            return customerUuid;
        }

        public void setCustomerUuid(String customerUuid) {
            this.customerUuid = customerUuid;
        }

        public String getCustomerUserName() {
            return customerUserName;
        }

        public void setCustomerUserName(String customerUserName) {
            this.customerUserName = customerUserName;
        }

        public String getCustomerImage() {
            return customerImage;
        }

        public void setCustomerImage(String customerImage) {
            this.customerImage = customerImage;
        }

        public String getProductUuid() {
            return productUuid;
        }

        public void setProductUuid(String productUuid) {
            this.productUuid = productUuid;
        }

        public String getSkuNo() {
            return skuNo;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMpId() {
            return mpId;
        }

        public void setMpId(String mpId) {
            this.mpId = mpId;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }

        public String getSmallShareUrl() {
            return smallShareUrl;
        }

        public void setSmallShareUrl(String smallShareUrl) {
            this.smallShareUrl = smallShareUrl;
        }

        public String getShareToken() {
            return shareToken;
        }

        public void setShareToken(String shareToken) {
            this.shareToken = shareToken;
        }

        public BigDecimal getMiniBasePrice() {
            return miniBasePrice;
        }

        public void setMiniBasePrice(BigDecimal miniBasePrice) {
            this.miniBasePrice = miniBasePrice;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
