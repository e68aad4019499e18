/*
 * Models one nested JSON payload about a pre-sale order as plain field holders that Gson fills by
 * reflection. Gson matches each JSON key to the field with exactly the same name. The only
 * exceptions are the code and message keys of the product model, which are mapped to differently
 * named fields. The outer bean carries a few identity values and one data object. That object
 * holds order, address and money values, a pre-sale promotion with its stock rows, and a product
 * model whose nested beans cover the main record, info, images, terminal relation, description,
 * transfer sizes, SKUs and extra images. Every accessor only reads or writes its one field, so no
 * call order is needed and instances share no state.
 */
package com.ralsadex.bmorder.model.bean.origin;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.bmbase.frame.BaseJsonData;

import java.util.List;

/**
 * Top-level type of the payload. Because it extends BaseJsonData, Gson also fills whatever fields
 * that superclass declares, alongside the five declared here. Gson sets fields directly and never
 * calls these accessors. Renaming a getter therefore changes nothing in parsing, while renaming a
 * field makes Gson stop reading the matching key without any error.
 */
public class PreSaleSaveBean extends BaseJsonData {

    /**
     * Holds the whole nested body. It stays null when the payload has no data key or sends data as
     * null. A chain such as getData().getPreSale().getStocks() therefore has to check each link
     * before the next call, or it throws NullPointerException.
     */
    private DataBean data;

    /**
     * Read only from the top-level transId key. The data object and the product model each carry
     * their own transId, and nothing in these classes copies one into another or checks that they
     * agree.
     */
    private String transId;
    /**
     * These three fields are typed Object, so Gson keeps whatever JSON shape arrives. A string
     * stays a String, a number becomes a Double (an id sent as 42 arrives as 42.0), an object
     * becomes a map and an array a list. Callers must test the runtime type before casting;
     * casting 42.0 to Integer throws ClassCastException.
     */
    private Object type;
    private Object loginUser;
    private Object userId;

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
     * Returns the stored reference rather than a copy, so changes made through it alter this bean.
     * Returns null when the payload lacked the data object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Body of the payload. It mixes typed fields, which Gson converts or rejects, with many Object
     * fields that accept any JSON value. A field's declared type therefore decides both what a
     * caller can rely on and which inputs make the whole parse throw. For example, an object sent
     * where the int productBuyNum is expected aborts parsing, while the same object sent for
     * buyNum is simply stored as a map.
     */
    public static class DataBean {

        /**
         * Address values are kept untyped. A JSON array here becomes a list of maps keyed by the
         * JSON names, not of address beans, so readers must walk maps and cast each value they
         * take out.
         */
        private Object addressList;
        /**
         * Primitive double. A missing or null key leaves 0.0, so a real zero cannot be told apart
         * from an absent value.
         */
        private double allAffix;
        private Object attrIds;
        /**
         * Untyped count. A JSON 2 arrives as the Double 2.0, so casting it to Integer fails. The
         * int productBuyNum further down is the typed purchase count, and nothing here keeps the
         * two in step.
         */
        private Object buyNum;
        private Object cartManager;
        private Object cartManagerList;
        /**
         * Untyped like addressList. A JSON object becomes a map, and nothing here checks that it
         * matches one of the entries in addressList.
         */
        private Object checkedAddress;
        private Object cityId;
        /**
         * Gson binds this field to a key spelled exactly error_note, because no annotation maps it
         * to another name. Renaming the field to camel case would leave it always null. The same
         * holds for split_error below.
         */
        private Object error_note;
        private Object front;
        /**
         * Money values stay untyped. A JSON 99.5 becomes the Double 99.5, while a quoted "99.50"
         * stays a String. Code that adds lastMoney to orderTotalMoney has to handle both forms,
         * for example by testing instanceof Number and calling doubleValue(), or otherwise parsing
         * the text.
         */
        private Object lastMoney;
        private Object nextMethod;
        private Object orderTotalMoney;
        /**
         * String fields also accept a JSON number or boolean, because Gson stores its text. For
         * example, 3 arrives as "3" and true as "true". Comparisons on orderType and payOrderId
         * should therefore be made on strings.
         */
        private String orderType;
        private String payOrderId;
        /**
         * Typed promotion block. It is null when the key is absent. Otherwise it is a PreSaleBean
         * whose own stocks list may still be null.
         */
        private PreSaleBean preSale;
        /**
         * Gson binds this field to the key pIds exactly. The accessors are spelled getPIds and
         * setPIds, and Gson ignores them because it binds fields, not methods.
         */
        private Object pIds;
        private Object provinceId;
        /**
         * Bound to the JSON key reginonId exactly as spelled. The four region ids provinceId,
         * cityId, reginonId and streetId are all Object. A numeric id such as 12 therefore arrives
         * as 12.0, and a quoted one as the String "12". Comparing them needs one form chosen
         * first.
         */
        private Object reginonId;
        private Object shipmentTime;
        private Object skuNo;
        private Object skuStrMap;
        private Object split_error;
        private Object streetId;
        private Object submodel;
        private Object tcodes;
        /**
         * Filled from the transId key inside data, not from the top-level key of the same name.
         * Both can be present with different values.
         */
        private String transId;
        private Object willType;
        private Object productName;
        /**
         * Primitive int. A JSON 2 reads as 2, and a missing or null key leaves 0. A fractional
         * value such as 2.5 makes Gson throw a JsonSyntaxException that aborts the whole parse. By
         * contrast, the Object-typed buyNum would just hold 2.5.
         */
        private int productBuyNum;
        /**
         * Nested product record. It is null when the key is absent. Its own fields follow the same
         * rules: typed members reject JSON of the wrong shape, and Object members keep anything.
         */
        private ProductModelBean productModel;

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

