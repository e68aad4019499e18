/*
 * Stores one nested set of values and performs no computation: the outer object holds an applyType
 * string, three backMax numbers, a changeOrRepair flag, a reason list and a list of name/value
 * pairs, and it points to one OrderMainBean, one OrderDetailBean and one OmamBean. Every method
 * only returns or replaces one field, so every value read back is exactly the last one written, or
 * the language default if nothing was written. Values go in through the setters and come out
 * through the getters. The get/set/is naming follows the JavaBeans convention that
 * reflection-based tools use to find properties. No call order is required, except that a nested
 * bean must be set before code reads through it. All nested classes are static, so each one can be
 * created and used without an outer instance, for example new ToOrderRefundBean.OmamBean().
 */
package com.ralsadex.bmaftersales.model.bean.origin;

import java.util.List;

/**
 * The class has only the implicit no-argument constructor, so a new instance starts with null
 * references, 0 for backMaxNum, 0.0 for both doubles and false for changeOrRepair. It overrides no
 * equals, hashCode or toString, so two instances holding identical values are still unequal under
 * equals and hash by identity.
 */
public class ToOrderRefundBean {

    /**
     * This is free text with no allowed set of values enforced here. Any comparison against
     * expected codes happens in callers, and it must handle null, which is the value until
     * setApplyType runs.
     */
    private String applyType;
    /**
     * This is a primitive double, so it can never be null. A value that was never set and an
     * explicit 0.0 look the same to anyone calling getBackMaxCarriage.
     */
    private double backMaxCarriage;
    /**
     * This is one OrderMainBean reference, and it stays null until setOrderMain runs. A chained
     * read such as getOrderMain().getOrderId() on a fresh instance therefore throws
     * NullPointerException.
     */
    private OrderMainBean orderMain;
    /**
     * The value is stored as given. No setter compares it with backMaxCarriage, backMaxNum or any
     * amount inside orderDetail, so any relation among them holds only if the callers maintain it.
     */
    private double backMaxMoney;
    /**
     * This defaults to false. Because it is a primitive boolean, its getter is isChangeOrRepair,
     * not getChangeOrRepair, and JavaBeans introspection exposes it as the property
     * changeOrRepair.
     */
    private boolean changeOrRepair;
    /**
     * This is a plain int with no range check, so negative counts and counts larger than
     * orderDetail.buyNum are both accepted. The default of 0 cannot be told apart from an explicit
     * 0.
     */
    private int backMaxNum;
    /**
     * This holds exactly one OrderDetailBean reference, not a collection, and it is null until
     * set.
     */
    private OrderDetailBean orderDetail;//商品
    /**
     * This is the nested OmamBean reference; OmamBean's fields include a name, a mobile and
     * address parts. It is null until setOmam runs.
     */
    private OmamBean omam;
    /**
     * This keeps the exact List object passed to setBackReasons. Its order and any duplicate
     * entries are preserved, and changes made later to that list through other references also
     * show up here.
     */
    private List<String> backReasons;
    /**
     * This is a list of BackMoneyTypesBean name/value pairs. Like backReasons, it is null until
     * set, so code that iterates getBackMoneyTypes() has to check for null first.
     */
    private List<BackMoneyTypesBean> backMoneyTypes;

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public double getBackMaxCarriage() {
        return backMaxCarriage;
    }

    public void setBackMaxCarriage(double backMaxCarriage) {
        this.backMaxCarriage = backMaxCarriage;
    }

    /**
     * This returns the same OrderMainBean instance that was stored, not a copy. Calling a setter
     * on the result changes what every later getOrderMain() caller sees.
     */
    public OrderMainBean getOrderMain() {
        return orderMain;
    }

    public void setOrderMain(OrderMainBean orderMain) {
        this.orderMain = orderMain;
    }

    public double getBackMaxMoney() {
        return backMaxMoney;
    }

    public void setBackMaxMoney(double backMaxMoney) {
        this.backMaxMoney = backMaxMoney;
    }

