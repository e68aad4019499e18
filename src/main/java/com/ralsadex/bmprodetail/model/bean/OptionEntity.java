/*
 * Turns the raw product-detail response into the option section of a product page: promotion,
 * gifts, SKU specification data, default address, standard suit group and installment text.
 * OptionEntity.parse is the entry point and hands the same originData to each nested type's static
 * parse in turn. ProductSku builds two lists for spec selection: AttrInfo entries, each an
 * attribute with its selectable AttrValues, and AttrGroup entries, one per SKU with its value
 * combination, price, stock and optional image. These subclass Attr, Comb and Value from the spec
 * dialog package. Every nested type is Parcelable, so each Parcel constructor must read fields in
 * exactly the order its writeToParcel writes them.
 */
package com.ralsadex.bmprodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginPromotionInteactiveModelBean;
import com.ralsadex.bmprodetail.ui.dialog.spec.sku.Attr;
import com.ralsadex.bmprodetail.ui.dialog.spec.sku.Comb;
import com.ralsadex.bmprodetail.ui.dialog.spec.sku.Value;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Option item for the product page, filled only through parse; its fields have no setters.
 */
public class OptionEntity extends BaseItemEntity {

    private Promotion promotion;
    private String productUuid;
    private ProductSku productSku;
    private DefaultAddressEntity defaultAddressEntity;
    private ProductGift productGift;
    private SuitEntity.SuitGroup standardSuitGroup;
    private String installmentDesc;

    public Promotion getPromotion() {
        return promotion;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public ProductSku getProductSku() {
        return productSku;
    }

    public DefaultAddressEntity getDefaultAddressEntity() {
        return defaultAddressEntity;
    }

    public ProductGift getProductGift() {
        return productGift;
    }

    public SuitEntity.SuitGroup getStandardSuitGroup() {
        return standardSuitGroup;
    }

    public OptionEntity() {
        // Passes 2 as the item type to BaseItemEntity.
        super(2);
    }

    public String getInstallmentDesc() {
        return installmentDesc;
    }

    /**
     * getProductModel().getProductInfo() must be non-null or this throws before anything else is
     * parsed. ProductSku.parse dereferences getFront() and its price section without checks, so
     * front is required here even though Promotion.parse and ProductGift.parse tolerate its
     * absence.
     */
    public static OptionEntity parse(OriginProductBean.DataBean originData) {

        OptionEntity optionEntity = new OptionEntity();
        optionEntity.productUuid = originData.getProductModel().getProductInfo().getProductUuid();

        optionEntity.promotion = Promotion.parse(originData);
        optionEntity.productGift = ProductGift.parse(originData);
        optionEntity.productSku = ProductSku.parse(originData);
        optionEntity.defaultAddressEntity = DefaultAddressEntity.parse(originData.getCustomerAddressVo());
        optionEntity.standardSuitGroup = SuitEntity.SuitGroup.parseStandard(originData);
        optionEntity.installmentDesc = originData.getPurchaseDesc();
        return optionEntity;
    }

    /**
     * Promotion entries taken from the front price section; parse adds at most one entry.
     */
    public static class Promotion implements Parcelable {

        private List<PromotionEntity> promotionEntityList;

        /**
         * Reads back the list written by writeToParcel, rebuilding each element through
         * PromotionEntity.CREATOR.
         */
        protected Promotion(Parcel in) {
            promotionEntityList = in.createTypedArrayList(PromotionEntity.CREATOR);
        }

        public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
            @Override
            public Promotion createFromParcel(Parcel in) {
                return new Promotion(in);
            }

            @Override
            public Promotion[] newArray(int size) {
                return new Promotion[size];
            }
        };

        public Promotion() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(promotionEntityList);
        }

        public List<PromotionEntity> getPromotionEntityList() {
            return promotionEntityList;
        }

