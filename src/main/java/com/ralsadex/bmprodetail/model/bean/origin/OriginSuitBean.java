package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.math.BigDecimal;
import java.util.List;

/**
 * The suits a product belongs to.
 */
public class OriginSuitBean extends BaseJsonData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uuid;
        private String name;
        private int stock;
        private BigDecimal costAmount;
        private BigDecimal discountAmount;
        private BigDecimal totalAmount;
        private List<SuitProductRellistBean> suitProductRellist;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public BigDecimal getCostAmount() {
            return costAmount;
        }

        public void setCostAmount(BigDecimal costAmount) {
            this.costAmount = costAmount;
        }

        public BigDecimal getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(BigDecimal discountAmount) {
            this.discountAmount = discountAmount;
        }

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<SuitProductRellistBean> getSuitProductRellist() {
            return suitProductRellist;
        }

        public void setSuitProductRellist(List<SuitProductRellistBean> suitProductRellist) {
            this.suitProductRellist = suitProductRellist;
        }

        public static class SuitProductRellistBean {
            private String productUuid;
            private String skuNo;
            private int isSuitMain;
            private ProductSkuListModelBean productSkuListModel;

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

            public int getIsSuitMain() {
                return isSuitMain;
            }

            public void setIsSuitMain(int isSuitMain) {
                this.isSuitMain = isSuitMain;
            }

            public ProductSkuListModelBean getProductSkuListModel() {
                return productSkuListModel;
            }

            public void setProductSkuListModel(ProductSkuListModelBean productSkuListModel) {
                this.productSkuListModel = productSkuListModel;
            }

            public static class ProductSkuListModelBean {
                private String productName;
                private String smallImg;
                private BigDecimal price;

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getSmallImg() {
                    return smallImg;
                }

                public void setSmallImg(String smallImg) {
                    this.smallImg = smallImg;
                }

                public BigDecimal getPrice() {
                    return price;
                }

                public void setPrice(BigDecimal price) {
                    this.price = price;
                }
            }
        }
    }
}
