/*
 * Holds a shipment tracking reply: envelope fields plus a list of DataBean, one per shipment
 * record. Each DataBean carries addresses, people and times, along with two nested lists: the line
 * items in that shipment and its trace steps. Nearly every member is a plain field with a getter
 * and setter. getLogisCompanyNo builds text from two fields, and getLogisType returns a Chinese
 * label instead of the stored code, so a caller reading that getter never sees the raw value.
 * Nothing here sorts or filters the lists; they are returned as held.
 */
package com.ralsadex.bmorder.model.bean.origin;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.bmbase.frame.BaseJsonData;

import java.util.List;

/**
 * Extends BaseJsonData for shared reply behaviour; the nested classes do not, so each nested level
 * is a plain holder.
 */
public class GetAllExpressTraceBean extends BaseJsonData {

    private String transId;
    private Object type;
    private Object loginUser;
    private Object userId;
    /**
     * A list, so one reply can describe several shipments; it is null until set, and the getter
     * returns this same list, so adding to it changes the bean.
     */
    private List<DataBean> data;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(Object loginUser) {
        this.loginUser = loginUser;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list as is, so later changes to the caller's list show through here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shipment record. Most text fields are Strings stored without parsing; fields typed
     * Object accept whatever value was set and need a runtime type check before casting.
     */
    public static class DataBean {

        private String uuid;
        private String delFlag;
        private String opeTime;
        private String oper;
        private String deliveryUuid;
        /**
         * Paired with logisCompany by getLogisCompanyNo.
         */
        private String logicNo;
        private String logisCompany;
        private Object logisCompanyUuid;
        private String logisState;
        private String logisType;
        private String mobile;
        private String orderTime;
        private String orderUuid;
        /**
         * The receive address is a String while sendAddress below is Object, so the two need
         * different handling.
         */
        private String receiveAddress;
        private String receiveMan;
        private Object sendAddress;
        private String sendMan;
        /**
         * Send and order times are plain Strings; nothing here parses or compares them.
         */
        private String sendTime;
        private Object vilidateCode;
        private String accountUuid;
        private Object bcustomerUuid;
        private Object parentAgentUuid;
        private String channelType;
        private String platformUuid;
        private Object crmOrderId;
        /**
         * Affixation and total pay are Object here, so code must check the runtime type before
         * treating either as a number.
         */
        private Object affixation;
        private Object totalPayMoney;
        private String orderDetailUuid;
        private String stockUuid;
        private Object stockName;
        private Object stockCode;
        private Object affixationStr;
        /**
         * Line items for this record, each a DeliveryOrderDetailBean.
         */
        private List<DeliveryOrderDetailBean> deliveryOrderDetail;
        /**
         * Trace steps for this shipment, kept in whatever order was set; nothing here sorts them
         * by acceptTime.
         */
        private List<ExpressTraceListBean> expressTraceList;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Stored as raw text; nothing here filters records by this flag.
         */
        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getOpeTime() {
            return opeTime;
        }

        public void setOpeTime(String opeTime) {
            this.opeTime = opeTime;
        }

        public String getOper() {
            return oper;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public String getDeliveryUuid() {
            return deliveryUuid;
        }

        public void setDeliveryUuid(String deliveryUuid) {
            this.deliveryUuid = deliveryUuid;
        }

        public String getLogicNo() {
            return logicNo;
        }

        public void setLogicNo(String logicNo) {
            this.logicNo = logicNo;
        }

        public String getLogisCompany() {
            return logisCompany;
        }

        public void setLogisCompany(String logisCompany) {
            this.logisCompany = logisCompany;
        }

        /**
         * Derived on each call and never stored: the company and the number are joined by a colon,
         * so "ABC" and "123" give "ABC:123". String concatenation turns a null part into the text
         * "null", as in "null:123", so callers who want a blank must check the fields first.
         */
        public String getLogisCompanyNo() {
            return logisCompany + ":" + logicNo;
        }

        /**
         * Untyped, unlike logisCompany, so it may not be a String.
         */
        public Object getLogisCompanyUuid() {
            return logisCompanyUuid;
        }

        public void setLogisCompanyUuid(Object logisCompanyUuid) {
            this.logisCompanyUuid = logisCompanyUuid;
        }

        public String getLogisState() {
            return logisState;
        }

        public void setLogisState(String logisState) {
            this.logisState = logisState;
        }

        /**
         * Returns a label, not the stored code: "1" gives 已发货, and any other value, including
         * null, gives 待发货. Calling equals on the literal keeps a null field from throwing. Because
         * the getter and setter differ in meaning, copying a bean through getLogisType and then
         * setLogisType stores the label 已发货, which this getter then reads as 待发货.
         */
        public String getLogisType() {
            if ("1".equals(logisType)) {
                return "已发货";
            } else {
                return "待发货";
            }
        }

        /**
         * Stores the raw code; pass "1" to get the shipped label, since storing the label itself
         * reads back as not shipped.
         */
        public void setLogisType(String logisType) {
            this.logisType = logisType;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderUuid() {
            return orderUuid;
        }

        public void setOrderUuid(String orderUuid) {
            this.orderUuid = orderUuid;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getReceiveMan() {
            return receiveMan;
        }

        public void setReceiveMan(String receiveMan) {
            this.receiveMan = receiveMan;
        }

        public Object getSendAddress() {
            return sendAddress;
        }

        public void setSendAddress(Object sendAddress) {
            this.sendAddress = sendAddress;
        }

        public String getSendMan() {
            return sendMan;
        }

        public void setSendMan(String sendMan) {
            this.sendMan = sendMan;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public Object getVilidateCode() {
            return vilidateCode;
        }

        public void setVilidateCode(Object vilidateCode) {
            this.vilidateCode = vilidateCode;
        }

        public String getAccountUuid() {
            return accountUuid;
        }

        public void setAccountUuid(String accountUuid) {
            this.accountUuid = accountUuid;
        }

        public Object getBcustomerUuid() {
            return bcustomerUuid;
        }

        public void setBcustomerUuid(Object bcustomerUuid) {
            this.bcustomerUuid = bcustomerUuid;
        }

        public Object getParentAgentUuid() {
            return parentAgentUuid;
        }

        public void setParentAgentUuid(Object parentAgentUuid) {
            this.parentAgentUuid = parentAgentUuid;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public String getPlatformUuid() {
            return platformUuid;
        }

        public void setPlatformUuid(String platformUuid) {
            this.platformUuid = platformUuid;
        }

        public Object getCrmOrderId() {
            return crmOrderId;
        }

        public void setCrmOrderId(Object crmOrderId) {
            this.crmOrderId = crmOrderId;
        }

        public Object getAffixation() {
            return affixation;
        }

        public void setAffixation(Object affixation) {
            this.affixation = affixation;
        }

        /**
         * Returns the untyped value as held; it may be null, a number or text, depending on what
         * was set.
         */
        public Object getTotalPayMoney() {
            return totalPayMoney;
        }

        public void setTotalPayMoney(Object totalPayMoney) {
            this.totalPayMoney = totalPayMoney;
        }

        /**
         * A single detail uuid on the shipment record, held apart from the uuids inside
         * deliveryOrderDetail; nothing here checks that they match.
         */
        public String getOrderDetailUuid() {
            return orderDetailUuid;
        }

        public void setOrderDetailUuid(String orderDetailUuid) {
            this.orderDetailUuid = orderDetailUuid;
        }

        public String getStockUuid() {
            return stockUuid;
        }

        public void setStockUuid(String stockUuid) {
            this.stockUuid = stockUuid;
        }

        public Object getStockName() {
            return stockName;
        }

        public void setStockName(Object stockName) {
            this.stockName = stockName;
        }

        public Object getStockCode() {
            return stockCode;
        }

        public void setStockCode(Object stockCode) {
            this.stockCode = stockCode;
        }

        /**
         * Untyped like affixation; nothing here keeps the two in step.
         */
        public Object getAffixationStr() {
            return affixationStr;
        }

        public void setAffixationStr(Object affixationStr) {
            this.affixationStr = affixationStr;
        }

        /**
         * Returns the held list itself, which may be null, so check it before iterating.
         */
        public List<DeliveryOrderDetailBean> getDeliveryOrderDetail() {
            return deliveryOrderDetail;
        }

        public void setDeliveryOrderDetail(List<DeliveryOrderDetailBean> deliveryOrderDetail) {
            this.deliveryOrderDetail = deliveryOrderDetail;
        }

        /**
         * May be null when never set, so loops over it need a null check.
         */
        public List<ExpressTraceListBean> getExpressTraceList() {
            return expressTraceList;
        }

        public void setExpressTraceList(List<ExpressTraceListBean> expressTraceList) {
            this.expressTraceList = expressTraceList;
        }

        /**
         * One line item in a shipment. Prices are primitive doubles, so missing values read as 0.0
         * and sums can carry binary rounding error, while finalPrice stays untyped as Object and
         * may be null.
         */
        public static class DeliveryOrderDetailBean {

            private String uuid;
            private String delFlag;
            private String opeTime;
            private String oper;
            private String orderMainUuid;
            private String sendUuid;
            private String deliveryOrderUuid;
            private String productUuid;
            /**
             * A primitive int quantity, 0 when never set.
             */
            private int count;
            private String productName;
            private double oldPrice;
            private double productPrice;
            /**
             * Stored as given; nothing here checks it against count times productPrice, so count 2
             * and productPrice 5.0 do not force 10.0.
             */
            private double detailTotalPrice;
            private Object finalPrice;
            private String productImage;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public String getOpeTime() {
                return opeTime;
            }

            public void setOpeTime(String opeTime) {
                this.opeTime = opeTime;
            }

            public String getOper() {
                return oper;
            }

            public void setOper(String oper) {
                this.oper = oper;
            }

            public String getOrderMainUuid() {
                return orderMainUuid;
            }

            public void setOrderMainUuid(String orderMainUuid) {
                this.orderMainUuid = orderMainUuid;
            }

            public String getSendUuid() {
                return sendUuid;
            }

            public void setSendUuid(String sendUuid) {
                this.sendUuid = sendUuid;
            }

            public String getDeliveryOrderUuid() {
                return deliveryOrderUuid;
            }

            public void setDeliveryOrderUuid(String deliveryOrderUuid) {
                this.deliveryOrderUuid = deliveryOrderUuid;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }

            /**
             * Returns 0 both for a real zero and for a count never set.
             */
            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            /**
             * Old price and product price are independent doubles; nothing here requires one to be
             * above the other.
             */
            public double getOldPrice() {
                return oldPrice;
            }

            public void setOldPrice(double oldPrice) {
                this.oldPrice = oldPrice;
            }

            public double getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(double productPrice) {
                this.productPrice = productPrice;
            }

            public double getDetailTotalPrice() {
                return detailTotalPrice;
            }

            public void setDetailTotalPrice(double detailTotalPrice) {
                this.detailTotalPrice = detailTotalPrice;
            }

            /**
             * Returns the untyped value; unlike the three double prices, it can be null.
             */
            public Object getFinalPrice() {
                return finalPrice;
            }

            public void setFinalPrice(Object finalPrice) {
                this.finalPrice = finalPrice;
            }

            public String getProductImage() {
                return productImage;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }
        }

        /**
         * One trace step. Its first fields repeat the reply envelope shape, and two of them are
         * renamed through Gson annotations.
         */
        public static class ExpressTraceListBean {

            /**
             * Each trace step has its own transId, separate from the reply's transId; nothing here
             * links them.
             */
            private String transId;
            /**
             * Gson binds the JSON key "code" to codeX, so renaming the Java field is harmless, but
             * changing the annotation value stops the key from being read.
             */
            @SerializedName("code")
            private Object codeX;
            /**
             * Likewise, the key "message" is bound to messageX.
             */
            @SerializedName("message")
            private Object messageX;
            private Object type;
            private Object loginUser;
            private Object userId;
            /**
             * Order, tracking and carrier values are Object, so each can hold any type and needs a
             * type check before use.
             */
            private Object orderNo;
            private Object trackingNo;
            private Object carrierCode;
            /**
             * Time text kept as a String; nothing here parses it, so ordering steps by time needs
             * parsing first.
             */
            private String acceptTime;
            private Object acceptAddress;
            private Object remark;
            private Object receiver;
            private Object orderStatus;
            /**
             * Status text, stored and returned unchanged; unlike logisType, it gets no label
             * mapping.
             */
            private String statusDes;

            public String getTransId() {
                return transId;
            }

            public void setTransId(String transId) {
                this.transId = transId;
            }

            /**
             * The getter is named after the Java field, not the JSON key, so callers use getCodeX.
             */
            public Object getCodeX() {
                return codeX;
            }

            public void setCodeX(Object codeX) {
                this.codeX = codeX;
            }

            public Object getMessageX() {
                return messageX;
            }

            public void setMessageX(Object messageX) {
                this.messageX = messageX;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getLoginUser() {
                return loginUser;
            }

            public void setLoginUser(Object loginUser) {
                this.loginUser = loginUser;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public Object getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(Object orderNo) {
                this.orderNo = orderNo;
            }

            public Object getTrackingNo() {
                return trackingNo;
            }

            public void setTrackingNo(Object trackingNo) {
                this.trackingNo = trackingNo;
            }

            public Object getCarrierCode() {
                return carrierCode;
            }

            public void setCarrierCode(Object carrierCode) {
                this.carrierCode = carrierCode;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public Object getAcceptAddress() {
                return acceptAddress;
            }

            public void setAcceptAddress(Object acceptAddress) {
                this.acceptAddress = acceptAddress;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getReceiver() {
                return receiver;
            }

            public void setReceiver(Object receiver) {
                this.receiver = receiver;
            }

            /**
             * An untyped status, distinct from the statusDes text; nothing here maps one to the
             * other.
             */
            public Object getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(Object orderStatus) {
                this.orderStatus = orderStatus;
            }

            /**
             * Returns the text exactly as held, or null when never set.
             */
            public String getStatusDes() {
                return statusDes;
            }

            public void setStatusDes(String statusDes) {
                this.statusDes = statusDes;
            }
        }
    }
}