    /**
     * JavaBeans naming uses the is prefix only for boolean getters. That is why this accessor
     * differs in form from the others on the outer class.
     */
    public boolean isChangeOrRepair() {
        return changeOrRepair;
    }

    public void setChangeOrRepair(boolean changeOrRepair) {
        this.changeOrRepair = changeOrRepair;
    }

    /**
     * This returns the stored int directly. If no value was set it returns 0, which callers cannot
     * distinguish from a real zero.
     */
    public int getBackMaxNum() {
        return backMaxNum;
    }

    public void setBackMaxNum(int backMaxNum) {
        this.backMaxNum = backMaxNum;
    }

    /**
     * This returns the shared OrderDetailBean reference, or null on a fresh instance. Edits made
     * through the result are edits to this request's detail.
     */
    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public OmamBean getOmam() {
        return omam;
    }

    public void setOmam(OmamBean omam) {
        this.omam = omam;
    }

    /**
     * This returns the live list rather than a copy. Calling add, remove or clear on the result
     * changes this bean's state directly.
     */
    public List<String> getBackReasons() {
        return backReasons;
    }

    /**
     * The reference is stored without copying. Passing null clears the reasons, and passing an
     * empty list keeps an empty list, which is a different state from null.
     */
    public void setBackReasons(List<String> backReasons) {
        this.backReasons = backReasons;
    }

    /**
     * Like getBackReasons, this hands out the stored list itself, so sorting or filtering the
     * result in place reorders or shrinks the bean's own list.
     */
    public List<BackMoneyTypesBean> getBackMoneyTypes() {
        return backMoneyTypes;
    }

    /**
     * The setter does no checks on the list or its elements. Null elements and entries with null
     * name or value are kept exactly as passed.
     */
    public void setBackMoneyTypes(List<BackMoneyTypesBean> backMoneyTypes) {
        this.backMoneyTypes = backMoneyTypes;
    }


    /**
     * This is an order-level record with well over a hundred properties, typed as String, Object,
     * int, double, boolean or the nested UcenterButtonBean. No member derives one value from
     * another, so payMoney, totalMoney, totalPayMoney and the other amounts hold only what was
     * set.
     */
    public static class OrderMainBean {
        /**
         * This is a String identifier, separate from the Object-typed _id below. Nothing here ties
         * the two together, and either one may be null while the other is set.
         */
        private String uuid;
        /**
         * This is typed Object, so it accepts any value. Its accessors are get_id and set_id,
         * which JavaBeans introspection maps to a property named _id.
         */
        private Object _id;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * This returns whatever object was stored. A caller must test its runtime type before
         * casting, because a wrong cast throws ClassCastException.
         */
        public Object get_id() {
            return _id;
        }

        public void set_id(Object _id) {
            this._id = _id;
        }

        /**
         * The field used here is declared far below the accessors. Java lets a method use a field
         * declared later in the class, and every field starts at its default regardless of where
         * it is declared.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * This returns a String exactly as stored. The class parses no times, so ordering or
         * comparing time values needs parsing elsewhere.
         */
        public String getOpeTime() {
            return opeTime;
        }

        public void setOpeTime(String opeTime) {
            this.opeTime = opeTime;
        }

        /**
         * oper is an Object, so this getter can return any type or null. The matching field in
         * OrderDetailBean and OmamBean is a separate field with the same name.
         */
        public Object getOper() {
            return oper;
        }

