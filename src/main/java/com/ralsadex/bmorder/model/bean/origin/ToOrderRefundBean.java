/*
 * Holds a tree of plain mutable values. The root has a transId string, three Object-typed values
 * and one DataBean. DataBean groups one OrderDetailBean, one OrderMainBean, one OmamBean, a list
 * of reason strings, a list of BackMoneyTypesBean name/value pairs, and a few numeric limits and a
 * flag. OrderMainBean in turn holds one UcenterButtonBean made only of boolean fields. No method
 * here computes, checks or converts anything: each getter returns its field as stored and each
 * setter overwrites it. Values therefore enter only through the setters, or whatever fills the
 * fields directly, and leave only through the getters, with no call order required. Until set,
 * every reference field is null and every int, double and boolean field is 0, 0.0 or false.
 */
package com.ralsadex.bmorder.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.util.List;

/**
 * Root of the tree and the only class here with a superclass other than Object. It declares no
 * constructor, so it has the implicit no-arg one. That lets a reflection-based mapper or a caller
 * create an empty instance and fill it through the setters in any order. Apart from transId, each
 * field it declares may be null, so reading a nested value such as
 * getData().getOrderMain().getUuid() needs a null check at each step.
 */
public class ToOrderRefundBean extends BaseJsonData {

    /**
     * The only one of the root's own scalar fields with a concrete type. Comparing two values
     * needs equals, because == on String compares references, not text.
     */
    private String transId;
    /**
     * Declared as Object, as are loginUser and userId, so the field accepts any value, including a
     * number, a string or a map. Code that reads it must test the runtime type with instanceof
     * before casting. A wrong cast fails with ClassCastException at the read site, not when the
     * value is stored.
     */
    private Object type;
    private Object loginUser;
    private Object userId;
    /**
     * The only link from the root to the order data. It stays null until setData is called, so a
     * root built without data yields null from getData, and chained calls on it throw
     * NullPointerException.
     */
    private DataBean data;

    /**
     * Returns the stored reference unchanged. Like every accessor here, it does no trimming,
     * defaulting or validation.
     */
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

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean reference. The previous DataBean and its children are no longer
     * reachable from this root, and passing null clears them.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a ToOrderRefundBean instance. Its implicit
     * no-arg constructor leaves both lists, all three child beans and applyType null, the two
     * doubles at 0.0, backMaxNum at 0 and changeOrRepair false. It does not override equals or
     * hashCode, so two DataBeans holding the same values are still unequal, and using one as a map
     * key matches by identity only.
     */
    public static class DataBean {

        private OrderDetailBean orderDetail;
        /**
         * A String, unlike the numeric limits beside it. An absent value reads as null, so compare
         * it as "x".equals(getApplyType()) rather than getApplyType().equals("x") to avoid a
         * NullPointerException.
         */
        private String applyType;
        /**
         * Primitive double, so a missing value and an explicit 0 both read as 0.0 and cannot be
         * told apart here. A caller that must know whether a value was supplied cannot learn it
         * from this field.
         */
        private double backMaxCarriage;
        /**
         * Binary double, like the other money-named fields in this tree. Sums and products can
         * pick up rounding noise: 0.1 + 0.2 gives 0.30000000000000004, so comparing a computed
         * total against this value with == can fail by a tiny margin. Rounding to a fixed scale,
         * or using BigDecimal, before comparing or displaying avoids that.
         */
        private double backMaxMoney;
        /**
         * Typed reference to the single OrderMainBean in this tree. Nothing here checks that it
         * belongs to the same order as orderDetail or omam, since their identifiers are plain
         * strings that no code compares.
         */
        private OrderMainBean orderMain;
        /**
         * Primitive int with range −2147483648 to 2147483647, defaulting to 0 when never set.
         * Nothing here stops a negative value being stored, so a lower bound must be checked where
         * the value is used.
         */
        private int backMaxNum;
        /**
         * Holds one OmamBean, not a list. A second setOmam call replaces the first value.
         */
        private OmamBean omam;
        /**
         * Null until set, which is not the same as an empty list. Iterating the result of
         * getBackReasons with a for-each loop throws NullPointerException when nothing was ever
         * assigned.
         */
        private List<String> backReasons;
        /**
         * Element type is BackMoneyTypesBean. Java generics are erased at run time, though, so the
         * list itself does not stop a raw-typed caller from adding other objects, and the mistake
         * only surfaces as a ClassCastException when an element is read as BackMoneyTypesBean.
         */
        private List<BackMoneyTypesBean> backMoneyTypes;
        /**
         * Primitive boolean, false by default. Its accessor is isChangeOrRepair rather than
         * getChangeOrRepair, and under JavaBeans naming both map to the property name
         * changeOrRepair.
         */
        private boolean changeOrRepair;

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
         * The is- prefix is the JavaBeans form for a primitive boolean getter. Tools that look up
         * properties by accessor name treat it the same as a get- method.
         */
        public boolean isChangeOrRepair() {
            return changeOrRepair;
        }

