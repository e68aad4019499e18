/*
 * Holds one page of grouped orders as plain mutable objects: an outer object with page counters, a
 * server time string and a list of groups; each group holds a list of orders; each order holds
 * detail lines, button flags and many loosely typed fields. Nearly every member is a field with a
 * get/set pair that stores and returns the value unchanged. A few order getters build display text
 * on each call instead: a payment deadline through DateUtils, a status label from the state code,
 * and a labelled amount chosen by order type and state. These derived getters read other fields at
 * call time, so they reflect whatever was set last, and no order of setter calls is enforced.
 */
package com.ralsadex.bmorder.model.bean.origin;

import android.text.TextUtils;

import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.bmcomm.utils.FormatUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * The top-level holder has no constructor logic and no validation. Every reference field starts
 * null until its setter runs, and only getSystemNowTime substitutes a value for null, so callers
 * that walk pagination or dataList must check for null themselves.
 */
public class ListByGroupBean {

    /**
     * Page counters for this list. The field is null until setPagination is called, and
     * getPagination then returns null rather than an empty PaginationBean.
     */
    private PaginationBean pagination;
    /**
     * Kept as raw text and not parsed here. Each OrderMainListBean has its own systemNowTime
     * field, and the two are not linked, so setting one leaves the other unchanged.
     */
    private String systemNowTime;
    /**
     * Groups of orders for the current page. The getter hands back this exact list object, so
     * adding or removing items through it changes the bean itself.
     */
    private List<DataListBean> dataList;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Returns the stored reference itself, which is null if setDataList was never called or was
     * given null.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Substitutes an empty string for null so callers can use the result in string operations
     * without a check. A non-null value is returned unchanged, including a blank one.
     */
    public String getSystemNowTime() {
        return systemNowTime == null ? "" : systemNowTime;
    }

    public void setSystemNowTime(String systemNowTime) {
        this.systemNowTime = systemNowTime;
    }

    /**
     * Three independent int counters with no cross-checks. Nothing here keeps nowPage within the
     * range implied by totalNum and pageShow, and a pageShow of 0 is accepted. Each counter stays
     * 0 until its setter runs, so 0 cannot be told apart from a value that was never set.
     */
    public static class PaginationBean {
        /**
         * totalNum : 1
         * pageShow : 10
         * nowPage : 1
         */

        private int totalNum;
        /**
         * Page size. The sample above pairs a total of 1 with a page size of 10, which fits on a
         * single page.
         */
        private int pageShow;
        /**
         * Current page number. The sample above uses 1, but no base and no upper bound are
         * enforced here.
         */
        private int nowPage;

        /**
         * Plain int read. Any page arithmetic a caller does with these values, such as dividing
         * totalNum by pageShow, must guard against a zero page size itself.
         */
        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getPageShow() {
            return pageShow;
        }

        public void setPageShow(int pageShow) {
            this.pageShow = pageShow;
        }

        public int getNowPage() {
            return nowPage;
        }

        public void setNowPage(int nowPage) {
            this.nowPage = nowPage;
        }
    }

    /**
     * One group of orders. Its state, orderStatusName and totalPayMoney are stored and returned as
     * given. The same-named members of OrderMainListBean derive their results instead, so reading
     * the group gives raw values and reading an order inside it gives computed text.
     */
    public static class DataListBean {

        /**
         * Group key. Each OrderMainListBean also holds an orderGroupUuid of its own, and nothing
         * here checks that the two match.
         */
        private String orderGroupUuid;
        /**
         * Group-level state code with no null default, so getState can return null here. The
         * order-level getState returns an empty string for null.
         */
        private String state;
        /**
         * Returned exactly as set. The order-level getOrderStatusName instead maps the state code
         * to a label on every call.
         */
        private String orderStatusName;
        private String orderTime;
        private String orderType;
        /**
         * Stored and returned as a double here. The order-level getTotalPayMoney of the same name
         * returns formatted text, so the two results are not interchangeable.
         */
        private double totalPayMoney;
        /**
         * Orders in this group. The getter returns this same list reference, which may be null.
         */
        private List<OrderMainListBean> orderMainList;

        public String getOrderGroupUuid() {
            return orderGroupUuid;
        }

