/*
 * Maps a nested JSON response onto plain Java objects with private fields, getters and setters.
 * The top-level bean holds order-level ids, counts and money values. Its static nested classes
 * hold three subtrees: timing and cost rules with per-SKU stock rows, a per-store cart with
 * promotion entries and line items, and a product model with main data, images, descriptions,
 * dimensions and SKUs. The @SerializedName annotations show Gson fills these classes by field name
 * through reflection, so JSON keys follow field names, not getter names. The only getter with
 * logic is getFirstCost, which turns a null into BigDecimal.ZERO. Keys absent from the JSON leave
 * Java defaults of null, 0, 0.0 or false.
 */
package com.ralsadex.bmorder.model.bean.origin;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Root of the mapping, created through its implicit no-argument constructor. Gson matches fields
 * by name, so fields declared between the methods below (submodel, error_note, split_error) are
 * parsed like the rest. Declaration order does not affect parsing, but renaming any field changes
 * the JSON key it reads.
 */
public class PreSaleProductBean {

    /**
     * Order-level transId. ProductModelBean and StorePromotionsListBean each hold their own
     * transId, and nothing here keeps the three equal, so a caller that needs them to match must
     * compare them itself.
     */
    private String transId;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON token. An object becomes a
     * map, an array a list, a number a Double and a string a String, while JSON null stays null.
     * Callers must check with instanceof before casting.
     */
    private Object skuStrMap;
    /**
     * Object-typed like skuStrMap. Its content is never read or built inside these classes, so its
     * shape depends only on what the JSON carries.
     */
    private Object front;
    /**
     * SKU number kept as text at order level. ProductModelBean.skuNo and each ProductSkuBean.skuNo
     * are separate copies; matching this value against the SKU list is left to callers.
     */
    private String skuNo;
    /**
     * Primitive int, so an absent key leaves 0 and Gson skips JSON null for primitives, which also
     * leaves 0. A zero here cannot tell "not sent" from "zero". Compare buyNum, which carries a
     * count as text.
     */
    private int productBuyNum;
    /**
     * Object here, while DetailModelListBean and ProductMainBean declare productName as String. A
     * text value arrives as a String, but callers should still check the type before casting.
     */
    private Object productName;
    /**
     * Held as a plain String; no link to an entry of addressList is kept here, so any lookup by
     * this value is done by callers.
     */
    private String checkedAddress;
    private Object nextMethod;
    private String willType;
    /**
     * Nested pre-sale rules, null when the key is absent. getFirstCost guards only the firstCost
     * field inside an existing PreSaleBean, so getPreSale() itself must be null-checked before
     * chaining.
     */
    private PreSaleBean preSale;
    /**
     * Product subtree. Like preSale it is null when absent, and its own nested beans can each be
     * null independently.
     */
    private ProductModelBean productModel;
    /**
     * The four region ids below are kept as text, so ids with leading zeros keep them; "010" stays
     * "010", whereas parsing to int would give 10.
     */
    private String provinceId;
    private String cityId;
    /**
     * The field name reginonId is the JSON key Gson expects, letter for letter; a response key
     * spelled any other way leaves this field null.
     */
    private String reginonId;
    private String streetId;
    /**
     * Held as the raw text sent; no date parsing happens in this class, so format checks belong to
     * callers.
     */
    private String shipmentTime;
    /**
     * Count stored as text, unlike productBuyNum (int) and DetailModelListBean.buyNum (int). A
     * value "2" stays "2" until a caller runs Integer.parseInt, which throws NumberFormatException
     * on null or non-digits.
     */
    private String buyNum;
    /**
     * Kept as one String. No splitting into separate ids happens here.
     */
    private String attrIds;
    /**
     * Gson uses this field name, so the JSON key is pIds. The accessors are named getPIds and
     * setPIds; renaming them has no effect on parsing, but renaming the field does.
     */
    private String pIds;
    /**
     * Independent of CartManagerBean.orderType; the two are never synchronised, so each holds
     * whatever its own JSON object sent.
     */
    private String orderType;
    private Object payOrderId;
    /**
     * Money as text. Converting with new BigDecimal keeps the exact digits: "199.00" gives scale
     * 2, and compareTo with "199" returns 0 while equals returns false. Null must be handled by
     * callers because no default is applied.
     */
    private String orderTotalMoney;
    /**
     * Text money value like orderTotalMoney, with the same parsing rules and null handling left to
     * callers.
     */
    private String lastMoney;
    /**
     * Single cart object, separate from cartManagerList below. Nothing here links it to any
     * element of that list.
     */
    private CartManagerBean cartManager;
    /**
     * Plain String; absent means null, with no fallback to another invoice field.
     */
    private String checkedInvoiceUuid;
    /**
     * Primitive double, 0.0 when absent. Double arithmetic is binary, so sums like 0.1 + 0.2 yield
     * 0.30000000000000004; round or format before showing. Nothing here relates it to
     * CartManagerBean.affix.
     */
    private double allAffix;
    /**
     * Element type is nested in ToBalanceBean in the same package, which is why no import is
     * needed. Gson reads the generic type from the field, so each element is built as that class,
     * not as a map.
     */
    private List<ToBalanceBean.AddressListBean> addressList;
    /**
     * Wildcard element type, so Gson builds elements as plain Objects such as maps, Doubles or
     * Strings, and callers must check each element's type.
     */
    private List<?> tcodes;
    /**
     * Typed list of ToBalanceBean.CartManagerListBean, filled element by element like addressList.
     */
    private List<ToBalanceBean.CartManagerListBean> cartManagerList;

    /**
     * The getters below return fields as stored, with no defaults or copies, so absent keys come
     * back as null, 0, 0.0 or false.
     */
    public String getTransId() {
        return transId;
    }

    /**
     * The setters below overwrite the field unconditionally; no validation or null check runs, so
     * a null passed in is stored as null.
     */
    public void setTransId(String transId) {
        this.transId = transId;
    }

    /**
     * Returns whatever runtime type Gson chose for skuStrMap; see the field note for the possible
     * types.
     */
    public Object getSkuStrMap() {
        return skuStrMap;
    }

    public void setSkuStrMap(Object skuStrMap) {
        this.skuStrMap = skuStrMap;
    }

    /**
     * Reads submodel, which is declared further down. Java resolves field names anywhere in the
     * class body, so the later declaration is still in scope here.
     */
    public Object getSubmodel() {
        return submodel;
    }

    public void setSubmodel(Object submodel) {
        this.submodel = submodel;
    }

    /**
     * Declared after its accessors but mapped like any other field under the JSON key submodel,
     * and typed Object with the same runtime-type rules as skuStrMap.
     */
    private Object submodel;


    /**
     * The underscore is part of the JSON key. Gson expects exactly error_note, and the accessors
     * keep the underscore, matching split_error.
     */
    private Object error_note;

    /**
     * Returns the raw token for error_note: a String for text, a map for an object, or null when
     * the key is absent or null.
     */
    public Object getError_note() {
        return error_note;
    }

    public void setError_note(Object error_note) {
        this.error_note = error_note;
    }

    /**
     * Returns the nested product model itself, so setters called on the result change this bean's
     * subtree directly.
     */
    public ProductModelBean getProductModel() {
        return productModel;
    }