        public void setChangeOrRepair(boolean changeOrRepair) {
            this.changeOrRepair = changeOrRepair;
        }

        public int getBackMaxNum() {
            return backMaxNum;
        }

        public void setBackMaxNum(int backMaxNum) {
            this.backMaxNum = backMaxNum;
        }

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
         * Returns the stored list itself, not a copy. Adding to or removing from the returned list
         * changes what every later caller of getBackReasons sees on this DataBean.
         */
        public List<String> getBackReasons() {
            return backReasons;
        }

        /**
         * Stores the caller's reference without copying. Later changes the caller makes to that
         * list show up through getBackReasons, and the reverse also holds.
         */
        public void setBackReasons(List<String> backReasons) {
            this.backReasons = backReasons;
        }

        /**
         * Same sharing rule as getBackReasons: the returned list is the live field value, and a
         * null result means the list was never assigned.
         */
        public List<BackMoneyTypesBean> getBackMoneyTypes() {
            return backMoneyTypes;
        }

        public void setBackMoneyTypes(List<BackMoneyTypesBean> backMoneyTypes) {
            this.backMoneyTypes = backMoneyTypes;
        }

        /**
         * Static nested class holding one line of order data as flat fields. Most are Object,
         * String or double, and a handful are int. Like the other nested beans it has only the
         * implicit no-arg constructor and identity-based equals and hashCode. Several names here
         * also appear on OrderMainBean, such as storeUuid, couponFreeMoney, freeMoney, payMoney
         * and settleMoney. Nothing links each pair, so setting one never changes the other.
         */
        public static class OrderDetailBean {

