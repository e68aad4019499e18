/*
 * Display row for one cart product, built from a server CartProductBean. parse calls parseBase to
 * copy the bean's fields, which turns attribute values, gift data and flash-sale data into nested
 * entities, and then parse derives the line total. Subclasses reuse parseBase under their own row
 * type and set the total their own way. PimEntity, SeckillEntity and AttrValuesEntity are plain
 * holders, each with a static parse that accepts a null bean.
 */
package com.ralsadex.bmcart.model.bean.item;

import android.text.TextUtils;

import com.ralsadex.bmcart.model.bean.origin.AttrValuesBean;
import com.ralsadex.bmcart.model.bean.origin.CartProductBean;
import com.ralsadex.bmcart.model.bean.origin.PimBean;
import com.ralsadex.bmcart.model.bean.origin.PromotionLimitBuyBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Summary: 购物车商品
 */
public class CartProductEntity extends CartBaseEntity {
    /**
     * 商品的id
     */
    private String productId;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 品类名
     */
    private String categoryName;
    /**
     * 缩略图url
     */
    private String productImgUrl;
    /**
     * 商品属性id的组合： ","分割的属性id，例如: 属性id1,属性id2
     */
    private String attrIds;
    /**
     * 商品属性值列表
     */
    private List<CartProductEntity.AttrValuesEntity> attrValues;
    /**
     * 商品购买数量
     */
    private int buyNum;
    /**
     * 是否为套装主商品
     */
    private String isSuitMain;
    /**
     * 单个商品的价格，尚未扣除促销价
     */
    private String singleMarketPrice;
    /**
     * 有效成交单价
     */
    private String sellingPrice;
    /**
     * 促销价
     */
    private String finalPrice;
    /**
     * 库存
     */
    private String stockNo;
    /**
     * 是否被选择
     */
    private boolean checked;
    /**
     * 是否在售
     */
    private boolean onSell;
    /**
     * 商品是否限购
     */
    private boolean purchaseLimit;
    /**
     * 分项操作时间
     */
    private String opeTime;
    /**
     * pim
     */
    private CartProductEntity.PimEntity pim;

    /**
     * Never null after parseBase, since SeckillEntity.parse returns an object even for a null
     * bean.
     */
    private CartProductEntity.SeckillEntity seckillEntity;

    /**
     * Line total; it starts at zero and is replaced only by a parse method that finds a usable
     * price.
     */
    protected BigDecimal originalTotalPrice = BigDecimal.ZERO;

    public String getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public String getAttrIds() {
        return attrIds;
    }

