package com.ralsadex.bmorder.model.bean.origin;

/** A reserved product ready to buy (perserveBuy): the product, its picture and spec, the count, the addresses and invoice, and the delivery fees. */
public class PerserveBuyBean {
    private MBean m;
    private FrontBean front;
    private SubModelBean subModel;
    private java.util.Map<String,String> skuStrMap;
    private String addressId;
    private java.util.List<ToBalanceBean.AddressListBean> addressList;
    private java.math.BigDecimal allAffix;
    private com.ralsadex.bmcomm.bean.CompanyInvoice addInvoice;

    public MBean getM() {
        return m;
    }

    public void setM(MBean m) {
        this.m = m;
    }

    public FrontBean getFront() {
        return front;
    }

    public void setFront(FrontBean front) {
        this.front = front;
    }

    public SubModelBean getSubModel() {
        return subModel;
    }

    public void setSubModel(SubModelBean subModel) {
        this.subModel = subModel;
    }

    public java.util.Map<String,String> getSkuStrMap() {
        return skuStrMap;
    }

    public void setSkuStrMap(java.util.Map<String,String> skuStrMap) {
        this.skuStrMap = skuStrMap;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public java.util.List<ToBalanceBean.AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(java.util.List<ToBalanceBean.AddressListBean> addressList) {
        this.addressList = addressList;
    }

    public java.math.BigDecimal getAllAffix() {
        return allAffix;
    }

    public void setAllAffix(java.math.BigDecimal allAffix) {
        this.allAffix = allAffix;
    }

    public com.ralsadex.bmcomm.bean.CompanyInvoice getAddInvoice() {
        return addInvoice;
    }

    public void setAddInvoice(com.ralsadex.bmcomm.bean.CompanyInvoice addInvoice) {
        this.addInvoice = addInvoice;
    }

    /** The product and its prices. */
    public static class MBean {
        private String price;
        private String shopPrice;
        private ProductMainBean productMain;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public void setShopPrice(String shopPrice) {
            this.shopPrice = shopPrice;
        }

        public ProductMainBean getProductMain() {
            return productMain;
        }

        public void setProductMain(ProductMainBean productMain) {
            this.productMain = productMain;
        }

    }

    /** The product's main data. */
    public static class ProductMainBean {
        private String productName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

    }

    /** The product's pictures. */
    public static class FrontBean {
        private String centerPicture;

        public String getCenterPicture() {
            return centerPicture;
        }

        public void setCenterPicture(String centerPicture) {
            this.centerPicture = centerPicture;
        }

    }

    /** The reservation's count. */
    public static class SubModelBean {
        private int buyNum;

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

    }

}