            /**
             * The first of many fields declared as Object. Each accepts any value, and a caller
             * has to check its type before use. Where the same name appears elsewhere in this tree
             * with a concrete type, the two declarations are independent.
             */
            private Object activityType;
            private Object activityUuid;
            /**
             * Its neighbour backAffixation is a separate double, and no code here derives one from
             * the other. Both start at 0.0 and change only through their own setters.
             */
            private double affixation;
            /**
             * Declared Object, while the similarly named afterSaleSumMoney is a double. A numeric
             * read of afterSaleSum needs a type check, for example instanceof Number and then
             * doubleValue().
             */
            private Object afterSaleSum;
            private double afterSaleSumMoney;
            private String afterServiceNo;
            /**
             * A String, not a boolean, despite the name. Reading it as a condition requires
             * comparing its text, and an absent value reads as null rather than false.
             */
            private String applyServiceAlready;
            private double backAffixation;
            private double backMoney;
            /**
             * Primitive int like buyNum and tkNum. Multiplying one of them by a double price
             * promotes the int to double: backNum 3 times a price of 0.1 yields
             * 0.30000000000000004, not exactly 0.3.
             */
            private int backNum;
            private double basePrice;
            /**
             * Defaults to 0. Dividing a money value by buyNum in double arithmetic then gives
             * Infinity or NaN rather than an exception, and dividing an int by it throws
             * ArithmeticException, so a zero count has to be handled before either.
             */
            private int buyNum;
            private Object carriageStackId;
            private Object channelSalesUuid;
            private double consumerPrices;
            private double couponFreeMoney;
            private String couponId;
            private Object couponTypeGiftList;
            private Object cprotionList;
            /**
             * String here and in OrderMainBean, but Object in OmamBean. Code that reads delFlag
             * from more than one of these beans cannot treat them the same way without a type
             * check.
             */
            private String delFlag;
            private double detailTotalPrice;
            private Object discountModel;
            private Object discountModels;
            private double distributorCommission;
            private Object distributorUuid;
            private double dpFreeMoney;
            private double finalPrice;
            private double firstMoney;
            private double freeMoney;
            private double integralReduceMoneySingle;
            /**
             * The only int among the integralReduce fields of this class.
             * integralReduceMoneySingle beside it is a double, so the two are read and stored with
             * different primitive types even though no code relates them.
             */
            private int integralReduceNumSingle;
            private String isAutoShip;
            /**
             * Object-typed, like isStaffPrice and isSuperFanli, although isAutoShip and
             * isUseNcStorage in the same class are Strings. Each of these is-prefixed fields has
             * to be read according to its own declared type.
             */
            private Object isLinkStars;
            private Object isStaffPrice;
            private Object isSuperFanli;
            private String isUseNcStorage;
            private double marketPrice;
            private Object odSubList;
            /**
             * Kept as text with no parsing. String.compareTo orders lexically, so comparing two
             * such values puts them in time order only when both use the same fixed-width layout.
             */
            private String opeTime;
            private Object oper;
            private Object orderDetailDisountNum;
            private double orderFreeMoney;
            /**
             * Plain String with no reference to the OrderMainBean object in DataBean. Nothing here
             * compares it with OrderMainBean.uuid or with OmamBean.orderMainUuid.
             */
            private String orderMainUuid;
            private Object orderPromotionUuid;
            private String parentSkuNo;
            private double payMoney;
            private Object preAfterSaleSum;
            private Object productAdviceNote;
            private Object productGiftList;
            private Object productGroupUuid;
            private double productMoney;
            /**
             * One of the few descriptive String fields in this class. It is returned exactly as
             * stored, with no trimming or length limit.
             */
            private String productName;
            private Object productNo;
            private Object productSmallPicture;
            private Object productSn;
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
            private String sizeType;
            private Object snNo;
            private Object snTime;
            private String spec;
            private Object specList;
            private String specUuid;
            /**
             * Declared Object here but String in OrderMainBean. A shared helper that reads state
             * from both must accept Object, or convert the detail value first.
             */
            private Object state;
            private String storeUuid;
            private Object suit;
            private String suitName;
            private Object suitSubProductUuids;
            private Object suitUuid;
            private Object tcodeNo;
            private double tempPrice;
            private double tkMoney;
            private int tkNum;
            /**
             * Declared last among the fields, though its accessor pair comes first. Declaration
             * order and accessor order in this class do not follow each other, so neither can be
             * used to find a member.
             */
            private String uuid;

            /**
             * Like every other getter in this class, it returns the raw field. Since the field is
             * a String, an unset uuid reads as null rather than an empty string.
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

            public String getOpeTime() {
                return opeTime;
            }

            public void setOpeTime(String opeTime) {
                this.opeTime = opeTime;
            }

            /**
             * Returns Object, so the result must be cast after an instanceof check. The same name
             * on OrderMainBean and OmamBean is a separate field of the same type.
             */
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
             * Returns 0 both when the count was never set and when it was set to 0.
             */
            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            /**
             * A plain stored double with no calculation: the value is never derived from
             * basePrice, promotionPrice or any other price field here.
             */
            public double getFinalPrice() {
                return finalPrice;
            }

            public void setFinalPrice(double finalPrice) {
                this.finalPrice = finalPrice;
            }

            /**
             * Returns the stored text only. To reach the order object itself a caller has to go
             * through DataBean.getOrderMain, which this getter does not use.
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

            /**
             * Returns Object, unlike OrderMainBean.getState, which returns String. Swapping one
             * for the other in calling code changes the compile-time type and can break casts.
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
             * Only this line's own freeMoney field. OrderMainBean.getFreeMoney reads a different
             * field, and no code keeps the two in step.
             */
            public double getFreeMoney() {
                return freeMoney;
            }

            public void setFreeMoney(double freeMoney) {
                this.freeMoney = freeMoney;
            }

