/*
 * Describes one store-level promotion: its uuid, name, type and type list, a reduction amount, a
 * discount and a set of integer prices, plus gift and coupon data. Getters and setters only pass
 * values through, so no price, discount or reduction is applied inside the class. Most of its
 * non-numeric fields are typed Object and hold whatever the setter received; the numeric fields
 * are primitive ints that start at 0.
 */
package com.ralsadex.bmcart.model.bean.origin;

import java.util.List;

public class StorePromotionBean {

    /**
     * code, message and type are Object, so their contents can be numbers, strings or anything
     * else the setter received.
     */
    private Object code;
    private String transId;
    private Object message;
    private Object type;
    private Object loginUser;
    private Object userId;
    /**
     * promotionUuid is a String here while CartProductBean keeps its promotionUuid as Object, so
     * matching the two requires converting the cart-side value first.
     */
    private String promotionUuid;
    private Object cardUuid;
    private String allState;
    private Object promotionSkus;
    private String promotionName;
    private Object promotionTag;
    /**
     * An int, so fractional amounts cannot be held; a new bean reports 0, which cannot be told
     * apart from an explicit zero reduction.
     */
    private int reduceMoney;
    /**
     * Typed Object, so a reader must check the runtime type and cast before iterating; a cast to a
     * type the value does not have throws ClassCastException.
     */
    private Object productGiftIds;              //List<String>
    private Object productGiftProductUuIds;    //List<String>
    private Object couponGifts;
    private Object productGiftList;
    private Object promotionEnum;
    /**
     * promotionType holds one String while promotionTypes holds a list; the two are set separately
     * and never kept in step by this class.
     */
    private String promotionType;
    private String promotionTypeName;
    /**
     * discount and the prices below are ints, unlike the String prices of CartProductBean, so
     * values move between the two classes only through explicit conversion.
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
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * bean.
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

    /**
     * Returns 0 when never set.
     */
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
