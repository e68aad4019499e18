/*
 * Holds one page of after-sale results as plain mutable objects. AfterSaleListBean keeps a
 * PaginationBean, a list of DataListBean records and a list of AfterServiceStatusBean name/value
 * pairs. A DataListBean may in turn hold an OrderMainBean, which can carry a UcenterButtonBean,
 * and a list of DetailModelListBean lines, each of which can hold an OdBean. Almost every accessor
 * only stores or returns its field; the exceptions are a few getters that turn null into an empty
 * string and three money getters that build display text through FormatUtils.moneyTwoDecimal.
 * Nothing is shared between instances and no call order is required, and a field read before its
 * setter runs gives null, 0, 0.0 or false.
 */
package com.ralsadex.bmaftersales.model.bean.origin;

import android.text.TextUtils;

import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.utils.FormatUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Top-level holder whose three fields are independent of one another. Any of them can still be
 * null when read, because nothing here creates a default list or pagination object, so callers
 * need a null check before they iterate getDataList or getAfterServiceStatus. The class has no
 * synchronization, so an instance shared between threads needs coordination from outside.
 */
public class AfterSaleListBean {

    /**
     * Stays null until setPagination runs. When it is null no page numbers exist, and calls such
     * as getPagination().getNowPage() throw NullPointerException.
     */
    private PaginationBean pagination;
    /**
     * Records of the current page in the order the assigned list holds them; nothing here sorts
     * them, removes duplicates or checks them against the pagination numbers.
     */
    private List<DataListBean> dataList;
    /**
     * Name/value pairs kept in whatever order and with whatever duplicates the assigned list has.
     * The list is never filtered or indexed by name, so finding a pair by value means a linear
     * scan by the caller.
     */
    private List<AfterServiceStatusBean> afterServiceStatus;

    /**
     * Returns the stored reference, or null. No empty object is created for a missing value.
     */
    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * Stores the reference as given, so later changes made through the caller's own reference show
     * up here too.
     */
    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Returns the bean's own list rather than a copy, so adding, removing or clearing entries
     * through the result changes this bean. An unset field gives null, not an empty list.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * Keeps the caller's list object itself. Passing null is accepted and makes getDataList return
     * null again.
     */
    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns the stored list itself, so edits through the result change this bean. Null means no
     * pairs were ever assigned, which is different from an assigned empty list.
     */
    public List<AfterServiceStatusBean> getAfterServiceStatus() {
        return afterServiceStatus;
    }

    /**
     * Stores the reference unchanged; no check is made for null entries or for pairs that share a
     * name.
     */
    public void setAfterServiceStatus(List<AfterServiceStatusBean> afterServiceStatus) {
        this.afterServiceStatus = afterServiceStatus;
    }

    /**
     * Three int page counters with no checks and no derived values. Negative or zero numbers are
     * kept as given, and nothing keeps nowPage within the page range the other two numbers imply.
     */
    public static class PaginationBean {

        /**
         * Reads 0 when unset, so an unset total looks the same as a real total of zero.
         */
        private int totalNum;
        /**
         * Also 0 when unset. Any arithmetic elsewhere that divides by it, for example to count
         * pages from totalNum, needs a zero guard, since int division by zero throws
         * ArithmeticException.
         */
        private int pageShow;
        /**
         * Kept as an int exactly as assigned; nothing here tells you whether counting starts at 0
         * or 1.
         */
        private int nowPage;

        public int getTotalNum() {
            return totalNum;
        }

        /**
         * Plain store with no range check; a negative value goes through unchanged.
         */
        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getPageShow() {
            return pageShow;
        }

        /**
         * Stores the value with no lower bound, so 0 or a negative number is accepted.
         */
        public void setPageShow(int pageShow) {
            this.pageShow = pageShow;
        }

        public int getNowPage() {
            return nowPage;
        }

        /**
         * Stores the value without comparing it to totalNum or pageShow.
         */
        public void setNowPage(int nowPage) {
            this.nowPage = nowPage;
        }
    }

    /**
     * One after-sale record. Most members are fields with accessors that only store and return.
     * The exceptions are getOpeTime, getAfterServiceNo, getMoney, getFirstPaymentPattern,
     * getLastPaymentPattern, getOrderId and getStatusName, which turn null into an empty string,
     * and getFirstMoney and getLastMoney, which build display text on every call. Fields typed
     * Object are never inspected here, so callers must test their runtime type before casting.
     */
    public static class DataListBean {

