/*
 * Plain data holder that Gson fills from a JSON object by matching each JSON key to a field of the
 * same name, and that callers then read through getters. The data forms a one-way tree: the
 * top-level bean owns one CartManagerBean, which owns a list of DetailModelListBean items, each
 * owning a list of AttrValuesBean entries; two further lists use types nested in ToBalanceBean.
 * Instances share no state, and the only order needed is that fields are set, by parsing or by
 * setters, before they are read. Only getAllAffix has logic: it reports zero in place of a missing
 * value.
 */
package com.ralsadex.bmorder.model.bean.origin;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class LimitProductBean {

    /**
     * Read from the JSON key transId as text; AttrValuesBean further down has its own transId, and
     * the two are filled independently from their own levels of the JSON.
     */
    private String transId;
    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives: a map for an object, a list
     * for an array, a Double for any number, a String, a Boolean, or null when the key is absent.
     * Callers must check the runtime type before casting; the other Object fields in this file
     * behave the same way.
     */
    private Object skuStrMap;
    private Object submodel;
    /**
     * The underscore is part of the key Gson matches, because no naming policy or annotation
     * renames it, and the getter and setter keep the underscore too.
     */
    private Object error_note;
    private Object productModel;
    private Object front;
    /**
     * Held as text, so any leading zeros in the JSON value are kept as received and not folded
     * into a number.
     */
    private String skuNo;
    /**
     * Primitive int, so an absent key leaves 0 rather than null, and a caller cannot tell "not
     * sent" from a real 0. A JSON value with a fractional part, such as 1.5, makes Gson throw
     * during parsing instead of truncating.
     */
    private int productBuyNum;
    private Object productName;
    /**
     * Plain string read from checkedAddress; it is not linked in code to addressList, so any match
     * between the two must be done by the caller.
     */
    private String checkedAddress;
    private Object nextMethod;
    /**
     * Kept separate from the promotion fields inside CartManagerBean and DetailModelListBean,
     * which are untyped Objects; this one is always a String or null.
     */
    private String limitPromotionUuid;
    /**
     * The four region fields are independent strings with no check that they belong together; Gson
     * fills whichever keys are present and leaves the rest null.
     */
    private String provinceId;
    private String cityId;
    /**
     * Gson matches the key spelled exactly as reginonId, and so do the getter and setter names.
     */
    private String reginonId;
    private String streetId;
    /**
     * A single object parsed with this file's CartManagerBean; null when the response has no
     * cartManager key.
     */
    private CartManagerBean cartManager;
    /**
     * Parsed with ToBalanceBean.CartManagerListBean rather than this file's CartManagerBean, so
     * the single cartManager above and the entries of this list are different classes and cannot
     * be swapped for one another.
     */
    private List<ToBalanceBean.CartManagerListBean> cartManagerList;
    /**
     * Money is held as text here; arithmetic needs an explicit parse, for example new
     * BigDecimal("12.50") gives 12.50, and passing a null value throws a NullPointerException.
     */
    private String orderTotalMoney;
    //商品总积分
    private int orderTotalIntegral;
    //商品总运费
    private BigDecimal allAffix;

    private String checkedInvoiceUuid;    //选中的开发票的uuid
    /**
     * Gson creates an ArrayList for a JSON array; when the key is absent the field stays null, not
     * an empty list, so callers must check for null before iterating.
     */
    private List<ToBalanceBean.AddressListBean> addressList;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public Object getSkuStrMap() {
        return skuStrMap;
    }

    public void setSkuStrMap(Object skuStrMap) {
        this.skuStrMap = skuStrMap;
    }

    public Object getSubmodel() {
        return submodel;
    }

    public void setSubmodel(Object submodel) {
        this.submodel = submodel;
    }

    public Object getError_note() {
        return error_note;
    }

    public void setError_note(Object error_note) {
        this.error_note = error_note;
    }

    public Object getProductModel() {
        return productModel;
    }

    public void setProductModel(Object productModel) {
        this.productModel = productModel;
    }

    public Object getFront() {
        return front;
    }

    public void setFront(Object front) {
        this.front = front;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public int getProductBuyNum() {
        return productBuyNum;
    }

    public void setProductBuyNum(int productBuyNum) {
        this.productBuyNum = productBuyNum;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public String getCheckedAddress() {
        return checkedAddress;
    }

    public void setCheckedAddress(String checkedAddress) {
        this.checkedAddress = checkedAddress;
    }

    public Object getNextMethod() {
        return nextMethod;
    }

    public void setNextMethod(Object nextMethod) {
        this.nextMethod = nextMethod;
    }

    public String getLimitPromotionUuid() {
        return limitPromotionUuid;
    }

    public void setLimitPromotionUuid(String limitPromotionUuid) {
        this.limitPromotionUuid = limitPromotionUuid;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getReginonId() {
        return reginonId;
    }

    public void setReginonId(String reginonId) {
        this.reginonId = reginonId;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public CartManagerBean getCartManager() {
        return cartManager;
    }

    public void setCartManager(CartManagerBean cartManager) {
        this.cartManager = cartManager;
    }

    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public int getOrderTotalIntegral() {
        return orderTotalIntegral;
    }

    public void setOrderTotalIntegral(int orderTotalIntegral) {
        this.orderTotalIntegral = orderTotalIntegral;
    }

    /**
     * Returns BigDecimal.ZERO when the field is null, so callers can add or compare without a null
     * check. For example, a response without allAffix yields 0, and one with 8.5 yields 8.5. The
     * field itself stays null, so Gson, which skips nulls by default, still leaves the key out
     * when this bean is written back to JSON.
     */
    public BigDecimal getAllAffix() {
        return allAffix == null ? BigDecimal.ZERO : allAffix;
    }

    /**
     * Accepts null; after that, the getter reports zero while the field holds null.
     */
    public void setAllAffix(BigDecimal allAffix) {
        this.allAffix = allAffix;
    }

    public String getCheckedInvoiceUuid() {
        return checkedInvoiceUuid;
    }

    public void setCheckedInvoiceUuid(String checkedInvoiceUuid) {
        this.checkedInvoiceUuid = checkedInvoiceUuid;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<ToBalanceBean.AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<ToBalanceBean.AddressListBean> addressList) {
        this.addressList = addressList;
    }

    /**
     * Same sharing as getAddressList: the caller receives the bean's own list, or null if it was
     * never set.
     */
    public List<ToBalanceBean.CartManagerListBean> getCartManagerList() {
        return cartManagerList;
    }

    public void setCartManagerList(List<ToBalanceBean.CartManagerListBean> cartManagerList) {
        this.cartManagerList = cartManagerList;
    }

    /**
     * Static nested, so Gson can create it without an enclosing LimitProductBean instance; a
     * non-static inner class would need that outer reference. It gathers money figures, flags and
     * the line items of one cart block.
     */
    public static class CartManagerBean {
        /**
         * An int, so it defaults to 0 when absent, the same as the top-level orderTotalIntegral;
         * the two are not reconciled in code.
         */
        private int totalIntegral;
        private Object uuid;
        private Object oper;
        private Object opeTime;
        private Object delFlag;
        /**
         * One of only a few identifiers here typed as String; uuid, customerUuid and the other ids
         * in this class are Objects and need a type check.
         */
        private String storeUuid;
        private Object customerUuid;
        private String tenantId;
        private Object nowPromotion;
        private Object shipType;
        private Object stationUuid;
        private Object pickUpTime;
        private Object nowCouponId;
        /**
         * The three reduction amounts are strings, each parsed independently by callers; nothing
         * in this class relates one to another or to totalMoney.
         */
        private String reduceMoney;
        private String pageReduceMoney;
        private String couponReduceMoney;
        /**
         * Text, while payTypeId and payTypeBackCode below are untyped Objects, so the three can
         * arrive in different shapes.
         */
        private String payType;
        private Object orderType;
        private Object orderInvoiceType;
        private Object invoiceUuid;
        private Object orderInvoiceTitle;
        private Object payTypeId;
        private Object payTypeBackCode;
        private String returnMoneyPayType;
        private Object storeNote;
        private Object cardUuid;
        private Object cardUuidSet;
        /**
         * A double, so amounts are held in binary floating point. BigDecimal.valueOf(affix)
         * converts through the double's string form (0.1 gives 0.1), while new BigDecimal(affix)
         * exposes the exact binary value (0.1000000000000000055...).
         */
        private double affix;
        /**
         * Both store and overall totals are text; like orderTotalMoney they must be parsed before
         * being summed or compared.
         */
        private String storeTotalMoney;
        private String totalMoney;
        private String storeName;
        private Object productGiftLists;
        private Object couponTypeGiftList;
        private Object couponList;
        private Object unCouponList;
        private Object pusm;
        /**
         * The three flags are primitive booleans, so a missing key reads as false, the same as an
         * explicit false.
         */
        private boolean chooseCod;
        private boolean supportPickUp;
        private boolean supportCod;
        private Object orderInvoiceContent;
        private Object invoiceContent;
        private Object invoiceType;
        private Object invoiceCate;
        private Object platformUuid;
        private Object crmOrderId;
        private Object storePromotionsList;
        /**
         * Line items of this block; null when absent, otherwise an ArrayList of
         * DetailModelListBean built by Gson.
         */
        private List<DetailModelListBean> detailModelList;
        private String firstPay;
        private String lastPay;
        /**
         * Untyped; a JSON number here becomes a Double, which cannot represent every integer above
         * 2 to the power 53 exactly.
         */
        private Object lastPayTime;

        public String getFirstPay() {
            return firstPay;
        }

        public void setFirstPay(String firstPay) {
            this.firstPay = firstPay;
        }

        public String getLastPay() {
            return lastPay;
        }

        public void setLastPay(String lastPay) {
            this.lastPay = lastPay;
        }

        public Object getLastPayTime() {
            return lastPayTime;
        }

        public void setLastPayTime(Object lastPayTime) {
            this.lastPayTime = lastPayTime;
        }

        public Object getOrderType() {
            return orderType;
        }

        public void setOrderType(Object orderType) {
            this.orderType = orderType;
        }

        public Object getStorePromotionsList() {
            return storePromotionsList;
        }

        public void setStorePromotionsList(Object storePromotionsList) {
            this.storePromotionsList = storePromotionsList;
        }

        public Object getUuid() {
            return uuid;
        }

        public void setUuid(Object uuid) {
            this.uuid = uuid;
        }

        public Object getOper() {
            return oper;
        }

        public void setOper(Object oper) {
            this.oper = oper;
        }

        public Object getOpeTime() {
            return opeTime;
        }

        public void setOpeTime(Object opeTime) {
            this.opeTime = opeTime;
        }

        public Object getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(Object delFlag) {
            this.delFlag = delFlag;
        }

        public String getStoreUuid() {
            return storeUuid;
        }

        public void setStoreUuid(String storeUuid) {
            this.storeUuid = storeUuid;
        }

        public Object getCustomerUuid() {
            return customerUuid;
        }

        public void setCustomerUuid(Object customerUuid) {
            this.customerUuid = customerUuid;
        }

        public Object getNowPromotion() {
            return nowPromotion;
        }

        public void setNowPromotion(Object nowPromotion) {
            this.nowPromotion = nowPromotion;
        }

        public Object getShipType() {
            return shipType;
        }

        public void setShipType(Object shipType) {
            this.shipType = shipType;
        }

        public Object getStationUuid() {
            return stationUuid;
        }

        public void setStationUuid(Object stationUuid) {
            this.stationUuid = stationUuid;
        }

        public Object getPickUpTime() {
            return pickUpTime;
        }

        public void setPickUpTime(Object pickUpTime) {
            this.pickUpTime = pickUpTime;
        }

        public Object getNowCouponId() {
            return nowCouponId;
        }

        public void setNowCouponId(Object nowCouponId) {
            this.nowCouponId = nowCouponId;
        }

        public String getReduceMoney() {
            return reduceMoney;
        }

        public void setReduceMoney(String reduceMoney) {
            this.reduceMoney = reduceMoney;
        }

        public String getPageReduceMoney() {
            return pageReduceMoney;
        }

        public void setPageReduceMoney(String pageReduceMoney) {
            this.pageReduceMoney = pageReduceMoney;
        }

        public String getCouponReduceMoney() {
            return couponReduceMoney;
        }

        public void setCouponReduceMoney(String couponReduceMoney) {
            this.couponReduceMoney = couponReduceMoney;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public Object getOrderInvoiceType() {
            return orderInvoiceType;
        }

        public void setOrderInvoiceType(Object orderInvoiceType) {
            this.orderInvoiceType = orderInvoiceType;
        }

        public Object getInvoiceUuid() {
            return invoiceUuid;
        }

        public void setInvoiceUuid(Object invoiceUuid) {
            this.invoiceUuid = invoiceUuid;
        }

        public Object getOrderInvoiceTitle() {
            return orderInvoiceTitle;
        }

        public void setOrderInvoiceTitle(Object orderInvoiceTitle) {
            this.orderInvoiceTitle = orderInvoiceTitle;
        }

        public Object getPayTypeId() {
            return payTypeId;
        }

        public void setPayTypeId(Object payTypeId) {
            this.payTypeId = payTypeId;
        }

        public Object getPayTypeBackCode() {
            return payTypeBackCode;
        }

        public void setPayTypeBackCode(Object payTypeBackCode) {
            this.payTypeBackCode = payTypeBackCode;
        }

        public String getReturnMoneyPayType() {
            return returnMoneyPayType;
        }

        public void setReturnMoneyPayType(String returnMoneyPayType) {
            this.returnMoneyPayType = returnMoneyPayType;
        }

        public Object getStoreNote() {
            return storeNote;
        }

        public void setStoreNote(Object storeNote) {
            this.storeNote = storeNote;
        }

        public Object getCardUuid() {
            return cardUuid;
        }

        public void setCardUuid(Object cardUuid) {
            this.cardUuid = cardUuid;
        }

        public Object getCardUuidSet() {
            return cardUuidSet;
        }

        public void setCardUuidSet(Object cardUuidSet) {
            this.cardUuidSet = cardUuidSet;
        }

        /**
         * Returns the primitive directly: 0.0 when the key was absent, with no null substitution
         * like getAllAffix.
         */
        public double getAffix() {
            return affix;
        }

        public void setAffix(double affix) {
            this.affix = affix;
        }

        public String getStoreTotalMoney() {
            return storeTotalMoney;
        }

        public void setStoreTotalMoney(String storeTotalMoney) {
            this.storeTotalMoney = storeTotalMoney;
        }

        public int getTotalIntegral() {
            return totalIntegral;
        }

        public void setTotalIntegral(int totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public Object getProductGiftLists() {
            return productGiftLists;
        }

        public void setProductGiftLists(Object productGiftLists) {
            this.productGiftLists = productGiftLists;
        }

        public Object getCouponTypeGiftList() {
            return couponTypeGiftList;
        }

        public void setCouponTypeGiftList(Object couponTypeGiftList) {
            this.couponTypeGiftList = couponTypeGiftList;
        }

        public Object getCouponList() {
            return couponList;
        }

        public void setCouponList(Object couponList) {
            this.couponList = couponList;
        }

        public Object getUnCouponList() {
            return unCouponList;
        }

        public void setUnCouponList(Object unCouponList) {
            this.unCouponList = unCouponList;
        }

        public Object getPusm() {
            return pusm;
        }

        public void setPusm(Object pusm) {
            this.pusm = pusm;
        }

        /**
         * Boolean accessors use the is prefix, but Gson reads fields, not accessors, so the JSON
         * key stays chooseCod.
         */
        public boolean isChooseCod() {
            return chooseCod;
        }

        public void setChooseCod(boolean chooseCod) {
            this.chooseCod = chooseCod;
        }

        public boolean isSupportPickUp() {
            return supportPickUp;
        }

        public void setSupportPickUp(boolean supportPickUp) {
            this.supportPickUp = supportPickUp;
        }

        public boolean isSupportCod() {
            return supportCod;
        }

        public void setSupportCod(boolean supportCod) {
            this.supportCod = supportCod;
        }

        public Object getOrderInvoiceContent() {
            return orderInvoiceContent;
        }

        public void setOrderInvoiceContent(Object orderInvoiceContent) {
            this.orderInvoiceContent = orderInvoiceContent;
        }

        public Object getInvoiceContent() {
            return invoiceContent;
        }

        public void setInvoiceContent(Object invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public Object getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(Object invoiceType) {
            this.invoiceType = invoiceType;
        }

        public Object getInvoiceCate() {
            return invoiceCate;
        }

        public void setInvoiceCate(Object invoiceCate) {
            this.invoiceCate = invoiceCate;
        }

        public Object getPlatformUuid() {
            return platformUuid;
        }

        public void setPlatformUuid(Object platformUuid) {
            this.platformUuid = platformUuid;
        }

        public Object getCrmOrderId() {
            return crmOrderId;
        }

        public void setCrmOrderId(Object crmOrderId) {
            this.crmOrderId = crmOrderId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        /**
         * Returns the list held by this bean, or null when none was parsed or set.
         */
        public List<DetailModelListBean> getDetailModelList() {
            return detailModelList;
        }

        public void setDetailModelList(List<DetailModelListBean> detailModelList) {
            this.detailModelList = detailModelList;
        }

        /**
         * Static nested for the same reason as CartManagerBean: Gson must create each list element
         * without an outer instance.
         */
        public static class DetailModelListBean {

            private Object uuid;
            private Object oper;
            private Object opeTime;
            private Object delFlag;
            private String attrAndValue;
            /**
             * An int count that defaults to 0 when absent; compare with productBuyNum at the top
             * level, which is set independently.
             */
            private int buyNum;
            private Object cartManagerUuid;
            /**
             * Untyped: a JSON true arrives as Boolean, a quoted value as String, so a cast to
             * Boolean fails on any other shape.
             */
            private Object checked;
            private Object nowPromotion;
            /**
             * Primitive int, so every item missing this key gets 0, and several items can share
             * that value.
             */
            private int position;
            private String productUuid;
            /**
             * A String here, while AttrValuesBean.type is an Object, so the same key name is
             * parsed differently at the two levels.
             */
            private String type;
            private Object suitSubProductUuids;
            private Object modelType;
            private Object activityUuid;
            private Object distributorUuid;
            private Object streetsId;
            private Object suitUuid;
            private Object isSuitMain;
            /**
             * The line total is text, while the unit prices below are doubles, so mixing them
             * needs a parse on one side.
             */
            private String totalPrice;
            private Object recommender;
            /**
             * Every double price in this item defaults to 0.0 when absent, so a missing price
             * cannot be told from a real zero.
             */
            private double tempPrice;
            private double totalretailPrice;
            private String promotionName;
            private double nowPrice;
            private double staffPrice;
            private double friendPrice;
            private Object promotionTag;
            private Object promotionType;
            /**
             * Whole-number value; a fractional JSON number here makes parsing of the whole
             * response fail.
             */
            private int integral;
            private String productImg;
            private Object productImgUrl;
            private Object protectionList;
            private Object suitSubProducts;
            /**
             * The template id and name are separate strings, filled independently; nothing checks
             * that they describe the same template.
             */
            private String carriageTemplateUuid;
            private String carriageTemplateName;
            private Object affixation;
            private Object cardUuid;
            private String parentSkuNo;
            /**
             * Null when absent, otherwise an ArrayList of AttrValuesBean; attrAndValue above is a
             * separate string and is not derived from this list.
             */
            private List<AttrValuesBean> attrValues;
            /**
             * basePrice and sellingPrice are doubles like nowPrice; BigDecimal.valueOf gives their
             * decimal form when exact sums are needed.
             */
            private double basePrice;
            private double sellingPrice;
            private String productName;
            private Object productWarning;
            private Object integralWarning;
            /**
             * Same key name as CartManagerBean.productGiftLists, but each level keeps its own
             * untyped copy.
             */
            private Object productGiftLists;
            private Object productGiftIds;

            public Object getProductWarning() {
                return productWarning;
            }

            public void setProductWarning(Object productWarning) {
                this.productWarning = productWarning;
            }

            public Object getIntegralWarning() {
                return integralWarning;
            }

            public void setIntegralWarning(Object integralWarning) {
                this.integralWarning = integralWarning;
            }

            public Object getProductGiftLists() {
                return productGiftLists;
            }

            public void setProductGiftLists(Object productGiftLists) {
                this.productGiftLists = productGiftLists;
            }

            public Object getProductGiftIds() {
                return productGiftIds;
            }

            public void setProductGiftIds(Object productGiftIds) {
                this.productGiftIds = productGiftIds;
            }

            /**
             * Returns 0.0 when the key was absent, the same as an explicit zero.
             */
            public double getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(double basePrice) {
                this.basePrice = basePrice;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public Object getUuid() {
                return uuid;
            }

            public void setUuid(Object uuid) {
                this.uuid = uuid;
            }

            public Object getOper() {
                return oper;
            }

            public void setOper(Object oper) {
                this.oper = oper;
            }

            public Object getOpeTime() {
                return opeTime;
            }

            public void setOpeTime(Object opeTime) {
                this.opeTime = opeTime;
            }

            public Object getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(Object delFlag) {
                this.delFlag = delFlag;
            }

            public String getAttrAndValue() {
                return attrAndValue;
            }

            public void setAttrAndValue(String attrAndValue) {
                this.attrAndValue = attrAndValue;
            }

            /**
             * Returns the primitive count; never null, 0 when unset.
             */
            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public Object getCartManagerUuid() {
                return cartManagerUuid;
            }

            public void setCartManagerUuid(Object cartManagerUuid) {
                this.cartManagerUuid = cartManagerUuid;
            }

            public Object getChecked() {
                return checked;
            }

            public void setChecked(Object checked) {
                this.checked = checked;
            }

            public Object getNowPromotion() {
                return nowPromotion;
            }

            public void setNowPromotion(Object nowPromotion) {
                this.nowPromotion = nowPromotion;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Object getSuitSubProductUuids() {
                return suitSubProductUuids;
            }

            public void setSuitSubProductUuids(Object suitSubProductUuids) {
                this.suitSubProductUuids = suitSubProductUuids;
            }

            public Object getModelType() {
                return modelType;
            }

            public void setModelType(Object modelType) {
                this.modelType = modelType;
            }

            public Object getActivityUuid() {
                return activityUuid;
            }

            public void setActivityUuid(Object activityUuid) {
                this.activityUuid = activityUuid;
            }

            public Object getDistributorUuid() {
                return distributorUuid;
            }

            public void setDistributorUuid(Object distributorUuid) {
                this.distributorUuid = distributorUuid;
            }

            public Object getStreetsId() {
                return streetsId;
            }

            public void setStreetsId(Object streetsId) {
                this.streetsId = streetsId;
            }

            public Object getSuitUuid() {
                return suitUuid;
            }

            public void setSuitUuid(Object suitUuid) {
                this.suitUuid = suitUuid;
            }

            public Object getIsSuitMain() {
                return isSuitMain;
            }

            public void setIsSuitMain(Object isSuitMain) {
                this.isSuitMain = isSuitMain;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public Object getRecommender() {
                return recommender;
            }

            public void setRecommender(Object recommender) {
                this.recommender = recommender;
            }

            public double getTempPrice() {
                return tempPrice;
            }

            public void setTempPrice(double tempPrice) {
                this.tempPrice = tempPrice;
            }

            public double getTotalretailPrice() {
                return totalretailPrice;
            }

            public void setTotalretailPrice(double totalretailPrice) {
                this.totalretailPrice = totalretailPrice;
            }

            public String getPromotionName() {
                return promotionName;
            }

            public void setPromotionName(String promotionName) {
                this.promotionName = promotionName;
            }

            public double getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(double nowPrice) {
                this.nowPrice = nowPrice;
            }

            public double getStaffPrice() {
                return staffPrice;
            }

            public void setStaffPrice(double staffPrice) {
                this.staffPrice = staffPrice;
            }

            public double getFriendPrice() {
                return friendPrice;
            }

            public void setFriendPrice(double friendPrice) {
                this.friendPrice = friendPrice;
            }

            public Object getPromotionTag() {
                return promotionTag;
            }

            public void setPromotionTag(Object promotionTag) {
                this.promotionTag = promotionTag;
            }

            public Object getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(Object promotionType) {
                this.promotionType = promotionType;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public String getProductImg() {
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public Object getProductImgUrl() {
                return productImgUrl;
            }

            public void setProductImgUrl(Object productImgUrl) {
                this.productImgUrl = productImgUrl;
            }

            public Object getProtectionList() {
                return protectionList;
            }

            public void setProtectionList(Object protectionList) {
                this.protectionList = protectionList;
            }

            public Object getSuitSubProducts() {
                return suitSubProducts;
            }

            public void setSuitSubProducts(Object suitSubProducts) {
                this.suitSubProducts = suitSubProducts;
            }

            public String getCarriageTemplateUuid() {
                return carriageTemplateUuid;
            }

            public void setCarriageTemplateUuid(String carriageTemplateUuid) {
                this.carriageTemplateUuid = carriageTemplateUuid;
            }

            public String getCarriageTemplateName() {
                return carriageTemplateName;
            }

            public void setCarriageTemplateName(String carriageTemplateName) {
                this.carriageTemplateName = carriageTemplateName;
            }

            public Object getAffixation() {
                return affixation;
            }

            public void setAffixation(Object affixation) {
                this.affixation = affixation;
            }

            public Object getCardUuid() {
                return cardUuid;
            }

            public void setCardUuid(Object cardUuid) {
                this.cardUuid = cardUuid;
            }

            public String getParentSkuNo() {
                return parentSkuNo;
            }

            public void setParentSkuNo(String parentSkuNo) {
                this.parentSkuNo = parentSkuNo;
            }

            /**
             * Returns the bean's own list or null; callers must guard before iterating.
             */
            public List<AttrValuesBean> getAttrValues() {
                return attrValues;
            }

            public void setAttrValues(List<AttrValuesBean> attrValues) {
                this.attrValues = attrValues;
            }

            /**
             * Static nested so Gson can create each attribute entry on its own; it holds one
             * name-and-value pair plus a few untyped extras.
             */
            public static class AttrValuesBean {

                @SerializedName("code")
                private Object codeX;
                /**
                 * Bound to the JSON key message in the same way; the X in the Java name never
                 * appears in the JSON.
                 */
                @SerializedName("message")
                private Object messageX;
                /**
                 * Untyped here, unlike DetailModelListBean.type, so a string in one place and a
                 * number in the other both parse without error.
                 */
                private Object type;
                private Object loginUser;
                private Object userId;
                /**
                 * The name, enName, valueUuid and value fields are all strings set independently;
                 * no code checks that valueUuid matches value.
                 */
                private String name;
                private String enName;
                private String valueUuid;
                private String value;
                /**
                 * Separate from the top-level transId; Gson fills each from its own position in
                 * the JSON.
                 */
                private String transId;

                public String getTransId() {
                    return transId;
                }

                public void setTransId(String transId) {
                    this.transId = transId;
                }

                /**
                 * Named after the Java field; there is no getCode, so code that needs the JSON
                 * code key must call this.
                 */
                public Object getCodeX() {
                    return codeX;
                }

                public void setCodeX(Object codeX) {
                    this.codeX = codeX;
                }

                /**
                 * Returns whatever shape the message key held, or null when absent.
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

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getEnName() {
                    return enName;
                }

                public void setEnName(String enName) {
                    this.enName = enName;
                }

                public String getValueUuid() {
                    return valueUuid;
                }

                public void setValueUuid(String valueUuid) {
                    this.valueUuid = valueUuid;
                }

                /**
                 * Returns the raw text as parsed; null if the key was missing.
                 */
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