    public void setProductModel(ProductModelBean productModel) {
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

    /**
     * Returns 0 both when the key is absent and when it was sent as 0; see the field note.
     */
    public int getProductBuyNum() {
        return productBuyNum;
    }

    /**
     * Accepts any int, including negative values; no range check runs here.
     */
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

    public String getWillType() {
        return willType;
    }

    public void setWillType(String willType) {
        this.willType = willType;
    }

    /**
     * Returns the nested PreSaleBean or null; see the preSale field note before chaining
     * getFirstCost.
     */
    public PreSaleBean getPreSale() {
        return preSale;
    }

    public void setPreSale(PreSaleBean preSale) {
        this.preSale = preSale;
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

    public String getShipmentTime() {
        return shipmentTime;
    }

    public void setShipmentTime(String shipmentTime) {
        this.shipmentTime = shipmentTime;
    }

    /**
     * Returns the count as text, null when absent; parsing is left to callers.
     */
    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getAttrIds() {
        return attrIds;
    }

    public void setAttrIds(String attrIds) {
        this.attrIds = attrIds;
    }

    /**
     * Accessor for pIds. The capital P comes from the bean naming pattern only; Gson still reads
     * the key pIds through the field.
     */
    public String getPIds() {
        return pIds;
    }

    public void setPIds(String pIds) {
        this.pIds = pIds;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Object getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(Object payOrderId) {
        this.payOrderId = payOrderId;
    }

    /**
     * Returns the raw text or null; see orderTotalMoney for comparing values that differ only in
     * scale.
     */
    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    /**
     * Reads split_error, declared just below; like error_note it keeps the underscore in both the
     * JSON key and the accessor names.
     */
    public Object getSplit_error() {
        return split_error;
    }

    public void setSplit_error(Object split_error) {
        this.split_error = split_error;
    }

    /**
     * Declared between methods; Gson maps it under the JSON key split_error and fills it with the
     * same runtime types as other Object fields.
     */
    private Object split_error;

    public CartManagerBean getCartManager() {
        return cartManager;
    }

    public void setCartManager(CartManagerBean cartManager) {
        this.cartManager = cartManager;
    }

    /**
     * Returns 0.0 when the key was absent, so absent and zero look the same to callers.
     */
    public double getAllAffix() {
        return allAffix;
    }

    public void setAllAffix(double allAffix) {
        this.allAffix = allAffix;
    }

    public String getCheckedInvoiceUuid() {
        return checkedInvoiceUuid;
    }

    public void setCheckedInvoiceUuid(String checkedInvoiceUuid) {
        this.checkedInvoiceUuid = checkedInvoiceUuid;
    }

    /**
     * Returns the stored list reference itself, not a copy, so a caller that adds or removes
     * elements changes this bean's contents. Null when the key was absent.
     */
    public List<ToBalanceBean.AddressListBean> getAddressList() {
        return addressList;
    }

    /**
     * Stores the reference passed in; later changes the caller makes to that list are visible
     * through getAddressList.
     */
    public void setAddressList(List<ToBalanceBean.AddressListBean> addressList) {
        this.addressList = addressList;
    }

    /**
     * A List<?> can be read as Objects, but the compiler allows adding only null, so callers
     * needing to add elements must replace the list through setTcodes.
     */
    public List<?> getTcodes() {
        return tcodes;
    }

    public void setTcodes(List<?> tcodes) {
        this.tcodes = tcodes;
    }

    /**
     * Returns the same list object held in the field, null when absent, with mutations shared as
     * for getAddressList.
     */
    public List<ToBalanceBean.CartManagerListBean> getCartManagerList() {
        return cartManagerList;
    }

    public void setCartManagerList(List<ToBalanceBean.CartManagerListBean> cartManagerList) {
        this.cartManagerList = cartManagerList;
    }

    /**
     * Static so Gson and callers can create it without an enclosing PreSaleProductBean. It groups
     * timing strings, cost values and counts, and owns the stocks list; its only logic is the
     * null-to-zero default in getFirstCost.
     */
    public static class PreSaleBean {

        /**
         * Timestamps in this class are kept as raw Strings, so ordering by string comparison only
         * works if every value uses the same fixed-width format.
         */
        private String beginTime;
        private String createTime;
        /**
         * Primitive double, 0.0 when absent, unlike firstCost, which is a BigDecimal with a null
         * guard in its getter. The two costs use different numeric types and must be converted to
         * a common type before adding.
         */
        private double endCost;
        /**
         * Primitive int, 0 when absent; the unit of the number is not fixed anywhere in this
         * class. The same holds for sendGoodsTime.
         */
        private int endGoodsTime;
        private String endTime;
        /**
         * BigDecimal, so Gson keeps the exact decimal digits from the JSON number: 12.50 arrives
         * with scale 2, and no binary rounding takes place. Read it through getFirstCost to get
         * ZERO instead of null.
         */
        private BigDecimal firstCost;
        /**
         * Identifier text linking to the product; it is never compared with ProductMainBean.uuid
         * or other productUuid fields here.
         */
        private String productUuid;
        private String promotionName;
        private int sendGoodsTime;
        /**
         * State as a String, with stateName further down holding a separate text; nothing derives
         * one from the other.
         */
        private String state;
        private String storeName;
        private String storeUuid;
        /**
         * Raw type text, paired with typeName below; as with state and stateName, no mapping
         * between them exists in this class.
         */
        private String type;
        private String uuid;
        private String delFlag;
        private String oper;
        private String opeTime;
        /**
         * Primitive int kept under the name beforNum, which is also the JSON key; 0 when absent.
         */
        private int beforNum;
        /**
         * Primitive double, 0.0 when absent. No scale such as percent or fraction is applied to it
         * here.
         */
        private double discount;
        /**
         * Display text sent as-is; it is not recomputed from the numeric cost fields.
         */
        private String priceText;
        /**
         * The pair endPayBeginTime and endPayEndTime are raw Strings; no check that the begin
         * value precedes the end value runs here.
         */
        private String endPayBeginTime;
        private String endPayEndTime;
        /**
         * Object-typed, like the top-level productName, so callers must check the type before
         * treating it as text.
         */
        private Object productName;
        private String typeName;
        private String stateName;
        /**
         * Typed list, so Gson builds each element as a StocksBean. Null when absent and empty when
         * the JSON array is empty, so callers should handle both.
         */
        private List<StocksBean> stocks;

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

        /**
         * Declared among the methods but mapped like the other fields under promotionCost; a
         * primitive double, so 0.0 when absent.
         */
        private double promotionCost;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getEndCost() {
            return endCost;
        }

        public void setEndCost(double endCost) {
            this.endCost = endCost;
        }

        public int getEndGoodsTime() {
            return endGoodsTime;
        }

        public void setEndGoodsTime(int endGoodsTime) {
            this.endGoodsTime = endGoodsTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Returns BigDecimal.ZERO instead of null, so callers can chain arithmetic without a null
         * check. With firstCost absent, getFirstCost().add(new BigDecimal("5")) gives 5; with
         * 12.50 stored it gives 17.50. A stored null and a stored zero cannot be told apart
         * through this getter.
         */
        public BigDecimal getFirstCost() {
            return firstCost == null ? BigDecimal.ZERO : firstCost;
        }

        /**
         * Accepts null without complaint; the getter then reports ZERO, so clearing the value and
         * setting zero look the same to readers.
         */
        public void setFirstCost(BigDecimal firstCost) {
            this.firstCost = firstCost;
        }

        public String getProductUuid() {
            return productUuid;
        }

        public void setProductUuid(String productUuid) {
            this.productUuid = productUuid;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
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

        public String getStoreUuid() {
            return storeUuid;
        }

        public void setStoreUuid(String storeUuid) {
            this.storeUuid = storeUuid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getSendGoodsTime() {
            return sendGoodsTime;
        }

        public void setSendGoodsTime(int sendGoodsTime) {
            this.sendGoodsTime = sendGoodsTime;
        }

        /**
         * Returns 0.0 when the key is absent; see the promotionCost field note.
         */
        public double getPromotionCost() {
            return promotionCost;
        }

        public void setPromotionCost(double promotionCost) {
            this.promotionCost = promotionCost;
        }

        public int getBeforNum() {
            return beforNum;
        }

        public void setBeforNum(int beforNum) {
            this.beforNum = beforNum;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getPriceText() {
            return priceText;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public String getEndPayBeginTime() {
            return endPayBeginTime;
        }

        public void setEndPayBeginTime(String endPayBeginTime) {
            this.endPayBeginTime = endPayBeginTime;
        }

        public String getEndPayEndTime() {
            return endPayEndTime;
        }

        public void setEndPayEndTime(String endPayEndTime) {
            this.endPayEndTime = endPayEndTime;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        /**
         * Returns the stored list itself, not a copy, so mutations by callers are shared with this
         * bean.
         */
        public List<StocksBean> getStocks() {
            return stocks;
        }

        public void setStocks(List<StocksBean> stocks) {
            this.stocks = stocks;
        }

        /**
         * One stock row per element of the stocks list, holding a product and SKU pair, a stock
         * count and bookkeeping strings.
         */
        public static class StocksBean {

            private String delFlag;
            private String opeTime;
            private String oper;
            /**
             * SKU identifier as text; matching it against ProductSkuBean.skuNo or
             * ProductModelBean.skuNo is up to callers.
             */
            private String productSku;
            private String productUuid;
            /**
             * Text id tying the row to another record; it is only stored and returned, never
             * resolved.
             */
            private String promotionReserveUuid;
            /**
             * Primitive int, so a missing value reads as 0, the same as a row sent with zero
             * stock.
             */
            private int stock;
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

            public String getOper() {
                return oper;
            }

            public void setOper(String oper) {
                this.oper = oper;
            }

            public String getProductSku() {
                return productSku;
            }

            public void setProductSku(String productSku) {
                this.productSku = productSku;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }

            public String getPromotionReserveUuid() {
                return promotionReserveUuid;
            }

            public void setPromotionReserveUuid(String promotionReserveUuid) {
                this.promotionReserveUuid = promotionReserveUuid;
            }

            public int getStock() {
                return stock;
            }

            /**
             * Stores any int unchecked; a negative number is kept as given.
             */
            public void setStock(int stock) {
                this.stock = stock;
            }
        }
    }


    /**
     * Static nested cart object for one store. It holds payment and invoice values mostly as
     * Object, money values as Strings, a few numbers and flags, and two typed lists. Text money
     * fields stay unparsed, so sums and comparisons happen outside this class.
     */
    public static class CartManagerBean {

        /**
         * Object-typed ids here, while other beans declare uuid as String; a numeric JSON id would
         * arrive as a Double such as 1.0E7, not as the digits sent.
         */
        private Object uuid;
        private Object oper;
        private Object opeTime;
        private Object delFlag;
        private String storeUuid;
        private String customerUuid;
        /**
         * Text, while DetailModelListBean.nowPromotion is Object; the two are never reconciled
         * here.
         */
        private String nowPromotion;
        private Object shipType;
        private Object stationUuid;
        private Object pickUpTime;
        private Object nowCouponId;
        /**
         * The three reduction amounts below are separate Strings. Nothing in this class adds them
         * or checks that one equals the sum of the others.
         */
        private String reduceMoney;
        private String pageReduceMoney;
        private String couponReduceMoney;
        private Object payType;
        private Object orderInvoiceType;
        private Object invoiceUuid;
        private Object orderInvoiceTitle;
        private Object payTypeId;
        private Object payTypeBackCode;
        /**
         * Text, unlike payType, which is Object; each is set on its own.
         */
        private String returnMoneyPayType;
        private Object storeNote;
        private Object cardUuid;
        private Object cardUuidSet;
        /**
         * Primitive double, 0.0 when absent. No link to the top-level allAffix is kept.
         */
        private double affix;
        /**
         * Store total as text. Like totalMoney it needs parsing before arithmetic, and null is
         * possible.
         */
        private String storeTotalMoney;
        /**
         * Primitive int, 0 when absent; DetailModelListBean.integral is a separate per-line value
         * that is never summed here.
         */
        private int totalIntegral;
        /**
         * Text total, separate from storeTotalMoney and the top-level orderTotalMoney; nothing
         * checks that they agree.
         */
        private String totalMoney;
        private Object storeName;
        private Object productGiftLists;
        private Object couponTypeGiftList;
        private Object couponList;
        private Object unCouponList;
        private Object pusm;
        /**
         * The three flags below are primitive booleans, so an absent key or a JSON null leaves
         * false, and "not sent" cannot be told from false.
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
        private Object tenantId;
        /**
         * lastPay and firstPay are text amounts; nothing computes one from the other or from
         * totalMoney.
         */
        private String lastPay;
        private String firstPay;
        /**
         * Raw time text, stored unparsed.
         */
        private String lastPayTime;
        /**
         * Independent of the top-level orderType; see that field.
         */
        private String orderType;
        /**
         * Typed list of StorePromotionsListBean, built element by element; null when absent.
         */
        private List<StorePromotionsListBean> storePromotionsList;
        /**
         * Line items of this cart, built as DetailModelListBean. It is null when absent, so
         * iterate only after a null check.
         */
        private List<DetailModelListBean> detailModelList;

        /**
         * Returns the text amount or null; parsing and null handling are left to callers.
         */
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

        public String getLastPayTime() {
            return lastPayTime;
        }

        public void setLastPayTime(String lastPayTime) {
            this.lastPayTime = lastPayTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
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

        public String getCustomerUuid() {
            return customerUuid;
        }

        public void setCustomerUuid(String customerUuid) {
            this.customerUuid = customerUuid;
        }

        public String getNowPromotion() {
            return nowPromotion;
        }

        public void setNowPromotion(String nowPromotion) {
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

        public Object getPayType() {
            return payType;
        }

        public void setPayType(Object payType) {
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
         * Returns 0.0 when absent; see the affix field note.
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
         * The three is-getters below follow the boolean bean pattern, but Gson ignores them and
         * reads the fields chooseCod, supportPickUp and supportCod by name.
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

        public Object getTenantId() {
            return tenantId;
        }

        public void setTenantId(Object tenantId) {
            this.tenantId = tenantId;
        }

        /**
         * Returns the stored list reference itself, not a copy, so callers share mutations with
         * this bean.
         */
        public List<StorePromotionsListBean> getStorePromotionsList() {
            return storePromotionsList;
        }

        public void setStorePromotionsList(List<StorePromotionsListBean> storePromotionsList) {
            this.storePromotionsList = storePromotionsList;
        }

        /**
         * Returns the same list object held in the field, null when absent; removing elements
         * through it changes this cart.
         */
        public List<DetailModelListBean> getDetailModelList() {
            return detailModelList;
        }

        public void setDetailModelList(List<DetailModelListBean> detailModelList) {
            this.detailModelList = detailModelList;
        }

        /**
         * One promotion entry in storePromotionsList. It carries an id and message fields, a
         * reduction amount, several price doubles and many Object fields whose shape is left to
         * the JSON.
         */
        public static class StorePromotionsListBean {

            private Object psrm;
            /**
             * Per-promotion transId, separate from the top-level and ProductModelBean copies.
             */
            private String transId;
            /**
             * The annotation binds the JSON key code to codeX. Renaming codeX is harmless, but
             * adding another field named code would make Gson reject the class for declaring two
             * fields with the same JSON name.
             */
            @SerializedName("code")
            private String codeX;
            /**
             * Binds the JSON key message to messageX, with the same renaming rules as codeX. Both
             * are Strings here, while ProductModelBean declares them as Object.
             */
            @SerializedName("message")
            private String messageX;
            private Object type;
            private Object loginUser;
            private Object userId;
            private Object promotionUuid;
            private Object cardUuid;
            /**
             * Plain text, stored without interpretation.
             */
            private String allState;
            private Object promotionTypes;
            private Object promotionName;
            private Object promotionTag;
            /**
             * A primitive double here, but CartManagerBean.reduceMoney is a String. Code copying
             * between them must convert, for example String.valueOf(9.5) gives "9.5".
             */
            private double reduceMoney;
            private Object productGiftIds;
            private Object productGiftProductUuIds;
            private Object couponGifts;
            private Object productGiftList;
            private Object promotionEnum;
            private Object promotionType;
            private Object promotionTypeName;
            /**
             * Primitive double, 0.0 when absent, with no scale applied here.
             */
            private double discount;
            /**
             * The five prices below are primitive doubles, each 0.0 when absent. No ordering
             * between them, such as selling below market, is enforced.
             */
            private double basePrice;
            private double staffPrice;
            private double friendPrice;
            private double sellingPrice;
            private double marketPrice;
            /**
             * Object-typed, so a JSON array arrives as a list of untyped elements and callers must
             * check each element's type.
             */
            private Object list;
            private Object promotionSkus;


            public Object getPsrm() {
                return psrm;
            }

            public void setPsrm(Object psrm) {
                this.psrm = psrm;
            }

            public String getTransId() {
                return transId;
            }

            public void setTransId(String transId) {
                this.transId = transId;
            }

            /**
             * Returns the value read from the JSON key code; the X suffix exists only on the Java
             * side.
             */
            public String getCodeX() {
                return codeX;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
            }

            /**
             * Returns the value read from the JSON key message, null when the key is absent.
             */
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

            public Object getPromotionUuid() {
                return promotionUuid;
            }

            public void setPromotionUuid(Object promotionUuid) {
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

            public Object getPromotionTypes() {
                return promotionTypes;
            }

            public void setPromotionTypes(Object promotionTypes) {
                this.promotionTypes = promotionTypes;
            }

            public Object getPromotionName() {
                return promotionName;
            }

            public void setPromotionName(Object promotionName) {
                this.promotionName = promotionName;
            }

            public Object getPromotionTag() {
                return promotionTag;
            }

            public void setPromotionTag(Object promotionTag) {
                this.promotionTag = promotionTag;
            }

            /**
             * Returns a double; see the reduceMoney field note for conversion to CartManagerBean's
             * String.
             */
            public double getReduceMoney() {
                return reduceMoney;
            }

            public void setReduceMoney(double reduceMoney) {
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

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }
        }

        /**
         * One cart line in detailModelList. It mixes typed values (name, prices, count, position)
         * with many Object fields, and its prices are never recomputed from each other.
         */
        public static class DetailModelListBean {

            /**
             * The four bookkeeping fields below are Object here, while most nested beans use
             * String; numeric values therefore arrive as Doubles.
             */
            private Object uuid;
            private Object delFlag;
            private Object opeTime;
            private Object oper;
            /**
             * String here, unlike the top-level Object productName.
             */
            private String productName;
            /**
             * basePrice and sellingPrice are primitive doubles, 0.0 when absent.
             */
            private double basePrice;
            private double sellingPrice;
            private String attrAndValue;
            /**
             * Primitive int, while the top-level buyNum is a String; an absent key gives 0.
             */
            private int buyNum;
            private Object productGiftIds;
            private Object cartManagerUuid;
            /**
             * Text total for the line. Nothing multiplies sellingPrice by buyNum here: with 9.9
             * and 3, totalPrice is still only what the JSON sent, not "29.7".
             */
            private String totalPrice;
            /**
             * Object-typed, so a JSON true arrives as Boolean.TRUE and "1" as a String; callers
             * must check the type.
             */
            private Object checked;
            private Object nowPromotion;
            /**
             * Primitive int, 0 when absent; no uniqueness across lines is checked.
             */
            private int position;
            /**
             * Text id; unlike uuid above it is declared String, so numeric JSON arrives as its
             * literal text.
             */
            private String productUuid;
            private Object recommender;
            private String type;
            private Object suitUuid;
            private Object suitSubProductUuids;
            private Object isSuitMain;
            private Object modelType;
            private Object activityUuid;
            private Object distributorUuid;
            private Object streetsId;
            /**
             * Object here, but String in ProductSkuBean; compare with toString only after a null
             * check.
             */
            private Object parentSkuNo;
            private Object promotionName;
            /**
             * Primitive double, 0.0 when absent; it is not derived from basePrice or sellingPrice.
             */
            private double nowPrice;
            /**
             * Primitive int, unlike ProductMainBean.integral, which is Object.
             */
            private int integral;
            private Object promotionTag;
            private Object promotionType;
            private double friendPrice;
            private double staffPrice;
            private Object productImg;
            private Object productImgUrl;
            private Object protectionList;
            /**
             * tempPrice and totalretailPrice are primitive doubles filled straight from the JSON;
             * neither is computed from other fields.
             */
            private double tempPrice;
            private double totalretailPrice;
            private Object integralWarning;
            private Object productWarning;
            private Object attrValues;
            private Object suitSubProducts;
            private Object productGiftLists;
            /**
             * The template uuid and name below are Strings mirroring fields of the same names in
             * ProductMainBean; the two copies are not synchronised.
             */
            private String carriageTemplateUuid;
            private String carriageTemplateName;
            private Object affixation;
            private Object cardUuid;

            public Object getUuid() {
                return uuid;
            }

            public void setUuid(Object uuid) {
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

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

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

            public Object getProductGiftIds() {
                return productGiftIds;
            }

            public void setProductGiftIds(Object productGiftIds) {
                this.productGiftIds = productGiftIds;
            }

            public Object getCartManagerUuid() {
                return cartManagerUuid;
            }

            public void setCartManagerUuid(Object cartManagerUuid) {
                this.cartManagerUuid = cartManagerUuid;
            }

            /**
             * Returns the text as sent; see the totalPrice field note.
             */
            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            /**
             * Returns whatever runtime type Gson chose; test with instanceof before use.
             */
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

            public Object getRecommender() {
                return recommender;
            }

            public void setRecommender(Object recommender) {
                this.recommender = recommender;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Object getSuitUuid() {
                return suitUuid;
            }

            public void setSuitUuid(Object suitUuid) {
                this.suitUuid = suitUuid;
            }

            public Object getSuitSubProductUuids() {
                return suitSubProductUuids;
            }

            public void setSuitSubProductUuids(Object suitSubProductUuids) {
                this.suitSubProductUuids = suitSubProductUuids;
            }

            public Object getIsSuitMain() {
                return isSuitMain;
            }

            public void setIsSuitMain(Object isSuitMain) {
                this.isSuitMain = isSuitMain;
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

            public Object getParentSkuNo() {
                return parentSkuNo;
            }

            public void setParentSkuNo(Object parentSkuNo) {
                this.parentSkuNo = parentSkuNo;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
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

            public double getFriendPrice() {
                return friendPrice;
            }

            public void setFriendPrice(double friendPrice) {
                this.friendPrice = friendPrice;
            }

            public double getStaffPrice() {
                return staffPrice;
            }

            public void setStaffPrice(double staffPrice) {
                this.staffPrice = staffPrice;
            }

            public Object getProductImg() {
                return productImg;
            }

            public void setProductImg(Object productImg) {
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

            public Object getIntegralWarning() {
                return integralWarning;
            }

            public void setIntegralWarning(Object integralWarning) {
                this.integralWarning = integralWarning;
            }

            public Object getProductWarning() {
                return productWarning;
            }

            public void setProductWarning(Object productWarning) {
                this.productWarning = productWarning;
            }

            public Object getAttrValues() {
                return attrValues;
            }

            public void setAttrValues(Object attrValues) {
                this.attrValues = attrValues;
            }

            public Object getSuitSubProducts() {
                return suitSubProducts;
            }

            public void setSuitSubProducts(Object suitSubProducts) {
                this.suitSubProducts = suitSubProducts;
            }

            public Object getProductGiftLists() {
                return productGiftLists;
            }

            public void setProductGiftLists(Object productGiftLists) {
                this.productGiftLists = productGiftLists;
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
        }
    }

    /**
     * Static nested product model. It holds price values, an id and message pair, typed subtrees
     * for main data, info, images, SKU attributes, terminal relation, description and transfer
     * dimensions, plus Object fields for the Tv and Phone variants. Lists of SKUs and images are
     * typed, so Gson builds real nested beans for them.
     */
    public static class ProductModelBean {

        /**
         * Price as text, while shopPrice, purchasePrice and staffPrice are doubles; converting
         * between them is left to callers.
         */
        private String price;
        private double shopPrice;
        private double purchasePrice;
        private double staffPrice;
        /**
         * Plain String, unlike CartManagerBean.platformUuid, which is Object.
         */
        private String platformUuid;


        /**
         * Object-typed single value, separate from the typed productSku list below; nothing links
         * the two.
         */
        private Object sku;
        private String skuNo;

        /**
         * Typed list; each element is built as ProductSkuBean. It is null when absent and empty
         * for an empty JSON array.
         */
        private List<ProductSkuBean> productSku;

        public String getTransId() {
            return transId;
        }

        public void setTransId(String transId) {
            this.transId = transId;
        }

        /**
         * Declared after its accessors, which Java allows; Gson maps it under transId like the
         * other copies of that key.
         */
        private  String transId;
        /**
         * Maps the JSON key code to codeX as an Object, so a numeric code arrives as a Double (200
         * becomes 200.0) and a text code as a String.
         */
        @SerializedName("code")
        private Object codeX;
        /**
         * Maps the JSON key message to messageX as an Object, with the same runtime-type rules as
         * codeX.
         */
        @SerializedName("message")
        private Object messageX;
        private Object type;
        private Object loginUser;
        private Object userId;
        /**
         * Typed subtree. The plain variants productInfo, productImage, terminalRel and
         * productDescription are typed too, but their Tv and Phone companions are Object and
         * arrive as maps.
         */
        private ProductMainBean productMain;
        private Object productPrice;
        private ProductInfoBean productInfo;
        /**
         * Object companion of productInfo; a JSON object here arrives as a map, not as a
         * ProductInfoBean.
         */
        private Object productInfoTv;
        private ProductImageBean productImage;
        private Object productImageTv;
        private Object productImagePhone;
        private ProductSkuAttrValueBean productSkuAttrValue;
        private Object productInfoPhone;
        private TerminalRelBean terminalRel;
        private Object productMultiImageTv;
        private Object productMultiImagePhone;
        private Object terminalRelTv;
        private Object terminalRelPhone;
        private ProductDescriptionBean productDescription;
        private Object productDescriptionTv;
        private Object productDescriptionPhone;
        private Object productColorImagesTv;
        private Object productColorImagesPhone;
        private ProductTransferBean productTransfer;
        /**
         * stock and productStock are two separate ints, both 0 when absent. Neither is reconciled
         * with ProductMainBean.stock or the per-SKU stocks.
         */
        private int stock;
        private int productStock;
        /**
         * Object here but double in ProductSkuBean and other beans, so numeric values arrive as
         * Double and null is possible.
         */
        private Object friendPrice;
        /**
         * The three spec ids below are separate Object fields, not an array, so code handling more
         * than three would need new fields.
         */
        private Object specUuid0;
        private Object specUuid1;
        private Object specUuid2;
        private String updateImageType;
        /**
         * Object-typed even though the name suggests a list; a JSON array arrives as a list of
         * untyped elements.
         */
        private Object productSkuPriceModelList;
        /**
         * Typed list of ProductMultiImageBean; element order is the JSON order, and the position
         * field inside each element is not used to sort.
         */
        private List<ProductMultiImageBean> productMultiImage;
        /**
         * productExtends and productColorImages are wildcard lists whose elements arrive as
         * untyped Objects.
         */
        private List<?> productExtends;
        private List<?> productColorImages;



        /**
         * Returns the raw Object from the JSON key code; see the field note for numeric values.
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

        public ProductMainBean getProductMain() {
            return productMain;
        }

        public void setProductMain(ProductMainBean productMain) {
            this.productMain = productMain;
        }

        public Object getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(Object productPrice) {
            this.productPrice = productPrice;
        }

        public ProductInfoBean getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ProductInfoBean productInfo) {
            this.productInfo = productInfo;
        }

        public Object getProductInfoTv() {
            return productInfoTv;
        }

        public void setProductInfoTv(Object productInfoTv) {
            this.productInfoTv = productInfoTv;
        }

        public ProductImageBean getProductImage() {
            return productImage;
        }

        public void setProductImage(ProductImageBean productImage) {
            this.productImage = productImage;
        }

        public Object getProductImageTv() {
            return productImageTv;
        }

        public void setProductImageTv(Object productImageTv) {
            this.productImageTv = productImageTv;
        }

        public Object getProductImagePhone() {
            return productImagePhone;
        }

        public void setProductImagePhone(Object productImagePhone) {
            this.productImagePhone = productImagePhone;
        }

        public ProductSkuAttrValueBean getProductSkuAttrValue() {
            return productSkuAttrValue;
        }

        public void setProductSkuAttrValue(ProductSkuAttrValueBean productSkuAttrValue) {
            this.productSkuAttrValue = productSkuAttrValue;
        }

        public Object getProductInfoPhone() {
            return productInfoPhone;
        }

        public void setProductInfoPhone(Object productInfoPhone) {
            this.productInfoPhone = productInfoPhone;
        }

        public TerminalRelBean getTerminalRel() {
            return terminalRel;
        }

        public void setTerminalRel(TerminalRelBean terminalRel) {
            this.terminalRel = terminalRel;
        }

        public Object getProductMultiImageTv() {
            return productMultiImageTv;
        }

        public void setProductMultiImageTv(Object productMultiImageTv) {
            this.productMultiImageTv = productMultiImageTv;
        }

        public Object getProductMultiImagePhone() {
            return productMultiImagePhone;
        }

        public void setProductMultiImagePhone(Object productMultiImagePhone) {
            this.productMultiImagePhone = productMultiImagePhone;
        }

        public Object getTerminalRelTv() {
            return terminalRelTv;
        }

        public void setTerminalRelTv(Object terminalRelTv) {
            this.terminalRelTv = terminalRelTv;
        }

        public Object getTerminalRelPhone() {
            return terminalRelPhone;
        }

        public void setTerminalRelPhone(Object terminalRelPhone) {
            this.terminalRelPhone = terminalRelPhone;
        }

        public ProductDescriptionBean getProductDescription() {
            return productDescription;
        }

        public void setProductDescription(ProductDescriptionBean productDescription) {
            this.productDescription = productDescription;
        }

        public Object getProductDescriptionTv() {
            return productDescriptionTv;
        }

        public void setProductDescriptionTv(Object productDescriptionTv) {
            this.productDescriptionTv = productDescriptionTv;
        }

        public Object getProductDescriptionPhone() {
            return productDescriptionPhone;
        }

        public void setProductDescriptionPhone(Object productDescriptionPhone) {
            this.productDescriptionPhone = productDescriptionPhone;
        }

        public Object getProductColorImagesTv() {
            return productColorImagesTv;
        }

        public void setProductColorImagesTv(Object productColorImagesTv) {
            this.productColorImagesTv = productColorImagesTv;
        }

        public Object getProductColorImagesPhone() {
            return productColorImagesPhone;
        }

        public void setProductColorImagesPhone(Object productColorImagesPhone) {
            this.productColorImagesPhone = productColorImagesPhone;
        }

        public ProductTransferBean getProductTransfer() {
            return productTransfer;
        }

        public void setProductTransfer(ProductTransferBean productTransfer) {
            this.productTransfer = productTransfer;
        }

        /**
         * Returns 0 when absent; see the stock field note.
         */
        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getProductStock() {
            return productStock;
        }

        public void setProductStock(int productStock) {
            this.productStock = productStock;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public void setShopPrice(double shopPrice) {
            this.shopPrice = shopPrice;
        }

        public double getPurchasePrice() {
            return purchasePrice;
        }

        public void setPurchasePrice(double purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public double getStaffPrice() {
            return staffPrice;
        }

        public void setStaffPrice(double staffPrice) {
            this.staffPrice = staffPrice;
        }

        public Object getFriendPrice() {
            return friendPrice;
        }

        public void setFriendPrice(Object friendPrice) {
            this.friendPrice = friendPrice;
        }

        public String getPlatformUuid() {
            return platformUuid;
        }

        public void setPlatformUuid(String platformUuid) {
            this.platformUuid = platformUuid;
        }

        public Object getSku() {
            return sku;
        }

        public void setSku(Object sku) {
            this.sku = sku;
        }

        public String getSkuNo() {
            return skuNo;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }

        public Object getSpecUuid0() {
            return specUuid0;
        }

        public void setSpecUuid0(Object specUuid0) {
            this.specUuid0 = specUuid0;
        }

        public Object getSpecUuid1() {
            return specUuid1;
        }

        public void setSpecUuid1(Object specUuid1) {
            this.specUuid1 = specUuid1;
        }

        public Object getSpecUuid2() {
            return specUuid2;
        }

        public void setSpecUuid2(Object specUuid2) {
            this.specUuid2 = specUuid2;
        }

        public String getUpdateImageType() {
            return updateImageType;
        }

        public void setUpdateImageType(String updateImageType) {
            this.updateImageType = updateImageType;
        }

        public Object getProductSkuPriceModelList() {
            return productSkuPriceModelList;
        }

        public void setProductSkuPriceModelList(Object productSkuPriceModelList) {
            this.productSkuPriceModelList = productSkuPriceModelList;
        }

        /**
         * Returns the SKU list reference itself, so callers share mutations with this bean.
         */
        public List<ProductSkuBean> getProductSku() {
            return productSku;
        }

        public void setProductSku(List<ProductSkuBean> productSku) {
            this.productSku = productSku;
        }

        public List<ProductMultiImageBean> getProductMultiImage() {
            return productMultiImage;
        }

        public void setProductMultiImage(List<ProductMultiImageBean> productMultiImage) {
            this.productMultiImage = productMultiImage;
        }

        public List<?> getProductExtends() {
            return productExtends;
        }

        public void setProductExtends(List<?> productExtends) {
            this.productExtends = productExtends;
        }

        public List<?> getProductColorImages() {
            return productColorImages;
        }

        public void setProductColorImages(List<?> productColorImages) {
            this.productColorImages = productColorImages;
        }

        /**
         * Main product record, mostly Strings with a few ints, one boolean and several Object
         * fields. It is stored and returned unchanged, with no derived values.
         */
        public static class ProductMainBean {

            private String adviceNote;
            /**
             * Status text stored verbatim, like buyState, bbuyState and state; no interpretation
             * of these codes happens here.
             */
            private String auditState;
            private String bbuyState;
            private String bcType;
            private Object bname;
            private String bsale;
            private Object brandUuid;
            private String buyState;
            /**
             * Primitive int, 0 when absent. limitNum is an Object and purchaseLimit a boolean, and
             * nothing here relates the three.
             */
            private int canBuyNum;
            /**
             * Carriage template fields mirror those on DetailModelListBean; each copy holds its
             * own JSON value.
             */
            private String carriageTemplateName;
            private String carriageTemplateUuid;
            private Object categoryName;
            private String categoryUuid;
            private Object channelType;
            private String createTime;
            private String csale;
            private Object dealerUuid;
            private String delFlag;
            /**
             * Object here, while ProductSkuBean declares integral and leastIntegral as int;
             * numeric values arrive as Double.
             */
            private Object integral;
            private Object leastIntegral;
            private Object limitNum;
            private Object note;
            private String opeTime;
            private String oper;
            private Object parentUuid;
            private String productName;
            private Object productNo;
            private String productSn;
            private String productType;
            /**
             * Primitive boolean, false when absent; its accessor is isPurchaseLimit.
             */
            private boolean purchaseLimit;
            /**
             * Kept under the spelling salsnum, which is also the JSON key; primitive int, 0 when
             * absent.
             */
            private int salsnum;
            private String selfProduct;
            private String shelvesTime;
            private String sizeType;
            /**
             * The capital O in sortNO is part of the JSON key Gson expects.
             */
            private Object sortNO;
            private String spec;
            private String state;
            /**
             * Primitive int, separate from ProductModelBean.stock and productStock.
             */
            private int stock;
            private Object storeName;
            private String storeUuid;
            private Object updateTime;
            private String useType;
            private String uuid;
            private Object wxSynchState;

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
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

            public String getAdviceNote() {
                return adviceNote;
            }

            public void setAdviceNote(String adviceNote) {
                this.adviceNote = adviceNote;
            }

            public String getAuditState() {
                return auditState;
            }

            public void setAuditState(String auditState) {
                this.auditState = auditState;
            }

            public Object getBrandUuid() {
                return brandUuid;
            }

            public void setBrandUuid(Object brandUuid) {
                this.brandUuid = brandUuid;
            }

            public String getCategoryUuid() {
                return categoryUuid;
            }

            public void setCategoryUuid(String categoryUuid) {
                this.categoryUuid = categoryUuid;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public Object getProductNo() {
                return productNo;
            }

            public void setProductNo(Object productNo) {
                this.productNo = productNo;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getShelvesTime() {
                return shelvesTime;
            }

            public void setShelvesTime(String shelvesTime) {
                this.shelvesTime = shelvesTime;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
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

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getNote() {
                return note;
            }

            public void setNote(Object note) {
                this.note = note;
            }

            public String getProductSn() {
                return productSn;
            }

            public void setProductSn(String productSn) {
                this.productSn = productSn;
            }

            public String getSelfProduct() {
                return selfProduct;
            }

            public void setSelfProduct(String selfProduct) {
                this.selfProduct = selfProduct;
            }

            public String getSizeType() {
                return sizeType;
            }

            public void setSizeType(String sizeType) {
                this.sizeType = sizeType;
            }

            public String getBuyState() {
                return buyState;
            }

            public void setBuyState(String buyState) {
                this.buyState = buyState;
            }

            public Object getIntegral() {
                return integral;
            }

            public void setIntegral(Object integral) {
                this.integral = integral;
            }

            public Object getLeastIntegral() {
                return leastIntegral;
            }

            public void setLeastIntegral(Object leastIntegral) {
                this.leastIntegral = leastIntegral;
            }

            public String getUseType() {
                return useType;
            }

            public void setUseType(String useType) {
                this.useType = useType;
            }

            public Object getChannelType() {
                return channelType;
            }

            public void setChannelType(Object channelType) {
                this.channelType = channelType;
            }

            public Object getWxSynchState() {
                return wxSynchState;
            }

            public void setWxSynchState(Object wxSynchState) {
                this.wxSynchState = wxSynchState;
            }

            public Object getDealerUuid() {
                return dealerUuid;
            }

            public void setDealerUuid(Object dealerUuid) {
                this.dealerUuid = dealerUuid;
            }

            public Object getParentUuid() {
                return parentUuid;
            }

            public void setParentUuid(Object parentUuid) {
                this.parentUuid = parentUuid;
            }

            public String getBcType() {
                return bcType;
            }

            public void setBcType(String bcType) {
                this.bcType = bcType;
            }

            public Object getSortNO() {
                return sortNO;
            }

            public void setSortNO(Object sortNO) {
                this.sortNO = sortNO;
            }

            public int getSalsnum() {
                return salsnum;
            }

            public void setSalsnum(int salsnum) {
                this.salsnum = salsnum;
            }

            public Object getStoreName() {
                return storeName;
            }

            public void setStoreName(Object storeName) {
                this.storeName = storeName;
            }

            public Object getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(Object categoryName) {
                this.categoryName = categoryName;
            }

            /**
             * Returns an Object; a numeric limit arrives as a Double, so use intValue after an
             * instanceof Number check.
             */
            public Object getLimitNum() {
                return limitNum;
            }

            public void setLimitNum(Object limitNum) {
                this.limitNum = limitNum;
            }

            public int getCanBuyNum() {
                return canBuyNum;
            }

            public void setCanBuyNum(int canBuyNum) {
                this.canBuyNum = canBuyNum;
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

            public String getBsale() {
                return bsale;
            }

            public void setBsale(String bsale) {
                this.bsale = bsale;
            }

            public String getCsale() {
                return csale;
            }

            public void setCsale(String csale) {
                this.csale = csale;
            }

            public String getBbuyState() {
                return bbuyState;
            }

            public void setBbuyState(String bbuyState) {
                this.bbuyState = bbuyState;
            }

            public Object getBname() {
                return bname;
            }

            public void setBname(Object bname) {
                this.bname = bname;
            }

            /**
             * Boolean accessor for purchaseLimit; Gson ignores it and uses the field name as the
             * key.
             */
            public boolean isPurchaseLimit() {
                return purchaseLimit;
            }

            public void setPurchaseLimit(boolean purchaseLimit) {
                this.purchaseLimit = purchaseLimit;
            }
        }

        /**
         * Product info record for one terminal type, all Strings except promotionUuid. Its values
         * are only stored and returned.
         */
        public static class ProductInfoBean {

            private String adviceNote;
            private String delFlag;
            /**
             * Text flag, not boolean, so callers compare strings; absent means null.
             */
            private String enable;
            private String opeTime;
            private String oper;
            private String productName;
            private String productUuid;
            private Object promotionUuid;
            /**
             * Text terminal type, repeated on image, relation and description records; no
             * cross-check between them exists.
             */
            private String terminalType;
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

            public String getOper() {
                return oper;
            }

            public void setOper(String oper) {
                this.oper = oper;
            }

            public String getAdviceNote() {
                return adviceNote;
            }

            public void setAdviceNote(String adviceNote) {
                this.adviceNote = adviceNote;
            }

            public String getEnable() {
                return enable;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public Object getPromotionUuid() {
                return promotionUuid;
            }

            public void setPromotionUuid(Object promotionUuid) {
                this.promotionUuid = promotionUuid;
            }

            public String getTerminalType() {
                return terminalType;
            }

            public void setTerminalType(String terminalType) {
                this.terminalType = terminalType;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }
        }

        /**
         * Image record with named images and their Url companions, plus seven popImage slots.
         * Main, big, center and small are Strings, while mainImageUrl and each popImage pair are
         * Object.
         */
        public static class ProductImageBean {

            /**
             * Each named image below has a matching Url field; nothing here builds one from the
             * other, so both must come from the JSON.
             */
            private String bigImage;
            private String bigImageUrl;
            private String centerImage;
            private String centerImageUrl;
            private String delFlag;
            private String enable;
            private String mainImage;
            /**
             * Object, while the other Url fields are Strings; a text value still arrives as a
             * String, but the declared type forces a cast.
             */
            private Object mainImageUrl;
            private String opeTime;
            private String oper;
            /**
             * The seven popImage slots and their Url fields are separate Object fields, so code
             * looping over them must call each getter by name.
             */
            private Object popImage1;
            private Object popImage1Url;
            private Object popImage2;
            private Object popImage2Url;
            private Object popImage3;
            private Object popImage3Url;
            private Object popImage4;
            private Object popImage4Url;
            private Object popImage5;
            private Object popImage5Url;
            private Object popImage6;
            private Object popImage6Url;
            private Object popImage7;
            private Object popImage7Url;
            private String productUuid;
            private Object promotionUuid;
            private String smallImage;
            private String smallImageUrl;
            private String terminalType;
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

            public String getOper() {
                return oper;
            }

            public void setOper(String oper) {
                this.oper = oper;
            }

            public String getBigImage() {
                return bigImage;
            }

            public void setBigImage(String bigImage) {
                this.bigImage = bigImage;
            }

            public String getCenterImage() {
                return centerImage;
            }

            public void setCenterImage(String centerImage) {
                this.centerImage = centerImage;
            }

            public String getMainImage() {
                return mainImage;
            }

            public void setMainImage(String mainImage) {
                this.mainImage = mainImage;
            }

            public Object getPopImage1() {
                return popImage1;
            }

            public void setPopImage1(Object popImage1) {
                this.popImage1 = popImage1;
            }

            public Object getPopImage2() {
                return popImage2;
            }

            public void setPopImage2(Object popImage2) {
                this.popImage2 = popImage2;
            }

            public Object getPopImage3() {
                return popImage3;
            }

            public void setPopImage3(Object popImage3) {
                this.popImage3 = popImage3;
            }

            public Object getPopImage4() {
                return popImage4;
            }

            public void setPopImage4(Object popImage4) {
                this.popImage4 = popImage4;
            }

            public Object getPopImage5() {
                return popImage5;
            }

            public void setPopImage5(Object popImage5) {
                this.popImage5 = popImage5;
            }

            public Object getPopImage6() {
                return popImage6;
            }

            public void setPopImage6(Object popImage6) {
                this.popImage6 = popImage6;
            }

            public Object getPopImage7() {
                return popImage7;
            }

            public void setPopImage7(Object popImage7) {
                this.popImage7 = popImage7;
            }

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

            public String getEnable() {
                return enable;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public Object getPromotionUuid() {
                return promotionUuid;
            }

            public void setPromotionUuid(Object promotionUuid) {
                this.promotionUuid = promotionUuid;
            }

            public String getTerminalType() {
                return terminalType;
            }

            public void setTerminalType(String terminalType) {
                this.terminalType = terminalType;
            }

            public Object getMainImageUrl() {
                return mainImageUrl;
            }

            public void setMainImageUrl(Object mainImageUrl) {
                this.mainImageUrl = mainImageUrl;
            }

            public String getBigImageUrl() {
                return bigImageUrl;
            }

            public void setBigImageUrl(String bigImageUrl) {
                this.bigImageUrl = bigImageUrl;
            }

            public String getCenterImageUrl() {
                return centerImageUrl;
            }

            public void setCenterImageUrl(String centerImageUrl) {
                this.centerImageUrl = centerImageUrl;
            }

            public String getSmallImageUrl() {
                return smallImageUrl;
            }

            public void setSmallImageUrl(String smallImageUrl) {
                this.smallImageUrl = smallImageUrl;
            }

            public Object getPopImage1Url() {
                return popImage1Url;
            }

            public void setPopImage1Url(Object popImage1Url) {
                this.popImage1Url = popImage1Url;
            }

            public Object getPopImage2Url() {
                return popImage2Url;
            }

            public void setPopImage2Url(Object popImage2Url) {
                this.popImage2Url = popImage2Url;
            }

            public Object getPopImage3Url() {
                return popImage3Url;
            }

            public void setPopImage3Url(Object popImage3Url) {
                this.popImage3Url = popImage3Url;
            }

            public Object getPopImage4Url() {
                return popImage4Url;
            }

            public void setPopImage4Url(Object popImage4Url) {
                this.popImage4Url = popImage4Url;
            }

            public Object getPopImage5Url() {
                return popImage5Url;
            }

            public void setPopImage5Url(Object popImage5Url) {
                this.popImage5Url = popImage5Url;
            }

            public Object getPopImage6Url() {
                return popImage6Url;
            }

            public void setPopImage6Url(Object popImage6Url) {
                this.popImage6Url = popImage6Url;
            }

            public Object getPopImage7Url() {
                return popImage7Url;
            }

            public void setPopImage7Url(Object popImage7Url) {
                this.popImage7Url = popImage7Url;
            }
        }

        /**
         * Six Object fields only, so every value arrives as whatever runtime type Gson picks.
         */
        public static class ProductSkuAttrValueBean {

            /**
             * Object-typed; a JSON object here arrives as a map from attribute name to value.
             */
            private Object choosedAttr;
            private Object delFlag;
            private Object opeTime;
            private Object oper;
            private Object productUuid;
            private Object uuid;

            public Object getUuid() {
                return uuid;
            }

            public void setUuid(Object uuid) {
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

            public Object getChoosedAttr() {
                return choosedAttr;
            }

            public void setChoosedAttr(Object choosedAttr) {
                this.choosedAttr = choosedAttr;
            }

            public Object getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(Object productUuid) {
                this.productUuid = productUuid;
            }
        }

        /**
         * Relation record of Strings tying a product to a terminal type with a buy state, stored
         * as sent.
         */
        public static class TerminalRelBean {

            private String buyState;
            private String delFlag;
            private String opeTime;
            private String oper;
            private String productUuid;
            private String terminalType;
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

            public String getOper() {
                return oper;
            }

            public void setOper(String oper) {
                this.oper = oper;
            }

            public String getBuyState() {
                return buyState;
            }

            public void setBuyState(String buyState) {
                this.buyState = buyState;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }

            public String getTerminalType() {
                return terminalType;
            }

            public void setTerminalType(String terminalType) {
                this.terminalType = terminalType;
            }
        }

        /**
         * Description record; description holds text, descriptionJson is an Object, and the two
         * are not derived from each other.
         */
        public static class ProductDescriptionBean {

            private String delFlag;
            private String description;
            private Object descriptionJson;
            private Object enable;
            private Object note;
            private String opeTime;
            private String oper;
            private String productUuid;
            private Object promotionUuid;
            private Object saleAfterNote;
            private String terminalType;
            /**
             * Kept as text under the spelling useDefult, which is the JSON key; not converted to
             * boolean.
             */
            private String useDefult;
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

            public String getOper() {
                return oper;
            }

            public void setOper(String oper) {
                this.oper = oper;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public Object getDescriptionJson() {
                return descriptionJson;
            }

            public void setDescriptionJson(Object descriptionJson) {
                this.descriptionJson = descriptionJson;
            }

            public Object getNote() {
                return note;
            }

            public void setNote(Object note) {
                this.note = note;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }

            public Object getSaleAfterNote() {
                return saleAfterNote;
            }

            public void setSaleAfterNote(Object saleAfterNote) {
                this.saleAfterNote = saleAfterNote;
            }

            public String getUseDefult() {
                return useDefult;
            }

            public void setUseDefult(String useDefult) {
                this.useDefult = useDefult;
            }

            public Object getEnable() {
                return enable;
            }

            public void setEnable(Object enable) {
                this.enable = enable;
            }

            public Object getPromotionUuid() {
                return promotionUuid;
            }

            public void setPromotionUuid(Object promotionUuid) {
                this.promotionUuid = promotionUuid;
            }

            public String getTerminalType() {
                return terminalType;
            }

            public void setTerminalType(String terminalType) {
                this.terminalType = terminalType;
            }
        }

        /**
         * Transfer dimensions as primitive doubles, each 0.0 when absent. No unit is attached in
         * this class, and nothing computes volume or checks for negatives.
         */
        public static class ProductTransferBean {

            private String delFlag;
            private double height;
            private double length;
            private String opeTime;
            private String oper;
            private String productUuid;
            /**
             * Object; a nested template arrives as a map.
             */
            private Object transferTemplate;
            private String uuid;
            private double weight;
            private double width;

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

            public double getHeight() {
                return height;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public double getLength() {
                return length;
            }

            public void setLength(double length) {
                this.length = length;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }

            public Object getTransferTemplate() {
                return transferTemplate;
            }

            public void setTransferTemplate(Object transferTemplate) {
                this.transferTemplate = transferTemplate;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public double getWidth() {
                return width;
            }

            public void setWidth(double width) {
                this.width = width;
            }
        }

        /**
         * One SKU of the product, with prices as doubles, stock and integral counts as ints,
         * identifiers as text and several Object fields.
         */
        public static class ProductSkuBean {

            /**
             * Attribute group text kept as one String; no splitting into individual attributes
             * happens here.
             */
            private String attrGroupValue;
            /**
             * phonePrice and price are primitive doubles, 0.0 when absent, and neither is derived
             * from basePrice or sellingPrice.
             */
            private double phonePrice;
            private double price;
            private String state;
            /**
             * Primitive int, 0 when absent; a SKU sent with zero stock looks the same as one with
             * no stock key.
             */
            private int stock;
            private double basePrice;
            private Object bbuyState;
            private Object dealerUuid;
            private String delFlag;
            private double friendPrice;
            private Object goodsNo;
            private Object groupBuy;
            /**
             * integral and leastIntegral are ints here but Object in ProductMainBean, so copying
             * between them needs conversion.
             */
            private int integral;
            private int leastIntegral;
            private String opeTime;
            private String oper;
            /**
             * String here but Object in DetailModelListBean; compare with equals after a null
             * check.
             */
            private String parentSkuNo;
            private double purchasePrice;
            private String productType;
            private String productUuid;
            private double sellingPrice;
            private Object shelvesTime;
            private String sizeType;
            /**
             * skuNo, skuUuid and uuid are three separate text ids; nothing here ensures they are
             * unique in productSku.
             */
            private String skuNo;
            private String skuUuid;
            private Object spec;
            private double staffPrice;
            private String useType;
            private String uuid;
            /**
             * Validity as text, not boolean, stored verbatim.
             */
            private String valid;
            /**
             * Text marker; nothing here enforces that only one SKU in the list carries a
             * particular value.
             */
            private String specDefault;
            private String storeUuid;


            /**
             * Object-typed fields set only from the JSON or through their setters.
             */
            private Object areaTemplateUuid;
            private Object priceAndPromotion;

            public double getPhonePrice() {
                return phonePrice;
            }

            public void setPhonePrice(double phonePrice) {
                this.phonePrice = phonePrice;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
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

            public String getAttrGroupValue() {
                return attrGroupValue;
            }

            public void setAttrGroupValue(String attrGroupValue) {
                this.attrGroupValue = attrGroupValue;
            }

            public Object getGoodsNo() {
                return goodsNo;
            }

            public void setGoodsNo(Object goodsNo) {
                this.goodsNo = goodsNo;
            }

            public Object getGroupBuy() {
                return groupBuy;
            }

            public void setGroupBuy(Object groupBuy) {
                this.groupBuy = groupBuy;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public int getLeastIntegral() {
                return leastIntegral;
            }

            public void setLeastIntegral(int leastIntegral) {
                this.leastIntegral = leastIntegral;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getProductUuid() {
                return productUuid;
            }

            public void setProductUuid(String productUuid) {
                this.productUuid = productUuid;
            }

            public Object getShelvesTime() {
                return shelvesTime;
            }

            public void setShelvesTime(Object shelvesTime) {
                this.shelvesTime = shelvesTime;
            }

            public String getSkuNo() {
                return skuNo;
            }

            public void setSkuNo(String skuNo) {
                this.skuNo = skuNo;
            }

            public String getSkuUuid() {
                return skuUuid;
            }

            public void setSkuUuid(String skuUuid) {
                this.skuUuid = skuUuid;
            }

            public Object getSpec() {
                return spec;
            }

            public void setSpec(Object spec) {
                this.spec = spec;
            }


            public String getUseType() {
                return useType;
            }

            public void setUseType(String useType) {
                this.useType = useType;
            }

            public String getSpecDefault() {
                return specDefault;
            }

            public void setSpecDefault(String specDefault) {
                this.specDefault = specDefault;
            }

            public String getSizeType() {
                return sizeType;
            }

            public void setSizeType(String sizeType) {
                this.sizeType = sizeType;
            }

            public Object getDealerUuid() {
                return dealerUuid;
            }

            public void setDealerUuid(Object dealerUuid) {
                this.dealerUuid = dealerUuid;
            }

            public String getParentSkuNo() {
                return parentSkuNo;
            }

            public void setParentSkuNo(String parentSkuNo) {
                this.parentSkuNo = parentSkuNo;
            }

            public String getStoreUuid() {
                return storeUuid;
            }

            public void setStoreUuid(String storeUuid) {
                this.storeUuid = storeUuid;
            }

            public Object getAreaTemplateUuid() {
                return areaTemplateUuid;
            }

            public void setAreaTemplateUuid(Object areaTemplateUuid) {
                this.areaTemplateUuid = areaTemplateUuid;
            }

            public String getValid() {
                return valid;
            }

            public void setValid(String valid) {
                this.valid = valid;
            }

            public double getPurchasePrice() {
                return purchasePrice;
            }

            public void setPurchasePrice(double purchasePrice) {
                this.purchasePrice = purchasePrice;
            }

            public double getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(double basePrice) {
                this.basePrice = basePrice;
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

            public Object getPriceAndPromotion() {
                return priceAndPromotion;
            }

            public void setPriceAndPromotion(Object priceAndPromotion) {
                this.priceAndPromotion = priceAndPromotion;
            }

            public Object getBbuyState() {
                return bbuyState;
            }

            public void setBbuyState(Object bbuyState) {
                this.bbuyState = bbuyState;
            }
        }

        /**
         * One element of productMultiImage, holding four named images with Url companions, a
         * position and bookkeeping strings.
         */
        public static class ProductMultiImageBean {

            private String basicImage;
            private String basicImageUrl;
            private String bigImage;
            private String bigImageUrl;
            private String centerImage;
            private String centerImageUrl;
            private String delFlag;
            private String opeTime;
            private String oper;
            /**
             * Primitive int, 0 when absent. The list is not sorted by it here, so callers wanting
             * positional order must sort themselves.
             */
            private int position;
            private String productUuid;
            private String smallImage;
            private String smallImageUrl;
            private String terminalType;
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

            public String getOper() {
                return oper;
            }

            public void setOper(String oper) {
                this.oper = oper;
            }

            public String getBasicImage() {
                return basicImage;
            }

            public void setBasicImage(String basicImage) {
                this.basicImage = basicImage;
            }

            public String getBigImage() {
                return bigImage;
            }

            public void setBigImage(String bigImage) {
                this.bigImage = bigImage;
            }

            public String getCenterImage() {
                return centerImage;
            }

            public void setCenterImage(String centerImage) {
                this.centerImage = centerImage;
            }

            /**
             * Returns the stored position; several elements may share one, because nothing checks
             * for duplicates.
             */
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

            public String getSmallImage() {
                return smallImage;
            }

            public void setSmallImage(String smallImage) {
                this.smallImage = smallImage;
            }

            public String getTerminalType() {
                return terminalType;
            }

            public void setTerminalType(String terminalType) {
                this.terminalType = terminalType;
            }

            public String getBasicImageUrl() {
                return basicImageUrl;
            }

            public void setBasicImageUrl(String basicImageUrl) {
                this.basicImageUrl = basicImageUrl;
            }

            public String getBigImageUrl() {
                return bigImageUrl;
            }

            public void setBigImageUrl(String bigImageUrl) {
                this.bigImageUrl = bigImageUrl;
            }

            public String getCenterImageUrl() {
                return centerImageUrl;
            }

            public void setCenterImageUrl(String centerImageUrl) {
                this.centerImageUrl = centerImageUrl;
            }

            public String getSmallImageUrl() {
                return smallImageUrl;
            }

            public void setSmallImageUrl(String smallImageUrl) {
                this.smallImageUrl = smallImageUrl;
            }
        }
    }
}
