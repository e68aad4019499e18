package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.util.List;
import java.util.Map;

/**
 * The reservation order page of a product.
 */
public class OriginReserveAddBean extends BaseJsonData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int productBuyNum;
        private Map<String, String> skuStrMap;
        private OriginProductBean.DataBean.FrontBean front;
        private OriginProductBean.DataBean.ProductModelBean productModel;
        private SubmodelBean submodel;

        public int getProductBuyNum() {
            return productBuyNum;
        }

        public void setProductBuyNum(int productBuyNum) {
            this.productBuyNum = productBuyNum;
        }

        public Map<String, String> getSkuStrMap() {
            return skuStrMap;
        }

        public void setSkuStrMap(Map<String, String> skuStrMap) {
            this.skuStrMap = skuStrMap;
        }

        public OriginProductBean.DataBean.FrontBean getFront() {
            return front;
        }

        public void setFront(OriginProductBean.DataBean.FrontBean front) {
            this.front = front;
        }

        public OriginProductBean.DataBean.ProductModelBean getProductModel() {
            return productModel;
        }

        public void setProductModel(OriginProductBean.DataBean.ProductModelBean productModel) {
            this.productModel = productModel;
        }

        public SubmodelBean getSubmodel() {
            return submodel;
        }

        public void setSubmodel(SubmodelBean submodel) {
            this.submodel = submodel;
        }

        public static class SubmodelBean {
            private String uuid;
            private String rushBuyBeginTime;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getRushBuyBeginTime() {
                return rushBuyBeginTime;
            }

            public void setRushBuyBeginTime(String rushBuyBeginTime) {
                this.rushBuyBeginTime = rushBuyBeginTime;
            }
        }
    }
}