            /**
             * Returns the stored double without rounding, so a displayed value may need formatting
             * to a fixed number of decimals.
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

            /**
             * Returns the int field. Its neighbour getIntegralReduceMoneySingle returns a double,
             * so adding the two promotes the int.
             */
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

            /**
             * Returns Object, unlike getAfterSaleSumMoney just below, which returns a primitive
             * double.
             */
            public Object getAfterSaleSum() {
                return afterSaleSum;
            }

            public void setAfterSaleSum(Object afterSaleSum) {
                this.afterSaleSum = afterSaleSum;
            }

            /**
             * Primitive double, so an unset value reads as 0.0, while getAfterSaleSum on the same
             * bean reads as null when unset.
             */
            public double getAfterSaleSumMoney() {
                return afterSaleSumMoney;
            }

            public void setAfterSaleSumMoney(double afterSaleSumMoney) {
                this.afterSaleSumMoney = afterSaleSumMoney;
            }

            /**
             * Accessor and field share the exact spelling orderDetailDisountNum. Any name-based
             * binding of this property has to use that spelling, and renaming only one side breaks
             * the match.
             */
            public Object getOrderDetailDisountNum() {
                return orderDetailDisountNum;
            }

            public void setOrderDetailDisountNum(Object orderDetailDisountNum) {
                this.orderDetailDisountNum = orderDetailDisountNum;
            }

            public Object getRecommender() {
                return recommender;
            }

            public void setRecommender(Object recommender) {
                this.recommender = recommender;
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
             * Returns the int as stored. No code here compares it with buyNum or with
             * DataBean.backMaxNum, so it can hold any int value.
             */
            public int getBackNum() {
                return backNum;
            }

            public void setBackNum(int backNum) {
                this.backNum = backNum;
            }

            /**
             * A stored value, not derived from backNum and any price in this class.
             */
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

            /**
             * Paired by name with getTkNum, but independent: setting one never changes the other.
             */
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
             * Returns the String as stored. Testing it needs equals against an expected text,
             * since Java cannot use a String directly as a boolean.
             */
            public String getApplyServiceAlready() {
                return applyServiceAlready;
            }

            public void setApplyServiceAlready(String applyServiceAlready) {
                this.applyServiceAlready = applyServiceAlready;
            }

            /**
             * Unset reads as null. Any later lookup by this value needs a null check first.
             */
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
             * A stored total, not computed from buyNum and a unit price. Nothing here recomputes
             * it when those fields change.
             */
            public double getDetailTotalPrice() {
                return detailTotalPrice;
            }

            public void setDetailTotalPrice(double detailTotalPrice) {
                this.detailTotalPrice = detailTotalPrice;
            }

            /**
             * Returns Object, so whatever collection or value was stored comes back untyped.
             * Iterating it needs a check such as instanceof java.util.List first.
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

            /**
             * String-typed, and the accessor pair getIsAutoShip/setIsAutoShip makes the JavaBeans
             * property name isAutoShip. If it were a boolean with an isAutoShip getter, the
             * property name would become autoShip instead.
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

            public Object getPreAfterSaleSum() {
                return preAfterSaleSum;
            }

            public void setPreAfterSaleSum(Object preAfterSaleSum) {
                this.preAfterSaleSum = preAfterSaleSum;
            }

            /**
             * Last accessor of OrderDetailBean. It returns Object even though discountModel beside
             * it has the same type and a plural-looking name.
             */
            public Object getDiscountModels() {
                return discountModels;
            }

            public void setDiscountModels(Object discountModels) {
                this.discountModels = discountModels;
            }
        }

        /**
         * Static nested class with the largest field set in this tree. Mostly String and Object,
         * with some double and int fields, one boolean and one UcenterButtonBean. Its money-named
         * doubles are stored values: none is computed from another, and none is kept in step with
         * the same-named fields of OrderDetailBean.
         */
        public static class OrderMainBean {

