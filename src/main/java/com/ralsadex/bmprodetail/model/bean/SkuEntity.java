/*
 * Turns the raw product data into the SKU view: ids, image, name, category, tag list, SP price
 * fields, and the present, original and first prices. parseSkuEntity stores the type code first,
 * then parseBaseInfo fills the shared fields and switches on that stored type to work out prices
 * and add a type tag; after that the parent SKU number, promotion uuid and presale uuid are
 * copied. INVALID matches no branch of the price switch and leaves the prices null. The class is
 * Serializable, so any field added must be of a serializable type.
 */
package com.ralsadex.bmprodetail.model.bean;

import android.text.TextUtils;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginPromotionInteactiveModelBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SkuEntity implements Serializable {

    /**
     * Type codes shared with ProDetailEntity.parseBaseData; each PRE_ code shares its price branch
     * with its main type.
     */
    public static final int INVALID = -1;
    public static final int NORMAL = 1;
    public static final int PRE_SECKILL = 2;
    public static final int SECKILL = 3;
    public static final int PRESALE = 4;
    public static final int PRE_RESERVE = 5;
    public static final int RESERVE = 6;
    public static final int PRE_RESERVE_BUY = 7;
    public static final int RESERVE_BUY = 8;

    private String productUuid;
    private String mainPic;
    private String productName;
    /**
     * Starts empty and only grows: at most one promotion tag first, then at most one type tag from
     * the switch.
     */
    private List<String> productTagList = new ArrayList<>();
    private String secClassify;
    private BigDecimal presentPrice;
    /**
     * For NORMAL and the reserve types, -1 stands for no higher price found; it stays null for
     * INVALID or when the front is missing.
     */
    private BigDecimal originalPrice;
    /**
     * Set only for PRESALE, from the presale first cost.
     */
    private BigDecimal firstPrice;
    private int type;
    private String skuNo;
    private String promotionUuid;
    private String parentSkuNo;

    private String priceText;

    private String preSaleUuid;

    /**
     * The SP fields and cardUuid come from the promotion model and stay null when it is absent.
     */
    private String spPriceTag;
    private String spPriceType;

    private String cardUuid;

    public String getProductUuid() {
        return productUuid;
    }

    public String getMainPic() {
        return mainPic;
    }

    public String getProductName() {
        return productName;
    }

    public List<String> getProductTagList() {
        return productTagList;
    }

    public String getSecClassify() {
        return secClassify;
    }

    public BigDecimal getPresentPrice() {
        return presentPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public BigDecimal getFirstPrice() {
        return firstPrice;
    }

    public int getType() {
        return type;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getSpPriceTag() {
        return spPriceTag;
    }

    public String getSpPriceType() {
        return spPriceType;
    }

    /**
     * TextUtils.equals is null-safe, so with no promotion model all three staff checks return
     * false.
     */
    public boolean isStaffPrice() {
        return TextUtils.equals(spPriceType, "staff");
    }

    public boolean isStaffFriendsPrice() {
        return TextUtils.equals(spPriceType, "staff_friends");
    }

    public boolean isStaffPrivilegePrice() {
        return TextUtils.equals(spPriceType, "staff_privilege");
    }

    public String getCardUuid() {
        return cardUuid;
    }

    public String getParentSkuNo() {
        return parentSkuNo;
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public String getPreSaleUuid() {
        return preSaleUuid;
    }

    public String getPriceText() {
        return priceText;
    }

    /**
     * Requires a non-null dataBean; when the product model exists, its product image must exist
     * too, because its big image url is read unchecked.
     */
    private void parseBaseInfo(OriginProductBean.DataBean dataBean) {
        //商品Uuid
        OriginProductBean.DataBean.ProductModelBean productModel = dataBean.getProductModel();
        if (productModel != null) {
            mainPic = productModel.getProductImage().getBigImageUrl();
            OriginProductBean.DataBean.ProductModelBean.ProductInfoBean productInfo = productModel.getProductInfo();
            if (productInfo != null) {
                productUuid = productInfo.getProductUuid();
                productName = productInfo.getProductName();
            }
            skuNo = productModel.getSkuNo();
        }

        //二级分类
        secClassify = dataBean.getSecondParentCategoryName();

        // Without a front nothing below runs, whatever the type: no tags, no SP fields and no
        // prices.
        OriginProductBean.DataBean.FrontBean front = dataBean.getFront();
        if (front == null) {
            return;
        }
        OriginProductBean.DataBean.FrontBean.PriceAndPromotionBean priceAndPromotion = front.getPriceAndPromotion();
        if (priceAndPromotion != null) {
            OriginPromotionInteactiveModelBean interactiveModel = priceAndPromotion.getPromotionInteactiveModel();
            if (interactiveModel != null) {
                // **********SP价格相关属性赋值***********
                spPriceType = interactiveModel.getPromotionTagId();
                spPriceTag = interactiveModel.getPromotionTag();
                cardUuid = interactiveModel.getCardUuid();
                //***************************
                List<String> promotionTypes = interactiveModel.getPromotionTypes();
                // Any non-empty promotion type list adds the promotion tag before the type tag
                // that the switch adds.
                if (promotionTypes != null && !promotionTypes.isEmpty()) {
                    productTagList.add("促销");
                }
            }
        }

        // Every case below reads front.getPriceAndPromotion() again without the null checks above,
        // so it must be present for these types. Reserve types also need its promotion model;
        // NORMAL without one gives -1 when the price is not below the base.
        switch (type) {
            // Example: price 80 with base 100 gives original 100; price 100 with base 100 and
            // selling price 120 gives 120; selling price 100 gives -1, because only a strictly
            // greater value is kept.
            case NORMAL:
                presentPrice = front.getPriceAndPromotion().getPrice();
                if (front.getPriceAndPromotion().getPrice().compareTo(dataBean.getProductBasePrice()) < 0) {
                    originalPrice = dataBean.getProductBasePrice();
                } else {
                    if (front.getPriceAndPromotion().getPromotionInteactiveModel() != null
                            && front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice().compareTo(dataBean.getProductBasePrice()) > 0) {
                        originalPrice = front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice();
                    } else {
                        originalPrice = new BigDecimal(-1);
                    }
                }
                break;
            // Example: SKU price 50 and front price 30 give original 50; SKU price 30 and front
            // price 30 fall through to the promotion model's selling price, which is used even
            // when it is not higher.
            case PRE_SECKILL:
            case SECKILL:
                productTagList.add("秒杀");
                presentPrice = front.getPriceAndPromotion().getPrice();
                if (dataBean.getProductSkuPrice().compareTo(dataBean.getFront().getPriceAndPromotion().getPrice()) > 0) {
                    originalPrice = dataBean.getProductSkuPrice();
                } else {
                    originalPrice = dataBean.getFront().getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice();
                }
                break;
            // Present and original both equal the front price, so no price difference shows; the
            // presale part must be non-null here, unlike in parseSkuEntity, where it is checked.
            case PRESALE:
                productTagList.add("预售");
                OriginProductBean.DataBean.PreSale preSale = dataBean.getPreSale();
                presentPrice = front.getPriceAndPromotion().getPrice();
                originalPrice = front.getPriceAndPromotion().getPrice();
                firstPrice = preSale.getFirstCost();
                priceText = preSale.getPriceText();
                break;
            // Same comparison as NORMAL, but the promotion model is read without a null check; the
            // price text comes from the product model, which must then exist.
            case PRE_RESERVE:
            case RESERVE:
            case PRE_RESERVE_BUY:
            case RESERVE_BUY:
                productTagList.add("预约");
                presentPrice = front.getPriceAndPromotion().getPrice();
                if (front.getPriceAndPromotion().getPrice().compareTo(dataBean.getProductBasePrice()) < 0) {
                    originalPrice = dataBean.getProductBasePrice();
                } else {
                    if (front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice().compareTo(dataBean.getProductBasePrice()) > 0) {
                        originalPrice = front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice();
                    } else {
                        originalPrice = new BigDecimal(-1);
                    }
                }
                priceText = dataBean.getProductModel().getPriceShowText();
                break;
        }
    }

    /**
     * type is assigned before parseBaseInfo because that method's switch reads the field; a null
     * bean yields an entity with only the type and an empty tag list.
     */
    public static SkuEntity parseSkuEntity(int type, OriginProductBean.DataBean dataBean) {
        SkuEntity entity = new SkuEntity();
        entity.type = type;
        if (dataBean == null) {
            return entity;
        }
        entity.parseBaseInfo(dataBean);
        OriginProductBean.DataBean.ProductSkuBeanX productSkuBeanX = dataBean.getProductSku();
        if (productSkuBeanX != null) {
            entity.parentSkuNo = productSkuBeanX.getParentSkuNo();
        }
        entity.promotionUuid = dataBean.getPromotionUuid();
        OriginProductBean.DataBean.PreSale preSale = dataBean.getPreSale();
        if (preSale != null) {
            entity.preSaleUuid = preSale.getUuid();
        }
        return entity;
    }
}
