/*
 * Models a checkout-style JSON response as plain Gson beans. The top level holds order amounts,
 * points figures, the chosen region ids, a list of addresses and a list of per-store cart groups.
 * Each group nests its line items, attribute values, gifts, promotions and coupons. When Gson
 * binds JSON to these types, it fills fields by reflection rather than through setters, so field
 * names and @SerializedName values decide which JSON key lands where, and keys with no matching
 * field are dropped. Besides plain accessors, a few getters replace null with BigDecimal.ZERO or
 * an empty string, one joins a list of gift ids into a comma string, and getSuitCanReductMoney
 * derives a non-negative difference from three amount fields. The types share no state, and each
 * instance holds only what was parsed or set on it.
 */
package com.ralsadex.bmorder.model.bean.origin;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.bmcomm.utils.ValidUtils;

import java.math.BigDecimal;
import java.util.List;

public class ToBalanceBean {

    /**
     * Gson reads the JSON key "code" into this field. Changing the annotation value, not the field
     * name, changes which key is read. Because the field is a String, a numeric code arrives as
     * its literal text, so 200 becomes "200", while a JSON object under this key makes parsing
     * fail.
     */
    @SerializedName("code")
    private String codeX;
    /**
     * Bound to the JSON key "message". A missing key or a JSON null leaves it null, and the getter
     * returns it unchanged.
     */
    @SerializedName("message")
    private String messageX;
    /**
     * Declared as Object, so Gson keeps whatever JSON value arrives without a type check. A string
     * stays a String, a number becomes a Double, an object becomes a Map and an array becomes a
     * List. Callers must test the runtime type before casting, because casting a parsed number to
     * Integer fails.
     */
    private Object type;
    /**
     * Object-typed like type, and null whenever the key is absent or holds JSON null.
     */
    private Object loginUser;
    /**
     * Also Object-typed, so a numeric id comes back as a Double: 42 in the JSON reads as 42.0.
     */
    private Object userId;
    /**
     * Bound to the JSON key "empty" and returned by isEmpty(). It is a separate field from isEmpty
     * below, so a body with "isEmpty": true and no "empty" key leaves this false while isIsEmpty()
     * returns true.
     */
    private boolean empty;
    /**
     * Null when the key is missing or holds JSON null. getOrderTotalMoney maps null to
     * BigDecimal.ZERO, so arithmetic should read the value through the getter rather than the
     * field. Gson builds the BigDecimal from the literal text and keeps its scale, so 85.50 stays
     * 85.50.
     */
    private BigDecimal orderTotalMoney; //订单最终金额
    /**
     * Primitive int, so a missing key leaves 0. A JSON number with a fraction such as 12.5 makes
     * Gson fail the whole parse, while 12.0 is accepted.
     */
    private int orderTotalIntegral;
    /**
     * Added into getSuitCanReductMoney after conversion with BigDecimal.valueOf. A missing key
     * leaves 0.0, which then adds nothing to the sum.
     */
    private double allAffix; //运费
    /**
     * Filled from the key of the same name or by the setter. getSuitCanReductMoney does not read
     * this field; it computes its result from totalmoney, allAffix and orderTotalMoney.
     */
    private BigDecimal suitCanReductMoney; //商品总金额减去订单最终金额
    /**
     * Object-typed, so its runtime type depends on the JSON: a number arrives as a Double and a
     * string as a String.
     */
    private Object canUseInteger;
    /**
     * Bound to the JSON key "isEmpty" and read through isIsEmpty(). It is primitive, so a missing
     * key leaves false.
     */
    private boolean isEmpty;//订单项目数据是否为空
    /**
     * getUseMaxIntegral returns BigDecimal.ZERO in place of null, so comparisons made through the
     * getter need no null check.
     */
    private BigDecimal useMaxIntegral;  //最大改变积分
    /**
     * SuitMapBean declares no fields, so Gson parses the suitMap JSON object but keeps none of its
     * properties. The field is null when the key is absent and an empty instance otherwise.
     */
    private SuitMapBean suitMap;

    /**
     * getIntegral substitutes BigDecimal.ZERO for null, so a response without this key reads as
     * zero points rather than throwing on arithmetic.
     */
    private BigDecimal integral; //总积分
    /**
     * Its getter does no null substitution, so this field is null when the key is absent. Check it
     * before reading the ratio or any other value from it.
     */
    private IntegralToNowModelBean integralToNowModel;  //积分支付模型

    /**
     * Plain string copied from the JSON key transId. Nested types such as AttrValuesBean carry
     * their own transId, which is independent of this one.
     */
    private String transId;
    /**
     * Kept as received. The getter returns null when the key is absent rather than an empty
     * string.
     */
    private String checkedAddress;
    /**
     * The province, city, region and street ids are four independent strings, each bound by its
     * exact field name. Setting one does not touch the others.
     */
    private String provinceId;
    private String cityId;
    /**
     * The key read is exactly "reginonId"; a field spelled regionId would not be filled by Gson.
     */
    private String reginonId;
    private String streetId;
    private int real_total_num;
    /**
     * Double that reads as 0.0 when absent. getSuitCanReductMoney converts it with
     * BigDecimal.valueOf, so 99.9 enters the sum as 99.9 rather than as the long binary expansion
     * that new BigDecimal(double) would give.
     */
    private double totalmoney;//订单总金额
    /**
     * Object-typed; holds whatever JSON value arrives, or null.
     */
    private Object limitPromotionUuid;
    private Object splitError;
    /**
     * StockMapBean binds only two fixed keys, so Gson skips any other keys inside the stockMap
     * object.
     */
    private StockMapBean stockMap;
    /**
     * String id as received, and null when absent.
     */
    private String checkedInvoiceUuid;
    /**
     * Primitive boolean, false when the key is absent.
     */
    private boolean leaderFlag;
    private Object willUuid;
    /**
     * CartManagerBean has no fields of its own, so only whether the object was present, not any of
     * its content, is kept from the JSON.
     */
    private CartManagerBean cartManager;
    /**
     * Gson builds a list of AddressListBean from the JSON array in array order. A missing key
     * leaves null, not an empty list, so callers must check for null before iterating.
     */
    private List<com.ralsadex.bmorder.model.bean.origin.ToBalanceBean.AddressListBean> addressList;
    /**
     * One CartManagerListBean per element of the JSON array, in array order, and null when the key
     * is absent. The getter returns the stored list itself, so changes made through it are seen by
     * every holder of this bean.
     */
    private List<CartManagerListBean> cartManagerList;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getCodeX() {
        return codeX;
    }

    public void setCodeX(String codeX) {
        this.codeX = codeX;
    }

    public String getMessageX() {
        return messageX;
    }