        public void setOper(Object oper) {
            this.oper = oper;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getStoreUuid() {
            return storeUuid;
        }

        public void setStoreUuid(String storeUuid) {
            this.storeUuid = storeUuid;
        }

        public String getPlatformUuid() {
            return platformUuid;
        }

        public void setPlatformUuid(String platformUuid) {
            this.platformUuid = platformUuid;
        }

        /**
         * This returns Object, while getBcustomerNo returns String. String.valueOf on this result
         * turns null into the text null, and a direct String cast fails for non-String values.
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

        /**
         * accountState is text with no fixed set of values enforced here. Comparisons such as
         * "x".equals(getAccountState()) avoid a NullPointerException when it is unset.
         */
        public String getAccountState() {
            return accountState;
        }

        public void setAccountState(String accountState) {
            this.accountState = accountState;
        }

        /**
         * This is a primitive double that defaults to 0.0. OrderDetailBean declares its own
         * affixation and backAffixation, and nothing copies between them.
         */
        public double getAffixation() {
            return affixation;
        }

        public void setAffixation(double affixation) {
            this.affixation = affixation;
        }

        /**
         * changeState is a String here, while the outer class keeps changeOrRepair as a boolean.
         * The two are independent fields, and setting one leaves the other unchanged.
         */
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

        /**
         * delayDays is an Object rather than a number type. Arithmetic on it needs an instanceof
         * Number check and a conversion such as ((Number) v).intValue().
         */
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
         * This double is unrelated to orderFreeMoney, promotionFreeMoney and couponFreeMoney. The
         * class never adds them up, so a total would have to be computed by callers.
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

        /**
         * This returns the note text unchanged. The class does no trimming or length limit, so an
         * empty string and null stay distinct.
         */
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
         * orderId is a String, while linkOrderId, cmbOrderId, crmOrderId, jlpOrderId, oldOrderId
         * and shortcrmOrderId are Object. Code comparing them cannot assume one type.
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
         * payMoney is stored and returned as is. No code checks it against productMoney, freeMoney
         * or totalPayMoney.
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

        /**
         * presented is a primitive int with no allowed range. Any value, including negative
         * numbers, passes through unchanged.
         */
        public int getPresented() {
            return presented;
        }

        public void setPresented(int presented) {
            this.presented = presented;
        }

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

        /**
         * The property name derived from these accessors is refoundState, exactly as spelled, so
         * any name-based mapping must use that key.
         */
        public String getRefoundState() {
            return refoundState;
        }

        public void setRefoundState(String refoundState) {
            this.refoundState = refoundState;
        }

        /**
         * returnState is independent of refoundState and changeState. A new value in one does not
         * reset or update the others.
         */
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

        /**
         * shipType holds text, and shipTypeName further down is a second String. Nothing keeps the
         * two in step.
         */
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

        public void setState(String state) {
            this.state = state;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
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

        /**
         * edit is a plain int that starts at 0. Setting it has no effect on any other field.
         */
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

        /**
         * exceptionStatus is a String, while exceptionName and exceptionReason are Object. A
         * caller reading all three must handle both types.
         */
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

        /**
         * The mobile text is stored as given, with no format or length check. OmamBean keeps its
         * own separate mobile field.
         */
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
         * payTypeId and paytype are two String fields, and payTypeName is a third. The accessors
         * never map one to another.
         */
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

        /**
         * mdOrder is an int flag-like value with no range enforced. The default is 0 until
         * setMdOrder runs.
         */
        public int getMdOrder() {
            return mdOrder;
        }

        public void setMdOrder(int mdOrder) {
            this.mdOrder = mdOrder;
        }

        /**
         * Introspector lowers only the first letter of IfCSelf because its second letter is lower
         * case, so the property name is ifCSelf.
         */
        public int getIfCSelf() {
            return ifCSelf;
        }

        public void setIfCSelf(int ifCSelf) {
            this.ifCSelf = ifCSelf;
        }

        /**
         * As with ifCSelf, this is a plain int, and values other than 0 and 1 are accepted
         * unchanged.
         */
        public int getIfdearlFh() {
            return ifdearlFh;
        }

        public void setIfdearlFh(int ifdearlFh) {
            this.ifdearlFh = ifdearlFh;
        }

        /**
         * parentOrderId and subOrder are both Strings. Nothing here links this order to a parent
         * or child object.
         */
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

        /**
         * serviceMoney is one more independent double. It is not included in any total computed by
         * this class, because the class computes none.
         */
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

        /**
         * The getter is named getIsInvoice on an int field. The derived property is isInvoice, not
         * invoice, because is counts as an accessor prefix only on boolean getters.
         */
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
         * returnMoneyPayType is a String with no fixed values enforced here. The outer class's
         * backMoneyTypes list is a separate structure that is not consulted.
         */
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

        /**
         * pilot is text stored as given; no code here reads it.
         */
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

        /**
         * productInvoiceTogther keeps its spelling in the property name productInvoiceTogther,
         * which JavaBeans introspection derives from these accessors.
         */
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
         * settleMoney also appears on OrderDetailBean as a separate field. The two are never
         * summed or compared here.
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

        /**
         * payTime is a String, while firstPayTime, lastPayTime and lastStartPayTime are Object.
         * Code comparing them cannot rely on one representation.
         */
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
         * returnMoney is a double that defaults to 0.0. Nothing here caps it by payMoney or by the
         * outer backMaxMoney.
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

        /**
         * promotionaFlag is an int, so any integer is accepted. The property name from these
         * accessors keeps the spelling promotionaFlag.
         */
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

        /**
         * payId is a String held separately from payTypeId and paytype.
         */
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
         * orderTotalretailPrice is a double; it is not the sum of any detail prices because this
         * class never sums anything.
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
         * No method links integralReduceNum to integralReduceMoney, so a count of 100 with a money
         * value of 0.0 is stored exactly that way.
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

        public Object getUnpaidPushState() {
            return unpaidPushState;
        }

        public void setUnpaidPushState(Object unpaidPushState) {
            this.unpaidPushState = unpaidPushState;
        }

        public Object getSendPushState() {
            return sendPushState;
        }

        public void setSendPushState(Object sendPushState) {
            this.sendPushState = sendPushState;
        }

        public Object getInstallPushState() {
            return installPushState;
        }

        public void setInstallPushState(Object installPushState) {
            this.installPushState = installPushState;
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

        /**
         * province, city, region and street here are typed Object. OmamBean declares the same
         * names as String, and the two sets are separate fields.
         */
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

        /**
         * The spelling createByOderAfterName is the property name, and it differs from
         * createByOrderAfterService, which has its own Object field.
         */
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

        public Object getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(Object orderStatusName) {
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

        /**
         * advancePay is a double with a 0.0 default. Like the other amounts, it is never derived
         * from other fields.
         */
        public double getAdvancePay() {
            return advancePay;
        }

        public void setAdvancePay(double advancePay) {
            this.advancePay = advancePay;
        }

        /**
         * detailList is an Object, so even when it holds a List the caller receives it untyped and
         * must check and cast before iterating. The outer class's orderDetail is a separate field,
         * and setting one leaves the other unchanged.
         */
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
         * overdueDay is a plain int, and negative values are accepted without change.
         */
        public int getOverdueDay() {
            return overdueDay;
        }

        public void setOverdueDay(int overdueDay) {
            this.overdueDay = overdueDay;
        }

        /**
         * This is the only property typed with a nested class. The getter returns the same
         * UcenterButtonBean instance, so toggling a flag on the result changes what later readers
         * of this order see.
         */
        public UcenterButtonBean getUcenterButton() {
            return ucenterButton;
        }

        public void setUcenterButton(UcenterButtonBean ucenterButton) {
            this.ucenterButton = ucenterButton;
        }

        /**
         * storeButton is typed Object, unlike ucenterButton, so it carries no typed flags and must
         * be cast by callers that know its runtime type.
         */
        public Object getStoreButton() {
            return storeButton;
        }

        public void setStoreButton(Object storeButton) {
            this.storeButton = storeButton;
        }

        /**
         * totalMoney, totalPayMoney and orderTotalretailPrice are three independent doubles.
         * Setting one does not update the others.
         */
        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * detailRowspan is an int that no method here reads.
         */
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

        /**
         * This returns a String despite the is prefix, so it can hold any text or null rather than
         * only true or false.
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

        public Object getBulkBuyingState() {
            return bulkBuyingState;
        }

        public void setBulkBuyingState(Object bulkBuyingState) {
            this.bulkBuyingState = bulkBuyingState;
        }

        public Object getAllowReturnPreMoney() {
            return allowReturnPreMoney;
        }

        public void setAllowReturnPreMoney(Object allowReturnPreMoney) {
            this.allowReturnPreMoney = allowReturnPreMoney;
        }

        public double getTotalPayMoney() {
            return totalPayMoney;
        }

        public void setTotalPayMoney(double totalPayMoney) {
            this.totalPayMoney = totalPayMoney;
        }

        public Object getCanReturnCarriageAfterShip() {
            return canReturnCarriageAfterShip;
        }

        public void setCanReturnCarriageAfterShip(Object canReturnCarriageAfterShip) {
            this.canReturnCarriageAfterShip = canReturnCarriageAfterShip;
        }

        public Object getOrderAfterServices() {
            return orderAfterServices;
        }

        public void setOrderAfterServices(Object orderAfterServices) {
            this.orderAfterServices = orderAfterServices;
        }

        /**
         * This is a primitive boolean with an is-getter, so it defaults to false and can never be
         * null.
         */
        public boolean isLimitPromotion() {
            return limitPromotion;
        }

        public void setLimitPromotion(boolean limitPromotion) {
            this.limitPromotion = limitPromotion;
        }

        /**
         * orderCashMoneys is an Object. Any collection stored in it is returned untyped and
         * unchanged.
         */
        public Object getOrderCashMoneys() {
            return orderCashMoneys;
        }

        public void setOrderCashMoneys(Object orderCashMoneys) {
            this.orderCashMoneys = orderCashMoneys;
        }

        /**
         * From here to the nested class, every field is private and reachable only through the
         * accessors above. None is final or static, so each instance holds its own values and all
         * of them can be replaced at any time.
         */
        private String createTime;
        private String opeTime;
        private Object oper;
        private String delFlag;
        private String tenantId;
        private String storeUuid;
        private String platformUuid;
        private Object bcustomerName;
        private Object exceptionName;
        private Object paymentGatewayName;
        private Object orderFhType;
        private Object resfirstPayState;
        private Object reslastPayState;
        private String accountState;
        private double affixation;
        private String changeState;
        private String commentState;
        private String customerName;
        /**
         * The uuid here is compared only by callers; nothing in this class trims, validates or
         * normalizes it.
         */
        private String customerUuid;//用户id
        private Object delayDays;
        private Object delayReason;
        private double freeMoney;
        private Object lastPayTime;
        private String note;
        private String orderGroupUuid;
        private String orderId;
        private String orderTime;
        private String orderType;
        private Object orgId;
        /**
         * This primitive double defaults to 0.0, so an order read before setPayMoney runs reports
         * zero rather than an absent value.
         */
        private double payMoney;
        private String paytype;
        private int presented;
        /**
         * This field is declared between presented and productMoney, although its accessors sit
         * elsewhere; declaration order has no effect on how the accessors behave.
         */
        private Object yjdhTime;
        private double productMoney;
        private Object receiveTime;
        private String refoundState;
        private String returnState;
        private Object createByOrderAfterService;
        private Object sendTime;
        private String shipType;
        private String synchroStatus;
        private String state;
        private String storeName;
        private Object pickUpTime;
        private Object stationUuid;
        /**
         * edit starts at 0 and changes only through setEdit.
         */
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
        private int ifCSelf;
        private int ifdearlFh;
        private String parentOrderId;
        private Object crmOrderId;
        private Object jlpOrderId;
        private double serviceMoney;
        private Object overThh;
        private String subOrder;
        private Object invoiceType;
        /**
         * isInvoice accepts any int; nothing restricts it to 0 and 1.
         */
        private int isInvoice;
        private String sendToCrm;
        private Object oldOrderId;
        private String storageName;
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
        private double orderTotalretailPrice;
        private Object ifRetailPurchase;
        private double promotionFreeMoney;
        private double couponFreeMoney;
        /**
         * signPicture is Object, so whatever value is stored, text or otherwise, is kept and
         * returned unchanged.
         */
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
        private Object unpaidPushState;
        private Object sendPushState;
        private Object installPushState;
        private String sellerTypeName;
        private String buyerTypeName;
        private String bcustomerNo;
        /**
         * These four Object fields are distinct from OmamBean's String province, city, region and
         * street.
         */
        private Object province;
        private Object city;
        private Object region;
        private Object street;
        private String createByOderAfterName;
        private String orderAfterServiceUuid;
        private Object orderStatusName;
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
        /**
         * This is null until setUcenterButton runs, so getUcenterButton().isRefundButton() throws
         * NullPointerException on a fresh order.
         */
        private UcenterButtonBean ucenterButton;
        private Object storeButton;
        private double totalMoney;
        private int detailRowspan;
        private Object productGiftList;
        private Object couponTypeGiftList;
        private Object tempString;
        /**
         * This is a String rather than a boolean, so its accessors are getIsAutoShip and
         * setIsAutoShip, and OrderDetailBean has its own field of the same name.
         */
        private String isAutoShip;
        private String isUseNcStorage;
        private Object orderMainAddressModel;
        private Object afterState;
        private Object couponTypeName;
        private Object limitRemainPayTime;
        private Object bulkBuyingState;
        private Object allowReturnPreMoney;
        private double totalPayMoney;
        private Object canReturnCarriageAfterShip;
        private Object orderAfterServices;
        /**
         * limitPromotion defaults to false and is the only boolean field of OrderMainBean.
         */
        private boolean limitPromotion;
        private Object orderCashMoneys;

        /**
         * This class holds thirteen independent boolean flags with is/set accessor pairs, all
         * starting false. Nothing enforces any combination, so cancelButton and
         * confirmReceiveButton can both be true at the same time.
         */
        public static class UcenterButtonBean {

            /**
             * This flag is declared ahead of its accessors, while the other twelve flags follow
             * them; the position changes nothing.
             */
            private boolean goPayButton;

            public boolean isGoPayButton() {
                return goPayButton;
            }

            public void setGoPayButton(boolean goPayButton) {
                this.goPayButton = goPayButton;
            }

            private boolean payLastButton;
            private boolean cancelButton;
            private boolean confirmReceiveButton;
            private boolean commentButton;
            private boolean showOrderButton;
            private boolean deleteButton;
            private boolean buyAgainButton;
            /**
             * This is the one flag without a Button suffix; its accessors isRemindSending and
             * setRemindSending give the property name remindSending.
             */
            private boolean remindSending;
            /**
             * These four flags are set independently of the outer class's changeOrRepair field,
             * and no code copies values between them.
             */
            private boolean refundButton;
            private boolean backGoodButton;
            private boolean changeGoodButton;
            private boolean repairGoodButton;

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
             * This returns the stored flag directly; an unset flag reads as false, the same as one
             * explicitly set to false.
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

            public boolean isRepairGoodButton() {
                return repairGoodButton;
            }

            public void setRepairGoodButton(boolean repairGoodButton) {
                this.repairGoodButton = repairGoodButton;
            }
        }
    }

    /**
     * This is a line-level record holding int counts such as buyNum, backNum and tkNum, double
     * amounts, and String or Object identifiers. No member computes anything, so detailTotalPrice
     * and productMoney are only what callers set, not results derived from buyNum and finalPrice.
     */
    public static class OrderDetailBean {

        /**
         * suitName is a String, while suit and suitUuid are Object; the three are independent.
         */
        private String suitName;
        private Object preAfterSaleSum;
        private double dpFreeMoney;
        private double firstMoney;
        /**
         * This uuid is separate from OrderMainBean's uuid. orderMainUuid is another String, and
         * nothing checks that it matches orderMain.getUuid().
         */
        private String uuid;
        private String delFlag;
        private String opeTime;
        private Object oper;
        private double basePrice;
        /**
         * buyNum is a plain int that starts at 0. Nothing here compares it with backNum, tkNum or
         * the outer backMaxNum.
         */
        private int buyNum;
        /**
         * finalPrice, basePrice, promotionPrice, marketPrice and retailPrice are separate doubles.
         * No method picks one of them or derives one from another.
         */
        private double finalPrice;
        private String orderMainUuid;
        private Object productGroupUuid;
        private String productName;
        private Object productAdviceNote;
        private Object productSmallPicture;
        private String productUuid;
        private double promotionPrice;
        private String spec;
        private String specUuid;
        /**
         * state is typed Object here but String in OrderMainBean, so shared code handling both
         * needs separate type checks.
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
        private Object productSn;
        private double consumerPrices;
        private Object isSuperFanli;
        /**
         * These per-item points fields are an int and a double that are never multiplied by
         * buyNum; any total is computed by callers.
         */
        private int integralReduceNumSingle;
        private double integralReduceMoneySingle;
        /**
         * afterSaleSum is Object, while afterSaleSumMoney is double. preAfterSaleSum is a third
         * Object, and none of them updates the others.
         */
        private Object afterSaleSum;
        private double afterSaleSumMoney;
        private Object orderDetailDisountNum;
        private Object recommender;
        private Object shopCommentModel;

        /**
         * These accessors come before the productMoney field declaration two lines below, which
         * Java allows for any member field.
         */
        public double getProductMoney() {
            return productMoney;
        }

        public void setProductMoney(double productMoney) {
            this.productMoney = productMoney;
        }

        private double productMoney;
        private Object productTypeList;
        private Object isStaffPrice;
        private Object isLinkStars;
        /**
         * backNum and backMoney are independent of tkNum and tkMoney; each pair changes only
         * through its own setters.
         */
        private int backNum;
        private double backMoney;
        private double backAffixation;
        private double affixation;
        private Object carriageStackId;
        private double tkMoney;
        private int tkNum;
        /**
         * applyServiceAlready is a String, so its value is free text rather than a true/false
         * flag.
         */
        private String applyServiceAlready;
        private String afterServiceNo;
        private double tempPrice;
        private Object discountModel;
        private Object specList;
        /**
         * detailTotalPrice is a double that no method fills from other fields.
         */
        private double detailTotalPrice;
        private Object odSubList;
        private Object productGiftList;
        private Object couponTypeGiftList;
        /**
         * couponId is a String, while couponTypeGiftList and the other Object fields beside it
         * accept any type.
         */
        private String couponId;
        private String storeUuid;
        private Object channelSalesUuid;
        private String isAutoShip;
        private String isUseNcStorage;
        private Object cprotionList;
        private Object suit;
        /**
         * discountModels and discountModel are separate Object fields, and storing a value in one
         * leaves the other unchanged.
         */
        private Object discountModels;

        public String getSuitName() {
            return suitName;
        }

        public void setSuitName(String suitName) {
            this.suitName = suitName;
        }

        public Object getOrderDetailDisountNum() {
            return orderDetailDisountNum;
        }

        public void setOrderDetailDisountNum(Object orderDetailDisountNum) {
            this.orderDetailDisountNum = orderDetailDisountNum;
        }

        public Object getPreAfterSaleSum() {
            return preAfterSaleSum;
        }

        public void setPreAfterSaleSum(Object preAfterSaleSum) {
            this.preAfterSaleSum = preAfterSaleSum;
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

        /**
         * This returns the stored int directly; a detail built without calling setBuyNum reports
         * 0.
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

        public Object getProductAdviceNote() {
            return productAdviceNote;
        }

        public void setProductAdviceNote(Object productAdviceNote) {
            this.productAdviceNote = productAdviceNote;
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

        public Object getProductSn() {
            return productSn;
        }

        public void setProductSn(Object productSn) {
            this.productSn = productSn;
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

        public double getAfterSaleSumMoney() {
            return afterSaleSumMoney;
        }

        public void setAfterSaleSumMoney(double afterSaleSumMoney) {
            this.afterSaleSumMoney = afterSaleSumMoney;
        }

        public Object getShopCommentModel() {
            return shopCommentModel;
        }

        public void setShopCommentModel(Object shopCommentModel) {
            this.shopCommentModel = shopCommentModel;
        }

        public Object getRecommender() {
            return recommender;
        }

        public void setRecommender(Object recommender) {
            this.recommender = recommender;
        }

        public Object getProductTypeList() {
            return productTypeList;
        }

        public void setProductTypeList(Object productTypeList) {
            this.productTypeList = productTypeList;
        }

        public Object getIsStaffPrice() {
            return isStaffPrice;
        }

        public void setIsStaffPrice(Object isStaffPrice) {
            this.isStaffPrice = isStaffPrice;
        }

        public Object getIsLinkStars() {
            return isLinkStars;
        }

        public void setIsLinkStars(Object isLinkStars) {
            this.isLinkStars = isLinkStars;
        }

        /**
         * backNum accepts any int, including values larger than buyNum.
         */
        public int getBackNum() {
            return backNum;
        }

        public void setBackNum(int backNum) {
            this.backNum = backNum;
        }

        public double getBackMoney() {
            return backMoney;
        }

        public void setBackMoney(double backMoney) {
            this.backMoney = backMoney;
        }

        public double getBackAffixation() {
            return backAffixation;
        }

        public void setBackAffixation(double backAffixation) {
            this.backAffixation = backAffixation;
        }

        public double getAffixation() {
            return affixation;
        }

        public void setAffixation(double affixation) {
            this.affixation = affixation;
        }

        public Object getCarriageStackId() {
            return carriageStackId;
        }

        public void setCarriageStackId(Object carriageStackId) {
            this.carriageStackId = carriageStackId;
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

        /**
         * odSubList is Object, so a caller expecting a List must check the runtime type before
         * casting.
         */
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

        /**
         * suit is typed Object and returned unchanged; its contents are never inspected here.
         */
        public Object getSuit() {
            return suit;
        }

        public void setSuit(Object suit) {
            this.suit = suit;
        }

        public Object getDiscountModels() {
            return discountModels;
        }

        public void setDiscountModels(Object discountModels) {
            this.discountModels = discountModels;
        }
    }

    /**
     * This record holds text fields in which several location parts appear twice, once as a String
     * field such as province and once as an Object field with a Name suffix such as provinceName.
     * Nothing keeps each pair in step.
     */
    public static class OmamBean {

        /**
         * This uuid is independent of the uuid fields in the other nested classes, and
         * orderMainUuid here is likewise never checked against any order.
         */
        private String uuid;
        /**
         * delFlag is Object here but String in OrderMainBean and OrderDetailBean, so code handling
         * all three cannot use one type.
         */
        private Object delFlag;
        private String opeTime;
        private Object oper;
        private String address;
        private String city;
        private Object cityName;
        /**
         * mobile is a String, while tel is an Object; neither has a format check.
         */
        private String mobile;
        private String name;
        private String orderMainUuid;
        /**
         * postCode is typed Object, so numeric and text values are both stored unchanged.
         */
        private Object postCode;
        private String province;
        private Object provinceName;
        private String region;
        private Object regionName;
        private Object tel;
        private String street;
        private Object streetName;
        /**
         * addressCode is an Object with no relation enforced to province, city, region or street.
         */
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
         * This returns the mobile text as stored, or null if it was never set.
         */
        public String getMobile() {
            return mobile;
        }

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

        /**
         * This returns the stored Object as is; callers decide how to interpret its type.
         */
        public Object getAddressCode() {
            return addressCode;
        }

        public void setAddressCode(Object addressCode) {
            this.addressCode = addressCode;
        }
    }

    /**
     * This is a pair of Strings; a list of them sits in the outer class's backMoneyTypes. Nothing
     * enforces unique names or values, so duplicate entries in the list survive, and a lookup by
     * value returns whichever match the caller reaches first.
     */
    public static class BackMoneyTypesBean {

        /**
         * name and value both start null, and setting one never fills in the other.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * This returns the stored value text unchanged, including null or an empty string.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
