/*
 * Models one order's detail as a tree of plain data holders. The root gathers a single delivery
 * record and a list of them, an invoice, the main order record, a delivery address, order lines
 * and an operation log, and each part is reached through get/set pairs and filled from outside
 * through setters. Most members store and return values unchanged; the derived ones sit in the
 * main order record and in two getters elsewhere. There, money and text getters turn null into
 * BigDecimal.ZERO or "", getPayTypeId turns a payment id into a label, getOrderStatusName maps
 * state and orderType to a label and keeps it in its own field, and getCountDownTime builds
 * deadline text from state, from timestamps reformatted through DateUtils and from
 * payBalanceState. Both state-driven getters switch on state, so it has to be set before either
 * runs, and the invoice bean's Parcel write order and read order must match field for field.
 */
package com.ralsadex.bmorder.model.bean.origin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.libaccount.ui.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Root holder with no logic of its own: every method here stores or returns a field as is, and
 * fields left unset stay null for object types and 0 for the int fields. The nested classes are
 * static, so each can be created and filled without a root instance, for example when building
 * parts separately and attaching them afterwards.
 */
public class OrderDetailBean {

    /**
     * Single delivery record held next to the deliveryOrders list; nothing in this class links
     * this one to any entry of that list, so code reading both cannot rely on them describing the
     * same delivery.
     */
    private DeliveryOrderBean deliveryOrder;
    /**
     * The field and its accessors spell the name "ordernaryInvoice" while the type is
     * ArdernaryInvoiceBean. It is the only nested type here that implements Parcelable, so this
     * part of the order can be passed alone through a Parcel; the root class itself does not
     * implement it.
     */
    private ArdernaryInvoiceBean ordernaryInvoice;
    /**
     * Stored as given; no method in this class derives it from day, hour, minute and second or
     * keeps it in step with them, and it reads 0 when never set.
     */
    private int remindSeconds;
    private MBean m;
    /**
     * minute, second, hour and day are four independent ints beside remindSeconds; nothing here
     * splits remindSeconds into them. Whoever fills the bean keeps them consistent, and an unset
     * one reads as 0, which cannot be told apart from a real zero.
     */
    private int minute;
    private int second;
    private int hour;
    /**
     * step is an int read and written as is, 0 when never set; this class attaches no meaning to
     * its values and checks no range.
     */
    private int step;
    private int day;
    /**
     * Address record for the order; its getMobile returns a processed value rather than the stored
     * field, unlike the mobile getters of both delivery bean types.
     */
    private OmamBean omam;
    /**
     * Holds DeliveryOrdersBean, a different type from the DeliveryOrderBean in deliveryOrder: it
     * adds expressTraceList, and its line items are DeliveryOrderDetailBeanX rather than
     * DeliveryOrderDetailBean, so entries cannot be moved between the two fields without copying
     * them field by field.
     */
    private List<DeliveryOrdersBean> deliveryOrders;
    /**
     * The element type is a wildcard, so elements can only be read as Object and nothing except
     * null can be added through this reference.
     */
    private List<?> omdmList;
    /**
     * Order lines as DetailListBeanX; the MBean record keeps its own detailList of DetailListBean,
     * a separate type that declares state and afterSaleSum as String and productGiftList as a
     * typed list where this one uses Object.
     */
    private List<DetailListBeanX> detailList;
    /**
     * Log entries in the order the list was given; this class neither sorts nor filters them, and
     * a null list stays null.
     */
    private List<LogsBean> logs;

    public DeliveryOrderBean getDeliveryOrder() {
        return deliveryOrder;
    }