            private String uuid;
            private Object _id;
            /**
             * Kept as text like the other String time fields here, while times such as payTime and
             * orderTime vary in type: payTime and orderTime are String, and firstPayTime,
             * lastPayTime and sendTime are Object.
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
            /**
             * The first of several String status fields, including balanceState, changeState,
             * commentState, refoundState and returnState. Each is compared by text with equals,
             * and an unset one is null, so a constant-first comparison avoids a
             * NullPointerException.
             */
            private String accountState;
            private double advancePay;
            private double affixation;
            private Object afterState;
            private Object agengAutoAudit;
            private Object agentAuditTime;
            private Object allowReturnPreMoney;
            private String areaCode;
            private Object autoAudit;
            private String balanceState;
            private String bcustomerNo;
            private Object bcustomerUuid;
            private Object beAgentTime;
            private Object branchDeptNo;
            private Object bulkBuyingState;
            private String buyerTypeName;
            private Object canReturnCarriageAfterShip;
            private String changeState;
            private Object channelBuyUuid;
            private String channelFrom;
            private Object channelSalesUuid;
            private String channelType;
            private String channelUserUuid;
            private Object checkJs;
            private String checkStock;
            /**
             * Object here, but String in OmamBean, as are province, region and street. Copying
             * from this bean to an OmamBean therefore needs a conversion such as String.valueOf,
             * which turns null into the text "null" unless null is checked for first.
             */
            private Object city;
            private Object cmbOrderId;
            private Object comAuditTime;
            private String commentState;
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
            private Object delayDays;
            private Object delayReason;
            /**
             * Declared Object, so it is not a typed list of OrderDetailBean. It is also separate
             * from DataBean.orderDetail, which holds exactly one typed detail.
             */
            private Object detailList;
            /**
             * Primitive int defaulting to 0. This class reads or writes it only through its own
             * accessor pair.
             */
            private int detailRowspan;
            private Object discountModel;
            private double distributorCommission;
            private Object distributorUuid;
            private String dkOrder;
            private Object dzType;
            /**
             * int, not boolean. Any non-zero value can be stored, so callers decide for themselves
             * how to read 0 versus other numbers.
             */
            private int edit;
            private Object exceptionReason;
            private String exceptionStatus;
            private Object fazhanman;
            private Object firstPayTime;
            private Object fpPic;
            private double freeMoney;
            private String freeType;
            private Object freeUuids;
            private String fromType;
            private String fromTypeName;
            /**
             * int like ifdearlFh, mdOrder, isInvoice, presented and promotionaFlag. All default to
             * 0, which cannot be told apart from an explicit 0.
             */
            private int ifCSelf;
            private Object ifRetailPurchase;
            private int ifdearlFh;
            private Object inStorageState;
            private Object installPushState;
            private double integralReduceMoney;
            private int integralReduceNum;
            private String invoiceCompany;
            private Object invoiceType;
            private String isAutoShip;
            private int isInvoice;
            private String isUseNcStorage;
            private Object jlpExceptionStatus;
            private Object jlpJs;
            private Object jlpOrderId;
            private Object jlpSend;
            private Object lastPayTime;
            private Object lastStartPayTime;
            /**
             * The only boolean directly on OrderMainBean, read through isLimitPromotion. It is
             * false until set.
             */
            private boolean limitPromotion;
            private Object limitRemainPayTime;
            private Object linkOrderId;
            private String logisticsCommentState;
            private Object mcampaignId;
            private int mdOrder;
            private String note;
            private String notifyMobile;
            private Object oldOrderId;
            private String orderAfterServiceUuid;
            private Object orderAfterServices;
            private Object orderCashMoneys;
            private double orderFreeMoney;
            private Object orderFrom;
            private String orderGroupUuid;
            private String orderId;
            private Object orderMainAddressModel;
            private Object orderStamp;
            private Object orderStatusName;
            private String orderTime;
            /**
             * Primitive double with its own accessor pair, getOrderTotalretailPrice, using that
             * exact capitalisation. A name-based binding sees the property as
             * orderTotalretailPrice.
             */
            private double orderTotalretailPrice;
            private String orderType;
            private String orderTypeName;
            private Object orgId;
            private Object outWareTime;
            private Object outWarehouse;
            private Object overThh;
            /**
             * int with range up to 2147483647. Nothing prevents negative values, so a range check
             * belongs where the value is used.
             */
            private int overdueDay;
            private String owner;
            private Object parentAgentUuid;
            private String parentOrderId;
            private String payId;
            private double payMoney;
            private String payTime;
            private Object payTypeBackCode;
            private String payTypeId;
            private String payTypeName;
            /**
             * Distinct from payTypeId and payTypeName. Its accessor is getPaytype with a lowercase
             * t, so the property name is paytype, not payType.
             */
            private String paytype;
            private Object pickUpTime;
            private String pilot;
            private int presented;
            private Object productGiftList;
            private int productInvoiceTogther;
            private double productMoney;
            private double promotionFreeMoney;
            private Object promotionReserveUuid;
            private int promotionaFlag;
            private Object province;
            private Object receiveTime;
            private String receiverCode;
            private String receiverName;
            /**
             * Field and accessors all use the spelling refoundState. It is unrelated to
             * returnState and returnMoney, which have their own fields.
             */
            private String refoundState;
            private Object region;
            private double returnMoney;
            private String returnMoneyPayType;
            private String returnState;
            private Object salesManId;
            private String sellerName;
            private String sellerTypeName;
            private Object sendPushState;
            private Object sendTime;
            private String sendToCrm;
            private Object sendToJLP;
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
            /**
             * String here, Object in OrderDetailBean; each bean's state is read through its own
             * getter and type.
             */
            private String state;
            private Object stationUuid;
            private String storage;
            private String storageName;
            private Object storeButton;
            private String storeName;
            private Object street;
            private String subOrder;
            private String synchroStatus;
            private Object tempString;
            private Object thPic;
            private double totalMoney;
            private double totalPayMoney;
            /**
             * The only field of OrderMainBean with a concrete bean type. It stays null until
             * setUcenterButton is called, so reading a flag such as
             * getUcenterButton().isRefundButton() needs a null check first.
             */
            private UcenterButtonBean ucenterButton;
            private Object unpaidPushState;
            private Object whetherRetailReport;
            private Object willType;
            private Object yjdhTime;
            private Object zhidanman;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public Object get_id() {
                return _id;
            }