        /**
         * Returns the live nested bean, so setters called on the result change this payload in
         * place.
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

        public Object getSkuNo() {
            return skuNo;
        }

        public void setSkuNo(Object skuNo) {
            this.skuNo = skuNo;
        }

        /**
         * Returns 0 both when the count was sent as 0 and when it was missing or null, because the
         * field is primitive.
         */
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

        public Object getAddressList() {
            return addressList;
        }

        public void setAddressList(Object addressList) {
            this.addressList = addressList;
        }

        public Object getCheckedAddress() {
            return checkedAddress;
        }

        public void setCheckedAddress(Object checkedAddress) {
            this.checkedAddress = checkedAddress;
        }

        public Object getNextMethod() {
            return nextMethod;
        }

        public void setNextMethod(Object nextMethod) {
            this.nextMethod = nextMethod;
        }

        public Object getWillType() {
            return willType;
        }

        public void setWillType(Object willType) {
            this.willType = willType;
        }

        /**
         * Returns the live promotion bean or null. Callers reading stock rows must check this
         * result before calling getStocks().
         */
        public PreSaleBean getPreSale() {
            return preSale;
        }

        public void setPreSale(PreSaleBean preSale) {
            this.preSale = preSale;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public Object getReginonId() {
            return reginonId;
        }

        public void setReginonId(Object reginonId) {
            this.reginonId = reginonId;
        }

        public Object getStreetId() {
            return streetId;
        }

        public void setStreetId(Object streetId) {
            this.streetId = streetId;
        }

        public Object getTcodes() {
            return tcodes;
        }

        public void setTcodes(Object tcodes) {
            this.tcodes = tcodes;
        }

        public Object getShipmentTime() {
            return shipmentTime;
        }

        public void setShipmentTime(Object shipmentTime) {
            this.shipmentTime = shipmentTime;
        }

        public Object getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(Object buyNum) {
            this.buyNum = buyNum;
        }

        public Object getAttrIds() {
            return attrIds;
        }

        public void setAttrIds(Object attrIds) {
            this.attrIds = attrIds;
        }

        public Object getPIds() {
            return pIds;
        }

        public void setPIds(Object pIds) {
            this.pIds = pIds;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getPayOrderId() {
            return payOrderId;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }

        public Object getCartManagerList() {
            return cartManagerList;
        }

        public void setCartManagerList(Object cartManagerList) {
            this.cartManagerList = cartManagerList;
        }

        /**
         * Returns whatever Gson stored, which may be a Double, a String, a map, a list or null. A
         * caller wanting a number can test instanceof Number and use doubleValue(), or use
         * Double.parseDouble for a String. Double.parseDouble throws NumberFormatException on
         * non-numeric text.
         */
        public Object getOrderTotalMoney() {
            return orderTotalMoney;
        }

        public void setOrderTotalMoney(Object orderTotalMoney) {
            this.orderTotalMoney = orderTotalMoney;
        }

        public Object getLastMoney() {
            return lastMoney;
        }

        public void setLastMoney(Object lastMoney) {
            this.lastMoney = lastMoney;
        }

        public Object getSplit_error() {
            return split_error;
        }

        public void setSplit_error(Object split_error) {
            this.split_error = split_error;
        }

        public Object getCartManager() {
            return cartManager;
        }

        public void setCartManager(Object cartManager) {
            this.cartManager = cartManager;
        }

        /**
         * Returns 0.0 when allAffix was missing, the same as a sent zero.
         */
        public double getAllAffix() {
            return allAffix;
        }

        public void setAllAffix(double allAffix) {
            this.allAffix = allAffix;
        }


        /**
         * Promotion record. Its values are mostly Strings and primitives, so a JSON value of the
         * wrong kind here makes parsing fail instead of being kept as it arrived. Time values such
         * as beginTime, endTime, endPayBeginTime and endPayEndTime are kept as raw strings.
         * Nothing here parses them or checks that they are in order.
         */
        public static class PreSaleBean {

            /**
             * Nearly every nested bean opens with the same four fields: uuid, delFlag, opeTime and
             * oper. Each copy is filled only from the keys of its own JSON object, so two beans
             * can hold different values under the same names.
             */
            private String uuid;
            private String delFlag;
            private String opeTime;
            private String oper;
            private String beginTime;
            private String createTime;
            /**
             * endCost and firstCost are doubles, so sums show binary floating-point effects. For
             * example, 0.1 + 0.2 evaluates to 0.30000000000000004. A sum meant for display should
             * be rounded, for instance with String.format("%.2f", sum) or BigDecimal.
             */
            private double endCost;
            /**
             * Whole-number int, unlike the String endTime. A quoted "7" still reads as 7, because
             * Gson parses numeric text into int fields. Text that is not a whole number, such as
             * "7.5" or "soon", fails the parse.
             */
            private int endGoodsTime;
            private String endTime;
            private double firstCost;
            private String productUuid;
            private String promotionName;
            private String state;
            private String storeName;
            private String storeUuid;
            private String type;
            /**
             * Same int rules as endGoodsTime. It is 0 when the key is absent.
             */
            private int sendGoodsTime;
            /**
             * promotionCost and discount are doubles defaulting to 0.0. Nothing here computes one
             * from the other or from firstCost and endCost; all four come straight from JSON.
             */
            private double promotionCost;
            /**
             * int bound to the key beforNum as spelled. It is 0 when missing, and fractional
             * values abort parsing.
             */
            private int beforNum;
            private double discount;
            private String endPayBeginTime;
            private String endPayEndTime;
            /**
             * Untyped, unlike the String productName in ProductMainBean. The two are filled from
             * different JSON objects and nothing here links them.
             */
            private Object productName;
            private String typeName;
            private String stateName;
            /**
             * Gson builds an ArrayList of StocksBean from the JSON array, in array order. An empty
             * array gives an empty list, and a missing or null key gives null. Code looping over
             * it must check for null first.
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

            public double getFirstCost() {
                return firstCost;
            }

            public void setFirstCost(double firstCost) {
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
             * Returns the stored list, not a copy. Adding or removing rows through it changes this
             * bean.
             */
            public List<StocksBean> getStocks() {
                return stocks;
            }

            public void setStocks(List<StocksBean> stocks) {
                this.stocks = stocks;
            }

            /**
             * One stock row of the promotion, all Strings except the int stock. Here productSku is
             * a single String, while ProductModelBean.productSku is a list of SKU beans. The same
             * key name therefore has two shapes depending on where it appears.
             */
            public static class StocksBean {

                private String uuid;
                private String delFlag;
                private String opeTime;
                private String oper;
                private String productSku;
                private String productUuid;
                /**
                 * String bound to the key promotionReserveUuid. Nothing here checks that it equals
                 * the enclosing PreSaleBean uuid.
                 */
                private String promotionReserveUuid;
                /**
                 * Primitive int. A row with the key missing reads as 0, the same as a row sent
                 * with zero stock.
                 */
                private int stock;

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

                /**
                 * Returns the int count, never null. A missing value shows up as 0.
                 */
                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }
            }
        }

        /**
         * Product record inside data. For many parts it holds one typed field plus untyped Tv and
         * Phone siblings. The typed ones reject JSON of the wrong shape: an array where
         * productMain expects an object makes the parse throw. The Object siblings accept anything
         * and hand it back as maps, lists, Doubles or Strings.
         */
        public static class ProductModelBean {
            /**
             * The annotation makes Gson read the JSON key code into this field. Changing the
             * annotation's string changes which key is read, while renaming the Java field does
             * not. The accessors getCodeX and setCodeX follow the field name, not the key.
             */
            @SerializedName("code")
            private Object codeX;
            /**
             * Same mapping for the JSON key message. The value is untyped, so a text message
             * arrives as a String and a structured one as a map.
             */
            @SerializedName("message")
            private Object messageX;
            /**
             * type, loginUser and userId repeat the outer bean's three untyped fields. Each copy
             * is filled only from its own JSON level.
             */
            private Object type;
            private Object loginUser;
            private Object userId;
            private ProductMainBean productMain;
            /**
             * Untyped, beside the String price and several double prices below. None of them is
             * derived from another here.
             */
            private Object productPrice;
            private ProductInfoBean productInfo;
            /**
             * Untyped counterpart of productInfo. A JSON object here becomes a map keyed by the
             * JSON names, not a ProductInfoBean. Code wanting typed access has to read the map
             * entries itself.
             */
            private Object productInfoTv;
            private ProductImageBean productImage;
            private Object productImageTv;
            private Object productImagePhone;
            private ProductSkuAttrValueBean productSkuAttrValue;
            private Object productInfoPhone;
            /**
             * Typed relation record. It is null when absent. Its Tv and Phone variants below are
             * untyped.
             */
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
             * stock and productStock are both int and both read 0 when missing. Nothing here keeps
             * them equal or relates them to the stock in ProductMainBean or in each
             * ProductSkuBean.
             */
            private int stock;
            private int productStock;
            /**
             * A String here, while ProductSkuBean.price is a double. A JSON 12.5 arrives here as
             * "12.5" and there as 12.5. Turning this value into a number needs Double.parseDouble.
             * It throws NumberFormatException on non-numeric text and NullPointerException when
             * the key was missing.
             */
            private String price;
            /**
             * shopPrice, purchasePrice and staffPrice are doubles that read 0.0 when missing or
             * null.
             */
            private double shopPrice;
            private double purchasePrice;
            private double staffPrice;
            /**
             * Untyped here, but a double in ProductSkuBean. A JSON 5 becomes the Double 5.0 here
             * and the primitive 5.0 there.
             */
            private Object friendPrice;
            private String platformUuid;
            /**
             * Untyped, beside the String skuNo below. A numeric sku arrives as a Double, so
             * comparing it with skuNo needs a conversion first.
             */
            private Object sku;
            private String skuNo;
            /**
             * specUuid0, specUuid1 and specUuid2 are three separate untyped slots, each read from
             * its own key. Nothing checks that they are filled in order or that unused ones are
             * null.
             */
            private Object specUuid0;
            private Object specUuid1;
            private Object specUuid2;
            private String updateImageType;
            /**
             * Untyped list of price models. A JSON array becomes a list of maps rather than typed
             * beans.
             */
            private Object productSkuPriceModelList;
            /**
             * Gson turns each object in the JSON array into a ProductSkuBean, in array order. The
             * result is null when the key is missing and empty for [].
             */
            private List<ProductSkuBean> productSku;
            /**
             * Typed list of extra images, in JSON order. Each element carries its own position,
             * and nothing here sorts by it.
             */
            private List<ProductMultiImageBean> productMultiImage;
            /**
             * With no element type, Gson fills these lists with generic values: maps for objects,
             * Double for numbers, plus Strings, Booleans or nested lists. productColorImages below
             * follows the same rule.
             */
            private List<?> productExtends;
            private List<?> productColorImages;

            /**
             * Declared before its field. Gson binds by field name wherever the field is declared,
             * so declaration order has no effect on parsing.
             */
            public String getTransId() {
                return transId;
            }

            public void setTransId(String transId) {
                this.transId = transId;
            }

            /**
             * Read from the transId key of the product model object. This is a third transId,
             * distinct from the ones at the data and top levels.
             */
            private String transId;

            /**
             * Returns what the JSON sent under code, typed as Object. A numeric code such as 200
             * comes back as the Double 200.0, so equals(200) on the result is false.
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
             * Returns the live list or null. Callers looking up a SKU by skuNo must scan it,
             * because no index or map is kept here.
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

            /**
             * The List<?> return type lets callers read elements only as Object. It also blocks
             * adding anything except null through the returned list.
             */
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
             * Main product record, with Strings, untyped values, ints and one boolean. Its stock
             * field is declared last but has its accessors first. Gson fills each field from the
             * same-named key of the productMain object.
             */
            public static class ProductMainBean {

                private String uuid;
                private String delFlag;
                private String opeTime;
                private String oper;
                private String adviceNote;
                private String auditState;
                private Object brandUuid;
                private String categoryUuid;
                private String createTime;
                /**
                 * A String here, while the PreSaleBean and DataBean productName fields are Object.
                 * Each is filled from its own JSON object.
                 */
                private String productName;
                private Object productNo;
                private String productType;
                private String shelvesTime;
                private String spec;
                private String state;
                private String storeUuid;
                private Object updateTime;
                private Object note;
                private String productSn;
                private String selfProduct;
                private String sizeType;
                private String buyState;
                /**
                 * integral and leastIntegral are untyped here but int in ProductSkuBean. A JSON 10
                 * becomes the Double 10.0 here and the int 10 there. A fractional 10.5 is kept
                 * here but aborts parsing in the SKU bean.
                 */
                private Object integral;
                private Object leastIntegral;
                private String useType;
                private Object channelType;
                private Object wxSynchState;
                private Object dealerUuid;
                private Object parentUuid;
                private String bcType;
                /**
                 * Bound to the key sortNO exactly, including the capital O. It is untyped, so a
                 * numeric sort value arrives as a Double.
                 */
                private Object sortNO;
                /**
                 * int bound to the key salsnum as spelled. It is 0 when missing.
                 */
                private int salsnum;
                private Object storeName;
                private Object categoryName;
                /**
                 * limitNum, canBuyNum and purchaseLimit use three Java types: Object, int and
                 * boolean. Each follows its own type's parse rules. None is computed from the
                 * others in these classes, so they can disagree.
                 */
                private Object limitNum;
                private int canBuyNum;
                private String carriageTemplateUuid;
                private String carriageTemplateName;
                /**
                 * Primitive boolean. A JSON true or false is read directly. A quoted "true"
                 * becomes true, and any other quoted text becomes false. A number such as 1 makes
                 * the parse fail, and a missing or null key leaves false.
                 */
                private boolean purchaseLimit;
                /**
                 * bsale, csale and bbuyState are Strings here. bbuyState is Object in
                 * ProductSkuBean, so the same key yields different Java types at the two levels.
                 */
                private String bsale;
                private String csale;
                private String bbuyState;
                private Object bname;
                /**
                 * int filled from productMain.stock. It is 0 when missing, and it is separate from
                 * the stock fields of the model and of each SKU.
                 */
                private int stock;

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

                /**
                 * Uses the is prefix for the boolean. It returns false when purchaseLimit was
                 * missing, the same as an explicit false.
                 */
                public boolean isPurchaseLimit() {
                    return purchaseLimit;
                }

                public void setPurchaseLimit(boolean purchaseLimit) {
                    this.purchaseLimit = purchaseLimit;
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
            }

            /**
             * One product info record, all Strings except the untyped promotionUuid. Its enable
             * field is a String, while ProductDescriptionBean.enable is Object. A numeric 1
             * therefore reads as "1" here but as 1.0 there.
             */
            public static class ProductInfoBean {

                private String uuid;
                private String delFlag;
                private String opeTime;
                private String oper;
                private String adviceNote;
                private String enable;
                private String productName;
                /**
                 * Untyped. A quoted id stays a String, and a numeric one becomes a Double.
                 */
                private Object promotionUuid;
                /**
                 * String filled from JSON. Nothing here checks that it matches the terminalType of
                 * the image, relation or description beans.
                 */
                private String terminalType;
                private String productUuid;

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
             * Image record. Most image values come in pairs of a name field and a field with the
             * Url suffix. Both members of each pair come straight from JSON, and nothing here
             * derives one from the other.
             */
            public static class ProductImageBean {

                private String uuid;
                private String delFlag;
                private String opeTime;
                private String oper;
                /**
                 * bigImage, centerImage, mainImage and smallImage are Strings. They are null when
                 * the matching key is absent.
                 */
                private String bigImage;
                private String centerImage;
                private String mainImage;
                /**
                 * popImage1 through popImage7 are seven untyped fields, each read from its own key
                 * rather than a list. Reading them all means calling seven getters. A missing key
                 * leaves that one null without shifting the others.
                 */
                private Object popImage1;
                private Object popImage2;
                private Object popImage3;
                private Object popImage4;
                private Object popImage5;
                private Object popImage6;
                private Object popImage7;
                private String productUuid;
                private String smallImage;
                private String enable;
                private Object promotionUuid;
                private String terminalType;
                /**
                 * Untyped, while the other three size fields with the Url suffix are Strings.
                 * Callers need a cast or toString() here, and a JSON object sent here would arrive
                 * as a map.
                 */
                private Object mainImageUrl;
                private String bigImageUrl;
                private String centerImageUrl;
                private String smallImageUrl;
                /**
                 * popImage1Url through popImage7Url pair with the seven untyped popImage fields
                 * and follow the same rules.
                 */
                private Object popImage1Url;
                private Object popImage2Url;
                private Object popImage3Url;
                private Object popImage4Url;
                private Object popImage5Url;
                private Object popImage6Url;
                private Object popImage7Url;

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
             * Every field here is Object, so no input shape makes parsing fail inside this bean.
             * Every value must instead be type-checked when read. A numeric uuid, for instance,
             * arrives as a Double rather than a String.
             */
            public static class ProductSkuAttrValueBean {

                private Object uuid;
                private Object delFlag;
                private Object opeTime;
                private Object oper;
                /**
                 * Bound to the key choosedAttr as spelled. Any JSON shape is accepted: an object
                 * becomes a map and an array a list.
                 */
                private Object choosedAttr;
                private Object productUuid;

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
             * Terminal relation record, all Strings. Its buyState and ProductMainBean.buyState are
             * filled from different JSON objects, and nothing here keeps them equal.
             */
            public static class TerminalRelBean {

                private String uuid;
                private String delFlag;
                private String opeTime;
                private String oper;
                private String buyState;
                private String productUuid;
                private String terminalType;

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
             * Description record. The String description and the untyped descriptionJson are both
             * read from JSON. Nothing here parses one into the other; if descriptionJson is a JSON
             * object it arrives as a map.
             */
            public static class ProductDescriptionBean {

                private String uuid;
                private String delFlag;
                private String opeTime;
                private String oper;
                private String description;
                private Object descriptionJson;
                private Object note;
                private String productUuid;
                /**
                 * Untyped, like note. A text value arrives as a String and an object as a map.
                 */
                private Object saleAfterNote;
                /**
                 * String bound to the key useDefult exactly as spelled.
                 */
                private String useDefult;
                /**
                 * Untyped here, unlike the String enable of the info and image beans.
                 */
                private Object enable;
                private Object promotionUuid;
                private String terminalType;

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
             * Transfer record with four doubles and the usual bookkeeping Strings. Its fields are
             * declared in a different order from their accessors, which does not affect Gson.
             */
            public static class ProductTransferBean {

                /**
                 * height, length, weight and width are doubles. A missing or null key leaves 0.0,
                 * so an unset size looks like a zero size. A quoted "1.5" still reads as 1.5,
                 * while non-numeric text fails the parse.
                 */
                private double height;
                private double length;
                private String productUuid;
                private String uuid;
                private double weight;
                private double width;
                private String delFlag;
                private String opeTime;
                private String oper;
                /**
                 * Untyped. An object becomes a map and a string stays a String.
                 */
                private Object transferTemplate;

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
                 * Returns the stored double. It is 0.0 when the key was missing; the other
                 * dimension getters behave the same way.
                 */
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
             * One SKU row from the productSku array. Unlike ProductMainBean, its integral values
             * and friendPrice are primitives here. Input of the wrong kind for these fields
             * therefore aborts the whole parse instead of being stored.
             */
            public static class ProductSkuBean {

                private String uuid;
                private String delFlag;
                private String opeTime;
                private String oper;
                private Object attrGroupValue;
                private Object goodsNo;
                private Object groupBuy;
                /**
                 * integral and leastIntegral are ints. A JSON 10 reads as 10, a missing key as 0,
                 * and 10.5 throws.
                 */
                private int integral;
                private int leastIntegral;
                private String productType;
                private String productUuid;
                private Object shelvesTime;
                /**
                 * skuNo, skuUuid and parentSkuNo are separate Strings. Nothing here links a row to
                 * the row named by its parentSkuNo, so finding that row means scanning the list.
                 */
                private String skuNo;
                private String skuUuid;
                private Object spec;
                private String state;
                private String storeUuid;
                private String useType;
                /**
                 * String filled from JSON. Nothing here ensures that only one row in the list
                 * carries a particular specDefault value.
                 */
                private String specDefault;
                private String sizeType;
                private Object dealerUuid;
                private String parentSkuNo;
                private Object areaTemplateUuid;
                /**
                 * String, not boolean. A JSON true arrives as "true", so callers must compare
                 * text.
                 */
                private String valid;
                /**
                 * price, purchasePrice, phonePrice, basePrice, staffPrice, friendPrice and
                 * sellingPrice are doubles defaulting to 0.0. A row with price 0.0 may simply lack
                 * the key. All of them come straight from JSON; none is computed from another
                 * here.
                 */
                private double price;
                private double purchasePrice;
                private double phonePrice;
                private double basePrice;
                /**
                 * int stock of this SKU. It is 0 when missing, and it is separate from the
                 * product-level stock values.
                 */
                private int stock;
                private double staffPrice;
                private double friendPrice;
                private double sellingPrice;
                /**
                 * Untyped. A JSON object here becomes a map keyed by its JSON names.
                 */
                private Object priceAndPromotion;
                /**
                 * Untyped here, so a String "1" and a number 1 (stored as 1.0) are both possible
                 * and compare unequal.
                 */
                private Object bbuyState;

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

                public Object getAttrGroupValue() {
                    return attrGroupValue;
                }

                public void setAttrGroupValue(Object attrGroupValue) {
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

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getPurchasePrice() {
                    return purchasePrice;
                }

                public void setPurchasePrice(double purchasePrice) {
                    this.purchasePrice = purchasePrice;
                }

                public double getPhonePrice() {
                    return phonePrice;
                }

                public void setPhonePrice(double phonePrice) {
                    this.phonePrice = phonePrice;
                }

                public double getBasePrice() {
                    return basePrice;
                }

                public void setBasePrice(double basePrice) {
                    this.basePrice = basePrice;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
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
             * One extra image, taken from the productMultiImage array. The list keeps JSON order,
             * and nothing here sorts by position. For example, elements sent with positions 2, 0,
             * 1 stay in that order unless a caller sorts them, for instance with
             * Comparator.comparingInt(ProductMultiImageBean::getPosition).
             */
            public static class ProductMultiImageBean {

                private String uuid;
                private String delFlag;
                private String opeTime;
                private String oper;
                /**
                 * basicImage, bigImage, centerImage and smallImage each pair with a field of the
                 * same name plus the Url suffix. Both members of each pair are read from JSON
                 * independently.
                 */
                private String basicImage;
                private String bigImage;
                private String centerImage;
                /**
                 * int position. A missing key leaves 0, so an element without a position ties with
                 * the one sent at position 0.
                 */
                private int position;
                private String productUuid;
                private String smallImage;
                private String terminalType;
                private String basicImageUrl;
                private String bigImageUrl;
                private String centerImageUrl;
                private String smallImageUrl;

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
                 * Returns the primitive position, never null. Sorting by it keeps equal positions
                 * in list order only if the sort used is stable, as List.sort is.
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

                /**
                 * Returns the String read from basicImageUrl, or null when absent. Nothing fills
                 * it from basicImage.
                 */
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

                /**
                 * Returns the String read from smallImageUrl, or null when absent. It is
                 * independent of smallImage.
                 */
                public String getSmallImageUrl() {
                    return smallImageUrl;
                }

                public void setSmallImageUrl(String smallImageUrl) {
                    this.smallImageUrl = smallImageUrl;
                }
            }
        }
    }
}