    public void setMessageX(String messageX) {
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

    public String getCheckedAddress() {
        return checkedAddress;
    }

    public void setCheckedAddress(String checkedAddress) {
        this.checkedAddress = checkedAddress;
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

    public Object getSplitError() {
        return splitError;
    }

    public void setSplitError(Object splitError) {
        this.splitError = splitError;
    }

    public StockMapBean getStockMap() {
        return stockMap;
    }

    public void setStockMap(StockMapBean stockMap) {
        this.stockMap = stockMap;
    }

    public Object getWillUuid() {
        return willUuid;
    }

    public void setWillUuid(Object willUuid) {
        this.willUuid = willUuid;
    }

    public CartManagerBean getCartManager() {
        return cartManager;
    }

    public void setCartManager(CartManagerBean cartManager) {
        this.cartManager = cartManager;
    }

    /**
     * Returns BigDecimal.ZERO in place of null, so arithmetic on the result never throws a
     * NullPointerException. getSuitCanReductMoney relies on this and subtracts 0 when the key was
     * absent.
     */
    public BigDecimal getOrderTotalMoney() {
        return orderTotalMoney == null ? BigDecimal.ZERO : orderTotalMoney;
    }

    /**
     * Storing null is allowed, because the getter maps it back to zero.
     */
    public void setOrderTotalMoney(BigDecimal orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public int getOrderTotalIntegral() {
        return orderTotalIntegral;
    }

    public void setOrderTotalIntegral(int orderTotalIntegral) {
        this.orderTotalIntegral = orderTotalIntegral;
    }

    public double getAllAffix() {
        return allAffix;
    }

    public void setAllAffix(double allAffix) {
        this.allAffix = allAffix;
    }

    public Object getCanUseInteger() {
        return canUseInteger;
    }

    public void setCanUseInteger(Object canUseInteger) {
        this.canUseInteger = canUseInteger;
    }

    /**
     * Returns the isEmpty field, which is bound to the key "isEmpty". The similarly named
     * isEmpty() reads the separate empty field.
     */
    public boolean isIsEmpty() {
        return isEmpty;
    }

    /**
     * Writes only the isEmpty field and leaves the empty field behind isEmpty() unchanged.
     */
    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public boolean isLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(boolean leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    /**
     * Recomputed on every call as totalmoney plus allAffix minus getOrderTotalMoney(), floored at
     * zero. With totalmoney 100.0, allAffix 10.0 and an order total of 85, the result is 25.0.
     * With an order total of 120, the difference is -10.0 and BigDecimal.ZERO is returned. If the
     * order total was never set, the null becomes zero and the result is 110.0.
     */
    public BigDecimal getSuitCanReductMoney() {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 enters as 0.1. Each
        // add or subtract keeps the larger of its operands' scales, so 100.0 + 10.0 - 85 keeps one
        // decimal place.
        BigDecimal reductMoney = BigDecimal.valueOf(totalmoney).add(BigDecimal.valueOf(allAffix)).subtract(getOrderTotalMoney());
        // compareTo ignores scale, so a difference of 0.0 or 0.00 does not count as greater than
        // zero and the shared BigDecimal.ZERO is returned. Only strictly positive differences are
        // returned as computed.
        return reductMoney.compareTo(BigDecimal.ZERO) > 0 ? reductMoney : BigDecimal.ZERO;
    }

    /**
     * Stores the field only. getSuitCanReductMoney's result does not change, because it is derived
     * from the other three fields.
     */
    public void setSuitCanReductMoney(BigDecimal suitCanReductMoney) {
        this.suitCanReductMoney = suitCanReductMoney;
    }

    public SuitMapBean getSuitMap() {
        return suitMap;
    }

    public void setSuitMap(SuitMapBean suitMap) {
        this.suitMap = suitMap;
    }

    public int getReal_total_num() {
        return real_total_num;
    }

    public void setReal_total_num(int real_total_num) {
        this.real_total_num = real_total_num;
    }

    public double getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(double totalmoney) {
        this.totalmoney = totalmoney;
    }

    public Object getLimitPromotionUuid() {
        return limitPromotionUuid;
    }

    public void setLimitPromotionUuid(Object limitPromotionUuid) {
        this.limitPromotionUuid = limitPromotionUuid;
    }

    /**
     * Null becomes BigDecimal.ZERO. A parsed value keeps the literal scale of the JSON number, so
     * 100.50 is returned as 100.50.
     */
    public BigDecimal getUseMaxIntegral() {
        return useMaxIntegral == null ? BigDecimal.ZERO : useMaxIntegral;
    }

    public void setUseMaxIntegral(BigDecimal useMaxIntegral) {
        this.useMaxIntegral = useMaxIntegral;
    }


    /**
     * Same null-to-zero rule as getUseMaxIntegral, so callers can compare or subtract without a
     * null check.
     */
    public BigDecimal getIntegral() {
        return integral == null ? BigDecimal.ZERO : integral;
    }

    public void setIntegral(BigDecimal integral) {
        this.integral = integral;
    }

    /**
     * Returns the nested model as stored, which may be null.
     */
    public IntegralToNowModelBean getIntegralToNowModel() {
        return integralToNowModel;
    }

    public void setIntegralToNowModel(IntegralToNowModelBean integralToNowModel) {
        this.integralToNowModel = integralToNowModel;
    }

    public String getCheckedInvoiceUuid() {
        return checkedInvoiceUuid;
    }

    public void setCheckedInvoiceUuid(String checkedInvoiceUuid) {
        this.checkedInvoiceUuid = checkedInvoiceUuid;
    }

    /**
     * Reads the field bound to the JSON key "empty", not the isEmpty field; the two flags are
     * independent of each other.
     */
    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }


    /**
     * Returns the stored list reference, or null when the key was absent.
     */
    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    /**
     * Returns the live list, so removing or adding elements through it changes this bean's
     * contents.
     */
    public List<CartManagerListBean> getCartManagerList() {
        return cartManagerList;
    }

    /**
     * Keeps the given list reference, so later changes to the caller's list show through
     * getCartManagerList.
     */
    public void setCartManagerList(List<CartManagerListBean> cartManagerList) {
        this.cartManagerList = cartManagerList;
    }

    /**
     * Declares no fields, so Gson skips every property of the matching JSON object and instances
     * carry no data.
     */
    public static class SuitMapBean {
    }

    /**
     * Declares no instance fields and only groups the nested line-item types. Gson creates an
     * empty instance for a cartManager object and drops its properties. The nested classes are
     * static, so they can be created and filled without any CartManagerBean.
     */
    public static class CartManagerBean {

        /**
         * Declares no fields, so any JSON object mapped to it keeps no data.
         */
        public static class CouponListBean {
        }

        /**
         * One cart line as Gson fills it. Quantity, selection flag and position are primitives
         * that default to 0 or false. Prices are doubles except totalPrice, which stays a string.
         * Many promotion and template fields are Object and hold whatever JSON value arrives.
         */
        public static class DetailModelListBean {
            private String uuid;
            private String delFlag;
            private String opeTime;
            private String oper;
            private String attrAndValue;
            /**
             * Primitive int, so a missing key reads as 0 and a fractional JSON number fails the
             * parse.
             */
            private int buyNum;
            private String cartManagerUuid;
            /**
             * Primitive boolean. A missing key reads as false, which cannot be told apart from an
             * explicit false.
             */
            private boolean checked;
            /**
             * Object-typed: a JSON object here becomes a Map and a number becomes a Double.
             */
            private Object nowPromotion;
            /**
             * Primitive int that defaults to 0 when absent.
             */
            private int position;
            private String productUuid;
            private String productName;
            private String type;
            private Object suitSubProductUuids;
            private Object modelType;
            private Object activityUuid;
            private Object distributorUuid;
            private String streetsId;
            /**
             * Object here, unlike suitUuid in DetailModelListBeanX, which is a String. This field
             * accepts any JSON value, while the String one fails on a JSON object.
             */
            private Object suitUuid;
            private Object isSuitMain;
            /**
             * String rather than a number, so a JSON number is kept as its literal text (19.90
             * stays "19.90"). Callers must parse it before doing arithmetic.
             */
            private String totalPrice;
            private String recommender;
            /**
             * The double prices default to 0.0 when absent, and their getters return them
             * unchanged, without rounding.
             */
            private double tempPrice;
            private double totalretailPrice;
            private Object promotionName;
            private double nowPrice;
            private double staffPrice;
            private double friendPrice;
            private Object promotionTag;
            private Object promotionType;
            /**
             * Primitive int per line, so a missing key reads as 0.
             */
            private int integral;
            private String productImg;
            private String productImgUrl;
            private Object protectionList;
            private Object suitSubProducts;
            private Object carriageTemplateUuid;
            private Object carriageTemplateName;
            private Object affixation;
            private Object cardUuid;
            private Object parentSkuNo;
            /**
             * List of the nested AttrValuesBean type in JSON array order, and null when the key is
             * absent.
             */
            private List<AttrValuesBean> attrValues;
            private Object productWarning;
            private Object integralWarning;
            private Object productGiftLists;
            private Object productGiftIds;
            /**
             * Double that defaults to 0.0 when the key is absent.
             */
            private double basePrice;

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

            public double getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(double basePrice) {
                this.basePrice = basePrice;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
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

            public String getAttrAndValue() {
                return attrAndValue;
            }

            public void setAttrAndValue(String attrAndValue) {
                this.attrAndValue = attrAndValue;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public String getCartManagerUuid() {
                return cartManagerUuid;
            }

            public void setCartManagerUuid(String cartManagerUuid) {
                this.cartManagerUuid = cartManagerUuid;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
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

            public String getStreetsId() {
                return streetsId;
            }

            public void setStreetsId(String streetsId) {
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

            public String getRecommender() {
                return recommender;
            }

            public void setRecommender(String recommender) {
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

            public Object getPromotionName() {
                return promotionName;
            }

            public void setPromotionName(Object promotionName) {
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

            public String getProductImgUrl() {
                return productImgUrl;
            }

            public void setProductImgUrl(String productImgUrl) {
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

            public Object getCarriageTemplateUuid() {
                return carriageTemplateUuid;
            }

            public void setCarriageTemplateUuid(Object carriageTemplateUuid) {
                this.carriageTemplateUuid = carriageTemplateUuid;
            }

            public Object getCarriageTemplateName() {
                return carriageTemplateName;
            }

            public void setCarriageTemplateName(Object carriageTemplateName) {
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

            public Object getParentSkuNo() {
                return parentSkuNo;
            }

            public void setParentSkuNo(Object parentSkuNo) {
                this.parentSkuNo = parentSkuNo;
            }

            /**
             * Returns the stored list itself, so edits through it change this line's attributes.
             */
            public List<AttrValuesBean> getAttrValues() {
                return attrValues;
            }

            public void setAttrValues(List<AttrValuesBean> attrValues) {
                this.attrValues = attrValues;
            }

            /**
             * One attribute name and value for a line. code and message are Object here, unlike
             * the String codeX and messageX of ToBalanceBean, so they accept any JSON value, and a
             * numeric code arrives as a Double.
             */
            public static class AttrValuesBean {
                /**
                 * Read from the JSON key "code". As an Object it keeps a number as a Double, so 0
                 * becomes 0.0.
                 */
                @SerializedName("code")
                private Object codeX;
                @SerializedName("message")
                private Object messageX;
                private String transId;
                private Object type;
                private Object loginUser;
                private Object userId;
                /**
                 * name, enName, valueUuid and value are plain strings bound by their exact names,
                 * and null when absent.
                 */
                private String name;
                private String enName;
                private String valueUuid;
                private String value;

                public String getTransId() {
                    return transId;
                }

                public void setTransId(String transId) {
                    this.transId = transId;
                }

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

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }

    /**
     * One group of the cart, with its money figures, payment and delivery flags, invoice fields,
     * and lists of line items, coupons and promotions. The money values have mixed types: most
     * totals are strings, affix is a double and totalIntegral is an int, so callers must convert
     * them before combining. getCardUuid is the only getter here that changes what it returns,
     * mapping null to an empty string.
     */
    public static class CartManagerListBean {
        private String uuid;
        private String oper;
        private String opeTime;
        private String delFlag;
        /**
         * storeUuid and customerUuid are plain strings, null when absent.
         */
        private String storeUuid;
        private String customerUuid;
        /**
         * Kept as strings, so a JSON number arrives as its literal text.
         */
        private String firstPay;
        private String lastPay;
        /**
         * Object-typed so that any JSON value is accepted; a numeric value arrives as a Double.
         */
        private Object lastPayTime;
        private Object nowPromotion;
        private Object orderType;
        private Object shipType;
        private Object stationUuid;
        private Object pickUpTime;
        private Object nowCouponId;
        /**
         * reduceMoney, pageReduceMoney and couponReduceMoney are strings, so a JSON number 5.5 is
         * stored as "5.5". A JSON object in any of them makes Gson fail the parse.
         */
        private String reduceMoney;
        private String pageReduceMoney;
        private String couponReduceMoney;
        /**
         * Double, unlike the string totals around it; a missing key reads as 0.0.
         */
        private double affix;
        /**
         * String total. Parsing it with new BigDecimal keeps its exact decimal digits, which a
         * double would not always do.
         */
        private String storeTotalMoney;
        /**
         * Primitive int, so a fractional JSON number here makes the parse fail.
         */
        private int totalIntegral;
        private Object tenantId;
        /**
         * String total, null when absent; its getter returns it unchanged.
         */
        private String totalMoney;
        /**
         * payType is a String, while payTypeId and payTypeBackCode are Object, so only the latter
         * two accept non-string JSON values without failing.
         */
        private String payType;
        private Object orderInvoiceType;
        private Object invoiceUuid;
        private Object orderInvoiceTitle;
        private Object payTypeId;
        private Object payTypeBackCode;
        private String returnMoneyPayType;
        private Object crmOrderId;
        private Object storeName;
        private Object productGiftLists;
        private Object couponTypeGiftList;
        private Object pusm;
        /**
         * chooseCod, supportPickUp and supportCod are primitive booleans that read as false when
         * absent.
         */
        private boolean chooseCod;
        private boolean supportPickUp;
        private boolean supportCod;
        private Object orderInvoiceContent;
        private Object invoiceContent;
        private Object invoiceType;
        private Object invoiceCate;
        private String platformUuid;
        /**
         * couponList and unCouponList use the same CouponListBeanX type, so an entry can move from
         * one list to the other without conversion.
         */
        private List<CouponListBeanX> couponList;
        private List<CouponListBeanX> unCouponList;
        /**
         * Each element is a StorePromotionsListBeanX, in JSON array order; null when absent.
         */
        private List<StorePromotionsListBeanX> storePromotionsList;
        /**
         * Line items of this group as DetailModelListBeanX, in JSON array order; null when absent.
         */
        private List<DetailModelListBeanX> detailModelList;
        /**
         * Wildcard list, so Gson fills it with untyped values: string elements stay String and
         * numbers become Double.
         */
        private List<?> cardUuidSet;
        /**
         * Promotions as PromotionsListBeanX, whose prices are ints, unlike the doubles in
         * StorePromotionsListBeanX.
         */
        private List<PromotionsListBeanX> promotionsList;
        /**
         * Object-typed; holds whatever JSON value arrives under storeNote.
         */
        private Object storeNote;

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

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getOper() {
            return oper;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public String getOpeTime() {
            return opeTime;
        }

        public void setOpeTime(String opeTime) {
            this.opeTime = opeTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getStoreUuid() {
            return storeUuid;
        }

        public void setStoreUuid(String storeUuid) {
            this.storeUuid = storeUuid;
        }

        public String getCustomerUuid() {
            return customerUuid;
        }

        public void setCustomerUuid(String customerUuid) {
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

        public Object getStoreName() {
            return storeName;
        }

        public void setStoreName(Object storeName) {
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

        public Object getPusm() {
            return pusm;
        }

        public void setPusm(Object pusm) {
            this.pusm = pusm;
        }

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

        public Object getTenantId() {
            return tenantId;
        }

        public void setTenantId(Object tenantId) {
            this.tenantId = tenantId;
        }

        /**
         * Returns the stored list or null; the caller receives the same instance, not a copy.
         */
        public List<StorePromotionsListBeanX> getStorePromotionsList() {
            return storePromotionsList;
        }

        public void setStorePromotionsList(List<StorePromotionsListBeanX> storePromotionsList) {
            this.storePromotionsList = storePromotionsList;
        }

        /**
         * Returns the group's line items as stored, or null when the key was absent.
         */
        public List<DetailModelListBeanX> getDetailModelList() {
            return detailModelList;
        }

        public void setDetailModelList(List<DetailModelListBeanX> detailModelList) {
            this.detailModelList = detailModelList;
        }

        public List<?> getCardUuidSet() {
            return cardUuidSet;
        }

        public void setCardUuidSet(List<?> cardUuidSet) {
            this.cardUuidSet = cardUuidSet;
        }

        /**
         * Returns "" in place of null, so string operations on the result need no null check, even
         * though the setter can still store null.
         */
        public String getCardUuid() {
            return cardUuid == null ? "" : cardUuid;
        }

        public void setCardUuid(String cardUuid) {
            this.cardUuid = cardUuid;
        }

        /**
         * Declared as String, unlike the Object cardUuid fields of the nested types, so a JSON
         * object or array under this key makes Gson fail the parse. Its position after the methods
         * has no effect on binding.
         */
        private String cardUuid;

        /**
         * Returns the stored coupon list; mutations through it are seen by this bean.
         */
        public List<CouponListBeanX> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBeanX> couponList) {
            this.couponList = couponList;
        }

        /**
         * Same behavior as getCouponList, for the second list of the same element type.
         */
        public List<CouponListBeanX> getUnCouponList() {
            return unCouponList;
        }

        public void setUnCouponList(List<CouponListBeanX> unCouponList) {
            this.unCouponList = unCouponList;
        }

        public List<PromotionsListBeanX> getPromotionsList() {
            return promotionsList;
        }

        public void setPromotionsList(List<PromotionsListBeanX> promotionsList) {
            this.promotionsList = promotionsList;
        }

        /**
         * One store-level promotion. Its prices and discount are doubles, promotionSkus and
         * promotionTypes are string lists, and the gift lists are wildcard lists of untyped
         * values.
         */
        public static class StorePromotionsListBeanX {
            @SerializedName("code")
            private Object codeX;
            @SerializedName("message")
            private Object messageX;
            private String transId;
            private Object type;
            private Object loginUser;
            private Object userId;
            /**
             * promotionUuid is a String, so a numeric JSON id arrives as its literal text.
             */
            private String promotionUuid;
            private Object cardUuid;
            private String allState;
            private String promotionName;
            private Object promotionTag;
            /**
             * Double here, while a field of the same name is a String in CartManagerListBean and
             * an int in PromotionsListBeanX. Each type accepts different JSON, and the int one
             * rejects fractions.
             */
            private double reduceMoney;
            private Object promotionEnum;
            private Object promotionType;
            private Object promotionTypeName;
            /**
             * Double that is 0.0 when the key is absent, returned exactly as parsed.
             */
            private double discount;
            /**
             * basePrice through sellingPrice are doubles that default to 0.0. They are independent
             * values, and no getter derives one from another.
             */
            private double basePrice;
            private double marketPrice;
            private double staffPrice;
            private double friendPrice;
            private double sellingPrice;
            /**
             * Object-typed: an array arrives as a List and an object as a Map.
             */
            private Object list;
            private Object psrm;
            /**
             * List of strings; JSON numbers inside are converted to their literal text.
             */
            private List<String> promotionSkus;
            private List<String> promotionTypes;
            /**
             * Wildcard lists, so elements are whatever Gson builds for untyped JSON: String,
             * Double, Map or List.
             */
            private List<?> productGiftIds;
            private List<?> productGiftProductUuIds;
            private List<?> productGiftList;

            /**
             * CouponGiftsBeanX declares no fields, so this keeps no data beyond being null or
             * non-null.
             */
            private CouponGiftsBeanX couponGifts;

            public String getTransId() {
                return transId;
            }

            public void setTransId(String transId) {
                this.transId = transId;
            }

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

            public String getPromotionUuid() {
                return promotionUuid;
            }

            public void setPromotionUuid(String promotionUuid) {
                this.promotionUuid = promotionUuid;
            }

            public Object getCardUuid() {
                return cardUuid;
            }

            public void setCardUuid(Object cardUuid) {
                this.cardUuid = cardUuid;
            }

            public String getAllState() {
                return allState;
            }

            public void setAllState(String allState) {
                this.allState = allState;
            }

            public String getPromotionName() {
                return promotionName;
            }

            public void setPromotionName(String promotionName) {
                this.promotionName = promotionName;
            }

            public Object getPromotionTag() {
                return promotionTag;
            }

            public void setPromotionTag(Object promotionTag) {
                this.promotionTag = promotionTag;
            }

            public double getReduceMoney() {
                return reduceMoney;
            }

            public void setReduceMoney(double reduceMoney) {
                this.reduceMoney = reduceMoney;
            }

            public Object getPromotionEnum() {
                return promotionEnum;
            }

            public void setPromotionEnum(Object promotionEnum) {
                this.promotionEnum = promotionEnum;
            }

            public Object getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(Object promotionType) {
                this.promotionType = promotionType;
            }

            public Object getPromotionTypeName() {
                return promotionTypeName;
            }

            public void setPromotionTypeName(Object promotionTypeName) {
                this.promotionTypeName = promotionTypeName;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public double getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(double basePrice) {
                this.basePrice = basePrice;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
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

            public double getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }

            public Object getPsrm() {
                return psrm;
            }

            public void setPsrm(Object psrm) {
                this.psrm = psrm;
            }

            public List<String> getPromotionSkus() {
                return promotionSkus;
            }

            public void setPromotionSkus(List<String> promotionSkus) {
                this.promotionSkus = promotionSkus;
            }

            public List<String> getPromotionTypes() {
                return promotionTypes;
            }

            public void setPromotionTypes(List<String> promotionTypes) {
                this.promotionTypes = promotionTypes;
            }

            public List<?> getProductGiftIds() {
                return productGiftIds;
            }

            public void setProductGiftIds(List<?> productGiftIds) {
                this.productGiftIds = productGiftIds;
            }

            public List<?> getProductGiftProductUuIds() {
                return productGiftProductUuIds;
            }

            public void setProductGiftProductUuIds(List<?> productGiftProductUuIds) {
                this.productGiftProductUuIds = productGiftProductUuIds;
            }

            public List<?> getProductGiftList() {
                return productGiftList;
            }

            public void setProductGiftList(List<?> productGiftList) {
                this.productGiftList = productGiftList;
            }

            public CouponGiftsBeanX getCouponGifts() {
                return couponGifts;
            }

            public void setCouponGifts(CouponGiftsBeanX couponGifts) {
                this.couponGifts = couponGifts;
            }

            /**
             * Declares no fields, so Gson skips every property of the JSON object it maps.
             */
            public static class CouponGiftsBeanX {
            }
        }

        /**
         * Line item inside a cart group. It differs from DetailModelListBean in several types:
         * suitUuid, promotionTag, promotionType and promotionTagId are strings, and the gift
         * fields are typed lists. Two of its getters substitute values: getProductGiftIds and
         * getPromotionTagId.
         */
        public static class DetailModelListBeanX {
            private String uuid;
            private String delFlag;
            private String opeTime;
            private String oper;
            private String attrAndValue;
            private int buyNum;
            private String cartManagerUuid;
            private boolean checked;
            private Object nowPromotion;
            private int position;
            private String productUuid;
            private String productName;
            private String type;
            private Object suitSubProductUuids;
            private Object modelType;
            private Object activityUuid;
            private Object distributorUuid;
            private String streetsId;
            /**
             * String here, so a JSON object under suitUuid fails the parse, while
             * DetailModelListBean's Object field would accept it.
             */
            private String suitUuid;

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

            public Object getIsSuitMain() {
                return isSuitMain;
            }

            public void setIsSuitMain(Object isSuitMain) {
                this.isSuitMain = isSuitMain;
            }

            /**
             * Declaring the field after the methods has no effect on Gson binding, which uses the
             * field name isSuitMain as the key.
             */
            private Object isSuitMain;
            private String totalPrice;
            private String recommender;
            private double tempPrice;
            private double totalretailPrice;
            private Object promotionName;
            private double nowPrice;
            private double staffPrice;
            private double friendPrice;
            /**
             * promotionTag and promotionType are Strings here but Object in DetailModelListBean,
             * so a numeric JSON value is kept as its literal text.
             */
            private String promotionTag;
            /**
             * getPromotionTagId returns "" for null, so callers never see null from it.
             */
            private String promotionTagId;
            private String promotionType;
            private int integral;
            private String productImg;
            private String productImgUrl;
            private Object protectionList;
            private Object suitSubProducts;
            private Object carriageTemplateUuid;
            private Object carriageTemplateName;
            private Object affixation;
            private Object cardUuid;
            private Object parentSkuNo;
            private List<AttrValuesBeanX> attrValues;//属性值
            private Object productWarning;
            private Object integralWarning;

            /**
             * Gift entries as ProductGiftListsBeanX, null when absent.
             */
            private List<ProductGiftListsBeanX> productGiftLists;
            /**
             * Held as a list but exposed by getProductGiftIds as a joined string. Gson binds this
             * field directly, so the JSON array is still parsed element by element.
             */
            private List<String> productGiftIds;

            // gift ids joined with commas, or "" when there are none
            public String getProductGiftIds() {
                // TextUtils.join puts the separator only between elements: a list holding "a"
                // gives "a", and a list holding "a" and "b" gives "a,b". When
                // ValidUtils.isValidData rejects the list, the join is skipped and "" is returned.
                return ValidUtils.isValidData(productGiftIds) ? TextUtils.join(",", productGiftIds) : "";
            }

            /**
             * Stores the list reference. getProductGiftIds reads it on each call, so later edits
             * to the same list change the joined result.
             */
            public void setProductGiftIds(List<String> productGiftIds) {
                this.productGiftIds = productGiftIds;
            }

            public List<ProductGiftListsBeanX> getProductGiftLists() {
                return productGiftLists;
            }

            public void setProductGiftLists(List<ProductGiftListsBeanX> productGiftLists) {
                this.productGiftLists = productGiftLists;
            }


            /**
             * Double that reads as 0.0 when the key is absent.
             */
            private double basePrice;//售价

            public double getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(double basePrice) {
                this.basePrice = basePrice;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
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

            public String getAttrAndValue() {
                return attrAndValue;
            }

            public void setAttrAndValue(String attrAndValue) {
                this.attrAndValue = attrAndValue;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public String getCartManagerUuid() {
                return cartManagerUuid;
            }

            public void setCartManagerUuid(String cartManagerUuid) {
                this.cartManagerUuid = cartManagerUuid;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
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

            public String getStreetsId() {
                return streetsId;
            }

            public void setStreetsId(String streetsId) {
                this.streetsId = streetsId;
            }

            public String getSuitUuid() {
                return suitUuid;
            }

            public void setSuitUuid(String suitUuid) {
                this.suitUuid = suitUuid;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getRecommender() {
                return recommender;
            }

            public void setRecommender(String recommender) {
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

            public Object getPromotionName() {
                return promotionName;
            }

            public void setPromotionName(Object promotionName) {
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

            public String getPromotionTag() {
                return promotionTag;
            }

            public void setPromotionTag(String promotionTag) {
                this.promotionTag = promotionTag;
            }

            public String getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(String promotionType) {
                this.promotionType = promotionType;
            }

            /**
             * Substitutes "" for null, so the result can be compared or concatenated directly.
             */
            public String getPromotionTagId() {
                return promotionTagId == null ? "" : promotionTagId;
            }

            public void setPromotionTagId(String promotionTagId) {
                this.promotionTagId = promotionTagId;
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

            public String getProductImgUrl() {
                return productImgUrl;
            }

            public void setProductImgUrl(String productImgUrl) {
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

            public Object getCarriageTemplateUuid() {
                return carriageTemplateUuid;
            }

            public void setCarriageTemplateUuid(Object carriageTemplateUuid) {
                this.carriageTemplateUuid = carriageTemplateUuid;
            }

            public Object getCarriageTemplateName() {
                return carriageTemplateName;
            }

            public void setCarriageTemplateName(Object carriageTemplateName) {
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

            public Object getParentSkuNo() {
                return parentSkuNo;
            }

            public void setParentSkuNo(Object parentSkuNo) {
                this.parentSkuNo = parentSkuNo;
            }

            public List<AttrValuesBeanX> getAttrValues() {
                return attrValues;
            }

            public void setAttrValues(List<AttrValuesBeanX> attrValues) {
                this.attrValues = attrValues;
            }

            /**
             * One gift product for a line. price is a BigDecimal with no null substitution, so its
             * getter returns null when the key is absent. stock is an int that reads as 0 when
             * absent.
             */
            public static class ProductGiftListsBeanX {

                /**
                 * Object-typed code bound to the key "code", kept as a Double when numeric.
                 */
                @SerializedName("code")
                private Object codeX;
                @SerializedName("message")
                private Object messageX;
                /**
                 * Plain string, independent of the transId fields in enclosing types.
                 */
                private String transId;
                private Object type;
                private Object loginUser;
                private Object userId;
                private String productUuid;
                private String productName;
                /**
                 * Parsed from the literal text and keeps its scale, so 9.90 keeps two decimal
                 * places; null when absent.
                 */
                private BigDecimal price;
                private String smallImage;
                private String smallImageUrl;
                /**
                 * Object-typed: a JSON boolean arrives as a Boolean and a string as a String.
                 */
                private Object canGive;
                /**
                 * Primitive int; fractional JSON values are rejected.
                 */
                private int stock;

                public String getTransId() {
                    return transId;
                }

                public void setTransId(String transId) {
                    this.transId = transId;
                }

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

                /**
                 * No null substitution, unlike the top-level amounts, so callers must null-check
                 * before arithmetic.
                 */
                public BigDecimal getPrice() {
                    return price;
                }

                public void setPrice(BigDecimal price) {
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
            }

            public static class AttrValuesBeanX {
                @SerializedName("code")
                private Object codeX;
                @SerializedName("message")
                private Object messageX;
                /**
                 * transId, name, enName, valueUuid and value are strings, null when absent.
                 */
                private String transId;
                private Object type;
                private Object loginUser;
                private Object userId;
                private String name;
                private String enName;
                private String valueUuid;
                private String value;

                public String getTransId() {
                    return transId;
                }

                public void setTransId(String transId) {
                    this.transId = transId;
                }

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

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * One promotion of a cart group, with its times kept as strings and all money and discount
         * figures as ints.
         */
        public static class PromotionsListBeanX {

            private String transId;
            private Object code;
            private Object message;
            private Object type;
            private Object loginUser;
            private Object userId;
            private String promotionUuid;
            private Object cardUuid;
            private String allState;
            private String promotionName;
            private Object promotionTag;
            /**
             * int, so a reduction such as 12.5 in the JSON fails the parse, while 12 or 12.0 is
             * accepted.
             */
            private int reduceMoney;
            /**
             * Object-typed gift fields: arrays arrive as Lists and objects as Maps.
             */
            private Object productGiftIds;
            private Object productGiftProductUuIds;
            private Object productGiftProIdSkus;
            private Object couponGifts;
            private Object productGiftList;
            private Object promotionEnum;
            /**
             * String promotionType, unlike the Object field of the same name in
             * StorePromotionsListBeanX.
             */
            private String promotionType;
            /**
             * beginTime and endTime stay as text; no date parsing or time-zone handling is done
             * here.
             */
            private String beginTime;
            private String endTime;
            private String promotionTypeName;
            /**
             * discount and the five price fields are ints, and each reads as 0 when absent.
             */
            private int discount;
            private int basePrice;
            private int marketPrice;
            private int staffPrice;
            private int friendPrice;
            private int sellingPrice;
            private Object list;
            private Object psrm;
            /**
             * Object here but a List of strings in StorePromotionsListBeanX, so a JSON array
             * arrives as a List of untyped values.
             */
            private Object promotionSkus;
            /**
             * List of strings, null when absent.
             */
            private List<String> promotionTypes;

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

            public String getPromotionUuid() {
                return promotionUuid;
            }

            public void setPromotionUuid(String promotionUuid) {
                this.promotionUuid = promotionUuid;
            }

            public Object getCardUuid() {
                return cardUuid;
            }

            public void setCardUuid(Object cardUuid) {
                this.cardUuid = cardUuid;
            }

            public String getAllState() {
                return allState;
            }

            public void setAllState(String allState) {
                this.allState = allState;
            }

            public Object getPromotionSkus() {
                return promotionSkus;
            }

            public void setPromotionSkus(Object promotionSkus) {
                this.promotionSkus = promotionSkus;
            }

            public String getPromotionName() {
                return promotionName;
            }

            public void setPromotionName(String promotionName) {
                this.promotionName = promotionName;
            }

            public Object getPromotionTag() {
                return promotionTag;
            }

            public void setPromotionTag(Object promotionTag) {
                this.promotionTag = promotionTag;
            }

            public int getReduceMoney() {
                return reduceMoney;
            }

            public void setReduceMoney(int reduceMoney) {
                this.reduceMoney = reduceMoney;
            }

            public Object getProductGiftIds() {
                return productGiftIds;
            }

            public void setProductGiftIds(Object productGiftIds) {
                this.productGiftIds = productGiftIds;
            }

            public Object getProductGiftProductUuIds() {
                return productGiftProductUuIds;
            }

            public void setProductGiftProductUuIds(Object productGiftProductUuIds) {
                this.productGiftProductUuIds = productGiftProductUuIds;
            }

            public Object getProductGiftProIdSkus() {
                return productGiftProIdSkus;
            }

            public void setProductGiftProIdSkus(Object productGiftProIdSkus) {
                this.productGiftProIdSkus = productGiftProIdSkus;
            }

            public Object getCouponGifts() {
                return couponGifts;
            }

            public void setCouponGifts(Object couponGifts) {
                this.couponGifts = couponGifts;
            }

            public Object getProductGiftList() {
                return productGiftList;
            }

            public void setProductGiftList(Object productGiftList) {
                this.productGiftList = productGiftList;
            }

            public Object getPromotionEnum() {
                return promotionEnum;
            }

            public void setPromotionEnum(Object promotionEnum) {
                this.promotionEnum = promotionEnum;
            }

            public String getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(String promotionType) {
                this.promotionType = promotionType;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getPromotionTypeName() {
                return promotionTypeName;
            }

            public void setPromotionTypeName(String promotionTypeName) {
                this.promotionTypeName = promotionTypeName;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public int getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(int basePrice) {
                this.basePrice = basePrice;
            }

            public int getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(int marketPrice) {
                this.marketPrice = marketPrice;
            }

            public int getStaffPrice() {
                return staffPrice;
            }

            public void setStaffPrice(int staffPrice) {
                this.staffPrice = staffPrice;
            }

            public int getFriendPrice() {
                return friendPrice;
            }

            public void setFriendPrice(int friendPrice) {
                this.friendPrice = friendPrice;
            }

            public int getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(int sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }

            public Object getPsrm() {
                return psrm;
            }

            public void setPsrm(Object psrm) {
                this.psrm = psrm;
            }

            public List<String> getPromotionTypes() {
                return promotionTypes;
            }

            public void setPromotionTypes(List<String> promotionTypes) {
                this.promotionTypes = promotionTypes;
            }
        }

        /**
         * One coupon. minConsumeMoney, money and denomination are doubles, count is an int, and
         * dates stay strings. Two getters, getEffectiveTimeDes and getMobileUseScope, return ""
         * for null.
         */
        public static class CouponListBeanX {
            private String uuid;
            private String delFlag;
            private String opeTime;
            private String oper;
            /**
             * beginTime, endTime and endTime2 are independent strings; nothing here orders or
             * compares them.
             */
            private String beginTime;
            private Object benefactor;
            private String couponType;
            private String couponDetailNo;
            private String couponTypeUuid;
            private String couponTypeName;
            /**
             * Object-typed, so a numeric JSON value arrives as a Double.
             */
            private Object createTime;
            private String customerUuid;
            private String customerName;
            private String endTime;
            private String effectiveTimeDes;
            private Object fromDesc;
            /**
             * Doubles that are 0.0 when absent. Binary doubles cannot hold every decimal amount
             * exactly (0.1 + 0.2 is not 0.3), so compare sums of them with a tolerance or convert
             * them to BigDecimal first.
             */
            private double minConsumeMoney;
            private double money;
            private Object scope;
            /**
             * Plain string state, returned as parsed.
             */
            private String state;
            private String storeUuid;
            private Object useOrderMainUuid;
            private Object useTime;
            private Object privilegeUseDefineUuid;
            private Object couponBatchNo;
            private String endTime2;
            private String raleType;
            private String mobileUseScope;
            private double denomination;
            /**
             * Primitive int, 0 when absent.
             */
            private int count;
            /**
             * String, so a JSON boolean true arrives as "true".
             */
            private String cansend;
            private Object benefactorName;

            public String getCouponTypeName() {
                return couponTypeName;
            }

            public void setCouponTypeName(String couponTypeName) {
                this.couponTypeName = couponTypeName;
            }

            public String getCansend() {
                return cansend;
            }

            public void setCansend(String cansend) {
                this.cansend = cansend;
            }

            public Object getBenefactorName() {
                return benefactorName;
            }

            public void setBenefactorName(Object benefactorName) {
                this.benefactorName = benefactorName;
            }

            public String getEndTime2() {
                return endTime2;
            }

            public void setEndTime2(String endTime2) {
                this.endTime2 = endTime2;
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

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public Object getBenefactor() {
                return benefactor;
            }

            public void setBenefactor(Object benefactor) {
                this.benefactor = benefactor;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public String getCouponTypeUuid() {
                return couponTypeUuid;
            }

            public void setCouponTypeUuid(String couponTypeUuid) {
                this.couponTypeUuid = couponTypeUuid;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public String getCustomerUuid() {
                return customerUuid;
            }

            public void setCustomerUuid(String customerUuid) {
                this.customerUuid = customerUuid;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * Returns "" for null so it can be shown directly.
             */
            public String getEffectiveTimeDes() {
                return effectiveTimeDes == null ? "" : effectiveTimeDes;
            }

            public void setEffectiveTimeDes(String effectiveTimeDes) {
                this.effectiveTimeDes = effectiveTimeDes;
            }

            public Object getFromDesc() {
                return fromDesc;
            }

            public void setFromDesc(Object fromDesc) {
                this.fromDesc = fromDesc;
            }

            public double getMinConsumeMoney() {
                return minConsumeMoney;
            }

            public void setMinConsumeMoney(double minConsumeMoney) {
                this.minConsumeMoney = minConsumeMoney;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public Object getScope() {
                return scope;
            }

            public void setScope(Object scope) {
                this.scope = scope;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getStoreUuid() {
                return storeUuid;
            }

            public void setStoreUuid(String storeUuid) {
                this.storeUuid = storeUuid;
            }

            public Object getUseOrderMainUuid() {
                return useOrderMainUuid;
            }

            public void setUseOrderMainUuid(Object useOrderMainUuid) {
                this.useOrderMainUuid = useOrderMainUuid;
            }

            public Object getUseTime() {
                return useTime;
            }

            public void setUseTime(Object useTime) {
                this.useTime = useTime;
            }

            public Object getPrivilegeUseDefineUuid() {
                return privilegeUseDefineUuid;
            }

            public void setPrivilegeUseDefineUuid(Object privilegeUseDefineUuid) {
                this.privilegeUseDefineUuid = privilegeUseDefineUuid;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCouponDetailNo() {
                return couponDetailNo;
            }

            public void setCouponDetailNo(String couponDetailNo) {
                this.couponDetailNo = couponDetailNo;
            }

            public Object getCouponBatchNo() {
                return couponBatchNo;
            }

            public void setCouponBatchNo(Object couponBatchNo) {
                this.couponBatchNo = couponBatchNo;
            }

            public double getDenomination() {
                return denomination;
            }

            public void setDenomination(double denomination) {
                this.denomination = denomination;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getRaleType() {
                return raleType;
            }

            public void setRaleType(String raleType) {
                this.raleType = raleType;
            }

            /**
             * Same null-to-empty rule as getEffectiveTimeDes.
             */
            public String getMobileUseScope() {
                return mobileUseScope == null ? "" : mobileUseScope;
            }

            public void setMobileUseScope(String mobileUseScope) {
                this.mobileUseScope = mobileUseScope;
            }
        }
    }

    /**
     * One saved delivery address. Its fields are strings except alias, telephone, zipcode,
     * community and email, which are Object and keep any JSON value.
     */
    public static class AddressListBean {

        private String uuid;
        private String delFlag;
        private String opeTime;
        private String oper;
        private String address;
        private Object alias;
        private String city;
        private String consignee;
        private String customerUuid;
        /**
         * String flag kept as received, so a JSON boolean arrives as "true" or "false".
         */
        private String isDefault;
        /**
         * mobile is a String, while telephone below is Object, so a numeric telephone arrives as a
         * Double.
         */
        private String mobile;
        private String province;
        private String region;
        private Object telephone;
        private Object zipcode;
        private Object community;
        private Object email;
        private String area;
        private String street;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getAlias() {
            return alias;
        }

        public void setAlias(Object alias) {
            this.alias = alias;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getCustomerUuid() {
            return customerUuid;
        }

        public void setCustomerUuid(String customerUuid) {
            this.customerUuid = customerUuid;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public Object getTelephone() {
            return telephone;
        }

        public void setTelephone(Object telephone) {
            this.telephone = telephone;
        }

        public Object getZipcode() {
            return zipcode;
        }

        public void setZipcode(Object zipcode) {
            this.zipcode = zipcode;
        }

        public Object getCommunity() {
            return community;
        }

        public void setCommunity(Object community) {
            this.community = community;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }
    }

    /**
     * Binds exactly two fixed JSON keys, the second being the first with "_stock" appended. Any
     * other key in the stockMap object is skipped, and a missing key leaves its field null.
     */
    public static class StockMapBean {
        /**
         * The annotation carries the JSON key. The field name adds a leading _$ because a Java
         * identifier cannot start with a digit.
         */
        @SerializedName("2f02211ea6ce4a16919d298f5ddd4812")
        private String _$2f02211ea6ce4a16919d298f5ddd4812;
        /**
         * The same key with the "_stock" suffix. As a String, a numeric value arrives as its
         * literal text.
         */
        @SerializedName("2f02211ea6ce4a16919d298f5ddd4812_stock")
        private String _$2f02211ea6ce4a16919d298f5ddd4812_stock;

        /**
         * Accessor names mirror the field names; $ is a legal identifier character in Java.
         */
        public String get_$2f02211ea6ce4a16919d298f5ddd4812() {
            return _$2f02211ea6ce4a16919d298f5ddd4812;
        }

        public void set_$2f02211ea6ce4a16919d298f5ddd4812(String value) {
            this._$2f02211ea6ce4a16919d298f5ddd4812 = value;
        }

        public String get_$2f02211ea6ce4a16919d298f5ddd4812_stock() {
            return _$2f02211ea6ce4a16919d298f5ddd4812_stock;
        }

        public void set_$2f02211ea6ce4a16919d298f5ddd4812_stock(String value) {
            this._$2f02211ea6ce4a16919d298f5ddd4812_stock = value;
        }
    }

    /**
     * Nested settings object. Thresholds and percentages stay as strings while ratio is a
     * BigDecimal, and getUuid and getRatio substitute "" and BigDecimal.ZERO for null.
     */
    public static class IntegralToNowModelBean {
        private String creator;
        /**
         * orderAmountThreshold and defaultPercentage are strings, so numbers arrive as their
         * literal text and must be parsed before use.
         */
        private String orderAmountThreshold;
        private String createTime;
        /**
         * String state, returned as parsed; a JSON boolean arrives as "true" or "false".
         */
        private String integralFunctionState;
        private String storeUuid;
        private String opeTime;
        private String defaultPercentage;
        private String oper;
        private String id;
        private String uuid;
        /**
         * BigDecimal parsed from the literal text; getRatio returns zero when it is null.
         */
        private BigDecimal ratio;

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getOrderAmountThreshold() {
            return orderAmountThreshold;
        }

        public void setOrderAmountThreshold(String orderAmountThreshold) {
            this.orderAmountThreshold = orderAmountThreshold;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIntegralFunctionState() {
            return integralFunctionState;
        }

        public void setIntegralFunctionState(String integralFunctionState) {
            this.integralFunctionState = integralFunctionState;
        }

        public String getStoreUuid() {
            return storeUuid;
        }

        public void setStoreUuid(String storeUuid) {
            this.storeUuid = storeUuid;
        }

        public String getOpeTime() {
            return opeTime;
        }

        public void setOpeTime(String opeTime) {
            this.opeTime = opeTime;
        }

        public String getDefaultPercentage() {
            return defaultPercentage;
        }

        public void setDefaultPercentage(String defaultPercentage) {
            this.defaultPercentage = defaultPercentage;
        }

        public String getOper() {
            return oper;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns "" for null.
         */
        public String getUuid() {
            return uuid == null ? "" : uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Returns BigDecimal.ZERO for null, so multiplying by the result yields zero rather than
         * throwing. With a ratio of 0.01 and 500, the product is 5.00, keeping the ratio's two
         * decimal places.
         */
        public BigDecimal getRatio() {
            return ratio == null ? BigDecimal.ZERO : ratio;
        }

        public void setRatio(BigDecimal ratio) {
            this.ratio = ratio;
        }
    }
}