            public void set_id(Object _id) {
                this._id = _id;
            }

            /**
             * Returns the raw text; any date parsing and its failures happen in the caller.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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
             * Reads this bean's own freeMoney. The same-named getter on OrderDetailBean returns an
             * unrelated field.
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
             * String, unlike crmOrderId, jlpOrderId, cmbOrderId, oldOrderId and linkOrderId, which
             * are Object; parentOrderId is also a String.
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

            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            /**
             * The lowercase-t accessor pair matches the field paytype. Renaming it to payType
             * would change the property name seen by any binding that works from accessor names.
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
             * Returns exactly the stored text, or null when unset.
             */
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
             * Returns String, whereas OrderDetailBean.getState returns Object.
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
             * Returns the int as stored. Since 0 is the default, the result alone does not show
             * whether edit was ever set.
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

            /**
             * Read alongside getIfCSelf and getIfdearlFh, all three return plain int values with
             * no mapping to boolean.
             */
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

            /**
             * int rather than boolean. invoiceType next to it is Object, so the two
             * invoice-related fields need different handling.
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
             * Accessor spelled to match the field orderTotalretailPrice exactly. The field is a
             * double and starts at 0.0.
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

            /**
             * Independent of OrderDetailBean.getCouponFreeMoney. If the detail amounts add up to
             * this order-level value, it is because of how the fields were filled, not because of
             * this code.
             */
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

            public double getAdvancePay() {
                return advancePay;
            }

            public void setAdvancePay(double advancePay) {
                this.advancePay = advancePay;
            }

            /**
             * Returns Object, so a caller wanting details must check for a List and cast its
             * elements. The typed single detail lives in DataBean.getOrderDetail instead.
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

            public int getOverdueDay() {
                return overdueDay;
            }

            public void setOverdueDay(int overdueDay) {
                this.overdueDay = overdueDay;
            }

            /**
             * Returns the nested UcenterButtonBean reference itself. Changing a flag on the
             * returned object changes what this OrderMainBean holds.
             */
            public UcenterButtonBean getUcenterButton() {
                return ucenterButton;
            }