    public List<AttrValuesEntity> getAttrValues() {
        return attrValues;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public String getSingleMarketPrice() {
        return singleMarketPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getStockNo() {
        return stockNo;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getIsSuitMain() {
        return isSuitMain;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isOnSell() {
        return onSell;
    }

    public boolean isPurchaseLimit() {
        return purchaseLimit;
    }

    /**
     * May be null, because PimEntity.parse returns null when the bean has no pim data.
     */
    public PimEntity getPim() {
        return pim;
    }

    public SeckillEntity getSeckillEntity() {
        return seckillEntity;
    }

    /**
     * Zero when parsing found no usable price.
     */
    public BigDecimal getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    /**
     * Default row type PRODUCT; the int constructor lets subclasses keep these fields under
     * another type.
     */
    public CartProductEntity() {
        super(PRODUCT);
    }

    public CartProductEntity(int adapterType) {
        super(adapterType);
    }

    /**
     * Builds a PRODUCT row: fields come from parseBase, then originalTotalPrice is the first
     * non-empty of sellingPrice and finalPrice times buyNum. Example: sellingPrice "12.5" and
     * buyNum 3 give 12.5 × 3 = 37.5. Price text that is not a number makes Double.parseDouble
     * throw NumberFormatException.
     */
    public static CartProductEntity parse(CartProductBean bean) {
        CartProductEntity entity = new CartProductEntity();
        parseBase(entity, bean);
        // BigDecimal.valueOf(double) goes through Double's shortest decimal string, so "12.5"
        // stays exactly 12.5 rather than a binary approximation.
        if (!TextUtils.isEmpty(entity.getSellingPrice())) {
            entity.originalTotalPrice = BigDecimal.valueOf(Double.parseDouble(entity.getSellingPrice())).multiply(BigDecimal.valueOf(entity.getBuyNum()));
        } else if (!TextUtils.isEmpty(entity.getFinalPrice())) {
            entity.originalTotalPrice = BigDecimal.valueOf(Double.parseDouble(entity.getFinalPrice())).multiply(BigDecimal.valueOf(entity.getBuyNum()));
        }
        return entity;
    }

    /**
     * Copies the shared product fields from a non-null bean into an existing entity without
     * touching its row type or originalTotalPrice, so subclasses can reuse it and set the total
     * themselves.
     */
    public static void parseBase(CartProductEntity entity, CartProductBean bean) {
        entity.productId = bean.getProductId();
        entity.productName = bean.getProductName();
        entity.categoryName = bean.getCategoryName();
        entity.productImgUrl = bean.getProductImgUrl();
        entity.attrIds = bean.getAttrIds();
        entity.opeTime = bean.getOpeTime();

        // Always a list, empty when the bean has no attributes, so readers can iterate without a
        // null check.
        entity.attrValues = new ArrayList<>();
        List<AttrValuesBean> attrValues = bean.getAttrValues();
        if (attrValues != null) {
            for (AttrValuesBean attrValue : attrValues) {
                entity.attrValues.add(AttrValuesEntity.parse(attrValue));
            }
        }

        entity.buyNum = bean.getBuyNum();
        entity.singleMarketPrice = bean.getSingleMarketPrice();
        entity.sellingPrice = bean.getSellingPrice();
        entity.finalPrice = bean.getFinalPrice();
        entity.stockNo = bean.getStockNo();
        entity.checked = bean.isChecked();
        entity.onSell = bean.isOnSell();
        entity.purchaseLimit = bean.isPurchaseLimit();
        // Null when the bean carries no pim data.
        entity.pim = PimEntity.parse(bean.getPim());

        entity.seckillEntity = SeckillEntity.parse(bean.getPromotionLimitBuy());

        entity.isSuitMain = bean.getIsSuitMain();
    }

    /**
     * 附加赠品信息
     */
    public static class PimEntity {

        private List<ProductGiftEntity> productGiftList;
        private String promotionTagId;
        private String promotionTag;
        private String cardUuid;

        public List<ProductGiftEntity> getProductGiftList() {
            return productGiftList;
        }

        public String getPromotionTagId() {
            return promotionTagId;
        }

        public String getPromotionTag() {
            return promotionTag;
        }

        public String getCardUuid() {
            return cardUuid;
        }

        /**
         * Returns null for a null bean; otherwise the gift list is non-null, empty when the server
         * sends none, and the card id is copied only when present.
         */
        public static PimEntity parse(PimBean bean) {
            PimEntity entity = new PimEntity();
            if (bean != null) {
                entity.productGiftList = new ArrayList<>();
                List<PimBean.ProductGiftListBean> productGiftList = bean.getProductGiftList();
                if (productGiftList != null) {
                    for (PimBean.ProductGiftListBean item : productGiftList) {
                        entity.productGiftList.add(ProductGiftEntity.parse(item));
                    }
                }
                entity.promotionTag = bean.getPromotionTag();
                entity.promotionTagId = bean.getPromotionTagId();
                if (bean.getCardUuid() != null) {
                    entity.cardUuid = (String) bean.getCardUuid();
                }
            } else {
                return null;
            }
            return entity;
        }

        /**
         * Gift product shown with a cart item; parse does not fill stock, so it stays 0 unless
         * set.
         */
        public static class ProductGiftEntity {

            private String productUuid;
            private String productName;
            private BigDecimal price;
            private String smallImage;
            private String smallImageUrl;
            private int stock;

            /**
             * Expects a non-null bean and copies every field except stock.
             */
            public static ProductGiftEntity parse(PimBean.ProductGiftListBean bean) {
                ProductGiftEntity entity = new ProductGiftEntity();

                entity.productUuid = bean.getProductUuid();
                entity.productName = bean.getProductName();
                entity.price = bean.getPrice();
                entity.smallImage = bean.getSmallImage();
                entity.smallImageUrl = bean.getSmallImageUrl();
                return entity;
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

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }
        }
    }

    /**
     * 购物车限时抢购信息
     */
    public static class SeckillEntity {

        /**
         * STATUE_NULL marks a status text not recognised here; a null bean instead leaves
         * activeStatus at the int default 0, which matches none of these constants.
         */
        public static final int STATUE_NULL = -1;
        public static final int STATUS_IN_PROGRESS = 1;
        public static final int STATUS_BEFORE = 2;

        private int activeStatus;

        public int getActiveStatus() {
            return activeStatus;
        }

        public void setActiveStatus(int activeStatus) {
            this.activeStatus = activeStatus;
        }

        /**
         * Maps "status1" to STATUS_IN_PROGRESS, "status2" to STATUS_BEFORE, and any other text,
         * null included, to STATUE_NULL; an object is returned in every case.
         */
        public static SeckillEntity parse(PromotionLimitBuyBean bean) {
            SeckillEntity entity = new SeckillEntity();

            if (bean != null) {
                if (TextUtils.equals("status1", bean.getActiveStatus())) {
                    entity.activeStatus = STATUS_IN_PROGRESS;
                } else if (TextUtils.equals("status2", bean.getActiveStatus())) {
                    entity.activeStatus = STATUS_BEFORE;
                } else {
                    entity.activeStatus = STATUE_NULL;
                }
            }

            return entity;
        }
    }

    /**
     * One name and value pair from the product's attribute list.
     */
    public static class AttrValuesEntity {
        /**
         * 属性名称
         */
        private String name; // 属性名称
        /**
         * 属性英文名称
         */
        private String enName; // 属性英文名称
        /**
         * 属性值id
         */
        private String valueUuid;
        /**
         * 属性值
         */
        private String value;

        /**
         * A null bean yields an entity with all fields null instead of null itself.
         */
        public static CartProductEntity.AttrValuesEntity parse(AttrValuesBean bean) {
            CartProductEntity.AttrValuesEntity entity = new CartProductEntity.AttrValuesEntity();
            if (bean != null) {
                entity.name = bean.getName();
                entity.enName = bean.getEnName();
                entity.valueUuid = bean.getValueUuid();
                entity.value = bean.getValue();
            }
            return entity;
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