        /**
         * Walks front, then priceAndPromotion, then promotionInteactiveModel. Any null link stops
         * the walk and returns an empty list rather than null, so callers can iterate without a
         * null check. The list holds 0 or 1 entries.
         */
        public static Promotion parse(OriginProductBean.DataBean originData) {

            Promotion promotion = new Promotion();
            promotion.promotionEntityList = new ArrayList<>();

            OriginProductBean.DataBean.FrontBean front = originData.getFront();
            if (front != null) {
                OriginProductBean.DataBean.FrontBean.PriceAndPromotionBean priceAndPromotionBean = front.getPriceAndPromotion();
                if (priceAndPromotionBean != null) {
                    OriginPromotionInteactiveModelBean originPromotionInteactiveModelBean =
                            priceAndPromotionBean.getPromotionInteactiveModel();
                    if (originPromotionInteactiveModelBean != null) {
                        promotion.promotionEntityList.add(PromotionEntity.parse(originPromotionInteactiveModelBean));
                    }
                }
            }
            return promotion;
        }

    }

    /**
     * Specification data for one product: attribute definitions, per-SKU combinations and the
     * initially selected spec.
     */
    public static class ProductSku implements Parcelable {

        private String productUuid;
        private String bigPicture;
        /**
         * Taken from the front price section; writeToParcel calls toString on it, so it must be
         * non-null before parcelling.
         */
        private BigDecimal price;
        private List<String> selectName;
        private String skuNo;
        private String parentSkuNo;
        private String initSelectSpecUuids;
        private List<AttrGroup> attrGroupList;
        private List<AttrInfo> attrInfoList;

        public String getProductUuid() {
            return productUuid;
        }

        public void setProductUuid(String productUuid) {
            this.productUuid = productUuid;
        }

        public String getBigPicture() {
            return bigPicture;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public List<String> getSelectName() {
            return selectName;
        }

        public String getSkuNo() {
            return skuNo;
        }

        public String getParentSkuNo() {
            return parentSkuNo;
        }

        public String getInitSelectSpecUuids() {
            return initSelectSpecUuids;
        }

        public List<AttrGroup> getAttrGroupList() {
            return attrGroupList;
        }

        public List<AttrInfo> getAttrInfoList() {
            return attrInfoList;
        }

        /**
         * Fills the header fields from front, then builds attrInfoList, an optional image map and
         * one AttrGroup per SKU, in that order, because the image map depends on attrInfoList
         * being non-empty.
         */
        public static ProductSku parse(OriginProductBean.DataBean originData) {

            ProductSku productSku = new ProductSku();
            productSku.bigPicture = originData.getFront().getBigPicture();
            productSku.productUuid = originData.getProductModel().getProductInfo().getProductUuid();
            productSku.selectName = originData.getFront().getSelectName();
            productSku.initSelectSpecUuids = originData.getFront().getInitSelectSpecUuids();

            // The top-level SKU block is optional; without it skuNo and parentSkuNo stay null.
            OriginProductBean.DataBean.ProductSkuBeanX productSkuBeanX = originData.getProductSku();
            if (productSkuBeanX != null) {
                productSku.skuNo = productSkuBeanX.getSkuNo();
                productSku.parentSkuNo = productSkuBeanX.getParentSkuNo();
            }


            // Unlike the lookups above, this chain has no null guard, so priceAndPromotion must be
            // present.
            productSku.price = originData.getFront().getPriceAndPromotion().getPrice();

            // Always non-null; empty when front has no product attributes.
            List<AttrInfo> attrInfoList = new ArrayList<>();
            List<OriginProductBean.DataBean.FrontBean.ProductAttributeBean> productAttributeBeanList = originData.getFront().getProductAttributes();
            if (productAttributeBeanList != null && !productAttributeBeanList.isEmpty()) {
                for (OriginProductBean.DataBean.FrontBean.ProductAttributeBean productAttributeBean : productAttributeBeanList) {
                    attrInfoList.add(AttrInfo.parse(productAttributeBean));
                }
            }
            productSku.attrInfoList = attrInfoList;

            // Stays null when there are no attributes, or when parseSkuImgMap finds no attribute
            // whose values carry images. In that case no AttrGroup gets an image.
            Map<String, String> skuImgMap = null;
            if (!attrInfoList.isEmpty()) {
                skuImgMap = parseSkuImgMap(originData.getFront().getProductAttributes());
            }

            // The product model's SKU list must be non-null, because the loop iterates it
            // directly.
            List<AttrGroup> attrGroupList = new ArrayList<>();
            List<OriginProductBean.DataBean.ProductModelBean.ProductSkuBean> productSkuBeanList = originData.getProductModel().getProductSku();
            for (OriginProductBean.DataBean.ProductModelBean.ProductSkuBean productSkuBean : productSkuBeanList) {
                String attrGroupValue = productSkuBean.getAttrGroupValue();

                // attrGroupValue is a JSON array. Gson matches each object's keys against
                // AttrValue field names (attributeUuid, name, value, valueUuid) to build the
                // combination for this SKU.
                List<AttrValue> attrValueList = new Gson().fromJson(attrGroupValue, new TypeToken<List<AttrValue>>() {
                }.getType());
                AttrGroup attrGroup = new AttrGroup();
                attrGroup.setAttrValueList(attrValueList);
                attrGroup.setSkuNo(productSkuBean.getSkuNo());
                attrGroup.setParentSkuNo(productSkuBean.getParentSkuNo());
                attrGroup.setSkuUuid(productSkuBean.getSkuUuid());
                attrGroup.setPrice(productSkuBean.getPrice());
                attrGroup.setStock(productSkuBean.getStock());

                // Uses the image of the first value in this SKU's combination that appears in the
                // map. For example, combination [size=L, color=red] with map {red: imgA} gives
                // imgA. If no value matches, image stays null.
                if (skuImgMap != null) {
                    for (AttrValue attrValue : attrValueList) {
                        String imgValue = skuImgMap.get(attrValue.getValueUuid());
                        if (!TextUtils.isEmpty(imgValue)) {
                            attrGroup.setImage(imgValue);
                            break;
                        }
                    }
                }
                attrGroupList.add(attrGroup);
            }
            productSku.attrGroupList = attrGroupList;
            return productSku;
        }

        /**
         * Returns the valueUuid-to-image map of the first attribute that has at least one value
         * with a non-empty image, and ignores later attributes. Attributes [size (no images),
         * color (red: a, blue: b)] give {red: a, blue: b}. Returns null if no attribute has
         * images. Each scanned attribute's value list must be non-null.
         */
        private static Map<String, String> parseSkuImgMap(List<OriginProductBean.DataBean.FrontBean.ProductAttributeBean> originProductAttributeList) {
            for (OriginProductBean.DataBean.FrontBean.ProductAttributeBean productAttributeBean : originProductAttributeList) {
                List<OriginProductBean.DataBean.FrontBean.ProductAttributeBean.ValueBean> valueBeanList
                        = productAttributeBean.getValues();
                // A fresh map per attribute, so images from two attributes are never mixed.
                Map<String, String> skuImg = new HashMap<>();
                for (OriginProductBean.DataBean.FrontBean.ProductAttributeBean.ValueBean valueBean : valueBeanList) {
                    if (!TextUtils.isEmpty(valueBean.getImage())) {
                        skuImg.put(valueBean.getValueUuid(), valueBean.getImage());
                    }
                }
                if (skuImg.size() > 0) {
                    return skuImg;
                }
            }
            return null;
        }

        /**
         * Must mirror writeToParcel field for field. Price travels as its toString text and is
         * rebuilt with new BigDecimal(String), which keeps its scale.
         */
        protected ProductSku(Parcel in) {
            productUuid = in.readString();
            bigPicture = in.readString();
            price = new BigDecimal(in.readString());
            selectName = in.createStringArrayList();
            skuNo = in.readString();
            parentSkuNo = in.readString();
            initSelectSpecUuids = in.readString();
            attrGroupList = in.createTypedArrayList(AttrGroup.CREATOR);
            attrInfoList = in.createTypedArrayList(AttrInfo.CREATOR);
        }

        public static final Creator<ProductSku> CREATOR = new Creator<ProductSku>() {
            @Override
            public ProductSku createFromParcel(Parcel in) {
                return new ProductSku(in);
            }

            @Override
            public ProductSku[] newArray(int size) {
                return new ProductSku[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productUuid);
            dest.writeString(bigPicture);
            // Needs a non-null price; a ProductSku made with the empty constructor and never
            // parsed fails here.
            dest.writeString(price.toString());
            dest.writeStringList(selectName);
            dest.writeString(skuNo);
            dest.writeString(parentSkuNo);
            dest.writeString(initSelectSpecUuids);
            dest.writeTypedList(attrGroupList);
            dest.writeTypedList(attrInfoList);
        }

        public ProductSku() {

        }
    }

    /**
     * One specification attribute and its selectable values. Attr reads the values through
     * getElements and the id through getAttrUuid.
     */
    public static class AttrInfo extends Attr<AttrValue> implements Parcelable {

        private String attributeUuid;
        private String attributeName;
        private List<AttrValue> attrValues;

        protected AttrInfo(Parcel in) {
            attributeUuid = in.readString();
            attributeName = in.readString();
            attrValues = in.createTypedArrayList(AttrValue.CREATOR);
        }

        public static final Creator<AttrInfo> CREATOR = new Creator<AttrInfo>() {
            @Override
            public AttrInfo createFromParcel(Parcel in) {
                return new AttrInfo(in);
            }

            @Override
            public AttrInfo[] newArray(int size) {
                return new AttrInfo[size];
            }
        };

        public String getAttributeUuid() {
            return attributeUuid;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public List<AttrValue> getAttrValues() {
            return attrValues;
        }

        /**
         * Returns the same list as getAttrValues, not a copy.
         */
        @Override
        public List<AttrValue> getElements() {
            return attrValues;
        }

        @Override
        public String getAttrUuid() {
            return attributeUuid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(attributeUuid);
            dest.writeString(attributeName);
            dest.writeTypedList(attrValues);
        }

        /**
         * A null bean yields an AttrInfo with every field null, including attrValues. Otherwise
         * attrValues is non-null and may be empty. Each AttrValue gets the attribute's uuid and
         * name copied onto it.
         */
        public static AttrInfo parse(OriginProductBean.DataBean.FrontBean.ProductAttributeBean productAttributeBean) {

            AttrInfo attrInfo = new AttrInfo();
            if (productAttributeBean != null) {
                attrInfo.attributeUuid = productAttributeBean.getAttributeUuid();
                attrInfo.attributeName = productAttributeBean.getAttributeName();
                attrInfo.attrValues = new ArrayList<>();
                List<OriginProductBean.DataBean.FrontBean.ProductAttributeBean.ValueBean> attrValueList = productAttributeBean.getValues();
                if (attrValueList != null && !attrValueList.isEmpty()) {
                    for (OriginProductBean.DataBean.FrontBean.ProductAttributeBean.ValueBean valueBean : attrValueList) {
                        AttrValue attrValue = AttrValue.parse(productAttributeBean, valueBean);
                        attrInfo.attrValues.add(attrValue);
                    }
                }
            }
            return attrInfo;
        }

        public AttrInfo() {

        }
    }

    /**
     * One SKU: the combination of attribute values that selects it, with its own price, stock and
     * optional image.
     */
    public static class AttrGroup extends Comb<OptionEntity.AttrValue> implements Parcelable {

        private String skuNo;
        private String parentSkuNo;
        private String skuUuid;
        private BigDecimal price;
        private int stock;
        private List<AttrValue> attrValueList;
        private String image;

        public List<AttrValue> getAttrValueList() {
            return attrValueList;
        }

        public void setAttrValueList(List<AttrValue> attrValueList) {
            this.attrValueList = attrValueList;
        }


        public String getSkuNo() {
            return skuNo;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }

        public String getParentSkuNo() {
            return parentSkuNo;
        }

        public void setParentSkuNo(String parentSkuNo) {
            this.parentSkuNo = parentSkuNo;
        }

        /**
         * Reads skuUuid first, which differs from the field declaration order but matches
         * writeToParcel; keep both in the same sequence when adding fields.
         */
        protected AttrGroup(Parcel in) {
            skuUuid = in.readString();
            skuNo = in.readString();
            parentSkuNo = in.readString();
            price = new BigDecimal(in.readString());
            stock = in.readInt();
            image = in.readString();
            attrValueList = in.createTypedArrayList(AttrValue.CREATOR);
        }

        public AttrGroup() {

        }

        public static final Creator<AttrGroup> CREATOR = new Creator<AttrGroup>() {
            @Override
            public AttrGroup createFromParcel(Parcel in) {
                return new AttrGroup(in);
            }

            @Override
            public AttrGroup[] newArray(int size) {
                return new AttrGroup[size];
            }
        };

        public String getSkuUuid() {
            return skuUuid;
        }

        public void setSkuUuid(String skuUuid) {
            this.skuUuid = skuUuid;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * The value combination Comb compares against; it is the list Gson produced in
         * ProductSku.parse.
         */
        @Override
        public List<AttrValue> getSkuComb() {
            return attrValueList;
        }

        /**
         * A SKU with stock 0 or below reports false.
         */
        @Override
        public boolean isValid() {
            return stock > 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(skuUuid);
            dest.writeString(skuNo);
            dest.writeString(parentSkuNo);
            // Price must be non-null; ProductSku.parse copies it from the source SKU without a
            // check.
            dest.writeString(price.toString());
            dest.writeInt(stock);
            dest.writeString(image);
            dest.writeTypedList(attrValueList);
        }
    }

    /**
     * One selectable value of an attribute, also carrying its attribute's uuid and name.
     */
    public static class AttrValue extends Value implements Parcelable {

        /**
         * name holds the attribute name; value holds this value's display text; valueUuid keys the
         * image lookup in ProductSku.parse.
         */
        private String attributeUuid, name, value, valueUuid;

        protected AttrValue(Parcel in) {
            attributeUuid = in.readString();
            name = in.readString();
            value = in.readString();
            valueUuid = in.readString();
        }

        public AttrValue() {

        }

        public static final Creator<AttrValue> CREATOR = new Creator<AttrValue>() {
            @Override
            public AttrValue createFromParcel(Parcel in) {
                return new AttrValue(in);
            }

            @Override
            public AttrValue[] newArray(int size) {
                return new AttrValue[size];
            }
        };

        public String getAttributeUuid() {
            return attributeUuid;
        }

        public void setAttributeUuid(String attributeUuid) {
            this.attributeUuid = attributeUuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String getValueUuid() {
            return valueUuid;
        }

        public void setValueUuid(String valueUuid) {
            this.valueUuid = valueUuid;
        }

        /**
         * productAttributeBean must be non-null, since it is read without a check. A null
         * valueBean leaves value and valueUuid null.
         */
        public static AttrValue parse(OriginProductBean.DataBean.FrontBean.ProductAttributeBean productAttributeBean, OriginProductBean.DataBean.FrontBean.ProductAttributeBean.ValueBean valueBean) {
            AttrValue attrValue = new AttrValue();
            attrValue.attributeUuid = productAttributeBean.getAttributeUuid();
            attrValue.name = productAttributeBean.getAttributeName();

            if (valueBean != null) {
                attrValue.value = valueBean.getValue();
                attrValue.valueUuid = valueBean.getValueUuid();
            }
            return attrValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor: attributeUuid, name, value, valueUuid.
            dest.writeString(attributeUuid);
            dest.writeString(name);
            dest.writeString(value);
            dest.writeString(valueUuid);
        }
    }

    /**
     * Gift products attached to the promotion model.
     */
    public static class ProductGift implements Parcelable {

        private List<ProductGiftValue> productGiftList;

        protected ProductGift(Parcel in) {
            productGiftList = in.createTypedArrayList(ProductGiftValue.CREATOR);
        }

        public static final Creator<ProductGift> CREATOR = new Creator<ProductGift>() {
            @Override
            public ProductGift createFromParcel(Parcel in) {
                return new ProductGift(in);
            }

            @Override
            public ProductGift[] newArray(int size) {
                return new ProductGift[size];
            }
        };

        public ProductGift() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(productGiftList);
        }

        public List<ProductGiftValue> getProductGiftList() {
            return productGiftList;
        }

        /**
         * Unlike Promotion.parse, this leaves productGiftList null, not empty, when any link in
         * the chain is missing or the source list is empty, so callers must null-check
         * getProductGiftList.
         */
        public static ProductGift parse(OriginProductBean.DataBean originData) {

            ProductGift productGift = new ProductGift();
            OriginProductBean.DataBean.FrontBean front = originData.getFront();
            if (front != null) {
                OriginProductBean.DataBean.FrontBean.PriceAndPromotionBean priceAndPromotionBean = front.getPriceAndPromotion();
                if (priceAndPromotionBean != null) {
                    OriginPromotionInteactiveModelBean originPromotionInteactiveModelBean = priceAndPromotionBean.getPromotionInteactiveModel();
                    if (originPromotionInteactiveModelBean != null) {
                        List<OriginPromotionInteactiveModelBean.ProductGift> productGiftList = originPromotionInteactiveModelBean.getProductGiftList();
                        if (productGiftList != null && !productGiftList.isEmpty()) {
                            productGift.productGiftList = new ArrayList<>();
                            for (OriginPromotionInteactiveModelBean.ProductGift productGiftValue : productGiftList) {
                                productGift.productGiftList.add(ProductGiftValue.parse(productGiftValue));
                            }
                        }
                    }
                }
            }

            return productGift;
        }
    }

    /**
     * One gift product with its price, stock and the display texts of its spec values.
     */
    public static class ProductGiftValue implements Parcelable {

        private String productUuid, productName, smallImageUrl;
        private BigDecimal price;
        private int stock;
        private List<String> skuValueList;

        protected ProductGiftValue(Parcel in) {
            productUuid = in.readString();
            productName = in.readString();
            // Price travels as text and is rebuilt with new BigDecimal(String); writeToParcel must
            // write a non-null price at the same position.
            price = new BigDecimal(in.readString());
            smallImageUrl = in.readString();
            stock = in.readInt();
            skuValueList = in.createStringArrayList();
        }

        public static final Creator<ProductGiftValue> CREATOR = new Creator<ProductGiftValue>() {
            @Override
            public ProductGiftValue createFromParcel(Parcel in) {
                return new ProductGiftValue(in);
            }

            @Override
            public ProductGiftValue[] newArray(int size) {
                return new ProductGiftValue[size];
            }
        };

        public ProductGiftValue() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productUuid);
            dest.writeString(productName);
            dest.writeString(price.toString());
            dest.writeString(smallImageUrl);
            dest.writeInt(stock);
            dest.writeStringList(skuValueList);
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

        public List<String> getSkuValueList() {
            return skuValueList;
        }

        /**
         * skuValueList is always non-null. attrGroupValue is read as a JSON array, and the
         * non-empty "value" of each object is kept. For [{"value":"Red"},{"value":""},3] the
         * result is ["Red"]: the empty text is dropped, and 3 is not an object, so optJSONObject
         * returns null. Malformed text throws in the JSONArray constructor before the loop,
         * leaving the list empty.
         */
        public static ProductGiftValue parse(OriginPromotionInteactiveModelBean.ProductGift productGift) {
            ProductGiftValue productGiftValue = new ProductGiftValue();
            productGiftValue.productUuid = productGift.getProductUuid();
            productGiftValue.productName = productGift.getProductName();
            productGiftValue.smallImageUrl = productGift.getSmallImageUrl();
            productGiftValue.price = productGift.getPrice();
            productGiftValue.stock = productGift.getStock();
            productGiftValue.skuValueList = new ArrayList<>();
            String value = productGift.getAttrGroupValue();
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONArray jsonArray = new JSONArray(value);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            // optString returns an empty string for a missing key, which the check
                            // below skips.
                            String finalValue = jsonObject.optString("value");
                            if (!TextUtils.isEmpty(finalValue)) {
                                productGiftValue.skuValueList.add(finalValue);
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            }
            return productGiftValue;
        }
    }
}