            /**
             * Stores the given reference. Passing a UcenterButtonBean that another order also
             * holds makes both orders share the same flag values.
             */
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

            /**
             * Separate from totalMoney and payMoney. No code here adds fields together to produce
             * it.
             */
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
             * Boolean accessor in is- form, returning false until setLimitPromotion(true) is
             * called.
             */
            public boolean isLimitPromotion() {
                return limitPromotion;
            }

            public void setLimitPromotion(boolean limitPromotion) {
                this.limitPromotion = limitPromotion;
            }

            public Object getOrderCashMoneys() {
                return orderCashMoneys;
            }

            /**
             * The last member of OrderMainBean before its nested class. It stores any Object
             * without checking.
             */
            public void setOrderCashMoneys(Object orderCashMoneys) {
                this.orderCashMoneys = orderCashMoneys;
            }

            /**
             * Static nested class of exactly thirteen primitive boolean fields, each with an
             * is-getter and a setter and each false after construction. A missing value and an
             * explicit false therefore look the same. Flags are independent: setting one never
             * clears or sets another.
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
                /**
                 * The one flag whose name lacks the Button suffix. Its accessors isRemindSending
                 * and setRemindSending follow the field name exactly.
                 */
                private boolean remindSending;
                private boolean refundButton;
                private boolean backGoodButton;
                private boolean changeGoodButton;
                private boolean repairGoodButton;

                /**
                 * Returns the stored flag. Like the other twelve getters, it has no side effects,
                 * so calling them in any order or repeatedly gives the same result until a setter
                 * runs.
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
                 * Reads one independent flag. Nothing here ties it to DataBean.getBackMoneyTypes
                 * or to any refund amount field.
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
                 * Last getter of UcenterButtonBean. repairGoodButton and changeGoodButton are
                 * separate fields, unlike DataBean.changeOrRepair, which is one combined boolean.
                 */
                public boolean isRepairGoodButton() {
                    return repairGoodButton;
                }

                public void setRepairGoodButton(boolean repairGoodButton) {
                    this.repairGoodButton = repairGoodButton;
                }
            }
        }

        /**
         * Static nested class of strings and Objects with no numeric fields, so every unset field
         * reads as null. Its city, province, region and street are Strings, while the same-named
         * OrderMainBean fields are Object. Names such as cityName and provinceName sit beside them
         * as separate Object fields that no code fills from the String ones.
         */
        public static class OmamBean {

            private String uuid;
            /**
             * Object here but String on OrderDetailBean and OrderMainBean. Code that handles all
             * three must test the type before comparing.
             */
            private Object delFlag;
            private String opeTime;
            private Object oper;
            private String address;
            private String city;
            private Object cityName;
            /**
             * String, while tel beside it is Object. The two are read differently, and neither is
             * checked for format.
             */
            private String mobile;
            private String name;
            /**
             * Plain String with the same name as a field on OrderDetailBean. Nothing here compares
             * the two values or checks either against OrderMainBean.uuid.
             */
            private String orderMainUuid;
            /**
             * Declared Object, so a numeric value and a text value with leading zeros can both be
             * stored. Converting a Number back to text would drop those zeros.
             */
            private Object postCode;
            private String province;
            private Object provinceName;
            private String region;
            private Object regionName;
            private String street;
            private Object streetName;
            private Object tel;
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

            /**
             * Returns the stored text without joining in province, city, region or street.
             * Building a full address from the parts is left to callers.
             */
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

            public Object getAddressCode() {
                return addressCode;
            }

            public void setAddressCode(Object addressCode) {
                this.addressCode = addressCode;
            }
        }

        /**
         * Static nested class holding one name string and one value string, used as the element
         * type of DataBean.backMoneyTypes. Both fields start null. Equality is identity-based, so
         * list operations such as contains or remove match only the same instance, not an
         * equal-looking pair.
         */
        public static class BackMoneyTypesBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the stored text as is. Comparing it needs equals, and a null result means
             * setValue was never called or was called with null.
             */
            public String getValue() {
                return value;
            }

            /**
             * Overwrites the value and leaves name unchanged, so the two can be set in either
             * order or separately.
             */
            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
