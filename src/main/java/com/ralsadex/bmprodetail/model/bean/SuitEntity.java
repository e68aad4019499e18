/*
 * Builds a parcelable model of product bundles: SuitEntity holds a list of SuitGroup, and each
 * SuitGroup holds a list of SuitProduct. Groups come from one of two sources. parse turns a list
 * of origin bundle records into groups and, inside each group, flags the product matching a given
 * product uuid and SKU and moves it to the front. parseStandard wraps one origin product record in
 * a single group flagged standard. Each level writes its fields to a Parcel and reads them back in
 * one fixed order, with BigDecimal amounts carried as their string form.
 */
package com.ralsadex.bmprodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginSuitBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SuitEntity implements Parcelable {

    /**
     * Stays null when parse gets a null or empty list, so callers of getSuitGroupList must allow
     * for null as well as a list.
     */
    private List<SuitGroup> suitGroupList;

    public SuitEntity() {
    }

    /**
     * Reads the list with SuitGroup.CREATOR, matching the writeTypedList call in writeToParcel.
     */
    protected SuitEntity(Parcel in) {
        suitGroupList = in.createTypedArrayList(SuitGroup.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(suitGroupList);
    }

    public static final Creator<SuitEntity> CREATOR = new Creator<SuitEntity>() {
        @Override
        public SuitEntity createFromParcel(Parcel in) {
            return new SuitEntity(in);
        }

        @Override
        public SuitEntity[] newArray(int size) {
            return new SuitEntity[size];
        }
    };

    public List<SuitGroup> getSuitGroupList() {
        return suitGroupList;
    }

    /**
     * Turns each origin record into one group, in input order, and passes the same uuid and SKU to
     * every group so each can find its main product. Example: three records give three groups in
     * the same order. A null or empty list gives an entity whose group list is null, not empty.
     */
    public static SuitEntity parse(String productUuid, String skuNo, List<OriginSuitBean.DataBean> suitList) {
        SuitEntity entity = new SuitEntity();
        if (suitList != null && !suitList.isEmpty()) {
            entity.suitGroupList = new ArrayList<>();
            for (OriginSuitBean.DataBean data : suitList) {
                entity.suitGroupList.add(SuitGroup.parse(productUuid, skuNo, data));
            }
        }
        return entity;
    }

    /**
     * One purchasable option, either the standard single product or a bundle, with its prices,
     * stock and member products.
     */
    public static class SuitGroup implements Parcelable {
        private boolean isStandard;
        private String uuid;
        private String name;
        private BigDecimal totalAmount;//套装总价格(商品总价格)
        private BigDecimal discountAmount;//优惠金额
        private BigDecimal costAmount;//到手价
        private int stock;
        /**
         * When a main product is found it sits at index 0. Stays null when the origin bundle has
         * no members, and holds exactly one product for a standard group.
         */
        private List<SuitProduct> suitProductRellist;

        public SuitGroup() {

        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. The amounts are rebuilt
         * with new BigDecimal from their string form.
         */
        protected SuitGroup(Parcel in) {
            isStandard = in.readByte() != 0;
            uuid = in.readString();
            name = in.readString();
            String strTotalAmount = in.readString();
            totalAmount = new BigDecimal(strTotalAmount);
            String strDiscountAmount = in.readString();
            discountAmount = new BigDecimal(strDiscountAmount);
            String strCostAmount = in.readString();
            costAmount = new BigDecimal(strCostAmount);
            stock = in.readInt();
            suitProductRellist = in.createTypedArrayList(SuitProduct.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isStandard ? 1 : 0));
            dest.writeString(uuid);
            dest.writeString(name);
            // All three amounts must be non-null here, since each is written through toString.
            dest.writeString(totalAmount.toString());
            dest.writeString(discountAmount.toString());
            dest.writeString(costAmount.toString());
            dest.writeInt(stock);
            dest.writeTypedList(suitProductRellist);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SuitGroup> CREATOR = new Creator<SuitGroup>() {
            @Override
            public SuitGroup createFromParcel(Parcel in) {
                return new SuitGroup(in);
            }

            @Override
            public SuitGroup[] newArray(int size) {
                return new SuitGroup[size];
            }
        };

        public boolean isStandard() {
            return isStandard;
        }

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        public BigDecimal getDiscountAmount() {
            return discountAmount;
        }

        public BigDecimal getCostAmount() {
            return costAmount;
        }

        public int getStock() {
            return stock;
        }

        /**
         * stock is the only field with a setter, so stock can change after parsing while every
         * other field keeps its parsed value.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public List<SuitProduct> getSuitProductRellist() {
            return suitProductRellist;
        }

        /**
         * Copies the bundle fields straight across and sets isStandard to false.
         */
        public static SuitGroup parse(String productUuid, String skuNo, OriginSuitBean.DataBean data) {
            SuitGroup group = new SuitGroup();
            group.isStandard = false;
            group.uuid = data.getUuid();
            group.name = data.getName();
            group.totalAmount = data.getTotalAmount();
            group.discountAmount = data.getDiscountAmount();
            group.costAmount = data.getCostAmount();
            group.stock = data.getStock();
            List<OriginSuitBean.DataBean.SuitProductRellistBean> originList = data.getSuitProductRellist();
            if (originList != null && !originList.isEmpty()) {
                List<SuitProduct> productList = new ArrayList<>();
                SuitProduct mainProduct = null;
                // Each member is parsed. The one whose uuid and SKU both equal the given values is
                // flagged main and held aside; the others keep their input order.
                for (OriginSuitBean.DataBean.SuitProductRellistBean relBean : originList) {
                    SuitProduct suitProduct = SuitProduct.parse(relBean);
                    if (TextUtils.equals(productUuid, suitProduct.getProductUuid())
                            && TextUtils.equals(skuNo, suitProduct.getSkuNo())) {
                        suitProduct.setMain(true);
                        mainProduct = suitProduct;
                    } else {
                        productList.add(suitProduct);
                    }
                }
                // Example: members A, M, C where M matches give [M, A, C]. When nothing matches,
                // the order is unchanged and no product is main.
                if (mainProduct != null) {
                    productList.add(0, mainProduct);
                }
                group.suitProductRellist = productList;
            }
            return group;
        }

        /**
         * Builds the standard group from one product record. uuid and stock are never set here, so
         * they stay null and 0, and the name is a fixed label.
         */
        public static SuitGroup parseStandard(OriginProductBean.DataBean data) {
            SuitGroup group = new SuitGroup();
            group.isStandard = true;
            group.name = "标准";
            // Without front or price data, all three amounts stay null.
            OriginProductBean.DataBean.FrontBean frontBean = data.getFront();
            if (frontBean != null) {
                OriginProductBean.DataBean.FrontBean.PriceAndPromotionBean priceBean = frontBean.getPriceAndPromotion();
                if (priceBean != null) {
                    group.totalAmount = priceBean.getPrice();
                    // Chooses the cost amount in order. Example with base price 100: a price of 90
                    // gives 100; a price of 120 with a selling price of 110 gives 110; a price of
                    // 120 with a selling price of 95, or with no promotion model, gives -1.
                    if (priceBean.getPrice().compareTo(data.getProductBasePrice()) < 0) {
                        group.costAmount = data.getProductBasePrice();
                    } else if (priceBean.getPromotionInteactiveModel() != null
                            && priceBean.getPromotionInteactiveModel().getSellingPrice().compareTo(data.getProductBasePrice()) > 0) {
                        group.costAmount = priceBean.getPromotionInteactiveModel().getSellingPrice();
                    } else {
                        group.costAmount = new BigDecimal(-1);
                    }
                    // When price data is present, the discount of the standard group is always
                    // zero.
                    group.discountAmount = BigDecimal.valueOf(0);
                }
            }
            // The list is created whether or not price data exists, and holds the single product
            // from SuitProduct.parseStandard.
            group.suitProductRellist = new ArrayList<>();
            group.suitProductRellist.add(SuitProduct.parseStandard(data));
            return group;
        }
    }

    /**
     * One product inside a group, with its display name, image, price and two flags.
     */
    public static class SuitProduct implements Parcelable {
        private String productUuid;
        private String skuNo;
        /**
         * Set to true by SuitGroup.parse only for the product matching the requested uuid and SKU,
         * and always true for a standard product.
         */
        private boolean isMain = false;
        private String productName;
        private String smallImg;
        private BigDecimal price;
        /**
         * Copied as-is from the origin record. It is separate from isMain, which is computed
         * locally.
         */
        private int isSuitMain;

        public SuitProduct() {
        }

        /**
         * Uses the same order as writeToParcel. price is rebuilt from its string, so it must have
         * been non-null when written.
         */
        protected SuitProduct(Parcel in) {
            productUuid = in.readString();
            skuNo = in.readString();
            isMain = in.readByte() != 0;
            productName = in.readString();
            smallImg = in.readString();
            String priceStr = in.readString();
            price = new BigDecimal(priceStr);
            isSuitMain = in.readInt();
        }

        public static final Creator<SuitProduct> CREATOR = new Creator<SuitProduct>() {
            @Override
            public SuitProduct createFromParcel(Parcel in) {
                return new SuitProduct(in);
            }

            @Override
            public SuitProduct[] newArray(int size) {
                return new SuitProduct[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productUuid);
            dest.writeString(skuNo);
            dest.writeByte((byte) (isMain ? 1 : 0));
            dest.writeString(productName);
            dest.writeString(smallImg);
            dest.writeString(price.toString());
            dest.writeInt(isSuitMain);
        }

        public String getProductUuid() {
            return productUuid;
        }

        public String getSkuNo() {
            return skuNo;
        }

        public boolean isMain() {
            return isMain;
        }

        public void setMain(boolean main) {
            isMain = main;
        }

        public String getProductName() {
            return productName;
        }

        public String getSmallImg() {
            return smallImg;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getIsSuitMain() {
            return isSuitMain;
        }

        /**
         * Reads name, image and price from the nested SKU model, so that model must be present.
         * isMain keeps its default of false.
         */
        public static SuitProduct parse(OriginSuitBean.DataBean.SuitProductRellistBean data) {
            SuitProduct product = new SuitProduct();
            product.productUuid = data.getProductUuid();
            product.skuNo = data.getSkuNo();
            product.productName = data.getProductSkuListModel().getProductName();
            product.smallImg = data.getProductSkuListModel().getSmallImg();
            product.price = data.getProductSkuListModel().getPrice();
            product.isSuitMain = data.getIsSuitMain();
            return product;
        }

        /**
         * Fills the product from the record's model part and front part separately, and a missing
         * part leaves its fields null. The image comes from the front's big picture.
         */
        public static SuitProduct parseStandard(OriginProductBean.DataBean data) {
            SuitProduct product = new SuitProduct();
            product.isMain = true;
            OriginProductBean.DataBean.ProductModelBean modelBean = data.getProductModel();
            if (modelBean != null) {
                product.productUuid = modelBean.getProductInfo().getProductUuid();
                product.skuNo = modelBean.getSkuNo();
                product.productName = modelBean.getProductMain().getProductName();
            }
            OriginProductBean.DataBean.FrontBean frontBean = data.getFront();
            if (frontBean != null) {
                product.smallImg = frontBean.getBigPicture();
                if (frontBean.getPriceAndPromotion() != null) {
                    product.price = frontBean.getPriceAndPromotion().getPrice();
                }
            }
            return product;
        }
    }
}
