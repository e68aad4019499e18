/*
 * Holds a parsed JSON response as plain fields: a top-level object with a transId, three loosely
 * typed fields and a list of DataBean records. Each DataBean nests a list of
 * DeliveryOrderDetailBean line items and a list of ExpressTraceListBean entries. Nearly every
 * member is a getter or setter over a field whose name Gson matches to the JSON key, so renaming a
 * field changes which key fills it. Only two DataBean getters derive a value instead of returning
 * the field: getLogisCompanyNo joins two fields, and getLogisState maps the raw state to one of
 * two fixed labels.
 */
package com.ralsadex.bmlogistics.model.bean.origin;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.bmbase.frame.BaseJsonData;

import java.util.List;

public class GetAllExpressTraceBean extends BaseJsonData {

    private String transId;
    /**
     * Fields typed Object take whatever JSON value arrives; Gson picks the runtime type, such as
     * String, Double or a map, so callers must check the type before casting.
     */
    private Object type;
    private Object loginUser;
    private Object userId;
    /**
     * Stays null when the key is absent from the JSON, so iterating callers need a null check as
     * well as an empty check.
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

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record in the data list; besides the flat string and Object fields it carries two nested
     * lists, each of which may also be null.
     */
    public static class DataBean {

        private String uuid;
        private String delFlag;
        private String opeTime;
        private String oper;
        private String deliveryUuid;
        private String logicNo;
        private String logisCompany;
        /**
         * Typed Object like the other loose fields here, so a string id and a numeric id both
         * parse without error.
         */
        private Object logisCompanyUuid;
        private String logisState;
        private String logisType;
        private String mobile;
        private String orderTime;
        private String orderUuid;
        private String receiveAddress;
        private String receiveMan;
        private Object sendAddress;
        private String sendMan;
        private String sendTime;
        private Object vilidateCode;
        private String accountUuid;
        private Object bcustomerUuid;
        private Object parentAgentUuid;
        private String channelType;
        private String platformUuid;
        private Object crmOrderId;
        private Object affixation;
        private Object totalPayMoney;
        private String orderDetailUuid;
        private String stockUuid;
        private Object stockName;
        private Object stockCode;
        private Object affixationStr;
        /**
         * Both nested lists are kept by reference; their setters store the given list and their
         * getters return that same instance.
         */
        private List<DeliveryOrderDetailBean> deliveryOrderDetail;
        private List<ExpressTraceListBean> expressTraceList;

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
         * Builds "company:number" only when both parts are present, e.g. logisCompany "A" and
         * logicNo "123" give "A:123".
         */
        public String getLogisCompanyNo() {
            // TextUtils.isEmpty is true for null as well as for "", so an absent JSON key and an
            // empty string are treated alike.
            if (!TextUtils.isEmpty(logisCompany) && !TextUtils.isEmpty(logicNo)) {
                return logisCompany + ":" + logicNo;
            }
            // If either part is missing the result is an empty string, not null, e.g. "A" with a
            // null logicNo yields "".
            return "";
        }

        public Object getLogisCompanyUuid() {
            return logisCompanyUuid;
        }

        public void setLogisCompanyUuid(Object logisCompanyUuid) {
            this.logisCompanyUuid = logisCompanyUuid;
        }

        // State "1" is shown as shipped, anything else as awaiting shipment
        public String getLogisState() {
            // The match is exact, so null, " 1" or "01" all fall through to the second label; the
            // raw value cannot be read back through this getter.
            if ("1".equals(logisState))
                return "已发货";
            return "待发货";
        }

        /**
         * Stores the raw code, while the getter above returns a label, so a set-then-get round
         * trip does not return the value passed in.
         */
        public void setLogisState(String logisState) {
            this.logisState = logisState;
        }

        public String getLogisType() {
            return logisType;
        }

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

        public Object getTotalPayMoney() {
            return totalPayMoney;
        }

        public void setTotalPayMoney(Object totalPayMoney) {
            this.totalPayMoney = totalPayMoney;
        }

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

        public Object getAffixationStr() {
            return affixationStr;
        }

        public void setAffixationStr(Object affixationStr) {
            this.affixationStr = affixationStr;
        }

        /**
         * The same list reference held by the record is returned, with no copy.
         */
        public List<DeliveryOrderDetailBean> getDeliveryOrderDetail() {
            return deliveryOrderDetail;
        }

        public void setDeliveryOrderDetail(List<DeliveryOrderDetailBean> deliveryOrderDetail) {
            this.deliveryOrderDetail = deliveryOrderDetail;
        }

        public List<ExpressTraceListBean> getExpressTraceList() {
            return expressTraceList;
        }

        public void setExpressTraceList(List<ExpressTraceListBean> expressTraceList) {
            this.expressTraceList = expressTraceList;
        }

        /**
         * One line item of the delivery; the numeric fields are primitives, so they cannot be
         * null.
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
             * A missing count key leaves this at 0, which cannot be told apart from an explicit
             * zero.
             */
            private int count;
            private String productName;
            /**
             * The three prices are doubles, so a missing key reads as 0.0, and sums of them carry
             * binary floating-point rounding.
             */
            private double oldPrice;
            private double productPrice;
            private double detailTotalPrice;
            /**
             * Unlike the other prices this one is Object, so it may be null, a Double or another
             * JSON type.
             */
            private Object finalPrice;
            /**
             * Kept as the string from the JSON; nothing here checks or loads it.
             */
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
         * One entry of the trace list; most of its fields are Object, and only transId, acceptTime
         * and statusDes are typed as String.
         */
        public static class ExpressTraceListBean {

            private String transId;
            /**
             * The JSON keys "code" and "message" are mapped onto codeX and messageX, so the field
             * names can be changed as long as the annotations stay.
             */
            @SerializedName("code")
            private Object codeX;
            @SerializedName("message")
            private Object messageX;
            private Object type;
            private Object loginUser;
            private Object userId;
            private Object orderNo;
            private Object trackingNo;
            private Object carrierCode;
            /**
             * Kept as the raw string; no date parsing or ordering happens in this class, so
             * entries keep the order of the JSON array.
             */
            private String acceptTime;
            private Object acceptAddress;
            private Object remark;
            private Object receiver;
            private Object orderStatus;
            private String statusDes;

            public String getTransId() {
                return transId;
            }

            public void setTransId(String transId) {
                this.transId = transId;
            }

            /**
             * Returns the value read from the "code" key, not from a key named codeX.
             */
            public Object getCodeX() {
                return codeX;
            }

            public void setCodeX(Object codeX) {
                this.codeX = codeX;
            }

            /**
             * Returns the value read from the "message" key.
             */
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

            public Object getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(Object orderStatus) {
                this.orderStatus = orderStatus;
            }

            /**
             * Returns the stored text unchanged, unlike DataBean.getLogisState, which maps its
             * field to a label.
             */
            public String getStatusDes() {
                return statusDes;
            }

            /**
             * Takes any string, including null, without checks.
             */
            public void setStatusDes(String statusDes) {
                this.statusDes = statusDes;
            }
        }
    }
}
