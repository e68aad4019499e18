package com.ralsadex.bmorder.model.bean;

/** The user's delivery addresses (toCustomerAddress). */
public class CustomerAddressBean {
    private java.util.List<DeliveryAddressListBean> deliveryAddressList;

    public java.util.List<DeliveryAddressListBean> getDeliveryAddressList() {
        return deliveryAddressList;
    }

    public void setDeliveryAddressList(java.util.List<DeliveryAddressListBean> deliveryAddressList) {
        this.deliveryAddressList = deliveryAddressList;
    }

    /** One delivery address; isDefault "1" marks the default one. */
    public static class DeliveryAddressListBean {
        private String uuid;
        private String consignee;
        private String mobile;
        private String area;
        private String address;
        private String isDefault;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

    }

}