        /**
         * Stored and returned unchanged. Unlike the null-guarded getters of this class,
         * getCompanyName can return null.
         */
        private String companyName;
        /**
         * Identifier text with no format check. The getter returns null when it was never set.
         */
        private String uuid;
        private String delFlag;
        /**
         * Kept as raw text; nothing here parses or checks it as a date. getOpeTime reports a
         * missing value as an empty string.
         */
        private String opeTime;
        /**
         * Typed Object, so any value can be assigned. The class never reads it, and a caller has
         * to check its runtime type before casting.
         */
        private Object oper;
        /**
         * Raw text. getAfterServiceNo turns null into an empty string, so the value reads safely
         * for display without a null check.
         */
        private String afterServiceNo;
        /**
         * Kept as text with no parsing. Compare the Object-typed time fields further down, which
         * may hold a different runtime type.
         */
        private String applyTime;
        /**
         * String, while the OdBean field with the same name is typed Object; the two are separate
         * fields and neither updates the other.
         */
        private String applyType;
        /**
         * Object-typed field that is only stored and returned. Its runtime type depends entirely
         * on what was assigned.
         */
        private Object backGoods;
        private String cancelReason;
        private String customerAddress;
        private String customerName;
        /**
         * Typed Object rather than String. String.valueOf(getCustomerTel()) gives the text "null"
         * for an unset value, so display code has to test for null before converting.
         */
        private Object customerTel;
        private String customerUuid;
        private String description;
        /**
         * First of three fixed evidence slots rather than a list. Each can be null on its own, so
         * counting filled slots means checking all three getters.
         */
        private String evidence1;
        private String evidence2;
        private String evidence3;
        /**
         * Object-typed slots parallel to evidence1 to evidence3. They are independent of the
         * String slots and are never filled from them.
         */
        private Object storeEvidence1;
        private Object storeEvidence2;
        private Object storeEvidence3;
        /**
         * Raw text. getMoney only turns null into an empty string and does no formatting, unlike
         * getFirstMoney and getLastMoney.
         */
        private String money;
        /**
         * Stored as the raw text that was assigned. The display form is built only when
         * getFirstMoney is called, and the result is never written back here.
         */
        private String firstMoney;
        /**
         * Handled the same way as firstMoney: raw on store, formatted on each call to
         * getLastMoney.
         */
        private String lastMoney;
        /**
         * Both payment-pattern strings are read through getters that map null to an empty string,
         * so display code can use them directly.
         */
        private String firstPaymentPattern;
        private String lastPaymentPattern;
        /**
         * Object-typed, while OdBean holds a String field of the same name; the two are unrelated
         * fields that are set separately.
         */
        private Object orderMainUuid;
        private String packageGoodOrNot;
        private String packageNote;
        private String reason;
        private String receiveGoods;
        private String returnType;
        private Object sendGoods;
        /**
         * Raw state text with no mapping; statusName is a separate field, and nothing keeps the
         * two consistent.
         */
        private String state;
        private String storeName;
        private String storeUuid;
        private String userName;
        /**
         * getOrderId maps null to an empty string here. OrderMainBean has its own orderId whose
         * getter returns null as-is, so the same lookup behaves differently at the two levels.
         */
        private String orderId;
        private Object productSaleStockId;
        /**
         * Primitive double that reads 0.0 when unset. OdBean and OrderMainBean each hold their own
         * affixation, and nothing copies or sums values between the three.
         */
        private double affixation;
        private Object checkGoods;
        private Object controlGoods;
        private Object crmOrderAfterServiceId;
        private Object getGoods;
        private String sendException;
        private String sendToCrm;
        private Object serviceNo;
        private Object passCheck;
        /**
         * Object-typed field that is only stored and returned; the class attaches no meaning to
         * it.
         */
        private Object cwlj;
        /**
         * Object-typed field that is only stored and returned; the class attaches no meaning to
         * it.
         */
        private Object jushou;
        private Object synchroStatus;
        private Object stationCode;
        private Object stationName;
        private Object exceptionReason;
        private Object inWarehouse;
        private Object bcustomerUuid;
        /**
         * Primitive int that reads 0 when unset. OrderMainBean keeps a separate field of the same
         * name, and nothing keeps the two copies equal.
         */
        private int ifdearlFh;
        private Object sendAgain;
        private Object note;
        private String companyUuid;
        /**
         * Object-typed, with a separate String smtapName field below; neither is derived from the
         * other.
         */
        private Object smtap;
        private Object branchDeptNo;
        private Object salesManId;
        private Object shopId;
        private Object takeGoods;
        private Object shoperId;
        /**
         * Text kept as assigned. OrderMainBean has its own channelType, and the two are not
         * linked.
         */
        private String channelType;
        private Object channelBuyUuid;
        private Object channelSalesUuid;
        private Object successTime;
        private Object refundTime;
        private Object overTime;
        /**
         * Object-typed text fields that sit beside their String counterparts applyType and
         * evidence1 to evidence3. Setting one never updates the other, so code may need to read
         * both.
         */
        private Object applyTypeStr;
        private Object evidence1Url;
        private Object evidence2Url;
        private Object evidence3Url;
        private String smtapName;
        private String backTypeName;
        private String statusName;
        private String serviceTypeName;
        /**
         * Primitive int that reads 0 when unset. It is not counted from the evidence fields, so
         * its value can differ from the number of filled evidence slots.
         */
        private int imageCount;
        private String orderTime;
        private String payTypeName;
        /**
         * Object here, while OrderMainBean holds a typed UcenterButtonBean under the same name.
         * Reading button flags from this field needs a type check and cast first.
         */
        private Object ucenterButton;
        private Object storeButton;

        /**
         * Four independent booleans, all false until set. Nothing in the class makes them mutually
         * exclusive, so several can be true at once, or none.
         */
        private boolean backMoneyType;
        private boolean backGoodsType;
        private boolean repairGoodsType;
        private boolean changeGoodsType;

        /**
         * String, not boolean, so the accessor is getIsAutoShip and the value has to be compared
         * as text.
         */
        private String isAutoShip;

        /**
         * Nested order header that stays null unless set. Chained calls such as
         * getOrderMain().getPayMoney() throw NullPointerException when it is missing.
         */
        private OrderMainBean orderMain;
        private Object interceptstate;
        private Object storetype;
        private Object backGoodReason;
        private Object logisCompany;
        private Object personUuid;
        private Object sendTime;
        private Object shipmentNote;

        /**
         * Detail lines of this record. The getter hands out this list itself, so edits through the
         * returned list change the record.
         */
        private List<DetailModelListBean> detailModelList;

        /**
         * Returns the stored reference, which is null when never set. A caller that needs an empty
         * list has to supply one.
         */
        public List<DetailModelListBean> getDetailModelList() {
            return detailModelList;
        }