    public void setDeliveryOrder(DeliveryOrderBean deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    public int getRemindSeconds() {
        return remindSeconds;
    }

    public void setRemindSeconds(int remindSeconds) {
        this.remindSeconds = remindSeconds;
    }

    public ArdernaryInvoiceBean getOrdernaryInvoice() {
        return ordernaryInvoice;
    }

    public void setOrdernaryInvoice(ArdernaryInvoiceBean ordernaryInvoice) {
        this.ordernaryInvoice = ordernaryInvoice;
    }

    public MBean getM() {
        return m;
    }

    public void setM(MBean m) {
        this.m = m;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public OmamBean getOmam() {
        return omam;
    }

    public void setOmam(OmamBean omam) {
        this.omam = omam;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list
     * show through this bean, and the setter keeps whatever list it is handed; every list getter
     * in this file works the same way.
     */
    public List<DeliveryOrdersBean> getDeliveryOrders() {
        return deliveryOrders;
    }

    public void setDeliveryOrders(List<DeliveryOrdersBean> deliveryOrders) {
        this.deliveryOrders = deliveryOrders;
    }

    public List<?> getOmdmList() {
        return omdmList;
    }

    public void setOmdmList(List<?> omdmList) {
        this.omdmList = omdmList;
    }

    public List<DetailListBeanX> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBeanX> detailList) {
        this.detailList = detailList;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    /**
     * Single delivery record with plain get/set pairs only. Its String fields come back as stored,
     * null when unset, and its Object fields hold whatever value was set, so callers must check
     * the runtime type before casting.
     */
    public static class DeliveryOrderBean {

        private String uuid;
        private String delFlag;
        private String opeTime;
        private String oper;
        private String deliveryUuid;
        private String logicNo;
        private String logisCompany;
        /**
         * Declared Object, like sendAddress, vilidateCode and the other identifiers below it, so
         * no type is enforced here; a value read back needs an instanceof check before a cast, or
         * a ClassCastException follows when the type differs.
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
        /**
         * Object here, while MBean holds totalPayMoney as BigDecimal with a ZERO default; this one
         * reads null when unset and no numeric conversion is done.
         */
        private Object totalPayMoney;
        private Object orderDetailUuid;
        private Object stockUuid;
        /**
         * Line items for this one delivery; unlike the entries of the root's deliveryOrders list,
         * this record carries no express trace list.
         */
        private List<DeliveryOrderDetailBean> deliveryOrderDetail;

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

        public Object getOrderDetailUuid() {
            return orderDetailUuid;
        }

        public void setOrderDetailUuid(Object orderDetailUuid) {
            this.orderDetailUuid = orderDetailUuid;
        }

        public Object getStockUuid() {
            return stockUuid;
        }

        public void setStockUuid(Object stockUuid) {
            this.stockUuid = stockUuid;
        }

        public List<DeliveryOrderDetailBean> getDeliveryOrderDetail() {
            return deliveryOrderDetail;
        }

        public void setDeliveryOrderDetail(List<DeliveryOrderDetailBean> deliveryOrderDetail) {
            this.deliveryOrderDetail = deliveryOrderDetail;
        }

        /**
         * One delivered line with plain get/set pairs only. detailTotalPrice is stored, not
         * computed: with count 2 and productPrice 9.5, the getter returns whatever was set, which
         * is 19.0 only if the source supplied 19.0.
         */
        public static class DeliveryOrderDetailBean {

            private String uuid;
            private String delFlag;
            private String opeTime;
            private String oper;
            private String orderMainUuid;
            private String sendUuid;
            private String deliveryOrderUuid;
            private Object productUuid;
            /**
             * Plain int, 0 when unset; nothing here checks that it is positive or ties it to the
             * three price fields below.
             */
            private int count;
            private String productName;
            /**
             * oldPrice, productPrice and detailTotalPrice are binary doubles, so amounts such as
             * 0.1 are not held exactly; adding 0.1 and 0.2 yields 0.30000000000000004, and display
             * code has to round.
             */
            private double oldPrice;
            private double productPrice;
            private double detailTotalPrice;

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

            public Object getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(Object productUuid) {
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
        }
    }

    /**
     * Invoice details that can be carried in an Android Parcel. The Parcel constructor and
     * writeToParcel handle all thirteen fields in the same sequence; a new field has to be added
     * to both at the same position, or every value after it is read into the wrong field.
     */
    public static class ArdernaryInvoiceBean implements Parcelable {

        private String uuid;
        private String invoiceContent;
        private String invoiceTitle;
        private String companyAccountBank;
        private String companyAddress;
        private String companyMobile;
        private String companyName;
        /**
         * The only double in the parcel sequence; it is written with writeDouble and read with
         * readDouble between companyAccount and ratePayCode.
         */
        private double invoiceAmount;
        private String ratePayCode;
        private String companyAccount;
        private String invoiceType;
        private String orderMainUuid;
        private String storeUuid;

        /**
         * Leaves every String null and invoiceAmount at 0.0, so an instance built this way is
         * filled through the setters.
         */
        public ArdernaryInvoiceBean() {
        }

        /**
         * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them.
         * Being protected, outside this package and its subclasses the way to reach it is CREATOR.
         */
        protected ArdernaryInvoiceBean(Parcel in) {
            uuid = in.readString();
            invoiceContent = in.readString();
            invoiceTitle = in.readString();
            companyAccountBank = in.readString();
            companyAddress = in.readString();
            companyMobile = in.readString();
            companyName = in.readString();
            // companyAccount is read here, after companyName and before invoiceAmount, not in the
            // order the fields are declared; this matches writeToParcel, and the two sides must
            // stay in step.
            companyAccount = in.readString();
            invoiceAmount = in.readDouble();
            ratePayCode = in.readString();
            invoiceType = in.readString();
            orderMainUuid = in.readString();
            storeUuid = in.readString();
        }

        /**
         * Android looks for a public static field named CREATOR on a Parcelable class to unparcel
         * it; createFromParcel hands the Parcel to the protected constructor.
         */
        public static final Creator<ArdernaryInvoiceBean> CREATOR = new Creator<ArdernaryInvoiceBean>() {
            @Override
            public ArdernaryInvoiceBean createFromParcel(Parcel in) {
                return new ArdernaryInvoiceBean(in);
            }

            @Override
            public ArdernaryInvoiceBean[] newArray(int size) {
                // Builds an array of the requested size with every slot null, as the
                // Parcelable.Creator contract expects.
                return new ArdernaryInvoiceBean[size];
            }
        };

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public void setInvoiceContent(String invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getCompanyAccountBank() {
            return companyAccountBank;
        }

        public void setCompanyAccountBank(String companyAccountBank) {
            this.companyAccountBank = companyAccountBank;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyMobile() {
            return companyMobile;
        }

        public void setCompanyMobile(String companyMobile) {
            this.companyMobile = companyMobile;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public double getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(double invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public String getRatePayCode() {
            return ratePayCode;
        }

        public void setRatePayCode(String ratePayCode) {
            this.ratePayCode = ratePayCode;
        }

        public String getCompanyAccount() {
            return companyAccount;
        }

        public void setCompanyAccount(String companyAccount) {
            this.companyAccount = companyAccount;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getOrderMainUuid() {
            return orderMainUuid;
        }

        public void setOrderMainUuid(String orderMainUuid) {
            this.orderMainUuid = orderMainUuid;
        }

        public String getStoreUuid() {
            return storeUuid;
        }

        public void setStoreUuid(String storeUuid) {
            this.storeUuid = storeUuid;
        }

        /**
         * Returns 0 because no field is a file descriptor, so there are no special contents to
         * flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            dest.writeString(invoiceContent);
            dest.writeString(invoiceTitle);
            dest.writeString(companyAccountBank);
            dest.writeString(companyAddress);
            dest.writeString(companyMobile);
            dest.writeString(companyName);
            // companyAccount goes out before invoiceAmount here, mirroring the read side; moving
            // either line alone shifts every later value on unparcelling.
            dest.writeString(companyAccount);
            dest.writeDouble(invoiceAmount);
            dest.writeString(ratePayCode);
            dest.writeString(invoiceType);
            dest.writeString(orderMainUuid);
            dest.writeString(storeUuid);
        }
    }

    /**
     * Main order record. Unlike the other beans, several getters here do not return the stored
     * field: the BigDecimal money getters and some String getters replace null, getPayTypeId
     * returns a label, getOrderStatusName and getCountDownTime compute from state, and the three
     * time getters reformat through DateUtils. Copying one MBean into another through its get/set
     * pairs may therefore not reproduce the stored values of those members.
     */
    public static class MBean {

        private String uuid;
        private String delFlag;
        private String opeTime;
        private String oper;
        private String accountState;
        /**
         * affixation, freeMoney, productMoney, couponFreeMoney and totalPayMoney are BigDecimal,
         * while payMoney, orderFreeMoney, serviceMoney and other amounts are double; mixing the
         * two in arithmetic needs an explicit conversion such as BigDecimal.valueOf.
         */
        private BigDecimal affixation;
        private String changeState;
        private String commentState;
        private Object commentTime;
        private String customerName;
        private String customerUuid;
        private Object delayDays;
        private Object delayReason;
        private BigDecimal freeMoney;
        /**
         * Used as stored by payBalanceState and by the state "2" branch of getCountDownTime,
         * without the DateUtils.getTimeYmdHms step that payEndTime gets.
         */
        private String lastPayTime;
        private String note;
        private String orderGroupUuid;
        private String orderId;
        private String orderTime;
        /**
         * Compared with "3" in getOrderStatusName; "3".equals(orderType) is false for null, so a
         * null orderType gives the general waiting-for-payment label.
         */
        private String orderType;
        private Object orgId;
        /**
         * Plain double, 0.0 when unset; unlike the BigDecimal amounts there is no null case to
         * default.
         */
        private double payMoney;
        private String paytype;
        /**
         * presented, edit, mdOrder and the other int fields read 0 when unset, so a 0 from the
         * source and an absent value look the same.
         */
        private int presented;
        private BigDecimal productMoney;
        private Object receiveTime;
        private String refoundState;
        private String returnState;
        private String sendTime;
        private String shipType;
        private String synchroStatus;
        /**
         * Drives getOrderStatusName and getCountDownTime, which both switch on it; a switch on a
         * null String throws NullPointerException, so it has to be set before either getter runs.
         */
        private String state;
        private String storeName;
        private String storeUuid;
        private Object pickUpTime;
        private Object stationUuid;
        private int edit;
        private double integralReduceMoney;
        private double orderFreeMoney;
        private String channelType;
        private Object linkOrderId;
        private String exceptionStatus;
        private String balanceState;
        private Object cmbOrderId;
        private String notifyMobile;
        private Object payTypeBackCode;
        /**
         * Kept raw; its getter turns it into a display label, so within this class only the field
         * itself holds the stored id.
         */
        private String payTypeId;
        private Object shipMentTime;
        private String storage;
        private Object willType;
        private String owner;
        private String invoiceCompany;
        private int mdOrder;
        private Object orderFhType;
        private int ifCSelf;
        private int ifdearlFh;
        private String parentOrderId;
        private Object crmOrderId;
        private Object jlpOrderId;
        private double serviceMoney;
        private Object overThh;
        private String subOrder;
        private Object invoiceType;
        private int isInvoice;
        private String sendToCrm;
        private Object yjdhTime;
        private Object createByOrderAfterService;
        private Object oldOrderId;
        private String storageName;
        private String returnMoneyPayType;
        private String receiverCode;
        private String pilot;
        private Object jlpSend;
        private String receiverName;
        private Object outWarehouse;
        private int productInvoiceTogther;
        private Object settleCustomerNo;
        private Object parentAgentUuid;
        private String dealerLead;
        private double settleMoney;
        private Object jlpJs;
        private String sellerName;
        private String payTime;
        private Object outWareTime;
        private Object confirmTime;
        private Object agentAuditTime;
        private Object comAuditTime;
        private Object checkJs;
        private Object inStorageState;
        private Object crmWriteBackStatus;
        private Object companyUuid;
        private double returnMoney;
        private Object distributorUuid;
        private String fromType;
        private int promotionaFlag;
        private String couponDetailNo;
        private Object autoAudit;
        private Object settleTime;
        private double distributorCommission;
        private Object promotionReserveUuid;
        private Object agengAutoAudit;
        private String firstPayTime;
        private String payId;
        private String freeType;
        private Object beAgentTime;
        private Object freeUuids;
        private String channelUserUuid;
        private Object shopId;
        private String checkStock;
        private String logisticsCommentState;
        private String areaCode;
        private Object branchDeptNo;
        private Object sendToJLP;
        private Object jlpExceptionStatus;
        private String channelFrom;
        private Object salesManId;
        private Object shopName;
        private Object shoperId;
        private double orderTotalretailPrice;
        private Object ifRetailPurchase;
        private double promotionFreeMoney;
        private BigDecimal couponFreeMoney;
        private Object signPicture;
        private Object channelBuyUuid;
        private Object channelSalesUuid;
        private Object zhidanman;
        private Object fazhanman;
        private Object fpPic;
        private Object thPic;
        private Object dzType;
        private Object shortcrmOrderId;
        /**
         * Start of the balance payment window as checked by payBalanceState; the state "2" text
         * formats it with the "MM.dd HH:mm" pattern while the window has not opened.
         */
        private String lastStartPayTime;
        private Object mcampaignId;
        private int integralReduceNum;
        private Object whetherRetailReport;
        private Object jifenPromotionUUID;
        private String sellerTypeName;
        private String buyerTypeName;
        private String bcustomerNo;
        private Object province;
        private Object city;
        private Object region;
        private Object street;
        private String createByOderAfterName;
        private String priceText;
        private String orderAfterServiceUuid;
        /**
         * Written by getOrderStatusName as well as by its setter, so the value held depends on
         * which ran last and on the state at that time.
         */
        private String orderStatusName;
        private String orderTypeName;
        /**
         * Separate from paytype and payTypeId; its getter only swaps null for "", with no mapping
         * from either of those fields.
         */
        private String payTypeName;
        private String shipTypeName;
        private String fromTypeName;
        private double advancePay;
        private Object orderStamp;
        private Object orderFrom;
        private int overdueDay;
        /**
         * Flags set from outside; no method in MBean reads them.
         */
        private UcenterButtonBean ucenterButton;
        private Object storeButton;
        private double totalMoney;
        private int detailRowspan;
        private Object productGiftList;
        private Object couponTypeGiftList;
        private Object tempString;
        private String isAutoShip;
        private String isUseNcStorage;
        private Object orderMainAddressModel;
        private Object afterState;
        private Object couponTypeName;
        private Object limitRemainPayTime;
        private String firstMoneyPaySuccessTime;
        private String lastMoneyPaySuccessTime;
        private BigDecimal totalPayMoney;
        /**
         * systemNowTime, payEndTime and orderCloseTime are stored as given and returned through
         * DateUtils.getTimeYmdHms, so their getters may give a different format from what the
         * setter received.
         */
        private String systemNowTime;
        private String payEndTime;
        private String orderCloseTime;
        /**
         * Plain boolean, false when never set.
         */
        private boolean limitPromotion;
        private Object bcustomerName;
        private Object exceptionName;
        private Object paymentGatewayName;
        private Object resfirstPayState;
        private Object reslastPayState;
        /**
         * Lines of this record as DetailListBean, a type distinct from the root's DetailListBeanX.
         */
        private List<DetailListBean> detailList;
        /**
         * Wildcard list: elements can only be read as Object.
         */
        private List<?> discountModel;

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

        public Object getReslastPayState() {
            return reslastPayState;
        }

        public void setReslastPayState(Object reslastPayState) {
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

        public String getOper() {
            return oper;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public String getAccountState() {
            return accountState;
        }

        public void setAccountState(String accountState) {
            this.accountState = accountState;
        }

        /**
         * Returns BigDecimal.ZERO when no value was set, so callers can add or compare without a
         * null check; a stored null and a stored zero cannot be told apart through this getter.
         * getFreeMoney, getProductMoney, getCouponFreeMoney and getTotalPayMoney follow the same
         * rule.
         */
        public BigDecimal getAffixation() {
            return affixation == null ? BigDecimal.ZERO : affixation;
        }

        /**
         * Accepts null; the getter then reports BigDecimal.ZERO rather than null.
         */
        public void setAffixation(BigDecimal affixation) {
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

        public BigDecimal getFreeMoney() {
            return freeMoney == null ? BigDecimal.ZERO : freeMoney;
        }

        public void setFreeMoney(BigDecimal freeMoney) {
            this.freeMoney = freeMoney;
        }

        public String getLastPayTime() {
            return lastPayTime;
        }

        /**
         * A null or empty value makes payBalanceState skip its deadline check, so the result falls
         * through to 1 unless the start check already returned -1.
         */
        public void setLastPayTime(String lastPayTime) {
            this.lastPayTime = lastPayTime;
        }

        /**
         * Null gives "", so callers can append it or test its length directly; an explicitly
         * stored empty string looks the same. getOrderId, getOrderTime, getPayTime and
         * getPayTypeName apply the same null rule.
         */
        public String getNote() {
            return note == null ? "" : note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getOrderGroupUuid() {
            return orderGroupUuid;
        }

        public void setOrderGroupUuid(String orderGroupUuid) {
            this.orderGroupUuid = orderGroupUuid;
        }

        /**
         * With setOrderId(null), getOrderId() returns "" and getOrderId().isEmpty() is true, with
         * no NullPointerException.
         */
        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderTime() {
            return orderTime == null ? "" : orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        /**
         * Raw value; only "3" changes what getOrderStatusName shows, and only for states "1" and
         * "2".
         */
        public String getOrderType() {
            return orderType;
        }

        /**
         * A change made after getOrderStatusName has run takes effect on its next call, because
         * that getter recomputes the label for states "1" and "2" each time.
         */
        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public Object getOrgId() {
            return orgId;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        /**
         * paytype, payTypeId and payTypeName are three separate fields; of their getters, only
         * getPayTypeId transforms its value.
         */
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

        public BigDecimal getProductMoney() {
            return productMoney == null ? BigDecimal.ZERO : productMoney;
        }

        public void setProductMoney(BigDecimal productMoney) {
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

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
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

        public String getState() {
            return state;
        }

        /**
         * A new value takes effect on the next call to getOrderStatusName or getCountDownTime. For
         * a state outside the label switch, getOrderStatusName returns the label already held in
         * orderStatusName, as set through setOrderStatusName or by an earlier call.
         */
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

        /**
         * Returns a display label, not the stored id. Null gives "". A single id containing
         * "alipay" gives the Alipay label. Failing that, a single id containing "wx" gives the
         * WeChat label. Two ids joined by ";" give the combined label. Any other id comes back
         * unchanged. The raw id cannot be read back through this getter.
         */
        public String getPayTypeId() {
            // Logs the raw id through CommonLogUtils.order_d before any mapping, so each read of
            // this getter produces one log line.
            CommonLogUtils.order_d("payTypeId: " + payTypeId);
            // Null returns at once. An empty string fails both contains tests, is stopped by the
            // TextUtils.isEmpty guard of the ";" branch, and comes back as "" from the final
            // return.
            if (payTypeId == null) {
                return "";
            } else if (payTypeId.contains("alipay") && !payTypeId.contains(";")) {
                // Matching is by substring, and "alipay" is tested before "wx". A combined id such
                // as "alipay;wx" or "wx;alipay" goes on to the ";" branch below.
                return "支付宝支付";
            } else if (payTypeId.contains("wx") && !payTypeId.contains(";")) {
                // Reached only when the id does not contain "alipay", so any single id containing
                // "wx" ends here.
                return "微信支付";
            } else if (!TextUtils.isEmpty(payTypeId) && payTypeId.contains(";")) {
                // Splits at the first ";" only: "alipay;wx;x" gives pay1 "alipay" and pay2 "wx;x",
                // and a trailing ";" as in "alipay;" gives an empty pay2.
                String pay1 = payTypeId.substring(0, payTypeId.indexOf(";"));
                String pay2 = payTypeId.substring(payTypeId.indexOf(";")+1);
                // Tests the whole id rather than pay1 or pay2, so where "alipay" sits in the id
                // does not matter.
                if (payTypeId.contains("alipay")) {
                    // Two identical halves, such as "alipay;alipay", are treated as one method and
                    // get the single label.
                    if (pay1.equals(pay2)) {
                        return "支付宝支付";
                    }else{
                        // Differing halves with "alipay" anywhere land here, so "alipay;wx" and
                        // "wx;alipay" both get the combined label that names the "alipay" method
                        // first.
                        return "支付宝，微信支付";
                    }
                } else if (payTypeId.contains("wx")) {
                    // Reached only when the id contains "wx" and no "alipay"; "wx;wx" gets the
                    // single label.
                    if (pay1.equals(pay2)) {
                        return "微信支付";
                    }else{
                        // Differing halves without "alipay", such as "wx;wx_app", get the combined
                        // label that names the "wx" method first.
                        return "微信，支付宝支付";
                    }
                }
            }
            // Besides single ids without either substring, an id with ";" but neither "alipay" nor
            // "wx", such as "cash;card", also comes back unchanged.
            return payTypeId;
        }

        /**
         * Stores the id as given; this class reads it back only in mapped form through
         * getPayTypeId.
         */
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

        public String getReturnMoneyPayType() {
            return returnMoneyPayType;
        }

        public void setReturnMoneyPayType(String returnMoneyPayType) {
            this.returnMoneyPayType = returnMoneyPayType;
        }

        public Object getBcustomerUuid() {
            return bcustomerUuid;
        }

        public void setBcustomerUuid(Object bcustomerUuid) {
            this.bcustomerUuid = bcustomerUuid;
        }

        /**
         * The field it reads is declared further down, after these accessors; Java allows this,
         * and the placement has no effect on behaviour.
         */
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

        /**
         * bcustomerUuid, exceptionReason and dkOrder are declared here rather than with the other
         * fields; their accessors sit just above, and they behave like any other plain field.
         */
        private Object bcustomerUuid;
        private Object exceptionReason;
        private String dkOrder;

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

        /**
         * Null becomes "", while getFirstPayTime and getLastPayTime return null when unset, so the
         * three pay-time getters need different checks.
         */
        public String getPayTime() {
            return payTime == null ? "" : payTime;
        }

        public void setPayTime(String payTime) {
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

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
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

        /**
         * Same null-to-ZERO rule as getAffixation; DetailListBean keeps its own couponFreeMoney as
         * a double with no null case.
         */
        public BigDecimal getCouponFreeMoney() {
            return couponFreeMoney == null ? BigDecimal.ZERO : couponFreeMoney;
        }

        public void setCouponFreeMoney(BigDecimal couponFreeMoney) {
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

        /**
         * A null or empty value makes payBalanceState skip its not-yet-started check.
         */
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

        public String getPriceText() {
            return priceText;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public String getOrderAfterServiceUuid() {
            return orderAfterServiceUuid;
        }

        public void setOrderAfterServiceUuid(String orderAfterServiceUuid) {
            this.orderAfterServiceUuid = orderAfterServiceUuid;
        }

        /**
         * Recomputes the label on each call for states "1", "2", "5", "6", "7" and "8", storing it
         * in orderStatusName before returning it. For any other state the field is left as it was,
         * so the getter returns what setOrderStatusName or an earlier call put there, or "" if
         * nothing did.
         */
        public String getOrderStatusName() {
            // The String switch calls hashCode on state, so a null state throws
            // NullPointerException before any case is tested.
            switch (state) {
                case "1":
                    // For orderType "3" this state reads as waiting for the deposit; any other
                    // orderType, null included, gets the general waiting-for-payment label.
                    orderStatusName = "3".equals(orderType) ? "等待支付定金" : "等待付款";
                    break;
                case "2":
                    // Paired with orderType "3" this state reads as waiting for the balance
                    // payment; other order types get the same general label as state "1".
                    orderStatusName = "3".equals(orderType) ? "等待支付尾款" : "等待付款";
                    break;
                // States "5" to "8" ignore orderType and read, in order, as being prepared,
                // shipped, completed and cancelled.
                case "5":
                    orderStatusName = "订单配货中";
                    break;
                case "6":
                    orderStatusName = "订单已发货";
                    break;
                case "7":
                    orderStatusName = "订单已完成";
                    break;
                case "8":
                    orderStatusName = "订单已取消";
                    break;
            }
            // The null check covers a state outside the switch when no label was ever stored.
            return orderStatusName == null ? "" : orderStatusName;
        }

        /**
         * A value set here lasts only until getOrderStatusName runs with a state listed in its
         * switch, which overwrites it.
         */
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
            return payTypeName == null ? "" : payTypeName;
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

        public String getFirstMoneyPaySuccessTime() {
            return firstMoneyPaySuccessTime;
        }

        public void setFirstMoneyPaySuccessTime(String firstMoneyPaySuccessTime) {
            this.firstMoneyPaySuccessTime = firstMoneyPaySuccessTime;
        }

        public String getLastMoneyPaySuccessTime() {
            return lastMoneyPaySuccessTime;
        }

        public void setLastMoneyPaySuccessTime(String lastMoneyPaySuccessTime) {
            this.lastMoneyPaySuccessTime = lastMoneyPaySuccessTime;
        }

        public BigDecimal getTotalPayMoney() {
            return totalPayMoney == null ? BigDecimal.ZERO : totalPayMoney;
        }

        public void setTotalPayMoney(BigDecimal totalPayMoney) {
            this.totalPayMoney = totalPayMoney;
        }

        /**
         * Returns the stored server time passed through DateUtils.getTimeYmdHms, not the raw
         * string; getCountDownTime and payBalanceState compare against this formatted value.
         */
        public String getSystemNowTime() {
            return DateUtils.getTimeYmdHms(systemNowTime);
        }

        public void setSystemNowTime(String systemNowTime) {
            this.systemNowTime = systemNowTime;
        }

        /**
         * Also formatted through getTimeYmdHms; getCountDownTime calls it up to four times in
         * state "1", redoing the formatting each time.
         */
        public String getPayEndTime() {
            return DateUtils.getTimeYmdHms(payEndTime);
        }

        /**
         * The raw value is kept; every read goes through the formatting getter.
         */
        public void setPayEndTime(String payEndTime) {
            this.payEndTime = payEndTime;
        }

        /**
         * Builds deadline text for the current state. State "1" compares payEndTime with system
         * time, state "2" defers to payBalanceState for the balance window, state "6" shows time
         * left until automatic receipt confirmation from orderCloseTime, and other states or
         * missing times give "". Each DateUtils call here is given systemNowTime as the current
         * time, and the text is rebuilt on every call.
         */
        public String getCountDownTime() {
            // Same null rule as getOrderStatusName: a null state throws here before any branch
            // runs.
            switch (state) {
                case "1":
                    // An empty formatted end time skips to the ended text, so a state "1" order
                    // with no payEndTime reads as closed for payment.
                    if (!TextUtils.isEmpty(getPayEndTime())) {
                        // A positive difference is taken to mean the end time is still ahead of
                        // systemNowTime; zero or negative, including exactly at the deadline,
                        // falls through to the ended text.
                        if (DateUtils.stringTimeSub(getPayEndTime(), getSystemNowTime()) > 0) { // 支付结束时间晚于系统时间
                            // Joins a date part from getTodayNearDay, given system time, end time
                            // and the "MM-dd" pattern, with the hour and minute from getTimeHm,
                            // inside a sentence asking for payment before that moment.
                            return "请在" + DateUtils.getTodayNearDay(getSystemNowTime(), getPayEndTime(), "MM-dd") + " " +
                                    DateUtils.getTimeHm(getPayEndTime()) + "之前完成支付";
                        }
                    }
                    // The text says the payment time has ended; it is shown both for a passed
                    // deadline and for an empty payEndTime.
                    return "付款时间已结束";
                case "2":
                    // payBalanceState returns only -1, 0 or 1, so one of the three branches below
                    // returns and the break after them is not reached.
                    int payBalanceState = payBalanceState();
                    if (payBalanceState == -1) {
                        // Formats the raw lastStartPayTime with the "MM.dd HH:mm" pattern and
                        // follows it with text saying the balance payment starts then.
                        return DateUtils.getPatternTime(lastStartPayTime, "MM.dd HH:mm") + "开始支付尾款";
                    } else if (payBalanceState == 0) { // 最后一次支付时间
                        // Same sentence shape as state "1", but built from the raw lastPayTime
                        // instead of a getTimeYmdHms-formatted value.
                        return "请在" + DateUtils.getTodayNearDay(getSystemNowTime(), lastPayTime, "MM-dd") + " " +
                                DateUtils.getTimeHm(lastPayTime) + "之前完成支付";
                    } else if (payBalanceState == 1) {
                        // Reached when the start time has passed or is empty and lastPayTime is
                        // empty or no longer ahead of system time.
                        return "付款时间已结束";
                    }
                    break;
                case "6":
                    // Needs a non-empty formatted close time; otherwise the case breaks and the
                    // method returns "".
                    if (!TextUtils.isEmpty(getOrderCloseTime())) {
                        // The time left between close time and system time, as text from
                        // DateUtils.subTimeDh, goes between words meaning "remaining" and
                        // "automatic receipt confirmation".
                        String hhDiff = DateUtils.subTimeDh(getOrderCloseTime(), getSystemNowTime());
                        return "还剩下" + hhDiff + "自动确认收货";
                    }
                    break;
            }
            // Fallback for states other than "1", "2" and "6", and for state "6" without a close
            // time.
            return "";
        }

        // -1：未到开始支付时间；0：未过最后支付时间；1：已过最后支付时间
        public int payBalanceState() {
            // 当前时间早于开始支付时间
            if (!TextUtils.isEmpty(lastStartPayTime)) {
                // Checks run in order and the first match wins: with system time 10:00, a start of
                // 12:00 gives -1 whatever lastPayTime holds; a start of 09:00 and a last payment
                // time of 18:00 give 0; both before 10:00 give 1. The two stored times are
                // compared raw, the system time in formatted form.
                if (DateUtils.stringTimeSub(lastStartPayTime, getSystemNowTime()) > 0) {
                    return -1;
                }
            }
            // 当前时间早于最后支付时间
            if (!TextUtils.isEmpty(lastPayTime)) {
                // An empty lastPayTime skips this check, so an order with neither a start time nor
                // a last payment time is reported as 1.
                if (DateUtils.stringTimeSub(lastPayTime, getSystemNowTime()) > 0) {
                    return 0;
                }
            }
            // 代表已超过 最后支付时间
            return 1;
        }

        /**
         * Formatted through getTimeYmdHms like the other two time getters; getCountDownTime treats
         * an empty result as no close time.
         */
        public String getOrderCloseTime() {
            return DateUtils.getTimeYmdHms(orderCloseTime);
        }

        public void setOrderCloseTime(String orderCloseTime) {
            this.orderCloseTime = orderCloseTime;
        }

        public boolean isLimitPromotion() {
            return limitPromotion;
        }

        public void setLimitPromotion(boolean limitPromotion) {
            this.limitPromotion = limitPromotion;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public List<?> getDiscountModel() {
            return discountModel;
        }

        public void setDiscountModel(List<?> discountModel) {
            this.discountModel = discountModel;
        }

        /**
         * Fourteen independent boolean flags, all false until set. No method here combines them or
         * derives one from another, so which buttons appear together rests entirely on the values
         * supplied.
         */
        public static class UcenterButtonBean {

            private boolean goPayButton;
            private boolean payLastButton;
            private boolean cancelButton;
            private boolean confirmReceiveButton;
            private boolean commentButton;
            private boolean showOrderButton;
            private boolean deleteButton;
            private boolean buyAgainButton;
            private boolean remindSending;
            private boolean afterSaleButton;
            private boolean refundButton;
            private boolean backGoodButton;
            private boolean changeGoodButton;
            private boolean repairGoodButton;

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

        /**
         * One line of the main order record, with plain get/set pairs only. Price and money fields
         * are doubles defaulting to 0.0, and none is computed from another: finalPrice, payMoney
         * and detailTotalPrice hold what was set even when buyNum times basePrice gives a
         * different figure.
         */
        public static class DetailListBean {

            private String uuid;
            private String delFlag;
            private String opeTime;
            private Object oper;
            private double basePrice;
            /**
             * buyNum, like tkNum and integralReduceNumSingle, is an int that reads 0 when unset;
             * nothing checks it against the money fields.
             */
            private int buyNum;
            private double finalPrice;
            private String orderMainUuid;
            private Object productGroupUuid;
            private String productName;
            private Object productSmallPicture;
            private String productUuid;
            private double promotionPrice;
            private String spec;
            private String specUuid;
            /**
             * String here, while DetailListBeanX declares state as Object, so values read from the
             * two line types need different handling.
             */
            private String state;
            private Object productNo;
            private Object suitSubProductUuids;
            private String productType;
            private double freeMoney;
            private double payMoney;
            private double marketPrice;
            private Object snNo;
            private Object tcodeNo;
            private Object promotionUuid;
            private String sizeType;
            private Object rowNum;
            private Object snTime;
            private double settleMoney;
            private Object activityUuid;
            private Object activityType;
            private double orderFreeMoney;
            private double couponFreeMoney;
            private Object distributorUuid;
            private double distributorCommission;
            private Object suitUuid;
            private String serviceType;
            private double retailPrice;
            private Object orderPromotionUuid;
            private String parentSkuNo;
            private double consumerPrices;
            private Object isSuperFanli;
            private int integralReduceNumSingle;
            private double integralReduceMoneySingle;
            /**
             * afterSaleSum is a String here but Object in DetailListBeanX; it is not parsed to a
             * number.
             */
            private String afterSaleSum;
            private Object orderDetailDisountNum;
            private Object applyType;
            private Object shopCommentModel;
            private double productMoney;
            private double dpFreeMoney;
            private double firstMoney;
            private Object productTypeList;
            private double tkMoney;
            private int tkNum;
            private String applyServiceAlready;
            private String afterServiceNo;
            private double tempPrice;
            private Object discountModel;
            private String suitName;
            private Object specList;
            private double detailTotalPrice;
            private Object odSubList;
            /**
             * A typed list of ProductGiftListBean here, whereas DetailListBeanX holds
             * productGiftList as Object; gift items are typed only when reached through the main
             * record's lines.
             */
            private List<ProductGiftListBean> productGiftList;
            private Object couponTypeGiftList;
            private String couponId;
            private String storeUuid;
            private Object channelSalesUuid;
            private String isAutoShip;
            private String isUseNcStorage;
            private Object suit;
            private Object recommender;
            /**
             * canAfterSale and showAfterSale are separate flags; nothing here makes one imply the
             * other.
             */
            private boolean canAfterSale;
            private boolean showAfterSale;
            private String afterSaleStateName;
            private double affixation;
            private String isStaffPrice;
            private List<?> cprotionList;
            private List<?> discountModels;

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

            public String getState() {
                return state;
            }

            public void setState(String state) {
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

            public double getFreeMoney() {
                return freeMoney;
            }

            public void setFreeMoney(double freeMoney) {
                this.freeMoney = freeMoney;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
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

            public String getAfterSaleSum() {
                return afterSaleSum;
            }

            public void setAfterSaleSum(String afterSaleSum) {
                this.afterSaleSum = afterSaleSum;
            }

            public Object getOrderDetailDisountNum() {
                return orderDetailDisountNum;
            }

            public void setOrderDetailDisountNum(Object orderDetailDisountNum) {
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

            public double getFirstMoney() {
                return firstMoney;
            }

            public void setFirstMoney(double firstMoney) {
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

            public List<ProductGiftListBean> getProductGiftList() {
                return productGiftList;
            }

            public void setProductGiftList(List<ProductGiftListBean> productGiftList) {
                this.productGiftList = productGiftList;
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

            public String getIsStaffPrice() {
                return isStaffPrice;
            }

            public void setIsStaffPrice(String isStaffPrice) {
                this.isStaffPrice = isStaffPrice;
            }

            public List<?> getCprotionList() {
                return cprotionList;
            }

            public void setCprotionList(List<?> cprotionList) {
                this.cprotionList = cprotionList;
            }

            public List<?> getDiscountModels() {
                return discountModels;
            }

            public void setDiscountModels(List<?> discountModels) {
                this.discountModels = discountModels;
            }

            /**
             * One gift product with plain get/set pairs only. smallImage, smallImageUrl,
             * skuSmallImage and skuSmallImageUrl are four separate strings with no fallback
             * between them, so code picking an image checks each for null itself.
             */
            public static class ProductGiftListBean {

                private String productUuid;
                private String smallImage;
                private String smallImageUrl;
                /**
                 * Plain double, 0.0 when unset; it carries the same rounding limits as the other
                 * double amounts.
                 */
                private double price;
                private String transId;
                private String skuNo;
                private String attrGroupValue;
                private String skuSmallImageUrl;
                private String skuSmallImage;
                /**
                 * Plain int, 0 when unset, so zero stock and absent stock look alike.
                 */
                private int stock;
                private String productName;

                public String getProductUuid() {
                    return productUuid;
                }

                public void setProductUuid(String productUuid) {
                    this.productUuid = productUuid;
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

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getTransId() {
                    return transId;
                }

                public void setTransId(String transId) {
                    this.transId = transId;
                }

                public String getSkuNo() {
                    return skuNo;
                }

                public void setSkuNo(String skuNo) {
                    this.skuNo = skuNo;
                }

                public String getAttrGroupValue() {
                    return attrGroupValue;
                }

                public void setAttrGroupValue(String attrGroupValue) {
                    this.attrGroupValue = attrGroupValue;
                }

                public String getSkuSmallImageUrl() {
                    return skuSmallImageUrl;
                }

                public void setSkuSmallImageUrl(String skuSmallImageUrl) {
                    this.skuSmallImageUrl = skuSmallImageUrl;
                }

                public String getSkuSmallImage() {
                    return skuSmallImage;
                }

                public void setSkuSmallImage(String skuSmallImage) {
                    this.skuSmallImage = skuSmallImage;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }
            }
        }
    }

    /**
     * Delivery address record. The code fields city, province, region and street are Strings,
     * while their name fields and postCode, tel and addressCode are Object; apart from getMobile,
     * every accessor stores or returns its field as is.
     */
    public static class OmamBean {

        private String uuid;
        private Object delFlag;
        private String opeTime;
        private Object oper;
        private String address;
        private String city;
        /**
         * Object: nothing converts it to String, and calling toString on a null value throws, so
         * check for null first.
         */
        private Object cityName;
        private String mobile;
        private String name;
        private String orderMainUuid;
        private Object postCode;
        private String province;
        private Object provinceName;
        private String region;
        private Object regionName;
        private Object tel;
        private String street;
        private Object streetName;
        private Object addressCode;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        /**
         * Returns NumberUtils.hidePhoneMiddle applied to the stored number rather than the field
         * itself; the getMobile methods of DeliveryOrderBean and DeliveryOrdersBean return their
         * stored value unchanged.
         */
        public String getMobile() {
            return NumberUtils.hidePhoneMiddle(mobile);
        }

        /**
         * Stores the number as given; any processing happens only on read, through getMobile.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderMainUuid() {
            return orderMainUuid;
        }

        public void setOrderMainUuid(String orderMainUuid) {
            this.orderMainUuid = orderMainUuid;
        }

        public Object getPostCode() {
            return postCode;
        }

        public void setPostCode(Object postCode) {
            this.postCode = postCode;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public Object getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(Object provinceName) {
            this.provinceName = provinceName;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public Object getRegionName() {
            return regionName;
        }

        public void setRegionName(Object regionName) {
            this.regionName = regionName;
        }

        public Object getTel() {
            return tel;
        }

        public void setTel(Object tel) {
            this.tel = tel;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public Object getStreetName() {
            return streetName;
        }

        public void setStreetName(Object streetName) {
            this.streetName = streetName;
        }

        public Object getAddressCode() {
            return addressCode;
        }

        public void setAddressCode(Object addressCode) {
            this.addressCode = addressCode;
        }
    }

    /**
     * Delivery record used in the root's deliveryOrders list. Its fields match
     * DeliveryOrderBean's, plus expressTraceList, and its line items use DeliveryOrderDetailBeanX;
     * every method is a plain get/set pair.
     */
    public static class DeliveryOrdersBean {

        private String uuid;
        private String delFlag;
        private String opeTime;
        private String oper;
        private String deliveryUuid;
        private String logicNo;
        private String logisCompany;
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
        private Object orderDetailUuid;
        private Object stockUuid;
        /**
         * Trace entries kept in the order given; nothing sorts them by acceptTime.
         */
        private List<ExpressTraceListBean> expressTraceList;
        private List<DeliveryOrderDetailBeanX> deliveryOrderDetail;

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

        public String getLogisType() {
            return logisType;
        }

        public void setLogisType(String logisType) {
            this.logisType = logisType;
        }

        /**
         * Returns the stored number unchanged, unlike OmamBean.getMobile.
         */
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

        public Object getOrderDetailUuid() {
            return orderDetailUuid;
        }

        public void setOrderDetailUuid(Object orderDetailUuid) {
            this.orderDetailUuid = orderDetailUuid;
        }

        public Object getStockUuid() {
            return stockUuid;
        }

        public void setStockUuid(Object stockUuid) {
            this.stockUuid = stockUuid;
        }

        public List<ExpressTraceListBean> getExpressTraceList() {
            return expressTraceList;
        }

        public void setExpressTraceList(List<ExpressTraceListBean> expressTraceList) {
            this.expressTraceList = expressTraceList;
        }

        public List<DeliveryOrderDetailBeanX> getDeliveryOrderDetail() {
            return deliveryOrderDetail;
        }

        public void setDeliveryOrderDetail(List<DeliveryOrderDetailBeanX> deliveryOrderDetail) {
            this.deliveryOrderDetail = deliveryOrderDetail;
        }

        /**
         * One trace step made of three Strings stored as given; acceptTime is not parsed, so
         * comparing entries by time means parsing it in the caller.
         */
        public static class ExpressTraceListBean {

            private String transId;
            private String acceptTime;
            private String statusDes;

            public String getTransId() {
                return transId;
            }

            public void setTransId(String transId) {
                this.transId = transId;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public String getStatusDes() {
                return statusDes;
            }

            public void setStatusDes(String statusDes) {
                this.statusDes = statusDes;
            }
        }

        /**
         * Same fields as DeliveryOrderDetailBean but a separate class, so an instance of one
         * cannot be placed in a list typed for the other. detailTotalPrice is stored, not derived
         * from count and productPrice.
         */
        public static class DeliveryOrderDetailBeanX {

            private String uuid;
            private String delFlag;
            private String opeTime;
            private String oper;
            private String orderMainUuid;
            private String sendUuid;
            private String deliveryOrderUuid;
            private Object productUuid;
            private int count;
            private String productName;
            private double oldPrice;
            private double productPrice;
            private double detailTotalPrice;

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

            public Object getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(Object productUuid) {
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
        }
    }

    /**
     * Order line held in the root's detailList. Its fields closely track MBean.DetailListBean, but
     * state, afterSaleSum and productGiftList are Object here, so gift items come back untyped;
     * every method is a plain get/set pair.
     */
    public static class DetailListBeanX {

        private String uuid;
        private String delFlag;
        private String opeTime;
        private Object oper;
        private double basePrice;
        private int buyNum;
        private double finalPrice;
        private String orderMainUuid;
        private Object productGroupUuid;
        private String productName;
        private Object productSmallPicture;
        private String productUuid;
        private double promotionPrice;
        private String spec;
        private String specUuid;
        /**
         * Object: a value set as a String has to be cast back, whereas DetailListBean returns its
         * state as a String directly.
         */
        private Object state;
        private Object productNo;
        private Object suitSubProductUuids;
        private String productType;
        private double freeMoney;
        private double payMoney;
        private double marketPrice;
        private Object snNo;
        private Object tcodeNo;
        private Object promotionUuid;
        private String sizeType;
        private Object rowNum;
        private Object snTime;
        private double settleMoney;
        private Object activityUuid;
        private Object activityType;
        private double orderFreeMoney;
        private double couponFreeMoney;
        private Object distributorUuid;
        private double distributorCommission;
        private Object suitUuid;
        private String serviceType;
        private double retailPrice;
        private Object orderPromotionUuid;
        private String parentSkuNo;
        private double consumerPrices;
        private Object isSuperFanli;
        private int integralReduceNumSingle;
        private double integralReduceMoneySingle;
        private Object afterSaleSum;
        private Object orderDetailDisountNum;
        private Object applyType;
        private Object shopCommentModel;
        private double productMoney;
        private double dpFreeMoney;
        private double firstMoney;
        private Object productTypeList;
        private double tkMoney;
        private int tkNum;
        private String applyServiceAlready;
        private String afterServiceNo;
        private double tempPrice;
        private Object discountModel;
        private String suitName;
        private Object specList;
        private double detailTotalPrice;
        private Object odSubList;
        /**
         * Object: whatever value was set comes back untyped and needs a type check before use as a
         * list.
         */
        private Object productGiftList;
        private Object suit;
        private String couponId;
        private Object couponTypeGiftList;
        private String storeUuid;
        private Object channelSalesUuid;
        private String isAutoShip;
        private String isUseNcStorage;
        /**
         * Wildcard lists: elements can only be read as Object.
         */
        private List<?> cprotionList;
        private List<?> discountModels;
        private double affixation;
        private String afterSaleStateName;
        private Object recommender;
        private boolean showAfterSale;
        private boolean canAfterSale;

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

        public double getFreeMoney() {
            return freeMoney;
        }

        public void setFreeMoney(double freeMoney) {
            this.freeMoney = freeMoney;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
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

        public Object getOrderDetailDisountNum() {
            return orderDetailDisountNum;
        }

        public void setOrderDetailDisountNum(Object orderDetailDisountNum) {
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

        public double getFirstMoney() {
            return firstMoney;
        }

        public void setFirstMoney(double firstMoney) {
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

        public Object getProductGiftList() {
            return productGiftList;
        }

        public void setProductGiftList(Object productGiftList) {
            this.productGiftList = productGiftList;
        }

        public Object getSuit() {
            return suit;
        }

        public void setSuit(Object suit) {
            this.suit = suit;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public Object getCouponTypeGiftList() {
            return couponTypeGiftList;
        }

        public void setCouponTypeGiftList(Object couponTypeGiftList) {
            this.couponTypeGiftList = couponTypeGiftList;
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

        public List<?> getCprotionList() {
            return cprotionList;
        }

        public void setCprotionList(List<?> cprotionList) {
            this.cprotionList = cprotionList;
        }

        public List<?> getDiscountModels() {
            return discountModels;
        }

        public void setDiscountModels(List<?> discountModels) {
            this.discountModels = discountModels;
        }

        public double getAffixation() {
            return affixation;
        }

        public void setAffixation(double affixation) {
            this.affixation = affixation;
        }

        public String getAfterSaleStateName() {
            return afterSaleStateName;
        }

        public void setAfterSaleStateName(String afterSaleStateName) {
            this.afterSaleStateName = afterSaleStateName;
        }

        public Object getRecommender() {
            return recommender;
        }

        public void setRecommender(Object recommender) {
            this.recommender = recommender;
        }

        public boolean isShowAfterSale() {
            return showAfterSale;
        }

        public void setShowAfterSale(boolean showAfterSale) {
            this.showAfterSale = showAfterSale;
        }

        public boolean isCanAfterSale() {
            return canAfterSale;
        }

        public void setCanAfterSale(boolean canAfterSale) {
            this.canAfterSale = canAfterSale;
        }
    }

    /**
     * One operation log entry. Every accessor is a plain get/set pair except getOrderOpeTime,
     * which swaps null for "".
     */
    public static class LogsBean {

        private String uuid;
        private Object delFlag;
        /**
         * opeTime is Object while orderOpeTime is a String; only the latter has a null-safe
         * getter.
         */
        private Object opeTime;
        private Object oper;
        private Object afterContent;
        private Object beforeContent;
        private Object computerMac;
        private Object computerName;
        private Object ip;
        private String note;
        private String opeType;
        private String orderMainUuid;
        private String orderOpeTime;
        private String orderOper;
        private Object orderOperType;
        private String orderOperName;
        private String opeTypeName;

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

        public Object getOpeTime() {
            return opeTime;
        }

        public void setOpeTime(Object opeTime) {
            this.opeTime = opeTime;
        }

        public Object getOper() {
            return oper;
        }

        public void setOper(Object oper) {
            this.oper = oper;
        }

        public Object getAfterContent() {
            return afterContent;
        }

        public void setAfterContent(Object afterContent) {
            this.afterContent = afterContent;
        }

        public Object getBeforeContent() {
            return beforeContent;
        }

        public void setBeforeContent(Object beforeContent) {
            this.beforeContent = beforeContent;
        }

        public Object getComputerMac() {
            return computerMac;
        }

        public void setComputerMac(Object computerMac) {
            this.computerMac = computerMac;
        }

        public Object getComputerName() {
            return computerName;
        }

        public void setComputerName(Object computerName) {
            this.computerName = computerName;
        }

        public Object getIp() {
            return ip;
        }

        public void setIp(Object ip) {
            this.ip = ip;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getOpeType() {
            return opeType;
        }

        public void setOpeType(String opeType) {
            this.opeType = opeType;
        }

        public String getOrderMainUuid() {
            return orderMainUuid;
        }

        public void setOrderMainUuid(String orderMainUuid) {
            this.orderMainUuid = orderMainUuid;
        }

        /**
         * Null becomes "", so it can be shown or concatenated without a check; the other String
         * getters of this entry return null when unset.
         */
        public String getOrderOpeTime() {
            return orderOpeTime == null ? "" : orderOpeTime;
        }

        public void setOrderOpeTime(String orderOpeTime) {
            this.orderOpeTime = orderOpeTime;
        }

        public String getOrderOper() {
            return orderOper;
        }

        public void setOrderOper(String orderOper) {
            this.orderOper = orderOper;
        }

        public Object getOrderOperType() {
            return orderOperType;
        }

        public void setOrderOperType(Object orderOperType) {
            this.orderOperType = orderOperType;
        }

        public String getOrderOperName() {
            return orderOperName;
        }

        public void setOrderOperName(String orderOperName) {
            this.orderOperName = orderOperName;
        }

        public String getOpeTypeName() {
            return opeTypeName;
        }

        public void setOpeTypeName(String opeTypeName) {
            this.opeTypeName = opeTypeName;
        }
    }
}
