/*
 * Holds one cart line for display and checkout: product identity, image references, quantity,
 * several price strings, sale and stock flags, promotion and coupon data, and suit information.
 * Each field has a getter and setter that store and return the value unchanged, so no price, total
 * or flag is derived inside the class. A suit is modeled by nesting: suitSubProduct holds further
 * CartProductBean instances with the same fields. Fields typed Object accept any value, so code
 * reading them must check the runtime type before use.
 */
package com.ralsadex.bmcart.model.bean.origin;

import com.ralsadex.bmcoupon.model.bean.CouponValueBean;

import java.util.List;

/**
 * 展示商品信息的bean
 *
 */
public class CartProductBean {

    /**
     * getAttrValues returns this same list instance, so changes made through the returned list are
     * seen by every holder of the bean; null until set.
     */
    private List<AttrValuesBean> attrValues;    // 购物车内特有，组合商品信息

    /**
     * Timestamps and ids here are plain strings; nothing parses or checks their format.
     */
    private String opeTime; // 购物车内特有的特有字段 操作时间
    private String cartManagerUuid; // 购物车内特有的特有字段 购物车唯一id
    private String productId; // 购物车内特有的特有字段 商品ID
    private String productName; // 购物车内特有的特有字段 商品名称
    private String categoryName; // 购物车内特有的特有字段 商品大类名称  即  手机
    private String productSn; // 购物车内特有的特有字段 商品16位唯一id 客户端使用该字段
    private String parentSkuNo; // 购物车内特有的特有字段 公海品pid
    private String productImg; // 购物车内特有的特有字段 商品图片所在的地址，绝对地址：ip+端口+地址      客户端使用该字段
    private String productImgUrl; // 购物车内特有的特有字段 商品图片地址链接
    private String attrIds; // 购物车内特有的特有字段 attrIds 自己处理出来的
    /**
     * A primitive int, so a new bean starts at 0 rather than null, and the setter accepts any int,
     * including 0 or a negative number.
     */
    private int buyNum; // 购物车内特有的特有字段 选择购买的数量
    private String type;                // 购物车内特有，商品种类
    /**
     * All price fields in this class are strings, so they start null and must be parsed before any
     * arithmetic; a comparison on the strings themselves would be textual.
     */
    private String singleMarketPrice;  // 单个商品的市场价   冗余字段
    private String sellingPrice; // 购物车内特有的特有字段 sellingPrice   等权盟字段
    private String finalPrice; // 购物车内特有的特有字段 单价       需要通过单价和购买数量计算出总价
    private String streets; // 购物车内特有的特有字段 streets    (后期需要使用字段)
    /**
     * Never computed here: it keeps the string last set, so it matches finalPrice and buyNum only
     * if the caller sets it again after either of them changes.
     */
    private String totalPrice; // 购物车内特有的特有字段 商品总价   (显示订单结算界面需要使用的字段)*************************

    /**
     * An int defaulting to 0, so an unset bean and one explicitly set to 0 look the same.
     */
    private int position;                   //备买篮 拼多多变种标识
    private String marketFinalPrice;                   //备买篮 美妆变种标识（个人论坛推荐价）
    private String staffPrice;                      //备买篮 美妆变种标识（员工价）
    private String friendPrice;                     //备买篮 美妆变种标识（独家价）

    /**
     * A String, not a boolean, so the stock state is read by comparing its value, and a null must
     * be allowed for.
     */
    private String productWarning; // 此字段代表库存是否为空
    private String stockNo;

    private Object integralWarning; //积分商品时，兑换后的积金币剩余状况

    /**
     * Typed Object, so the runtime type of each value depends on what the setter received and must
     * be checked before a cast.
     */
    private Object promotionUuid;           //对接立马购bean 订单商品必要信息
    private Object promotionSubscribeOrReserveVo; //对接立马购bean 订单商品必要信息
    /**
     * The only promotion field here with a concrete type; it may be null, so readers check it
     * before reaching its price or countdown data.
     */
    private PromotionLimitBuyBean promotionLimitBuy; //对接立马购bean 订单商品必要信息
    private Object canBuyNum; //对接立马购bean 订单商品必要信息
    private Object limitNum; //对接立马购bean 订单商品必要信息
    private Object channelType; //对接立马购bean 订单商品必要信息(未定义字段)