        /**
         * Keeps the caller's list object rather than a copy; later edits through either reference
         * are seen by both.
         */
        public void setDetailModelList(List<DetailModelListBean> detailModelList) {
            this.detailModelList = detailModelList;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Plain getter with no null mapping, unlike getOpeTime right below it.
         */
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

        /**
         * Turns only null into an empty string. An empty or whitespace-only value is returned as
         * stored, because no isEmpty or trim check is made.
         */
        public String getOpeTime() {
            return opeTime == null ? "" : opeTime;
        }

        /**
         * Stores the value as given; the null mapping is applied only when it is read.
         */
        public void setOpeTime(String opeTime) {
            this.opeTime = opeTime;
        }

        public Object getOper() {
            return oper;
        }

        public void setOper(Object oper) {
            this.oper = oper;
        }

        /**
         * A null number reads as an empty string, so list rows can bind it without a null check.
         * Any other value, whitespace included, is returned unchanged.
         */
        public String getAfterServiceNo() {
            return afterServiceNo == null ? "" : afterServiceNo;
        }

        /**
         * Null is accepted and read back as an empty string through the getter.
         */
        public void setAfterServiceNo(String afterServiceNo) {
            this.afterServiceNo = afterServiceNo;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        /**
         * Returns null when unset; no default is substituted here.
         */
        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public Object getBackGoods() {
            return backGoods;
        }

        public void setBackGoods(Object backGoods) {
            this.backGoods = backGoods;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         * Returns the raw Object. A caller that needs text must handle null itself, because
         * String.valueOf would produce the word "null".
         */
        public Object getCustomerTel() {
            return customerTel;
        }

        public void setCustomerTel(Object customerTel) {
            this.customerTel = customerTel;
        }

        public String getCustomerUuid() {
            return customerUuid;
        }

        public void setCustomerUuid(String customerUuid) {
            this.customerUuid = customerUuid;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns null for an empty slot. Together with evidence2 and evidence3 it forms a fixed
         * set of three slots, not a growable list.
         */
        public String getEvidence1() {
            return evidence1;
        }

        public void setEvidence1(String evidence1) {
            this.evidence1 = evidence1;
        }

        public String getEvidence2() {
            return evidence2;
        }

        public void setEvidence2(String evidence2) {
            this.evidence2 = evidence2;
        }

        public String getEvidence3() {
            return evidence3;
        }

        public void setEvidence3(String evidence3) {
            this.evidence3 = evidence3;
        }

        /**
         * Returns the Object-typed store slot as assigned. It is unrelated to getEvidence1.
         */
        public Object getStoreEvidence1() {
            return storeEvidence1;
        }

        public void setStoreEvidence1(Object storeEvidence1) {
            this.storeEvidence1 = storeEvidence1;
        }

        public Object getStoreEvidence2() {
            return storeEvidence2;
        }

        public void setStoreEvidence2(Object storeEvidence2) {
            this.storeEvidence2 = storeEvidence2;
        }

        public Object getStoreEvidence3() {
            return storeEvidence3;
        }

        public void setStoreEvidence3(Object storeEvidence3) {
            this.storeEvidence3 = storeEvidence3;
        }

        /**
         * Maps null to an empty string but applies no money formatting and adds no currency
         * symbol. For example, a stored "5" comes back as "5", while getFirstMoney would pass "5"
         * to FormatUtils.moneyTwoDecimal.
         */
        public String getMoney() {
            return money == null ? "" : money;
        }

        /**
         * Stores the raw text; nothing checks that it parses as a number.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Builds display text rather than returning the stored value. A null or zero-length
         * firstMoney gives CommConst.SYMBOL_MONEY followed by "0.00"; any other text, for example
         * "12.5", goes to FormatUtils.moneyTwoDecimal and its result is returned unchanged. The
         * work is redone on every call because nothing is cached.
         */
        public String getFirstMoney() {
            // TextUtils.isEmpty counts both null and "" as missing, so neither reaches the
            // formatter. A single space is not empty, so " " is passed on to moneyTwoDecimal.
            if (TextUtils.isEmpty(firstMoney)) {
                // The fallback is assembled here by concatenation rather than by the formatter, so
                // a change to moneyTwoDecimal's output does not reach the empty case. Both paths
                // have to be kept in step by hand.
                return CommConst.SYMBOL_MONEY + "0.00";
            }
            // Any non-empty text reaches the formatter as-is, including text that does not parse
            // as a number. What happens then depends on FormatUtils.moneyTwoDecimal.
            return FormatUtils.moneyTwoDecimal(firstMoney);
        }

        /**
         * Stores the raw text. Formatting happens only in getFirstMoney, so reading and writing
         * back through the getter would store already-formatted text.
         */
        public void setFirstMoney(String firstMoney) {
            this.firstMoney = firstMoney;
        }

        /**
         * Mirrors getFirstMoney: null or "" gives the SYMBOL_MONEY plus "0.00" fallback, and any
         * other text goes through FormatUtils.moneyTwoDecimal. A change to one of these two
         * getters usually needs the same change in the other.
         */
        public String getLastMoney() {
            // Same emptiness test as getFirstMoney, so whitespace-only text still reaches the
            // formatter.
            if (TextUtils.isEmpty(lastMoney)) {
                return CommConst.SYMBOL_MONEY + "0.00";
            }
            // The formatter's output is returned unchanged, with no extra symbol added here.
            return FormatUtils.moneyTwoDecimal(lastMoney);
        }

        /**
         * Raw store. Passing the result of getLastMoney back in would store the formatted text,
         * not the original number.
         */
        public void setLastMoney(String lastMoney) {
            this.lastMoney = lastMoney;
        }

        /**
         * Null becomes an empty string. Other values, including "", come back as stored.
         */
        public String getFirstPaymentPattern() {
            return firstPaymentPattern == null ? "" : firstPaymentPattern;
        }

        public void setFirstPaymentPattern(String firstPaymentPattern) {
            this.firstPaymentPattern = firstPaymentPattern;
        }

        /**
         * Same null-to-empty rule as getFirstPaymentPattern, so the two display consistently side
         * by side.
         */
        public String getLastPaymentPattern() {
            return lastPaymentPattern == null ? "" : lastPaymentPattern;
        }

        public void setLastPaymentPattern(String lastPaymentPattern) {
            this.lastPaymentPattern = lastPaymentPattern;
        }

        /**
         * Returns the Object field as assigned. It is separate from the String orderMainUuid in
         * OdBean and from the uuid in OrderMainBean.
         */
        public Object getOrderMainUuid() {
            return orderMainUuid;
        }

        public void setOrderMainUuid(Object orderMainUuid) {
            this.orderMainUuid = orderMainUuid;
        }

        public String getPackageGoodOrNot() {
            return packageGoodOrNot;
        }

        public void setPackageGoodOrNot(String packageGoodOrNot) {
            this.packageGoodOrNot = packageGoodOrNot;
        }

        public String getPackageNote() {
            return packageNote;
        }

        public void setPackageNote(String packageNote) {
            this.packageNote = packageNote;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getReceiveGoods() {
            return receiveGoods;
        }

        public void setReceiveGoods(String receiveGoods) {
            this.receiveGoods = receiveGoods;
        }

        public String getReturnType() {
            return returnType;
        }

        public void setReturnType(String returnType) {
            this.returnType = returnType;
        }

        public Object getSendGoods() {
            return sendGoods;
        }

        public void setSendGoods(Object sendGoods) {
            this.sendGoods = sendGoods;
        }

        /**
         * Returns the raw state text, which can be null. Use getStatusName for the null-mapped
         * display name.
         */
        public String getState() {
            return state;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Null reads as an empty string here, while OrderMainBean.getOrderId can return null; code
         * switching between the two levels has to account for that.
         */
        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        /**
         * Stores null as given; the mapping to an empty string happens only on read.
         */
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public Object getProductSaleStockId() {
            return productSaleStockId;
        }

        public void setProductSaleStockId(Object productSaleStockId) {
            this.productSaleStockId = productSaleStockId;
        }

        /**
         * Returns the primitive, 0.0 when unset, with no formatting; compare getFirstMoney, which
         * returns display text.
         */
        public double getAffixation() {
            return affixation;
        }

        public void setAffixation(double affixation) {
            this.affixation = affixation;
        }

        public Object getCheckGoods() {
            return checkGoods;
        }

        public void setCheckGoods(Object checkGoods) {
            this.checkGoods = checkGoods;
        }

        public Object getControlGoods() {
            return controlGoods;
        }

        public void setControlGoods(Object controlGoods) {
            this.controlGoods = controlGoods;
        }

        public Object getCrmOrderAfterServiceId() {
            return crmOrderAfterServiceId;
        }

        public void setCrmOrderAfterServiceId(Object crmOrderAfterServiceId) {
            this.crmOrderAfterServiceId = crmOrderAfterServiceId;
        }

        public Object getGetGoods() {
            return getGoods;
        }

        public void setGetGoods(Object getGoods) {
            this.getGoods = getGoods;
        }

        public String getSendException() {
            return sendException;
        }

        public void setSendException(String sendException) {
            this.sendException = sendException;
        }

        public String getSendToCrm() {
            return sendToCrm;
        }

        public void setSendToCrm(String sendToCrm) {
            this.sendToCrm = sendToCrm;
        }

        public Object getServiceNo() {
            return serviceNo;
        }

        public void setServiceNo(Object serviceNo) {
            this.serviceNo = serviceNo;
        }

        public Object getPassCheck() {
            return passCheck;
        }

        public void setPassCheck(Object passCheck) {
            this.passCheck = passCheck;
        }

        /**
         * Object-typed, only stored and returned; no meaning is attached to it here.
         */
        public Object getCwlj() {
            return cwlj;
        }

        public void setCwlj(Object cwlj) {
            this.cwlj = cwlj;
        }

        public Object getJushou() {
            return jushou;
        }

        public void setJushou(Object jushou) {
            this.jushou = jushou;
        }

        public Object getSynchroStatus() {
            return synchroStatus;
        }

        public void setSynchroStatus(Object synchroStatus) {
            this.synchroStatus = synchroStatus;
        }

        public Object getStationCode() {
            return stationCode;
        }

        public void setStationCode(Object stationCode) {
            this.stationCode = stationCode;
        }

        public Object getStationName() {
            return stationName;
        }

        public void setStationName(Object stationName) {
            this.stationName = stationName;
        }

        public Object getExceptionReason() {
            return exceptionReason;
        }

        public void setExceptionReason(Object exceptionReason) {
            this.exceptionReason = exceptionReason;
        }

        public Object getInWarehouse() {
            return inWarehouse;
        }

        public void setInWarehouse(Object inWarehouse) {
            this.inWarehouse = inWarehouse;
        }

        public Object getBcustomerUuid() {
            return bcustomerUuid;
        }

        public void setBcustomerUuid(Object bcustomerUuid) {
            this.bcustomerUuid = bcustomerUuid;
        }

        /**
         * Returns the primitive int, 0 when unset. It does not read from orderMain, even though
         * OrderMainBean has a field of the same name.
         */
        public int getIfdearlFh() {
            return ifdearlFh;
        }

        public void setIfdearlFh(int ifdearlFh) {
            this.ifdearlFh = ifdearlFh;
        }

        public Object getSendAgain() {
            return sendAgain;
        }

        public void setSendAgain(Object sendAgain) {
            this.sendAgain = sendAgain;
        }

        public Object getNote() {
            return note;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public String getCompanyUuid() {
            return companyUuid;
        }

        public void setCompanyUuid(String companyUuid) {
            this.companyUuid = companyUuid;
        }

        /**
         * Returns the Object field, which is independent of getSmtapName; one can be set while the
         * other is null.
         */
        public Object getSmtap() {
            return smtap;
        }

        public void setSmtap(Object smtap) {
            this.smtap = smtap;
        }

        public Object getBranchDeptNo() {
            return branchDeptNo;
        }

        public void setBranchDeptNo(Object branchDeptNo) {
            this.branchDeptNo = branchDeptNo;
        }

        public Object getSalesManId() {
            return salesManId;
        }

        public void setSalesManId(Object salesManId) {
            this.salesManId = salesManId;
        }

        public Object getShopId() {
            return shopId;
        }

        public void setShopId(Object shopId) {
            this.shopId = shopId;
        }

        public Object getTakeGoods() {
            return takeGoods;
        }

        public void setTakeGoods(Object takeGoods) {
            this.takeGoods = takeGoods;
        }

        public Object getShoperId() {
            return shoperId;
        }

        public void setShoperId(Object shoperId) {
            this.shoperId = shoperId;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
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

        public Object getSuccessTime() {
            return successTime;
        }

        public void setSuccessTime(Object successTime) {
            this.successTime = successTime;
        }

        public Object getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(Object refundTime) {
            this.refundTime = refundTime;
        }

        public Object getOverTime() {
            return overTime;
        }

        public void setOverTime(Object overTime) {
            this.overTime = overTime;
        }

        public Object getApplyTypeStr() {
            return applyTypeStr;
        }

        public void setApplyTypeStr(Object applyTypeStr) {
            this.applyTypeStr = applyTypeStr;
        }

        public Object getEvidence1Url() {
            return evidence1Url;
        }

        public void setEvidence1Url(Object evidence1Url) {
            this.evidence1Url = evidence1Url;
        }

        public Object getEvidence2Url() {
            return evidence2Url;
        }

        public void setEvidence2Url(Object evidence2Url) {
            this.evidence2Url = evidence2Url;
        }

        public Object getEvidence3Url() {
            return evidence3Url;
        }

        public void setEvidence3Url(Object evidence3Url) {
            this.evidence3Url = evidence3Url;
        }

        /**
         * Returns the String field with no null mapping and no link to getSmtap.
         */
        public String getSmtapName() {
            return smtapName;
        }

        public void setSmtapName(String smtapName) {
            this.smtapName = smtapName;
        }

        public String getBackTypeName() {
            return backTypeName;
        }

        public void setBackTypeName(String backTypeName) {
            this.backTypeName = backTypeName;
        }

        /**
         * Maps null to an empty string so the status text can be shown without a check. It is not
         * derived from getState.
         */
        public String getStatusName() {
            return statusName == null ? "" : statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }

        /**
         * Returns the stored count, 0 when unset. Nothing here recounts the evidence fields, so
         * the number can differ from how many slots are filled.
         */
        public int getImageCount() {
            return imageCount;
        }

        public void setImageCount(int imageCount) {
            this.imageCount = imageCount;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        /**
         * Returns Object. Unlike OrderMainBean.getUcenterButton this is not typed as
         * UcenterButtonBean, so a caller has to check with instanceof before casting.
         */
        public Object getUcenterButton() {
            return ucenterButton;
        }

        public void setUcenterButton(Object ucenterButton) {
            this.ucenterButton = ucenterButton;
        }

        public Object getStoreButton() {
            return storeButton;
        }

        public void setStoreButton(Object storeButton) {
            this.storeButton = storeButton;
        }

        /**
         * Reads its own flag only. The other three type flags do not affect it, and nothing makes
         * them exclusive.
         */
        public boolean isBackMoneyType() {
            return backMoneyType;
        }

        /**
         * Changing this flag leaves the other three type flags untouched; keeping only one set is
         * up to the caller.
         */
        public void setBackMoneyType(boolean backMoneyType) {
            this.backMoneyType = backMoneyType;
        }

        public boolean isBackGoodsType() {
            return backGoodsType;
        }

        public void setBackGoodsType(boolean backGoodsType) {
            this.backGoodsType = backGoodsType;
        }

        public boolean isRepairGoodsType() {
            return repairGoodsType;
        }

        public void setRepairGoodsType(boolean repairGoodsType) {
            this.repairGoodsType = repairGoodsType;
        }

        public boolean isChangeGoodsType() {
            return changeGoodsType;
        }

        public void setChangeGoodsType(boolean changeGoodsType) {
            this.changeGoodsType = changeGoodsType;
        }

        /**
         * String accessor named with a get prefix because the field is text, not a boolean.
         * Comparisons must use equals, not ==.
         */
        public String getIsAutoShip() {
            return isAutoShip;
        }

        public void setIsAutoShip(String isAutoShip) {
            this.isAutoShip = isAutoShip;
        }

        /**
         * Returns null when no order header was assigned. Each chained call into it needs a null
         * check first.
         */
        public OrderMainBean getOrderMain() {
            return orderMain;
        }

        /**
         * Stores the reference; later changes to the passed object are visible through
         * getOrderMain.
         */
        public void setOrderMain(OrderMainBean orderMain) {
            this.orderMain = orderMain;
        }

        public Object getInterceptstate() {
            return interceptstate;
        }

        public void setInterceptstate(Object interceptstate) {
            this.interceptstate = interceptstate;
        }

        public Object getStoretype() {
            return storetype;
        }

        public void setStoretype(Object storetype) {
            this.storetype = storetype;
        }

        public Object getBackGoodReason() {
            return backGoodReason;
        }

        public void setBackGoodReason(Object backGoodReason) {
            this.backGoodReason = backGoodReason;
        }

        public Object getLogisCompany() {
            return logisCompany;
        }

        public void setLogisCompany(Object logisCompany) {
            this.logisCompany = logisCompany;
        }

        public Object getPersonUuid() {
            return personUuid;
        }

        public void setPersonUuid(Object personUuid) {
            this.personUuid = personUuid;
        }

        public Object getSendTime() {
            return sendTime;
        }

        public void setSendTime(Object sendTime) {
            this.sendTime = sendTime;
        }

        public Object getShipmentNote() {
            return shipmentNote;
        }

        public void setShipmentNote(Object shipmentNote) {
            this.shipmentNote = shipmentNote;
        }

        /**
         * One detail line of an after-sale record, with plain fields and an optional OdBean. No
         * accessor here maps null or formats values.
         */
        public static class DetailModelListBean {

            private String uuid;
            private String delFlag;
            private String opeTime;
            private Object oper;
            private String afterSaleServiceUuid;
            /**
             * Primitive int, 0 when unset; there is no check against OdBean.buyNum or any other
             * count.
             */
            private int afterServiceNum;
            private String detailUuid;
            private String productName;
            private String productUuid;
            /**
             * Primitive double returned raw. It is not computed from the OdBean prices.
             */
            private double totalfree;
            /**
             * Reference to an OdBean line that stays null unless set, so chained calls into
             * getOd() need a null check.
             */
            private OdBean od;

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

            /**
             * Unlike DataListBean.getOpeTime, this returns null when unset rather than an empty
             * string.
             */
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

            public String getAfterSaleServiceUuid() {
                return afterSaleServiceUuid;
            }

            public void setAfterSaleServiceUuid(String afterSaleServiceUuid) {
                this.afterSaleServiceUuid = afterSaleServiceUuid;
            }

            /**
             * Returns the stored count with no validation; a negative value is returned as it was
             * assigned.
             */
            public int getAfterServiceNum() {
                return afterServiceNum;
            }

            public void setAfterServiceNum(int afterServiceNum) {
                this.afterServiceNum = afterServiceNum;
            }

            public String getDetailUuid() {
                return detailUuid;
            }

            public void setDetailUuid(String detailUuid) {
                this.detailUuid = detailUuid;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }

            /**
             * Returns the primitive unchanged, with no formatting.
             */
            public double getTotalfree() {
                return totalfree;
            }

            public void setTotalfree(double totalfree) {
                this.totalfree = totalfree;
            }

            /**
             * Returns the stored OdBean or null; nothing creates a default.
             */
            public OdBean getOd() {
                return od;
            }

            public void setOd(OdBean od) {
                this.od = od;
            }

            /**
             * Line-level data for a detail entry: many double prices and amounts, a few ints and
             * flags, and many Object-typed fields. Each accessor only stores and returns, so no
             * amount is derived from another. For example, detailTotalPrice is not computed from
             * finalPrice and buyNum here.
             */
            public static class OdBean {

                private String uuid;
                private String delFlag;
                private String opeTime;
                private Object oper;
                /**
                 * Several price doubles follow, each 0.0 when unset. Double values can carry
                 * binary rounding, such as 0.1 + 0.2 giving 0.30000000000000004, so sums made from
                 * them need rounding before display.
                 */
                private double basePrice;
                /**
                 * Primitive int, 0 when unset, stored with no range check.
                 */
                private int buyNum;
                private double finalPrice;
                /**
                 * String here, while DataListBean keeps an Object field with the same name. The
                 * two are separate.
                 */
                private String orderMainUuid;
                private Object productGroupUuid;
                private String productName;
                private Object productSmallPicture;
                private String productUuid;
                private double promotionPrice;
                private String spec;
                private String specUuid;
                /**
                 * Raw text with no mapping; afterSaleStateName is a separate field.
                 */
                private String state;
                private Object productNo;
                private Object suitSubProductUuids;
                private String productType;
                /**
                 * Amount fields are kept as raw doubles; none of them goes through FormatUtils
                 * here.
                 */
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
                /**
                 * An int count beside a double amount; nothing here links the two or checks them
                 * against each other.
                 */
                private int integralReduceNumSingle;
                private double integralReduceMoneySingle;
                /**
                 * Primitive int, 0 when unset; it is not derived from afterSaleSumMoney.
                 */
                private int afterSaleSum;
                private double afterSaleSumMoney;
                private Object orderDetailDisountNum;
                private Object applyType;
                private Object shopCommentModel;
                private double productMoney;
                private double dpFreeMoney;
                /**
                 * Double here, while DataListBean.firstMoney is String and formatted on read.
                 * OdBean.getFirstMoney returns the raw number.
                 */
                private double firstMoney;
                private Object productTypeList;
                private double tkMoney;
                private int tkNum;
                /**
                 * Kept as text, not boolean, so tests on it must compare strings.
                 */
                private String applyServiceAlready;
                private String afterServiceNo;
                private double tempPrice;
                private Object discountModel;
                private String suitName;
                private Object specList;
                private double detailTotalPrice;
                private Object odSubList;
                private Object productGiftList;
                private Object couponTypeGiftList;
                private String couponId;
                private String storeUuid;
                private Object channelSalesUuid;
                /**
                 * String flag copied at this level too. DataListBean and OrderMainBean each hold
                 * their own isAutoShip, and nothing keeps the three in step.
                 */
                private String isAutoShip;
                private String isUseNcStorage;
                /**
                 * Another separate affixation copy, independent of those in DataListBean and
                 * OrderMainBean.
                 */
                private double affixation;
                private String afterSaleStateName;
                /**
                 * Two independent booleans, both false until set; neither is derived from the
                 * other or from afterSaleStateName.
                 */
                private boolean canAfterSale;
                private boolean showAfterSale;
                private Object cprotionList;
                private Object suit;
                private Object recommender;
                private Object discountModels;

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

                /**
                 * Returns the primitive as stored; no rounding is done.
                 */
                public double getBasePrice() {
                    return basePrice;
                }

                public void setBasePrice(double basePrice) {
                    this.basePrice = basePrice;
                }

                /**
                 * Returns 0 when unset, which is indistinguishable from a stored zero.
                 */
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

                /**
                 * Returns the String or null; it is not compared with the parent record's
                 * Object-typed orderMainUuid.
                 */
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

                /**
                 * Raw double, not formatted.
                 */
                public double getFreeMoney() {
                    return freeMoney;
                }

                public void setFreeMoney(double freeMoney) {
                    this.freeMoney = freeMoney;
                }

                /**
                 * Raw double here, while OrderMainBean.getPayMoney returns formatted text. The
                 * same name gives different types at the two levels.
                 */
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

                public int getAfterSaleSum() {
                    return afterSaleSum;
                }

                public void setAfterSaleSum(int afterSaleSum) {
                    this.afterSaleSum = afterSaleSum;
                }

                public double getAfterSaleSumMoney() {
                    return afterSaleSumMoney;
                }

                public void setAfterSaleSumMoney(double afterSaleSumMoney) {
                    this.afterSaleSumMoney = afterSaleSumMoney;
                }

                public Object getOrderDetailDisountNum() {
                    return orderDetailDisountNum;
                }

                public void setOrderDetailDisountNum(Object orderDetailDisountNum) {
                    this.orderDetailDisountNum = orderDetailDisountNum;
                }

                /**
                 * Object-typed, unlike DataListBean.getApplyType, which returns a String.
                 */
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
                 * Returns the raw number, unlike DataListBean.getFirstMoney, which returns a
                 * formatted String with a fallback for empty values.
                 */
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

                /**
                 * Returns the text flag as stored, which can be null; it has to be compared as a
                 * string.
                 */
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

                /**
                 * Returns the stored total as-is; it is never recomputed from price and quantity.
                 */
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

                /**
                 * Returns the line's own copy of the flag, which is independent of the parent
                 * record and order header.
                 */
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

                /**
                 * Returns the stored flag, false by default; the class does not compute it from
                 * any state field.
                 */
                public boolean isCanAfterSale() {
                    return canAfterSale;
                }

                public void setCanAfterSale(boolean canAfterSale) {
                    this.canAfterSale = canAfterSale;
                }

                /**
                 * Independent of isCanAfterSale; both can be true, both false, or any mix.
                 */
                public boolean isShowAfterSale() {
                    return showAfterSale;
                }

                public void setShowAfterSale(boolean showAfterSale) {
                    this.showAfterSale = showAfterSale;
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

                public Object getDiscountModels() {
                    return discountModels;
                }

                public void setDiscountModels(Object discountModels) {
                    this.discountModels = discountModels;
                }
            }
        }

        /**
         * Order header attached to an after-sale record. Most accessors only store and return, and
         * the Object-typed fields are never inspected. getPayMoney converts the double payMoney
         * into formatted display text, getReturnMoneyPayType maps null to an empty string, and the
         * button flags sit in an optional UcenterButtonBean.
         */
        public static class OrderMainBean {
            private String uuid;
            private String delFlag;
            private String opeTime;
            private Object oper;
            private String accountState;
            /**
             * Separate affixation copy for the order level; nothing sums the line values into it.
             */
            private double affixation;
            private String changeState;
            private String commentState;
            private Object commentTime;
            private String customerName;
            private String customerUuid;
            private Object delayDays;
            private Object delayReason;
            private double freeMoney;
            private Object lastPayTime;
            private String note;
            private String orderGroupUuid;
            /**
             * Returned as stored, so it can be null, unlike DataListBean.getOrderId.
             */
            private String orderId;
            private String orderTime;
            private String orderType;
            private Object orgId;
            /**
             * Stored as a primitive double, 0.0 when unset. It is read back only through
             * getPayMoney, which returns String.
             */
            private double payMoney;
            private String paytype;
            private int presented;
            private double productMoney;
            private Object receiveTime;
            private String refoundState;
            private String returnState;
            private Object sendTime;
            private String shipType;
            private String synchroStatus;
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
            private String payTypeId;
            private Object shipMentTime;
            private String storage;
            private Object willType;
            private String owner;
            private String invoiceCompany;
            private int mdOrder;
            /**
             * Int flags such as this one read 0 when unset, so an unset flag looks the same as a
             * stored 0.
             */
            private int ifCSelf;
            /**
             * Separate copy of the field of the same name in DataListBean; the two are set
             * independently.
             */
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
            /**
             * getReturnMoneyPayType maps this null to an empty string; no other text field of this
             * class is mapped that way.
             */
            private String returnMoneyPayType;
            private Object bcustomerUuid;
            private Object exceptionReason;
            private String dkOrder;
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
            /**
             * Raw double, 0.0 when unset, returned without formatting.
             */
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
            private Object firstPayTime;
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
            /**
             * Raw double with no link to the line prices in OdBean.
             */
            private double orderTotalretailPrice;
            private Object ifRetailPurchase;
            private double promotionFreeMoney;
            private double couponFreeMoney;
            private Object signPicture;
            private Object channelBuyUuid;
            private Object channelSalesUuid;
            private Object zhidanman;
            private Object fazhanman;
            private Object fpPic;
            private Object thPic;
            private Object dzType;
            private Object shortcrmOrderId;
            private Object lastStartPayTime;
            private Object mcampaignId;
            private int integralReduceNum;
            private Object whetherRetailReport;
            private Object jifenPromotionUUID;
            private String sellerTypeName;
            private String buyerTypeName;
            private String bcustomerNo;
            private Object bcustomerName;
            private Object province;
            private Object city;
            private Object region;
            private Object street;
            private String createByOderAfterName;
            private String orderAfterServiceUuid;
            private String orderStatusName;
            private String orderTypeName;
            private String payTypeName;
            private String shipTypeName;
            private String fromTypeName;
            private double advancePay;
            private Object detailList;
            private Object discountModel;
            private Object orderStamp;
            private Object orderFrom;
            private int overdueDay;
            private Object exceptionName;
            /**
             * Typed nested bean of button flags. It stays null unless assigned, so reading flags
             * through getUcenterButton needs a null check.
             */
            private UcenterButtonBean ucenterButton;
            private Object storeButton;
            /**
             * Raw double returned as-is by getTotalMoney, unlike payMoney.
             */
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
            private Object firstMoneyPaySuccessTime;
            private Object lastMoneyPaySuccessTime;
            /**
             * Raw double. getTotalPayMoney returns it unformatted, so a display of this amount has
             * to be formatted separately from getPayMoney.
             */
            private double totalPayMoney;
            private Object systemNowTime;
            private Object paymentGatewayName;
            private Object orderFhType;
            private Object resfirstPayState;
            private Object reslastPayState;

            private Object payEndTime;
            private Object orderCloseTime;
            /**
             * Boolean, false when unset; isLimitPromotion returns it directly.
             */
            private boolean limitPromotion;

            /**
             * Returns the Object field, which is independent of the String bcustomerNo.
             */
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

            /**
             * Returns null when unset, unlike DataListBean.getOpeTime, which gives an empty
             * string.
             */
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

            /**
             * Returns the order-level value only; nothing aggregates the line values.
             */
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

            /**
             * Raw double, not formatted.
             */
            public double getFreeMoney() {
                return freeMoney;
            }

            public void setFreeMoney(double freeMoney) {
                this.freeMoney = freeMoney;
            }

            public Object getLastPayTime() {
                return lastPayTime;
            }

            public void setLastPayTime(Object lastPayTime) {
                this.lastPayTime = lastPayTime;
            }

            public String getNote() {
                return note;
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
             * Returns null when unset. Code that moved from DataListBean.getOrderId, which never
             * returns null, needs a null check here.
             */
            public String getOrderId() {
                return orderId;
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

            public String getOrderType() {
                return orderType;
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
             * Builds display text, not a number. payMoney is written out in plain decimal form
             * and passed to FormatUtils.moneyTwoDecimal, the same formatting that
             * DataListBean.getFirstMoney and getLastMoney use. An unset value reads as 0.
             */
            public String getPayMoney() {
                // BigDecimal.valueOf works from Double.toString, so 12.5 becomes "12.5", while
                // 1.0E7 becomes "10000000" and 0.0001 becomes "0.00010" after toPlainString, where
                // a plain String.valueOf would give "1.0E7" and "1.0E-4". Using new
                // BigDecimal(double) instead would expose the full binary expansion, such as
                // 0.1000000000000000055511151231257827021181583404541015625. A NaN or infinite
                // payMoney makes BigDecimal.valueOf throw NumberFormatException before the
                // formatter runs.
                return FormatUtils.moneyTwoDecimal(BigDecimal.valueOf(payMoney).toPlainString());
            }

            /**
             * Takes a double while getPayMoney returns String, so a value cannot be copied with
             * setPayMoney(other.getPayMoney()). The raw number can't be read back through this
             * class.
             */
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
             * Raw double, while getPayMoney returns formatted text; the two money getters of this
             * class differ in type.
             */
            public double getProductMoney() {
                return productMoney;
            }

            public void setProductMoney(double productMoney) {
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
             * Returns raw state text that can be null; orderStatusName is a separate field.
             */
            public String getState() {
                return state;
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

            /**
             * Raw double, 0.0 when unset.
             */
            public double getIntegralReduceMoney() {
                return integralReduceMoney;
            }

            public void setIntegralReduceMoney(double integralReduceMoney) {
                this.integralReduceMoney = integralReduceMoney;
            }

            /**
             * Raw double; it is not compared with the line-level orderFreeMoney values.
             */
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

            /**
             * Null becomes an empty string; any other value, "" included, is returned as stored.
             */
            public String getReturnMoneyPayType() {
                return returnMoneyPayType == null ? "" : returnMoneyPayType;
            }

            /**
             * Stores null as given; the mapping happens only in the getter.
             */
            public void setReturnMoneyPayType(String returnMoneyPayType) {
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

            /**
             * Raw double with no rounding.
             */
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

            public String getPayTime() {
                return payTime;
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

            /**
             * Raw double, 0.0 when unset.
             */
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

            public Object getFirstPayTime() {
                return firstPayTime;
            }

            public void setFirstPayTime(Object firstPayTime) {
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

            /**
             * Raw double; it is not derived from the detail lines.
             */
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

            public Object getLastStartPayTime() {
                return lastStartPayTime;
            }

            public void setLastStartPayTime(Object lastStartPayTime) {
                this.lastStartPayTime = lastStartPayTime;
            }

            public Object getMcampaignId() {
                return mcampaignId;
            }

            public void setMcampaignId(Object mcampaignId) {
                this.mcampaignId = mcampaignId;
            }

            /**
             * Int count, 0 when unset; there is no check against integralReduceMoney.
             */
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
             * Returns the stored display text or null; it is not derived from getState.
             */
            public String getOrderStatusName() {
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

            /**
             * Separate from DataListBean.getPayTypeName; the two values are set independently.
             */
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

            public Object getDetailList() {
                return detailList;
            }

            public void setDetailList(Object detailList) {
                this.detailList = detailList;
            }

            public Object getDiscountModel() {
                return discountModel;
            }

            public void setDiscountModel(Object discountModel) {
                this.discountModel = discountModel;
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

            /**
             * Int, 0 when unset, returned unchanged.
             */
            public int getOverdueDay() {
                return overdueDay;
            }

            public void setOverdueDay(int overdueDay) {
                this.overdueDay = overdueDay;
            }

            /**
             * Typed as UcenterButtonBean, unlike DataListBean.getUcenterButton, which returns
             * Object. The result can still be null.
             */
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

            /**
             * Returns the raw double; format it separately if it is displayed.
             */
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
             * Raw double, unlike getPayMoney; no formatting and no currency symbol.
             */
            public double getTotalPayMoney() {
                return totalPayMoney;
            }

            public void setTotalPayMoney(double totalPayMoney) {
                this.totalPayMoney = totalPayMoney;
            }

            public Object getSystemNowTime() {
                return systemNowTime;
            }

            public void setSystemNowTime(Object systemNowTime) {
                this.systemNowTime = systemNowTime;
            }

            public Object getPayEndTime() {
                return payEndTime;
            }

            public void setPayEndTime(Object payEndTime) {
                this.payEndTime = payEndTime;
            }

            public Object getOrderCloseTime() {
                return orderCloseTime;
            }

            public void setOrderCloseTime(Object orderCloseTime) {
                this.orderCloseTime = orderCloseTime;
            }

            /**
             * Boolean flag, false by default.
             */
            public boolean isLimitPromotion() {
                return limitPromotion;
            }

            public void setLimitPromotion(boolean limitPromotion) {
                this.limitPromotion = limitPromotion;
            }

            /**
             * Fourteen independent boolean flags, all false on a new instance. No flag is computed
             * from another, and nothing limits how many can be true at once, so each is read and
             * written on its own.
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

                /**
                 * Returns the stored flag; a missing UcenterButtonBean has to be handled by the
                 * caller before this can be read.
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

                /**
                 * Independent of the refund, return, exchange and repair flags below; setting one
                 * does not clear or set the others.
                 */
                public boolean isAfterSaleButton() {
                    return afterSaleButton;
                }

                public void setAfterSaleButton(boolean afterSaleButton) {
                    this.afterSaleButton = afterSaleButton;
                }

                /**
                 * Stored flag only; it is not derived from DataListBean's type flags.
                 */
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

                /**
                 * Last of the fourteen flags; like the rest, it is false unless set.
                 */
                public boolean isRepairGoodButton() {
                    return repairGoodButton;
                }

                public void setRepairGoodButton(boolean repairGoodButton) {
                    this.repairGoodButton = repairGoodButton;
                }
            }
        }
    }

    /**
     * Name/value pair of two Strings with no null mapping. Both getters can return null, and equal
     * names across entries are not detected.
     */
    public static class AfterServiceStatusBean {

        private String name;
        private String value;

        /**
         * Returns the stored name or null.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored value or null; it is not parsed or validated.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