        public void setOrderGroupUuid(String orderGroupUuid) {
            this.orderGroupUuid = orderGroupUuid;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        /**
         * Returns the raw double, for example 120.5, with no rounding, label or currency
         * formatting applied.
         */
        public double getTotalPayMoney() {
            return totalPayMoney;
        }

        public void setTotalPayMoney(double totalPayMoney) {
            this.totalPayMoney = totalPayMoney;
        }

        /**
         * Null when never set, so callers iterating the orders must check first.
         */
        public List<OrderMainListBean> getOrderMainList() {
            return orderMainList;
        }

        public void setOrderMainList(List<OrderMainListBean> orderMainList) {
            this.orderMainList = orderMainList;
        }

        /**
         * One order. Most members are stored and returned unchanged. getPayEndTime,
         * getOrderStatusName and getTotalPayMoney compute their results from other fields at call
         * time. getOrderId, getOrderType, getProductMoney and getState substitute an empty string
         * for null.
         */
        public static class OrderMainListBean {

            private String accountState;
            private double advancePay;
            private double affixation;
            /**
             * Declared as Object, like many fields below, so any value type can be stored. A
             * caller's cast fails at run time if the stored value has a different type, so check
             * the type before using such fields.
             */
            private Object afterState;
            private Object agengAutoAudit;
            private Object agentAuditTime;
            private String areaCode;
            private Object autoAudit;
            private String balanceState;
            private Object bcustomerName;
            private String bcustomerNo;
            private Object bcustomerUuid;
            private Object beAgentTime;
            private Object branchDeptNo;
            private String buyerTypeName;
            private String changeState;
            private Object channelBuyUuid;
            private String channelFrom;
            private Object channelSalesUuid;
            private String channelType;
            private String channelUserUuid;
            private Object checkJs;
            private String checkStock;
            private Object city;
            private Object cmbOrderId;
            private Object comAuditTime;
            private String commentState;
            private Object commentTime;
            private Object companyUuid;
            private Object confirmTime;
            private String couponDetailNo;
            private double couponFreeMoney;
            private Object couponTypeGiftList;
            private Object couponTypeName;
            private String createByOderAfterName;
            private Object createByOrderAfterService;
            private Object crmOrderId;
            private Object crmWriteBackStatus;
            private String customerName;
            private String customerUuid;
            private String dealerLead;
            private String delFlag;
            private Object delayDays;
            private Object delayReason;
            /**
             * Plain int count; stays 0 until set, so a missing value reads as 0.
             */
            private int deliveryOrderCount;
            /**
             * Detail lines of the order. getTotalPayMoney reads only the element at index 0 and
             * ignores the rest, and it treats a null or empty list as having no detail data.
             */
            private List<DetailListBean> detailList;
            private int detailRowspan;
            /**
             * Wildcard element type, so callers can read elements only as Object and cannot add
             * typed elements through this reference. Detail lines keep a separately typed
             * discountModels list that is not linked to this one.
             */
            private List<?> discountModel;
            private double distributorCommission;
            private Object distributorUuid;
            private String dkOrder;
            private Object dzType;
            /**
             * Int flag that no logic here reads; stays 0 until set.
             */
            private int edit;
            private Object exceptionName;
            private Object exceptionReason;
            private String exceptionStatus;
            private Object fazhanman;
            private Object firstMoneyPaySuccessTime;
            private String firstPayTime;
            private Object fpPic;
            //合计优惠
            private double freeMoney;
            private String freeType;
            private Object freeUuids;
            private String fromType;
            private String fromTypeName;
            private int ifCSelf;
            private Object ifRetailPurchase;
            private int ifdearlFh;
            private Object inStorageState;
            //积分抵扣
            private double integralReduceMoney;
            private int integralReduceNum;
            private String invoiceCompany;
            private Object invoiceType;
            private String isAutoShip;
            private int isInvoice;
            private String isUseNcStorage;
            private Object jifenPromotionUUID;
            private Object jlpExceptionStatus;
            private Object jlpJs;
            private Object jlpOrderId;
            private Object jlpSend;
            private Object lastMoneyPaySuccessTime;
            private String lastPayTime;
            private String lastStartPayTime;
            /**
             * Read through isLimitPromotion, the boolean getter form; false until set.
             */
            private boolean limitPromotion;
            private Object limitRemainPayTime;
            private Object linkOrderId;
            private String logisticsCommentState;
            private Object mcampaignId;
            private int mdOrder;
            private Object note;
            private String notifyMobile;
            private Object oldOrderId;
            private String opeTime;
            private Object oper;
            private String orderAfterServiceUuid;
            private Object orderFhType;
            private double orderFreeMoney;
            private Object orderFrom;
            private String orderGroupUuid;
            //订单编号
            private String orderId;
            private Object orderMainAddressModel;
            private Object orderStamp;
            private String orderStatusName;
            private String orderTime;
            /**
             * Stored as a double, so sums of such amounts can carry binary rounding error. The
             * deposit and balance amounts on detail lines use BigDecimal instead.
             */
            private double orderTotalretailPrice;
            /**
             * Read directly as a field, not through getOrderType, by getOrderStatusName and
             * getTotalPayMoney. The value "3" sends both into their deposit-order branches, and
             * null just fails the "3".equals test, so it behaves like any other non-deposit type.
             */
            private String orderType;
            private String orderTypeName;
            private Object orgId;
            private Object outWareTime;
            private Object outWarehouse;
            private Object overThh;
            private int overdueDay;
            private String owner;
            private Object parentAgentUuid;
            private String parentOrderId;
            //支付最晚时间
            private String payEndTime;
            /**
             * Another Object-typed field; check the runtime type before casting, as noted for
             * afterState.
             */
            private Object payId;
            //订单总额
            private double payMoney;
            //支付时间
            private Object payTime;
            private Object payTypeBackCode;
            private String payTypeId;
            private String payTypeName;
            private Object paymentGatewayName;
            private String paytype;
            private Object pickUpTime;
            private String pilot;
            private int presented;
            /**
             * In getTotalPayMoney, a non-empty priceText replaces the computed amount for deposit
             * orders in states "2" and "8". It is appended after CommConst.SYMBOL_MONEY as given,
             * without any reformatting.
             */
            private String priceText;
            private Object productGiftList;
            private int productInvoiceTogther;
            /**
             * Text rather than a number, unlike the double productMoney on detail lines. The
             * getter turns null into an empty string.
             */
            private String productMoney;
            private double promotionFreeMoney;
            private Object promotionReserveUuid;
            /**
             * Int flag; stays 0 until set.
             */
            private int promotionaFlag;
            private Object province;
            private Object receiveTime;
            private String receiverCode;
            //收货人
            private String receiverName;
            private String refoundState;
            private Object region;
            private Object resfirstPayState;
            /**
             * Stored as text, while the matching resfirstPayState above is typed Object. Neither
             * is read by the derived getters here.
             */
            private String reslastPayState;
            private double returnMoney;
            private Object returnMoneyPayType;
            private String returnState;
            private Object salesManId;
            private String sellerName;
            private String sellerTypeName;
            private Object sendTime;
            private String sendToCrm;
            private Object sendToJLP;
            //运费
            private double serviceMoney;
            private Object settleCustomerNo;
            private double settleMoney;
            private Object settleTime;
            private Object shipMentTime;
            private String shipType;
            private String shipTypeName;
            private Object shopId;
            private Object shopName;
            private Object shoperId;
            private Object shortcrmOrderId;
            private Object signPicture;
            //订单状态
            private String state;
            private Object stationUuid;
            /**
             * Stored text with no null default. The matching storageName is a separate field and
             * is not derived from it.
             */
            private String storage;
            private String storageName;
            private Object storeButton;
            private String storeName;
            private String storeUuid;
            private Object street;
            private String subOrder;
            private String synchroStatus;
            /**
             * Order-level copy whose getter returns null as is, unlike the outer getSystemNowTime,
             * which returns an empty string.
             */
            private String systemNowTime;
            private Object tempString;
            private Object thPic;
            /**
             * Stored double returned unchanged by getTotalMoney. getTotalPayMoney does not read
             * it, so changing it does not change the displayed amount.
             */
            private double totalMoney;
            /**
             * Numeric amount that getTotalPayMoney formats for orders whose orderType is not "3".
             * The getter of that name returns labelled text built from this value, not the number
             * itself.
             */
            private double totalPayMoney;
            /**
             * Button visibility flags for the order. The field is null until set, so callers must
             * check it before reading any flag.
             */
            private UcenterButtonBean ucenterButton;
            private String uuid;
            private Object whetherRetailReport;
            private Object willType;
            private Object yjdhTime;
            private Object zhidanman;

            /**
             * Returns the raw value, null included.
             */
            public String getSystemNowTime() {
                return systemNowTime;
            }

            public void setSystemNowTime(String systemNowTime) {
                this.systemNowTime = systemNowTime;
            }

            /**
             * Converts on every call by passing the stored text to DateUtils.getTimeYmdHms, so the
             * result is that helper's output rather than the text that was set.
             */
            public String getPayEndTime() {
                return DateUtils.getTimeYmdHms(payEndTime);
            }

            /**
             * Stores the raw text unconverted. Passing getPayEndTime's result back in would store
             * converted text, which the next getPayEndTime call would convert again.
             */
            public void setPayEndTime(String payEndTime) {
                this.payEndTime = payEndTime;
            }

            public Object getBcustomerName() {
                return bcustomerName;
            }

            public void setBcustomerName(Object bcustomerName) {
                this.bcustomerName = bcustomerName;
            }

            public Object getExceptionName() {
                return exceptionName;
            }

            public void setExceptionName(Object exceptionName) {
                this.exceptionName = exceptionName;
            }

            public Object getPaymentGatewayName() {
                return paymentGatewayName;
            }

            public void setPaymentGatewayName(Object paymentGatewayName) {
                this.paymentGatewayName = paymentGatewayName;
            }

            public Object getOrderFhType() {
                return orderFhType;
            }

            public void setOrderFhType(Object orderFhType) {
                this.orderFhType = orderFhType;
            }

            public Object getResfirstPayState() {
                return resfirstPayState;
            }

            public void setResfirstPayState(Object resfirstPayState) {
                this.resfirstPayState = resfirstPayState;
            }

            public String getReslastPayState() {
                return reslastPayState;
            }

            public void setReslastPayState(String reslastPayState) {
                this.reslastPayState = reslastPayState;
            }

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

            public Object getOper() {
                return oper;
            }

            public void setOper(Object oper) {
                this.oper = oper;
            }

            public String getAccountState() {
                return accountState;
            }

            public void setAccountState(String accountState) {
                this.accountState = accountState;
            }

            public double getAffixation() {
                return affixation;
            }

            public void setAffixation(double affixation) {
                this.affixation = affixation;
            }

            public String getChangeState() {
                return changeState;
            }

            public void setChangeState(String changeState) {
                this.changeState = changeState;
            }

            public String getCommentState() {
                return commentState;
            }

            public void setCommentState(String commentState) {
                this.commentState = commentState;
            }

            public Object getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(Object commentTime) {
                this.commentTime = commentTime;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerUuid() {
                return customerUuid;
            }

            public void setCustomerUuid(String customerUuid) {
                this.customerUuid = customerUuid;
            }

            public Object getDelayDays() {
                return delayDays;
            }

            public void setDelayDays(Object delayDays) {
                this.delayDays = delayDays;
            }

            public Object getDelayReason() {
                return delayReason;
            }

            public void setDelayReason(Object delayReason) {
                this.delayReason = delayReason;
            }

            public double getFreeMoney() {
                return freeMoney;
            }

            public void setFreeMoney(double freeMoney) {
                this.freeMoney = freeMoney;
            }

            public String getLastPayTime() {
                return lastPayTime;
            }

            public void setLastPayTime(String lastPayTime) {
                this.lastPayTime = lastPayTime;
            }

            public Object getNote() {
                return note;
            }

            public void setNote(Object note) {
                this.note = note;
            }

            public String getOrderGroupUuid() {
                return orderGroupUuid;
            }

            public void setOrderGroupUuid(String orderGroupUuid) {
                this.orderGroupUuid = orderGroupUuid;
            }

            /**
             * Null becomes an empty string, so string methods can be called on the result without
             * a null check.
             */
            public String getOrderId() {
                return orderId == null ? "" : orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            /**
             * Returns an empty string for null. The order's own status and amount methods read the
             * orderType field directly, so this default does not affect them.
             */
            public String getOrderType() {
                return orderType == null ? "" : orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public Object getOrgId() {
                return orgId;
            }

            public void setOrgId(Object orgId) {
                this.orgId = orgId;
            }

            /**
             * Order-level amount as stored. getTotalPayMoney does not use it: for deposit orders
             * it uses the first detail line's BigDecimal payMoney instead.
             */
            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            public String getPaytype() {
                return paytype;
            }

            public void setPaytype(String paytype) {
                this.paytype = paytype;
            }

            public int getPresented() {
                return presented;
            }

            public void setPresented(int presented) {
                this.presented = presented;
            }

            /**
             * Null becomes an empty string. A stored value is returned as text without any number
             * formatting.
             */
            public String getProductMoney() {
                return productMoney == null ? "" : productMoney;
            }

            public void setProductMoney(String productMoney) {
                this.productMoney = productMoney;
            }

            public Object getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(Object receiveTime) {
                this.receiveTime = receiveTime;
            }

            public String getRefoundState() {
                return refoundState;
            }

            public void setRefoundState(String refoundState) {
                this.refoundState = refoundState;
            }

            public String getReturnState() {
                return returnState;
            }

            public void setReturnState(String returnState) {
                this.returnState = returnState;
            }

            public Object getSendTime() {
                return sendTime;
            }

            public void setSendTime(Object sendTime) {
                this.sendTime = sendTime;
            }

            public String getShipType() {
                return shipType;
            }

            public void setShipType(String shipType) {
                this.shipType = shipType;
            }

            public String getSynchroStatus() {
                return synchroStatus;
            }

            public void setSynchroStatus(String synchroStatus) {
                this.synchroStatus = synchroStatus;
            }

            /**
             * Null becomes an empty string. getOrderStatusName relies on this, because a switch on
             * a null String throws NullPointerException. isShowCancel and getTotalPayMoney read
             * the state field directly instead.
             */
            public String getState() {
                return state == null ? "" : state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getStoreUuid() {
                return storeUuid;
            }

            public void setStoreUuid(String storeUuid) {
                this.storeUuid = storeUuid;
            }

            public Object getPickUpTime() {
                return pickUpTime;
            }

            public void setPickUpTime(Object pickUpTime) {
                this.pickUpTime = pickUpTime;
            }

            public Object getStationUuid() {
                return stationUuid;
            }

            public void setStationUuid(Object stationUuid) {
                this.stationUuid = stationUuid;
            }

            public int getEdit() {
                return edit;
            }

            public void setEdit(int edit) {
                this.edit = edit;
            }

            public double getIntegralReduceMoney() {
                return integralReduceMoney;
            }

            public void setIntegralReduceMoney(double integralReduceMoney) {
                this.integralReduceMoney = integralReduceMoney;
            }

            public double getOrderFreeMoney() {
                return orderFreeMoney;
            }

            public void setOrderFreeMoney(double orderFreeMoney) {
                this.orderFreeMoney = orderFreeMoney;
            }

            public String getChannelType() {
                return channelType;
            }

            public void setChannelType(String channelType) {
                this.channelType = channelType;
            }

            public Object getLinkOrderId() {
                return linkOrderId;
            }

            public void setLinkOrderId(Object linkOrderId) {
                this.linkOrderId = linkOrderId;
            }

            public String getExceptionStatus() {
                return exceptionStatus;
            }

            public void setExceptionStatus(String exceptionStatus) {
                this.exceptionStatus = exceptionStatus;
            }

            public String getBalanceState() {
                return balanceState;
            }

            public void setBalanceState(String balanceState) {
                this.balanceState = balanceState;
            }

            public Object getCmbOrderId() {
                return cmbOrderId;
            }

            public void setCmbOrderId(Object cmbOrderId) {
                this.cmbOrderId = cmbOrderId;
            }

            public String getNotifyMobile() {
                return notifyMobile;
            }

            public void setNotifyMobile(String notifyMobile) {
                this.notifyMobile = notifyMobile;
            }

            public Object getPayTypeBackCode() {
                return payTypeBackCode;
            }

            public void setPayTypeBackCode(Object payTypeBackCode) {
                this.payTypeBackCode = payTypeBackCode;
            }

            public String getPayTypeId() {
                return payTypeId;
            }

            public void setPayTypeId(String payTypeId) {
                this.payTypeId = payTypeId;
            }

            public Object getShipMentTime() {
                return shipMentTime;
            }

            public void setShipMentTime(Object shipMentTime) {
                this.shipMentTime = shipMentTime;
            }

            public String getStorage() {
                return storage;
            }

            public void setStorage(String storage) {
                this.storage = storage;
            }

            public Object getWillType() {
                return willType;
            }

            public void setWillType(Object willType) {
                this.willType = willType;
            }

            public String getPriceText() {
                return priceText;
            }

            public void setPriceText(String priceText) {
                this.priceText = priceText;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getInvoiceCompany() {
                return invoiceCompany;
            }

            public void setInvoiceCompany(String invoiceCompany) {
                this.invoiceCompany = invoiceCompany;
            }

            public int getMdOrder() {
                return mdOrder;
            }

            public void setMdOrder(int mdOrder) {
                this.mdOrder = mdOrder;
            }

            public int getIfCSelf() {
                return ifCSelf;
            }

            public void setIfCSelf(int ifCSelf) {
                this.ifCSelf = ifCSelf;
            }

            public int getIfdearlFh() {
                return ifdearlFh;
            }

            public void setIfdearlFh(int ifdearlFh) {
                this.ifdearlFh = ifdearlFh;
            }

            public String getParentOrderId() {
                return parentOrderId;
            }

            public void setParentOrderId(String parentOrderId) {
                this.parentOrderId = parentOrderId;
            }

            public Object getCrmOrderId() {
                return crmOrderId;
            }

            public void setCrmOrderId(Object crmOrderId) {
                this.crmOrderId = crmOrderId;
            }

            public Object getJlpOrderId() {
                return jlpOrderId;
            }

            public void setJlpOrderId(Object jlpOrderId) {
                this.jlpOrderId = jlpOrderId;
            }

            public double getServiceMoney() {
                return serviceMoney;
            }

            public void setServiceMoney(double serviceMoney) {
                this.serviceMoney = serviceMoney;
            }

            public Object getOverThh() {
                return overThh;
            }

            public void setOverThh(Object overThh) {
                this.overThh = overThh;
            }

            public String getSubOrder() {
                return subOrder;
            }

            public void setSubOrder(String subOrder) {
                this.subOrder = subOrder;
            }

            public Object getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(Object invoiceType) {
                this.invoiceType = invoiceType;
            }

            public int getIsInvoice() {
                return isInvoice;
            }

            public void setIsInvoice(int isInvoice) {
                this.isInvoice = isInvoice;
            }

            public String getSendToCrm() {
                return sendToCrm;
            }

            public void setSendToCrm(String sendToCrm) {
                this.sendToCrm = sendToCrm;
            }

            public Object getYjdhTime() {
                return yjdhTime;
            }

            public void setYjdhTime(Object yjdhTime) {
                this.yjdhTime = yjdhTime;
            }

            public Object getCreateByOrderAfterService() {
                return createByOrderAfterService;
            }

            public void setCreateByOrderAfterService(Object createByOrderAfterService) {
                this.createByOrderAfterService = createByOrderAfterService;
            }

            public Object getOldOrderId() {
                return oldOrderId;
            }

            public void setOldOrderId(Object oldOrderId) {
                this.oldOrderId = oldOrderId;
            }

            public String getStorageName() {
                return storageName;
            }

            public void setStorageName(String storageName) {
                this.storageName = storageName;
            }

            public Object getReturnMoneyPayType() {
                return returnMoneyPayType;
            }

            public void setReturnMoneyPayType(Object returnMoneyPayType) {
                this.returnMoneyPayType = returnMoneyPayType;
            }

            public Object getBcustomerUuid() {
                return bcustomerUuid;
            }

            public void setBcustomerUuid(Object bcustomerUuid) {
                this.bcustomerUuid = bcustomerUuid;
            }

            public Object getExceptionReason() {
                return exceptionReason;
            }

            public void setExceptionReason(Object exceptionReason) {
                this.exceptionReason = exceptionReason;
            }

            public String getDkOrder() {
                return dkOrder;
            }

            public void setDkOrder(String dkOrder) {
                this.dkOrder = dkOrder;
            }

            public String getReceiverCode() {
                return receiverCode;
            }

            public void setReceiverCode(String receiverCode) {
                this.receiverCode = receiverCode;
            }

            public String getPilot() {
                return pilot;
            }

            public void setPilot(String pilot) {
                this.pilot = pilot;
            }

            public Object getJlpSend() {
                return jlpSend;
            }

            public void setJlpSend(Object jlpSend) {
                this.jlpSend = jlpSend;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public Object getOutWarehouse() {
                return outWarehouse;
            }

            public void setOutWarehouse(Object outWarehouse) {
                this.outWarehouse = outWarehouse;
            }

            public int getProductInvoiceTogther() {
                return productInvoiceTogther;
            }

            public void setProductInvoiceTogther(int productInvoiceTogther) {
                this.productInvoiceTogther = productInvoiceTogther;
            }

            public Object getSettleCustomerNo() {
                return settleCustomerNo;
            }

            public void setSettleCustomerNo(Object settleCustomerNo) {
                this.settleCustomerNo = settleCustomerNo;
            }

            public Object getParentAgentUuid() {
                return parentAgentUuid;
            }

            public void setParentAgentUuid(Object parentAgentUuid) {
                this.parentAgentUuid = parentAgentUuid;
            }

            public String getDealerLead() {
                return dealerLead;
            }

            public void setDealerLead(String dealerLead) {
                this.dealerLead = dealerLead;
            }

            public double getSettleMoney() {
                return settleMoney;
            }

            public void setSettleMoney(double settleMoney) {
                this.settleMoney = settleMoney;
            }

            public Object getJlpJs() {
                return jlpJs;
            }

            public void setJlpJs(Object jlpJs) {
                this.jlpJs = jlpJs;
            }

            public String getSellerName() {
                return sellerName;
            }

            public void setSellerName(String sellerName) {
                this.sellerName = sellerName;
            }

            public Object getPayTime() {
                return payTime;
            }

            public void setPayTime(Object payTime) {
                this.payTime = payTime;
            }

            public Object getOutWareTime() {
                return outWareTime;
            }

            public void setOutWareTime(Object outWareTime) {
                this.outWareTime = outWareTime;
            }

            public Object getConfirmTime() {
                return confirmTime;
            }

            public void setConfirmTime(Object confirmTime) {
                this.confirmTime = confirmTime;
            }

            public Object getAgentAuditTime() {
                return agentAuditTime;
            }

            public void setAgentAuditTime(Object agentAuditTime) {
                this.agentAuditTime = agentAuditTime;
            }

            public Object getComAuditTime() {
                return comAuditTime;
            }

            public void setComAuditTime(Object comAuditTime) {
                this.comAuditTime = comAuditTime;
            }

            public Object getCheckJs() {
                return checkJs;
            }

            public void setCheckJs(Object checkJs) {
                this.checkJs = checkJs;
            }

            public Object getInStorageState() {
                return inStorageState;
            }

            public void setInStorageState(Object inStorageState) {
                this.inStorageState = inStorageState;
            }

            public Object getCrmWriteBackStatus() {
                return crmWriteBackStatus;
            }

            public void setCrmWriteBackStatus(Object crmWriteBackStatus) {
                this.crmWriteBackStatus = crmWriteBackStatus;
            }

            public Object getCompanyUuid() {
                return companyUuid;
            }

            public void setCompanyUuid(Object companyUuid) {
                this.companyUuid = companyUuid;
            }

            public double getReturnMoney() {
                return returnMoney;
            }

            public void setReturnMoney(double returnMoney) {
                this.returnMoney = returnMoney;
            }

            public Object getDistributorUuid() {
                return distributorUuid;
            }

            public void setDistributorUuid(Object distributorUuid) {
                this.distributorUuid = distributorUuid;
            }

            public String getFromType() {
                return fromType;
            }

            public void setFromType(String fromType) {
                this.fromType = fromType;
            }

            public int getPromotionaFlag() {
                return promotionaFlag;
            }

            public void setPromotionaFlag(int promotionaFlag) {
                this.promotionaFlag = promotionaFlag;
            }

            public String getCouponDetailNo() {
                return couponDetailNo;
            }

            public void setCouponDetailNo(String couponDetailNo) {
                this.couponDetailNo = couponDetailNo;
            }

            public Object getAutoAudit() {
                return autoAudit;
            }

            public void setAutoAudit(Object autoAudit) {
                this.autoAudit = autoAudit;
            }

            public Object getSettleTime() {
                return settleTime;
            }

            public void setSettleTime(Object settleTime) {
                this.settleTime = settleTime;
            }

            public double getDistributorCommission() {
                return distributorCommission;
            }

            public void setDistributorCommission(double distributorCommission) {
                this.distributorCommission = distributorCommission;
            }

            public Object getPromotionReserveUuid() {
                return promotionReserveUuid;
            }

            public void setPromotionReserveUuid(Object promotionReserveUuid) {
                this.promotionReserveUuid = promotionReserveUuid;
            }

            public Object getAgengAutoAudit() {
                return agengAutoAudit;
            }

            public void setAgengAutoAudit(Object agengAutoAudit) {
                this.agengAutoAudit = agengAutoAudit;
            }

            public String getFirstPayTime() {
                return firstPayTime;
            }

            public void setFirstPayTime(String firstPayTime) {
                this.firstPayTime = firstPayTime;
            }

            public Object getPayId() {
                return payId;
            }

            public void setPayId(Object payId) {
                this.payId = payId;
            }

            public String getFreeType() {
                return freeType;
            }

            public void setFreeType(String freeType) {
                this.freeType = freeType;
            }

            public Object getBeAgentTime() {
                return beAgentTime;
            }

            public void setBeAgentTime(Object beAgentTime) {
                this.beAgentTime = beAgentTime;
            }

            public Object getFreeUuids() {
                return freeUuids;
            }

            public void setFreeUuids(Object freeUuids) {
                this.freeUuids = freeUuids;
            }

            public String getChannelUserUuid() {
                return channelUserUuid;
            }

            public void setChannelUserUuid(String channelUserUuid) {
                this.channelUserUuid = channelUserUuid;
            }

            public Object getShopId() {
                return shopId;
            }

            public void setShopId(Object shopId) {
                this.shopId = shopId;
            }

            public String getCheckStock() {
                return checkStock;
            }

            public void setCheckStock(String checkStock) {
                this.checkStock = checkStock;
            }

            public String getLogisticsCommentState() {
                return logisticsCommentState;
            }

            public void setLogisticsCommentState(String logisticsCommentState) {
                this.logisticsCommentState = logisticsCommentState;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public Object getBranchDeptNo() {
                return branchDeptNo;
            }

            public void setBranchDeptNo(Object branchDeptNo) {
                this.branchDeptNo = branchDeptNo;
            }

            public Object getSendToJLP() {
                return sendToJLP;
            }

            public void setSendToJLP(Object sendToJLP) {
                this.sendToJLP = sendToJLP;
            }

            public Object getJlpExceptionStatus() {
                return jlpExceptionStatus;
            }

            public void setJlpExceptionStatus(Object jlpExceptionStatus) {
                this.jlpExceptionStatus = jlpExceptionStatus;
            }

            public String getChannelFrom() {
                return channelFrom;
            }

            public void setChannelFrom(String channelFrom) {
                this.channelFrom = channelFrom;
            }

            public Object getSalesManId() {
                return salesManId;
            }

            public void setSalesManId(Object salesManId) {
                this.salesManId = salesManId;
            }

            public Object getShopName() {
                return shopName;
            }

            public void setShopName(Object shopName) {
                this.shopName = shopName;
            }

            public Object getShoperId() {
                return shoperId;
            }

            public void setShoperId(Object shoperId) {
                this.shoperId = shoperId;
            }

            public double getOrderTotalretailPrice() {
                return orderTotalretailPrice;
            }

            public void setOrderTotalretailPrice(double orderTotalretailPrice) {
                this.orderTotalretailPrice = orderTotalretailPrice;
            }

            public Object getIfRetailPurchase() {
                return ifRetailPurchase;
            }

            public void setIfRetailPurchase(Object ifRetailPurchase) {
                this.ifRetailPurchase = ifRetailPurchase;
            }

            public double getPromotionFreeMoney() {
                return promotionFreeMoney;
            }

            public void setPromotionFreeMoney(double promotionFreeMoney) {
                this.promotionFreeMoney = promotionFreeMoney;
            }

            public double getCouponFreeMoney() {
                return couponFreeMoney;
            }

            public void setCouponFreeMoney(double couponFreeMoney) {
                this.couponFreeMoney = couponFreeMoney;
            }

            public Object getSignPicture() {
                return signPicture;
            }

            public void setSignPicture(Object signPicture) {
                this.signPicture = signPicture;
            }

            public Object getChannelBuyUuid() {
                return channelBuyUuid;
            }

            public void setChannelBuyUuid(Object channelBuyUuid) {
                this.channelBuyUuid = channelBuyUuid;
            }

            public Object getChannelSalesUuid() {
                return channelSalesUuid;
            }

            public void setChannelSalesUuid(Object channelSalesUuid) {
                this.channelSalesUuid = channelSalesUuid;
            }

            public Object getZhidanman() {
                return zhidanman;
            }

            public void setZhidanman(Object zhidanman) {
                this.zhidanman = zhidanman;
            }

            public Object getFazhanman() {
                return fazhanman;
            }

            public void setFazhanman(Object fazhanman) {
                this.fazhanman = fazhanman;
            }

            public Object getFpPic() {
                return fpPic;
            }

            public void setFpPic(Object fpPic) {
                this.fpPic = fpPic;
            }

            public Object getThPic() {
                return thPic;
            }

            public void setThPic(Object thPic) {
                this.thPic = thPic;
            }

            public Object getDzType() {
                return dzType;
            }

            public void setDzType(Object dzType) {
                this.dzType = dzType;
            }

            public Object getShortcrmOrderId() {
                return shortcrmOrderId;
            }

            public void setShortcrmOrderId(Object shortcrmOrderId) {
                this.shortcrmOrderId = shortcrmOrderId;
            }

            public String getLastStartPayTime() {
                return lastStartPayTime;
            }

            public void setLastStartPayTime(String lastStartPayTime) {
                this.lastStartPayTime = lastStartPayTime;
            }

            public Object getMcampaignId() {
                return mcampaignId;
            }

            public void setMcampaignId(Object mcampaignId) {
                this.mcampaignId = mcampaignId;
            }

            public int getIntegralReduceNum() {
                return integralReduceNum;
            }

            public void setIntegralReduceNum(int integralReduceNum) {
                this.integralReduceNum = integralReduceNum;
            }

            public Object getWhetherRetailReport() {
                return whetherRetailReport;
            }

            public void setWhetherRetailReport(Object whetherRetailReport) {
                this.whetherRetailReport = whetherRetailReport;
            }

            public Object getJifenPromotionUUID() {
                return jifenPromotionUUID;
            }

            public void setJifenPromotionUUID(Object jifenPromotionUUID) {
                this.jifenPromotionUUID = jifenPromotionUUID;
            }

            public String getSellerTypeName() {
                return sellerTypeName;
            }

            public void setSellerTypeName(String sellerTypeName) {
                this.sellerTypeName = sellerTypeName;
            }

            public String getBuyerTypeName() {
                return buyerTypeName;
            }

            public void setBuyerTypeName(String buyerTypeName) {
                this.buyerTypeName = buyerTypeName;
            }

            public String getBcustomerNo() {
                return bcustomerNo;
            }

            public void setBcustomerNo(String bcustomerNo) {
                this.bcustomerNo = bcustomerNo;
            }

            public Object getProvince() {
                return province;
            }

            public void setProvince(Object province) {
                this.province = province;
            }

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public Object getRegion() {
                return region;
            }

            public void setRegion(Object region) {
                this.region = region;
            }

            public Object getStreet() {
                return street;
            }

            public void setStreet(Object street) {
                this.street = street;
            }

            public String getCreateByOderAfterName() {
                return createByOderAfterName;
            }

            public void setCreateByOderAfterName(String createByOderAfterName) {
                this.createByOderAfterName = createByOderAfterName;
            }

            public String getOrderAfterServiceUuid() {
                return orderAfterServiceUuid;
            }

            public void setOrderAfterServiceUuid(String orderAfterServiceUuid) {
                this.orderAfterServiceUuid = orderAfterServiceUuid;
            }

            /**
             * Builds the label from the state code on every call. State "1" with orderType "3"
             * gives the deposit-due label, and state "1" with any other orderType gives the
             * payment-due label. States "3", "4" and "5" all give the same goods-allocation label.
             */
            public String getOrderStatusName() {
                // Default for codes with no matching case, such as "9", "0" or an empty state, so
                // the method returns an empty string rather than null.
                String orderStatusName = "";
                // Switches on getState() rather than the field, because that getter maps null to
                // an empty string and a switch on a null String would throw NullPointerException.
                switch (getState()) {
                    case "1":
                        // Reads the orderType field directly. "3" marks a deposit order, which
                        // gets a deposit prompt; every other type, including null, gets the plain
                        // payment prompt.
                        orderStatusName = "3".equals(orderType) ? "等待支付定金" : "等待付款";
                        break;
                    case "2":
                        // State "2" has a single label regardless of orderType, unlike state "1".
                        orderStatusName = "等待支付尾款";
                        break;
                    // Fall-through: the three codes share one label, so giving one of them its own
                    // label means splitting these cases.
                    case "3":
                    case "4":
                    case "5":
                        orderStatusName = "配货中";
                        break;
                    case "6":
                        // States "6", "7" and "8" each map to exactly one label with no dependence
                        // on orderType.
                        orderStatusName = "等待收货";
                        break;
                    case "7":
                        orderStatusName = "已完成";
                        break;
                    case "8":
                        // "8" is also the code that getTotalPayMoney treats as cancelled, where it
                        // shows a payable rather than a paid amount.
                        orderStatusName = "已取消";
                        break;
                }
                // Returns a fresh string on each call and caches nothing, so a later setState
                // changes the next result.
                return orderStatusName;
            }

            public void setOrderStatusName(String orderStatusName) {
                this.orderStatusName = orderStatusName;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public String getShipTypeName() {
                return shipTypeName;
            }

            public void setShipTypeName(String shipTypeName) {
                this.shipTypeName = shipTypeName;
            }

            public String getFromTypeName() {
                return fromTypeName;
            }

            public void setFromTypeName(String fromTypeName) {
                this.fromTypeName = fromTypeName;
            }

            public double getAdvancePay() {
                return advancePay;
            }

            public void setAdvancePay(double advancePay) {
                this.advancePay = advancePay;
            }

            public Object getOrderStamp() {
                return orderStamp;
            }

            public void setOrderStamp(Object orderStamp) {
                this.orderStamp = orderStamp;
            }

            public Object getOrderFrom() {
                return orderFrom;
            }

            public void setOrderFrom(Object orderFrom) {
                this.orderFrom = orderFrom;
            }

            public int getOverdueDay() {
                return overdueDay;
            }

            public void setOverdueDay(int overdueDay) {
                this.overdueDay = overdueDay;
            }

            public UcenterButtonBean getUcenterButton() {
                return ucenterButton;
            }

            public void setUcenterButton(UcenterButtonBean ucenterButton) {
                this.ucenterButton = ucenterButton;
            }

            public Object getStoreButton() {
                return storeButton;
            }

            public void setStoreButton(Object storeButton) {
                this.storeButton = storeButton;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public int getDetailRowspan() {
                return detailRowspan;
            }

            public void setDetailRowspan(int detailRowspan) {
                this.detailRowspan = detailRowspan;
            }

            public Object getProductGiftList() {
                return productGiftList;
            }

            public void setProductGiftList(Object productGiftList) {
                this.productGiftList = productGiftList;
            }

            public Object getCouponTypeGiftList() {
                return couponTypeGiftList;
            }

            public void setCouponTypeGiftList(Object couponTypeGiftList) {
                this.couponTypeGiftList = couponTypeGiftList;
            }

            public Object getTempString() {
                return tempString;
            }

            public void setTempString(Object tempString) {
                this.tempString = tempString;
            }

            public String getIsAutoShip() {
                return isAutoShip;
            }

            public void setIsAutoShip(String isAutoShip) {
                this.isAutoShip = isAutoShip;
            }

            public String getIsUseNcStorage() {
                return isUseNcStorage;
            }

            public void setIsUseNcStorage(String isUseNcStorage) {
                this.isUseNcStorage = isUseNcStorage;
            }

            public Object getOrderMainAddressModel() {
                return orderMainAddressModel;
            }

            public void setOrderMainAddressModel(Object orderMainAddressModel) {
                this.orderMainAddressModel = orderMainAddressModel;
            }

            public Object getAfterState() {
                return afterState;
            }

            public void setAfterState(Object afterState) {
                this.afterState = afterState;
            }

            public Object getCouponTypeName() {
                return couponTypeName;
            }

            public void setCouponTypeName(Object couponTypeName) {
                this.couponTypeName = couponTypeName;
            }

            public Object getLimitRemainPayTime() {
                return limitRemainPayTime;
            }

            public void setLimitRemainPayTime(Object limitRemainPayTime) {
                this.limitRemainPayTime = limitRemainPayTime;
            }

            public Object getFirstMoneyPaySuccessTime() {
                return firstMoneyPaySuccessTime;
            }

            public void setFirstMoneyPaySuccessTime(Object firstMoneyPaySuccessTime) {
                this.firstMoneyPaySuccessTime = firstMoneyPaySuccessTime;
            }

            public Object getLastMoneyPaySuccessTime() {
                return lastMoneyPaySuccessTime;
            }

            public void setLastMoneyPaySuccessTime(Object lastMoneyPaySuccessTime) {
                this.lastMoneyPaySuccessTime = lastMoneyPaySuccessTime;
            }

            /**
             * 判断订单金额
             **/
            public String getTotalPayMoney() {
                // Assigned on every branch below, so the compiler accepts the return without an
                // initial value. Any new branch must assign it too.
                String result;

                // Deposit orders take their amounts from the first detail line's BigDecimal
                // fields. Every other order type uses the order's own double totalPayMoney.
                if ("3".equals(orderType)) { //支定订单
                    // Uses index 0 only. A null or empty list yields null here, which leads to an
                    // empty result below.
                    DetailListBean detailListBean = detailList != null && !detailList.isEmpty() ? detailList.get(0) : null;
                    if (detailListBean != null) {
                        // Reads the state field directly, not getState. A null state matches none
                        // of "1", "2" or "8" and falls through to the final else.
                        if ("1".equals(state)) { //待付定金
                            // Passes the label and the deposit amount to
                            // FormatUtils.moneyTwoDecimal, which builds the final text. The exact
                            // number format comes from that helper, not from this method.
                            result = FormatUtils.moneyTwoDecimal("应付定金：", detailListBean.getFirstMoney());
                        } else if ("2".equals(state)) { //待付尾款
                            // An empty or null priceText uses the formatted balance from the
                            // detail line, since TextUtils.isEmpty covers both cases. Otherwise
                            // the money symbol is joined to priceText as given; priceText "88"
                            // yields the symbol followed by 88.
                            String money = TextUtils.isEmpty(priceText) ? FormatUtils.moneyTwoDecimal(detailListBean.getPayMoney()) : CommConst.SYMBOL_MONEY + priceText;
                            // The label is concatenated here rather than passed to FormatUtils,
                            // because the money text is already fully built by one of the two
                            // routes above.
                            result = "应付尾款：" + money;
                        } else if ("8".equals(state)) { //已取消订单
                            // Sums deposit and balance with BigDecimal.add, which is exact: 100.10
                            // plus 19.90 gives 120.00. firstMoney must be non-null to call add on
                            // it, and payMoney must be non-null as its argument, since
                            // BigDecimal.add throws NullPointerException on null. A non-empty
                            // priceText again overrides the sum.
                            String money = TextUtils.isEmpty(priceText) ? FormatUtils.moneyTwoDecimal(detailListBean.getFirstMoney().add(detailListBean.getPayMoney())) : CommConst.SYMBOL_MONEY + priceText;
                            // Cancelled deposit orders show the payable label, not the paid label,
                            // even though the amount is the full deposit plus balance.
                            result = "应付款：" + money;
                        } else {
                            // Every other state, for example "6" or "7", shows the paid label with
                            // deposit plus balance. The same non-null requirement on firstMoney
                            // and payMoney applies here.
                            result = FormatUtils.moneyTwoDecimal("实付款：", detailListBean.getFirstMoney().add(detailListBean.getPayMoney()));
                        }
                    } else {
                        // A deposit order with no detail lines produces an empty string rather
                        // than an exception.
                        result = "";
                    }
                } else {
                    // Unpaid ("1") and cancelled ("8") orders show the payable label. Any other
                    // state, including null, shows the paid label.
                    if ("1".equals(state) || "8".equals(state)) { //待付款和已取消订单
                        // Uses the order's own double totalPayMoney, not the detail lines. For
                        // example, 59.9 is handed to FormatUtils together with the payable label.
                        result = FormatUtils.moneyTwoDecimal("应付款：", totalPayMoney);
                    } else {
                        // Same amount, shown with the paid label.
                        result = FormatUtils.moneyTwoDecimal("实付款：", totalPayMoney);
                    }
                }

                return result;
            }

            /**
             * 是否显示取消订单
             **/
            public boolean isShowCancel() {
                // True only for state "1"; null and every other code give false. This result is
                // computed separately from ucenterButton's cancel flag, and nothing here keeps the
                // two in agreement.
                return "1".equals(state);
            }

            /**
             * Stores the amount that getTotalPayMoney formats for orders whose orderType is not
             * "3". The getter of that name returns text, not this double.
             */
            public void setTotalPayMoney(double totalPayMoney) {
                this.totalPayMoney = totalPayMoney;
            }

            public int getDeliveryOrderCount() {
                return deliveryOrderCount;
            }

            public void setDeliveryOrderCount(int deliveryOrderCount) {
                this.deliveryOrderCount = deliveryOrderCount;
            }

            /**
             * Returns the stored flag; false until set.
             */
            public boolean isLimitPromotion() {
                return limitPromotion;
            }

            public void setLimitPromotion(boolean limitPromotion) {
                this.limitPromotion = limitPromotion;
            }

            /**
             * Same list reference as stored, possibly null. getTotalPayMoney reads its first
             * element for deposit orders.
             */
            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            public void setDetailList(List<DetailListBean> detailList) {
                this.detailList = detailList;
            }

            /**
             * Returns the wildcard-typed list as stored, possibly null.
             */
            public List<?> getDiscountModel() {
                return discountModel;
            }

            public void setDiscountModel(List<?> discountModel) {
                this.discountModel = discountModel;
            }

            /**
             * One line of an order. Its firstMoney, freeMoney and payMoney are BigDecimal, while
             * its other amounts are double. For deposit orders, the parent order's
             * getTotalPayMoney reads firstMoney and payMoney from the first line only.
             */
            public static class DetailListBean {
                private Object activityType;
                private Object activityUuid;
                private double affixation;
                private String afterSaleStateName;
                //售后金额
                private Object afterSaleSum;
                //申请售后单号
                private String afterServiceNo;
                //申请售后
                private String applyServiceAlready;
                private Object applyType;
                private double basePrice;
                /**
                 * Quantity as an int; 0 until set.
                 */
                private int buyNum;
                private boolean canAfterSale;
                private Object channelSalesUuid;
                private double consumerPrices;
                private double couponFreeMoney;
                private String couponId;
                private Object couponTypeGiftList;
                private Object cprotionList;
                private String delFlag;
                private double detailTotalPrice;
                private Object discountModel;
                /**
                 * Typed list of discount entries, kept separately from the Object-typed
                 * discountModel field above; the two are not linked.
                 */
                private List<DiscountModelsBean> discountModels;
                private double distributorCommission;
                private Object distributorUuid;
                //PC端优惠金额合计
                private double dpFreeMoney;
                private double finalPrice;
                /**
                 * Deposit amount. The parent order's getTotalPayMoney shows it alone in state "1"
                 * and adds it to payMoney in every state except "2".
                 */
                private BigDecimal firstMoney;
                /**
                 * BigDecimal here, whereas the order-level freeMoney and
                 * DiscountModelsBean.freeMoney are doubles, so mixing them needs an explicit
                 * conversion.
                 */
                private BigDecimal freeMoney;
                private double integralReduceMoneySingle;
                private int integralReduceNumSingle;
                private String isAutoShip;
                private Object isSuperFanli;
                private String isUseNcStorage;
                //市场价
                private double marketPrice;
                private Object odSubList;
                private String opeTime;
                private Object oper;
                private int orderDetailDisountNum;
                private double orderFreeMoney;
                private String orderMainUuid;
                private Object orderPromotionUuid;
                private String parentSkuNo;
                /**
                 * Balance amount. The parent order formats it alone for state "2" and adds it to
                 * firstMoney for state "8" and the remaining states.
                 */
                private BigDecimal payMoney;
                /**
                 * Gift entries for this line; null until set.
                 */
                private List<ProductGiftListBean> productGiftList;
                private Object productGroupUuid;
                /**
                 * Double here, while the order-level productMoney is a String.
                 */
                private double productMoney;
                private String productName;
                private Object productNo;
                //商品图片路径
                private Object productSmallPicture;
                private String productType;
                private Object productTypeList;
                private String productUuid;
                private double promotionPrice;
                private Object promotionUuid;
                private Object recommender;
                private double retailPrice;
                private Object rowNum;
                private String serviceType;
                private double settleMoney;
                private Object shopCommentModel;
                private boolean showAfterSale;
                private String sizeType;
                private Object snNo;
                private Object snTime;
                private String spec;
                private Object specList;
                private String specUuid;
                /**
                 * Object-typed here, unlike the parent order's String state, so comparing it with
                 * the order's state codes needs a type check first.
                 */
                private Object state;
                private String storeUuid;
                private Object suit;
                private String suitName;
                private Object suitSubProductUuids;
                private Object suitUuid;
                private Object tcodeNo;
                private double tempPrice;
                //退款金额
                private double tkMoney;
                //退款数量
                private int tkNum;
                private String uuid;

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

                public Object getOper() {
                    return oper;
                }

                public void setOper(Object oper) {
                    this.oper = oper;
                }

                public double getBasePrice() {
                    return basePrice;
                }

                public void setBasePrice(double basePrice) {
                    this.basePrice = basePrice;
                }

                public int getBuyNum() {
                    return buyNum;
                }

                public void setBuyNum(int buyNum) {
                    this.buyNum = buyNum;
                }

                public double getFinalPrice() {
                    return finalPrice;
                }

                public void setFinalPrice(double finalPrice) {
                    this.finalPrice = finalPrice;
                }

                public String getOrderMainUuid() {
                    return orderMainUuid;
                }

                public void setOrderMainUuid(String orderMainUuid) {
                    this.orderMainUuid = orderMainUuid;
                }

                public Object getProductGroupUuid() {
                    return productGroupUuid;
                }

                public void setProductGroupUuid(Object productGroupUuid) {
                    this.productGroupUuid = productGroupUuid;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public Object getProductSmallPicture() {
                    return productSmallPicture;
                }

                public void setProductSmallPicture(Object productSmallPicture) {
                    this.productSmallPicture = productSmallPicture;
                }

                public String getProductUuid() {
                    return productUuid;
                }

                public void setProductUuid(String productUuid) {
                    this.productUuid = productUuid;
                }

                //促销价格
                public double getPromotionPrice() {
                    return promotionPrice;
                }

                public void setPromotionPrice(double promotionPrice) {
                    this.promotionPrice = promotionPrice;
                }

                public String getSpec() {
                    return spec;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }

                public String getSpecUuid() {
                    return specUuid;
                }

                public void setSpecUuid(String specUuid) {
                    this.specUuid = specUuid;
                }

                /**
                 * Returns the Object value as stored, with no null default like the order-level
                 * getState.
                 */
                public Object getState() {
                    return state;
                }

                public void setState(Object state) {
                    this.state = state;
                }

                public Object getProductNo() {
                    return productNo;
                }

                public void setProductNo(Object productNo) {
                    this.productNo = productNo;
                }

                public Object getSuitSubProductUuids() {
                    return suitSubProductUuids;
                }

                public void setSuitSubProductUuids(Object suitSubProductUuids) {
                    this.suitSubProductUuids = suitSubProductUuids;
                }

                public String getProductType() {
                    return productType;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }

                /**
                 * Returned as stored and possibly null. Arithmetic on it must use BigDecimal
                 * methods rather than operators.
                 */
                public BigDecimal getFreeMoney() {
                    return freeMoney;
                }

                public void setFreeMoney(BigDecimal freeMoney) {
                    this.freeMoney = freeMoney;
                }

                /**
                 * Returned as stored and possibly null. The parent order's getTotalPayMoney
                 * formats it or passes it to add without a null check.
                 */
                public BigDecimal getPayMoney() {
                    return payMoney;
                }

                public void setPayMoney(BigDecimal payMoney) {
                    this.payMoney = payMoney;
                }

                public double getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(double marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public Object getSnNo() {
                    return snNo;
                }

                public void setSnNo(Object snNo) {
                    this.snNo = snNo;
                }

                public Object getTcodeNo() {
                    return tcodeNo;
                }

                public void setTcodeNo(Object tcodeNo) {
                    this.tcodeNo = tcodeNo;
                }

                public Object getPromotionUuid() {
                    return promotionUuid;
                }

                public void setPromotionUuid(Object promotionUuid) {
                    this.promotionUuid = promotionUuid;
                }

                public String getSizeType() {
                    return sizeType;
                }

                public void setSizeType(String sizeType) {
                    this.sizeType = sizeType;
                }

                public Object getRowNum() {
                    return rowNum;
                }

                public void setRowNum(Object rowNum) {
                    this.rowNum = rowNum;
                }

                public Object getSnTime() {
                    return snTime;
                }

                public void setSnTime(Object snTime) {
                    this.snTime = snTime;
                }

                public double getSettleMoney() {
                    return settleMoney;
                }

                public void setSettleMoney(double settleMoney) {
                    this.settleMoney = settleMoney;
                }

                public Object getActivityUuid() {
                    return activityUuid;
                }

                public void setActivityUuid(Object activityUuid) {
                    this.activityUuid = activityUuid;
                }

                public Object getActivityType() {
                    return activityType;
                }

                public void setActivityType(Object activityType) {
                    this.activityType = activityType;
                }

                public double getOrderFreeMoney() {
                    return orderFreeMoney;
                }

                public void setOrderFreeMoney(double orderFreeMoney) {
                    this.orderFreeMoney = orderFreeMoney;
                }

                public double getCouponFreeMoney() {
                    return couponFreeMoney;
                }

                public void setCouponFreeMoney(double couponFreeMoney) {
                    this.couponFreeMoney = couponFreeMoney;
                }

                public Object getDistributorUuid() {
                    return distributorUuid;
                }

                public void setDistributorUuid(Object distributorUuid) {
                    this.distributorUuid = distributorUuid;
                }

                public double getDistributorCommission() {
                    return distributorCommission;
                }

                public void setDistributorCommission(double distributorCommission) {
                    this.distributorCommission = distributorCommission;
                }

                public Object getSuitUuid() {
                    return suitUuid;
                }

                public void setSuitUuid(Object suitUuid) {
                    this.suitUuid = suitUuid;
                }

                public String getServiceType() {
                    return serviceType;
                }

                public void setServiceType(String serviceType) {
                    this.serviceType = serviceType;
                }

                public double getRetailPrice() {
                    return retailPrice;
                }

                public void setRetailPrice(double retailPrice) {
                    this.retailPrice = retailPrice;
                }

                public Object getOrderPromotionUuid() {
                    return orderPromotionUuid;
                }

                public void setOrderPromotionUuid(Object orderPromotionUuid) {
                    this.orderPromotionUuid = orderPromotionUuid;
                }

                public String getParentSkuNo() {
                    return parentSkuNo;
                }

                public void setParentSkuNo(String parentSkuNo) {
                    this.parentSkuNo = parentSkuNo;
                }

                public double getConsumerPrices() {
                    return consumerPrices;
                }

                public void setConsumerPrices(double consumerPrices) {
                    this.consumerPrices = consumerPrices;
                }

                public Object getIsSuperFanli() {
                    return isSuperFanli;
                }

                public void setIsSuperFanli(Object isSuperFanli) {
                    this.isSuperFanli = isSuperFanli;
                }

                public int getIntegralReduceNumSingle() {
                    return integralReduceNumSingle;
                }

                public void setIntegralReduceNumSingle(int integralReduceNumSingle) {
                    this.integralReduceNumSingle = integralReduceNumSingle;
                }

                public double getIntegralReduceMoneySingle() {
                    return integralReduceMoneySingle;
                }

                public void setIntegralReduceMoneySingle(double integralReduceMoneySingle) {
                    this.integralReduceMoneySingle = integralReduceMoneySingle;
                }

                public Object getAfterSaleSum() {
                    return afterSaleSum;
                }

                public void setAfterSaleSum(Object afterSaleSum) {
                    this.afterSaleSum = afterSaleSum;
                }

                public int getOrderDetailDisountNum() {
                    return orderDetailDisountNum;
                }

                public void setOrderDetailDisountNum(int orderDetailDisountNum) {
                    this.orderDetailDisountNum = orderDetailDisountNum;
                }

                public Object getApplyType() {
                    return applyType;
                }

                public void setApplyType(Object applyType) {
                    this.applyType = applyType;
                }

                public Object getShopCommentModel() {
                    return shopCommentModel;
                }

                public void setShopCommentModel(Object shopCommentModel) {
                    this.shopCommentModel = shopCommentModel;
                }

                public double getProductMoney() {
                    return productMoney;
                }

                public void setProductMoney(double productMoney) {
                    this.productMoney = productMoney;
                }

                public double getDpFreeMoney() {
                    return dpFreeMoney;
                }

                public void setDpFreeMoney(double dpFreeMoney) {
                    this.dpFreeMoney = dpFreeMoney;
                }

                /**
                 * Returned as stored and possibly null. For deposit orders in states other than
                 * "1" and "2", the parent order's getTotalPayMoney calls add on this value.
                 */
                public BigDecimal getFirstMoney() {
                    return firstMoney;
                }

                public void setFirstMoney(BigDecimal firstMoney) {
                    this.firstMoney = firstMoney;
                }

                public Object getProductTypeList() {
                    return productTypeList;
                }

                public void setProductTypeList(Object productTypeList) {
                    this.productTypeList = productTypeList;
                }

                public double getTkMoney() {
                    return tkMoney;
                }

                public void setTkMoney(double tkMoney) {
                    this.tkMoney = tkMoney;
                }

                public int getTkNum() {
                    return tkNum;
                }

                public void setTkNum(int tkNum) {
                    this.tkNum = tkNum;
                }

                public String getApplyServiceAlready() {
                    return applyServiceAlready;
                }

                public void setApplyServiceAlready(String applyServiceAlready) {
                    this.applyServiceAlready = applyServiceAlready;
                }

                public String getAfterServiceNo() {
                    return afterServiceNo;
                }

                public void setAfterServiceNo(String afterServiceNo) {
                    this.afterServiceNo = afterServiceNo;
                }

                public double getTempPrice() {
                    return tempPrice;
                }

                public void setTempPrice(double tempPrice) {
                    this.tempPrice = tempPrice;
                }

                public Object getDiscountModel() {
                    return discountModel;
                }

                public void setDiscountModel(Object discountModel) {
                    this.discountModel = discountModel;
                }

                public String getSuitName() {
                    return suitName;
                }

                public void setSuitName(String suitName) {
                    this.suitName = suitName;
                }

                public Object getSpecList() {
                    return specList;
                }

                public void setSpecList(Object specList) {
                    this.specList = specList;
                }

                public double getDetailTotalPrice() {
                    return detailTotalPrice;
                }

                public void setDetailTotalPrice(double detailTotalPrice) {
                    this.detailTotalPrice = detailTotalPrice;
                }

                public Object getOdSubList() {
                    return odSubList;
                }

                public void setOdSubList(Object odSubList) {
                    this.odSubList = odSubList;
                }

                public Object getCouponTypeGiftList() {
                    return couponTypeGiftList;
                }

                public void setCouponTypeGiftList(Object couponTypeGiftList) {
                    this.couponTypeGiftList = couponTypeGiftList;
                }

                public String getCouponId() {
                    return couponId;
                }

                public void setCouponId(String couponId) {
                    this.couponId = couponId;
                }

                public String getStoreUuid() {
                    return storeUuid;
                }

                public void setStoreUuid(String storeUuid) {
                    this.storeUuid = storeUuid;
                }

                public Object getChannelSalesUuid() {
                    return channelSalesUuid;
                }

                public void setChannelSalesUuid(Object channelSalesUuid) {
                    this.channelSalesUuid = channelSalesUuid;
                }

                public String getIsAutoShip() {
                    return isAutoShip;
                }

                public void setIsAutoShip(String isAutoShip) {
                    this.isAutoShip = isAutoShip;
                }

                public String getIsUseNcStorage() {
                    return isUseNcStorage;
                }

                public void setIsUseNcStorage(String isUseNcStorage) {
                    this.isUseNcStorage = isUseNcStorage;
                }

                public Object getCprotionList() {
                    return cprotionList;
                }

                public void setCprotionList(Object cprotionList) {
                    this.cprotionList = cprotionList;
                }

                public Object getSuit() {
                    return suit;
                }

                public void setSuit(Object suit) {
                    this.suit = suit;
                }

                public Object getRecommender() {
                    return recommender;
                }

                public void setRecommender(Object recommender) {
                    this.recommender = recommender;
                }

                /**
                 * False until set. It is kept separately from showAfterSale, and neither flag is
                 * derived from the other.
                 */
                public boolean isCanAfterSale() {
                    return canAfterSale;
                }

                public void setCanAfterSale(boolean canAfterSale) {
                    this.canAfterSale = canAfterSale;
                }

                public boolean isShowAfterSale() {
                    return showAfterSale;
                }

                public void setShowAfterSale(boolean showAfterSale) {
                    this.showAfterSale = showAfterSale;
                }

                public String getAfterSaleStateName() {
                    return afterSaleStateName;
                }

                public void setAfterSaleStateName(String afterSaleStateName) {
                    this.afterSaleStateName = afterSaleStateName;
                }

                public double getAffixation() {
                    return affixation;
                }

                public void setAffixation(double affixation) {
                    this.affixation = affixation;
                }

                /**
                 * Typed gift list for this line, separate from the Object-typed productGiftList on
                 * the parent order.
                 */
                public List<ProductGiftListBean> getProductGiftList() {
                    return productGiftList;
                }

                public void setProductGiftList(List<ProductGiftListBean> productGiftList) {
                    this.productGiftList = productGiftList;
                }

                public List<DiscountModelsBean> getDiscountModels() {
                    return discountModels;
                }

                public void setDiscountModels(List<DiscountModelsBean> discountModels) {
                    this.discountModels = discountModels;
                }

                /**
                 * One discount entry of a detail line, holding plain stored values. freeMoney is a
                 * double and giftNames is a list of strings.
                 */
                public static class DiscountModelsBean {

                    private String uuid;
                    /**
                     * Object here, while DetailListBean's delFlag is a String.
                     */
                    private Object delFlag;
                    private String opeTime;
                    private Object oper;
                    private String description;
                    private String freeEntityUuid;
                    /**
                     * Double, unlike the detail line's BigDecimal freeMoney, so summing these can
                     * carry binary rounding.
                     */
                    private double freeMoney;
                    private String freeType;
                    private String giftProductUuid;
                    private String orderDetailUuid;
                    private Object promotionEnumName;
                    /**
                     * List of names. The getter returns the same reference, possibly null.
                     */
                    private List<String> giftNames;

                    public String getUuid() {
                        return uuid;
                    }

                    public void setUuid(String uuid) {
                        this.uuid = uuid;
                    }

                    public Object getDelFlag() {
                        return delFlag;
                    }

                    public void setDelFlag(Object delFlag) {
                        this.delFlag = delFlag;
                    }

                    public String getOpeTime() {
                        return opeTime;
                    }

                    public void setOpeTime(String opeTime) {
                        this.opeTime = opeTime;
                    }

                    public Object getOper() {
                        return oper;
                    }

                    public void setOper(Object oper) {
                        this.oper = oper;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public String getFreeEntityUuid() {
                        return freeEntityUuid;
                    }

                    public void setFreeEntityUuid(String freeEntityUuid) {
                        this.freeEntityUuid = freeEntityUuid;
                    }

                    public double getFreeMoney() {
                        return freeMoney;
                    }

                    public void setFreeMoney(double freeMoney) {
                        this.freeMoney = freeMoney;
                    }

                    public String getFreeType() {
                        return freeType;
                    }

                    public void setFreeType(String freeType) {
                        this.freeType = freeType;
                    }

                    public String getGiftProductUuid() {
                        return giftProductUuid;
                    }

                    public void setGiftProductUuid(String giftProductUuid) {
                        this.giftProductUuid = giftProductUuid;
                    }

                    public String getOrderDetailUuid() {
                        return orderDetailUuid;
                    }

                    public void setOrderDetailUuid(String orderDetailUuid) {
                        this.orderDetailUuid = orderDetailUuid;
                    }

                    public Object getPromotionEnumName() {
                        return promotionEnumName;
                    }

                    public void setPromotionEnumName(Object promotionEnumName) {
                        this.promotionEnumName = promotionEnumName;
                    }

                    public List<String> getGiftNames() {
                        return giftNames;
                    }

                    public void setGiftNames(List<String> giftNames) {
                        this.giftNames = giftNames;
                    }
                }

                //订单详情项赠品类表
                public static class ProductGiftListBean {

                    /**
                     * Gift entries mix string identifiers and image strings with Object-typed
                     * fields such as code and message. Every member is stored and returned
                     * unchanged.
                     */
                    private String transId;
                    private Object code;
                    private Object message;
                    private Object type;
                    private Object loginUser;
                    private Object userId;
                    private String productUuid;
                    private String productName;
                    private String skuNo;
                    /**
                     * Price as a double; 0 until set.
                     */
                    private double price;
                    /**
                     * The four image strings are kept independently; nothing here derives one from
                     * another or chooses between them.
                     */
                    private String smallImage;
                    private String smallImageUrl;
                    private String skuSmallImage;
                    private String skuSmallImageUrl;
                    private Object canGive;
                    /**
                     * Stock count as an int. It stays 0 until set, so an unset value reads the
                     * same as zero stock.
                     */
                    private int stock;
                    private String attrGroupValue;

                    public String getTransId() {
                        return transId;
                    }

                    public void setTransId(String transId) {
                        this.transId = transId;
                    }

                    public Object getCode() {
                        return code;
                    }

                    public void setCode(Object code) {
                        this.code = code;
                    }

                    public Object getMessage() {
                        return message;
                    }

                    public void setMessage(Object message) {
                        this.message = message;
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

                    public String getProductUuid() {
                        return productUuid;
                    }

                    public void setProductUuid(String productUuid) {
                        this.productUuid = productUuid;
                    }

                    public String getProductName() {
                        return productName;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }

                    public String getSkuNo() {
                        return skuNo;
                    }

                    public void setSkuNo(String skuNo) {
                        this.skuNo = skuNo;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public String getSmallImage() {
                        return smallImage;
                    }

                    public void setSmallImage(String smallImage) {
                        this.smallImage = smallImage;
                    }

                    public String getSmallImageUrl() {
                        return smallImageUrl;
                    }

                    public void setSmallImageUrl(String smallImageUrl) {
                        this.smallImageUrl = smallImageUrl;
                    }

                    public String getSkuSmallImage() {
                        return skuSmallImage;
                    }

                    public void setSkuSmallImage(String skuSmallImage) {
                        this.skuSmallImage = skuSmallImage;
                    }

                    public String getSkuSmallImageUrl() {
                        return skuSmallImageUrl;
                    }

                    public void setSkuSmallImageUrl(String skuSmallImageUrl) {
                        this.skuSmallImageUrl = skuSmallImageUrl;
                    }

                    public Object getCanGive() {
                        return canGive;
                    }

                    public void setCanGive(Object canGive) {
                        this.canGive = canGive;
                    }

                    public int getStock() {
                        return stock;
                    }

                    public void setStock(int stock) {
                        this.stock = stock;
                    }

                    public String getAttrGroupValue() {
                        return attrGroupValue;
                    }

                    public void setAttrGroupValue(String attrGroupValue) {
                        this.attrGroupValue = attrGroupValue;
                    }
                }
            }

            /**
             * Per-order button flags. Each is a boolean that reads false until set, and each
             * accessor stores and returns its flag with no dependence on any other flag or on the
             * order's state.
             */
            public static class UcenterButtonBean {
                //去付款
                private boolean goPayButton;
                //确认收货
                private boolean confirmReceiveButton;
                //删除
                private boolean deleteButton;

                //追尾款
                private boolean payLastButton;
                //去评价
                private boolean commentButton;
                //查看订单
                private boolean showOrderButton;
                //取消订单
                private boolean cancelButton;
                //申请售后
                private boolean afterSaleButton;
                //申请退款
                private boolean refundButton;
                //退货
                private boolean backGoodButton;
                //换货
                private boolean changeGoodButton;
                //维修
                private boolean repairGoodButton;
                //再次购买
                private boolean buyAgainButton;
                //提醒发货
                private boolean remindSending;

                /**
                 * Plain flag read with no link to the order's state code.
                 */
                public boolean isGoPayButton() {
                    return goPayButton;
                }

                public void setGoPayButton(boolean goPayButton) {
                    this.goPayButton = goPayButton;
                }

                public boolean isPayLastButton() {
                    return payLastButton;
                }

                public void setPayLastButton(boolean payLastButton) {
                    this.payLastButton = payLastButton;
                }

                /**
                 * Independent of OrderMainListBean.isShowCancel, which derives from the state
                 * code, so the two can disagree.
                 */
                public boolean isCancelButton() {
                    return cancelButton;
                }

                public void setCancelButton(boolean cancelButton) {
                    this.cancelButton = cancelButton;
                }

                public boolean isConfirmReceiveButton() {
                    return confirmReceiveButton;
                }

                public void setConfirmReceiveButton(boolean confirmReceiveButton) {
                    this.confirmReceiveButton = confirmReceiveButton;
                }

                public boolean isCommentButton() {
                    return commentButton;
                }

                public void setCommentButton(boolean commentButton) {
                    this.commentButton = commentButton;
                }

                public boolean isShowOrderButton() {
                    return showOrderButton;
                }

                public void setShowOrderButton(boolean showOrderButton) {
                    this.showOrderButton = showOrderButton;
                }

                public boolean isDeleteButton() {
                    return deleteButton;
                }

                public void setDeleteButton(boolean deleteButton) {
                    this.deleteButton = deleteButton;
                }

                /**
                 * 是否显示再次购买按钮
                 */
                public boolean isBuyAgainButton() {
                    return buyAgainButton;
                }

                public void setBuyAgainButton(boolean buyAgainButton) {
                    this.buyAgainButton = buyAgainButton;
                }

                public boolean isRemindSending() {
                    return remindSending;
                }

                public void setRemindSending(boolean remindSending) {
                    this.remindSending = remindSending;
                }

                /**
                 * Stored separately from the refund, return, exchange and repair flags below;
                 * setting this flag does not change any of them.
                 */
                public boolean isAfterSaleButton() {
                    return afterSaleButton;
                }

                public void setAfterSaleButton(boolean afterSaleButton) {
                    this.afterSaleButton = afterSaleButton;
                }

                public boolean isRefundButton() {
                    return refundButton;
                }

                public void setRefundButton(boolean refundButton) {
                    this.refundButton = refundButton;
                }

                public boolean isBackGoodButton() {
                    return backGoodButton;
                }

                public void setBackGoodButton(boolean backGoodButton) {
                    this.backGoodButton = backGoodButton;
                }

                public boolean isChangeGoodButton() {
                    return changeGoodButton;
                }

                public void setChangeGoodButton(boolean changeGoodButton) {
                    this.changeGoodButton = changeGoodButton;
                }

                public boolean isRepairGoodButton() {
                    return repairGoodButton;
                }

                public void setRepairGoodButton(boolean repairGoodButton) {
                    this.repairGoodButton = repairGoodButton;
                }
            }
        }
    }
}