    /**
     * Defaults to false, so a newly created line counts as unselected until setChecked(true) is
     * called.
     */
    private boolean checked;    // 用于表示该产品是否被选中 用于购物车结算的时候 计算产品总金额
    private boolean existedInDB;    // 如果商品在库里面则返回true， 在无网或者不在库里面就返回false
    /**
     * suitOnSell, onSell and purchaseLimit are independent flags that all default to false;
     * setting one leaves the others unchanged.
     */
    private boolean suitOnSell; // 套装是否在售
    private boolean onSell; // 商品是否在售
    private boolean purchaseLimit; // 是否触发数量限购

    private PimBean pim;
    /**
     * Each element is itself a CartProductBean, so a suit can be walked recursively and its
     * children can in turn carry suitSubProduct lists.
     */
    private List<CartProductBean> suitSubProduct;

    private String suitUuid;            // 普通商品添加进购物车的时候，服务器会返回此字段

    private Object channelUuid;


    /**
     * Kept as a String rather than a boolean, so a test needs a value comparison that tolerates
     * null.
     */
    private String isSuitMain; // 该字段标识  该商品是否是套装中的主卡
    private SuitMainBean suitMain;
    private String suitTotalPrice; //套装中商品非公海品的总金额
    private String suitCostAmount; //计算套装中edc商品的总金额
    /**
     * suitFinalPrice is not updated by setting suitTotalPrice or suitCostAmount; the sum described
     * above is computed and stored by whoever calls the setters.
     */
    private String suitFinalPrice; //整个套装的总金额 = suitTotalPrice + suitCostAmount

    private List<StorePromotionBean> storePromotions;

    /**
     * Elements come from the coupon module's CouponValueBean; the list reference is stored as
     * given.
     */
    private List<CouponValueBean> couponList;

    /**
     * These accessors come before the cmdUuid declaration, which Java allows; the field still
     * starts null like every other reference field.
     */
    public String getCmdUuid() {
        return cmdUuid;
    }

    public void setCmdUuid(String cmdUuid) {
        this.cmdUuid = cmdUuid;
    }

    private String cmdUuid;

    public String getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getCartManagerUuid() {
        return cartManagerUuid;
    }

    public void setCartManagerUuid(String cartManagerUuid) {
        this.cartManagerUuid = cartManagerUuid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getParentSkuNo() {
        return parentSkuNo;
    }

    public void setParentSkuNo(String parentSkuNo) {
        this.parentSkuNo = parentSkuNo;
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

    public String getAttrIds() {
        return attrIds;
    }

    public void setAttrIds(String attrIds) {
        this.attrIds = attrIds;
    }

    public List<AttrValuesBean> getAttrValues() {
        return attrValues;
    }

    public void setAttrValues(List<AttrValuesBean> attrValues) {
        this.attrValues = attrValues;
    }

    /**
     * Returns 0 for a bean whose quantity was never set.
     */
    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSingleMarketPrice() {
        return singleMarketPrice;
    }

    public void setSingleMarketPrice(String singleMarketPrice) {
        this.singleMarketPrice = singleMarketPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getProductWarning() {
        return productWarning;
    }

    public void setProductWarning(String productWarning) {
        this.productWarning = productWarning;
    }

    public String getStockNo() {
        return stockNo;
    }

    public void setStockNo(String stockNo) {
        this.stockNo = stockNo;
    }

    public Object getIntegralWarning() {
        return integralWarning;
    }

    public void setIntegralWarning(Object integralWarning) {
        this.integralWarning = integralWarning;
    }

    /**
     * Boolean accessors use the is prefix, while the String flag isSuitMain keeps getIsSuitMain
     * and setIsSuitMain.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExistedInDB() {
        return existedInDB;
    }

    public void setExistedInDB(boolean existedInDB) {
        this.existedInDB = existedInDB;
    }

    public String getStreets() {
        return streets;
    }

    public void setStreets(String streets) {
        this.streets = streets;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getMarketFinalPrice() {
        return marketFinalPrice;
    }

    public void setMarketFinalPrice(String marketFinalPrice) {
        this.marketFinalPrice = marketFinalPrice;
    }

    public String getStaffPrice() {
        return staffPrice;
    }

    public void setStaffPrice(String staffPrice) {
        this.staffPrice = staffPrice;
    }

    public String getFriendPrice() {
        return friendPrice;
    }

    public void setFriendPrice(String friendPrice) {
        this.friendPrice = friendPrice;
    }

    /**
     * Returns the live list, so adding or removing children through it changes this bean's suit
     * contents.
     */
    public List<CartProductBean> getSuitSubProduct() {
        return suitSubProduct;
    }

    public void setSuitSubProduct(List<CartProductBean> suitSubProduct) {
        this.suitSubProduct = suitSubProduct;
    }

    public String getSuitUuid() {
        return suitUuid;
    }

    public void setSuitUuid(String suitUuid) {
        this.suitUuid = suitUuid;
    }

    /**
     * channelUuid is typed Object, unlike the String suitUuid, so its value may need converting
     * before use as an id.
     */
    public Object getChannelUuid() {
        return channelUuid;
    }

    public void setChannelUuid(Object channelUuid) {
        this.channelUuid = channelUuid;
    }

    public String getIsSuitMain() {
        return isSuitMain;
    }

    public void setIsSuitMain(String isSuitMain) {
        this.isSuitMain = isSuitMain;
    }

    public SuitMainBean getSuitMain() {
        return suitMain;
    }

    public void setSuitMain(SuitMainBean suitMain) {
        this.suitMain = suitMain;
    }

    public String getSuitTotalPrice() {
        return suitTotalPrice;
    }

    public void setSuitTotalPrice(String suitTotalPrice) {
        this.suitTotalPrice = suitTotalPrice;
    }

    public String getSuitCostAmount() {
        return suitCostAmount;
    }

    public void setSuitCostAmount(String suitCostAmount) {
        this.suitCostAmount = suitCostAmount;
    }

    public String getSuitFinalPrice() {
        return suitFinalPrice;
    }

    public void setSuitFinalPrice(String suitFinalPrice) {
        this.suitFinalPrice = suitFinalPrice;
    }

    public PimBean getPim() {
        return pim;
    }

    public void setPim(PimBean pim) {
        this.pim = pim;
    }

    public List<StorePromotionBean> getStorePromotions() {
        return storePromotions;
    }

    public void setStorePromotions(List<StorePromotionBean> storePromotions) {
        this.storePromotions = storePromotions;
    }

    public Object getChannelType() {
        return channelType;
    }

    public void setChannelType(Object channelType) {
        this.channelType = channelType;
    }

    public Object getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(Object limitNum) {
        this.limitNum = limitNum;
    }

    public Object getCanBuyNum() {
        return canBuyNum;
    }

    public void setCanBuyNum(Object canBuyNum) {
        this.canBuyNum = canBuyNum;
    }

    public Object getPromotionUuid() {
        return promotionUuid;
    }

    public void setPromotionUuid(Object promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public Object getPromotionSubscribeOrReserveVo() {
        return promotionSubscribeOrReserveVo;
    }

    public void setPromotionSubscribeOrReserveVo(Object promotionSubscribeOrReserveVo) {
        this.promotionSubscribeOrReserveVo = promotionSubscribeOrReserveVo;
    }

    /**
     * Returns null when no limited-buy data was set.
     */
    public PromotionLimitBuyBean getPromotionLimitBuy() {
        return promotionLimitBuy;
    }

    public void setPromotionLimitBuy(PromotionLimitBuyBean promotionLimitBuy) {
        this.promotionLimitBuy = promotionLimitBuy;
    }

    public boolean isSuitOnSell() {
        return suitOnSell;
    }

    public void setSuitOnSell(boolean suitOnSell) {
        this.suitOnSell = suitOnSell;
    }


    public boolean isOnSell() {
        return onSell;
    }

    public void setOnSell(boolean onSell) {
        this.onSell = onSell;
    }

    public boolean isPurchaseLimit() {
        return purchaseLimit;
    }

    public void setPurchaseLimit(boolean purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CouponValueBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponValueBean> couponList) {
        this.couponList = couponList;
    }
}
