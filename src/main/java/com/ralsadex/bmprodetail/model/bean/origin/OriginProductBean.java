package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.math.BigDecimal;
import java.util.List;

/**
 * The product answer (product/toProduct): the product, its prices and promotion, specs, pictures and content.
 */
public class OriginProductBean extends BaseJsonData {
    private DataBean data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private FrontBean front;
        private BigDecimal productBasePrice;
        private BigDecimal productSkuPrice;
        private long remindSeconds;
        private String rushBuyBeginTime;
        private PromotionLimitBuyBean promotionLimitBuy;
        private String activeStatus;
        private String showType;
        private String returnCode;
        private PreSale preSale;
        private ProductModelBean productModel;
        private ProductMainShowBean productMainShow;
        private ProductSkuBeanX productSku;
        private CustomerAddressVo customerAddressVo;
        private String purchaseDesc;
        private String promotionUuid;
        private String secondParentCategoryName;
        private String reserveOrderId;

        public FrontBean getFront() {
            return front;
        }

        public void setFront(FrontBean front) {
            this.front = front;
        }

        public BigDecimal getProductBasePrice() {
            return productBasePrice;
        }

        public void setProductBasePrice(BigDecimal productBasePrice) {
            this.productBasePrice = productBasePrice;
        }

        public BigDecimal getProductSkuPrice() {
            return productSkuPrice;
        }

        public void setProductSkuPrice(BigDecimal productSkuPrice) {
            this.productSkuPrice = productSkuPrice;
        }

        public long getRemindSeconds() {
            return remindSeconds;
        }

        public void setRemindSeconds(long remindSeconds) {
            this.remindSeconds = remindSeconds;
        }

        public String getRushBuyBeginTime() {
            return rushBuyBeginTime;
        }

        public void setRushBuyBeginTime(String rushBuyBeginTime) {
            this.rushBuyBeginTime = rushBuyBeginTime;
        }

        public PromotionLimitBuyBean getPromotionLimitBuy() {
            return promotionLimitBuy;
        }

        public void setPromotionLimitBuy(PromotionLimitBuyBean promotionLimitBuy) {
            this.promotionLimitBuy = promotionLimitBuy;
        }

        public String getActiveStatus() {
            return activeStatus;
        }

        public void setActiveStatus(String activeStatus) {
            this.activeStatus = activeStatus;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public PreSale getPreSale() {
            return preSale;
        }

        public void setPreSale(PreSale preSale) {
            this.preSale = preSale;
        }

        public ProductModelBean getProductModel() {
            return productModel;
        }

        public void setProductModel(ProductModelBean productModel) {
            this.productModel = productModel;
        }

        public ProductMainShowBean getProductMainShow() {
            return productMainShow;
        }

        public void setProductMainShow(ProductMainShowBean productMainShow) {
            this.productMainShow = productMainShow;
        }

        public ProductSkuBeanX getProductSku() {
            return productSku;
        }

        public void setProductSku(ProductSkuBeanX productSku) {
            this.productSku = productSku;
        }

        public CustomerAddressVo getCustomerAddressVo() {
            return customerAddressVo;
        }

        public void setCustomerAddressVo(CustomerAddressVo customerAddressVo) {
            this.customerAddressVo = customerAddressVo;
        }

        public String getPurchaseDesc() {
            return purchaseDesc;
        }

        public void setPurchaseDesc(String purchaseDesc) {
            this.purchaseDesc = purchaseDesc;
        }

        public String getPromotionUuid() {
            return promotionUuid;
        }

        public void setPromotionUuid(String promotionUuid) {
            this.promotionUuid = promotionUuid;
        }

        public String getSecondParentCategoryName() {
            return secondParentCategoryName;
        }

        public void setSecondParentCategoryName(String secondParentCategoryName) {
            this.secondParentCategoryName = secondParentCategoryName;
        }

        public String getReserveOrderId() {
            return reserveOrderId;
        }

        public void setReserveOrderId(String reserveOrderId) {
            this.reserveOrderId = reserveOrderId;
        }

        public static class FrontBean {
            private String bigPicture;
            private List<String> selectName;
            private String initSelectSpecUuids;
            private PriceAndPromotionBean priceAndPromotion;
            private List<ProductAttributeBean> productAttributes;

            public String getBigPicture() {
                return bigPicture;
            }

            public void setBigPicture(String bigPicture) {
                this.bigPicture = bigPicture;
            }

            public List<String> getSelectName() {
                return selectName;
            }

            public void setSelectName(List<String> selectName) {
                this.selectName = selectName;
            }

            public String getInitSelectSpecUuids() {
                return initSelectSpecUuids;
            }

            public void setInitSelectSpecUuids(String initSelectSpecUuids) {
                this.initSelectSpecUuids = initSelectSpecUuids;
            }

            public PriceAndPromotionBean getPriceAndPromotion() {
                return priceAndPromotion;
            }

            public void setPriceAndPromotion(PriceAndPromotionBean priceAndPromotion) {
                this.priceAndPromotion = priceAndPromotion;
            }

            public List<ProductAttributeBean> getProductAttributes() {
                return productAttributes;
            }

            public void setProductAttributes(List<ProductAttributeBean> productAttributes) {
                this.productAttributes = productAttributes;
            }

            public static class ProductAttributeBean {
                private String attributeUuid;
                private String attributeName;
                private List<ValueBean> values;

                public String getAttributeUuid() {
                    return attributeUuid;
                }

                public void setAttributeUuid(String attributeUuid) {
                    this.attributeUuid = attributeUuid;
                }

                public String getAttributeName() {
                    return attributeName;
                }

                public void setAttributeName(String attributeName) {
                    this.attributeName = attributeName;
                }

                public List<ValueBean> getValues() {
                    return values;
                }

                public void setValues(List<ValueBean> values) {
                    this.values = values;
                }

                public static class ValueBean {
                    private String valueUuid;
                    private String value;
                    private String image;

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

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }
                }
            }

            public static class PriceAndPromotionBean {
                private BigDecimal price;
                private OriginPromotionInteactiveModelBean promotionInteactiveModel;

                public BigDecimal getPrice() {
                    return price;
                }

                public void setPrice(BigDecimal price) {
                    this.price = price;
                }

                public OriginPromotionInteactiveModelBean getPromotionInteactiveModel() {
                    return promotionInteactiveModel;
                }

                public void setPromotionInteactiveModel(OriginPromotionInteactiveModelBean promotionInteactiveModel) {
                    this.promotionInteactiveModel = promotionInteactiveModel;
                }
            }
        }

        public static class PromotionLimitBuyBean {
            private String beginTime;
            private String endTime;
            private long remindSeconds;
            private BigDecimal promotionPrice;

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

            public long getRemindSeconds() {
                return remindSeconds;
            }

            public void setRemindSeconds(long remindSeconds) {
                this.remindSeconds = remindSeconds;
            }

            public BigDecimal getPromotionPrice() {
                return promotionPrice;
            }

            public void setPromotionPrice(BigDecimal promotionPrice) {
                this.promotionPrice = promotionPrice;
            }
        }

        public static class PreSale {
            private String uuid;
            private String type;
            private String beginTime;
            private String endTime;
            private String endPayBeginTime;
            private String endPayEndTime;
            private BigDecimal firstCost;
            private BigDecimal promotionCost;
            private String priceText;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public BigDecimal getFirstCost() {
                return firstCost;
            }

            public void setFirstCost(BigDecimal firstCost) {
                this.firstCost = firstCost;
            }

            public BigDecimal getPromotionCost() {
                return promotionCost;
            }

            public void setPromotionCost(BigDecimal promotionCost) {
                this.promotionCost = promotionCost;
            }

            public String getPriceText() {
                return priceText;
            }

            public void setPriceText(String priceText) {
                this.priceText = priceText;
            }
        }

        public static class ProductMainShowBean {
            private String video;

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }

        public static class ProductSkuBeanX {
            private String skuNo;
            private String parentSkuNo;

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
        }

        public static class ProductMultiImageBean {
            private String bigImageUrl;

            public String getBigImageUrl() {
                return bigImageUrl;
            }

            public void setBigImageUrl(String bigImageUrl) {
                this.bigImageUrl = bigImageUrl;
            }
        }

        public static class CustomerAddressVo {
            private String area;
            private String uuid;
            private String customerUuid;
            private String consignee;
            private String mobile;
            private String telephone;
            private String email;
            private String zipcode;
            private String province;
            private String city;
            private String region;
            private String street;
            private String community;
            private String address;
            private String alias;
            private String isDefault;
            private String delFlag;
            private String oper;
            private String opeTime;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getCustomerUuid() {
                return customerUuid;
            }

            public void setCustomerUuid(String customerUuid) {
                this.customerUuid = customerUuid;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getZipcode() {
                return zipcode;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getStreet() {
                return street;
            }

            public void setStreet(String street) {
                this.street = street;
            }

            public String getCommunity() {
                return community;
            }

            public void setCommunity(String community) {
                this.community = community;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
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
        }

        public static class ProductModelBean {
            private String skuNo;
            private String hasSubscribe;
            private String priceShowText;
            private BigDecimal shopPrice;
            private ProductDescriptionBean productDescription;
            private ProductMainBean productMain;
            private ProductMultiImageBean productImage;
            private ProductInfoBean productInfo;
            private List<ProductMultiImageBean> productMultiImage;
            private List<ProductSkuBean> productSku;

            public String getSkuNo() {
                return skuNo;
            }

            public void setSkuNo(String skuNo) {
                this.skuNo = skuNo;
            }

            public String getHasSubscribe() {
                return hasSubscribe;
            }

            public void setHasSubscribe(String hasSubscribe) {
                this.hasSubscribe = hasSubscribe;
            }

            public String getPriceShowText() {
                return priceShowText;
            }

            public void setPriceShowText(String priceShowText) {
                this.priceShowText = priceShowText;
            }

            public BigDecimal getShopPrice() {
                return shopPrice;
            }

            public void setShopPrice(BigDecimal shopPrice) {
                this.shopPrice = shopPrice;
            }

            public ProductDescriptionBean getProductDescription() {
                return productDescription;
            }

            public void setProductDescription(ProductDescriptionBean productDescription) {
                this.productDescription = productDescription;
            }

            public ProductMainBean getProductMain() {
                return productMain;
            }

            public void setProductMain(ProductMainBean productMain) {
                this.productMain = productMain;
            }

            public ProductMultiImageBean getProductImage() {
                return productImage;
            }

            public void setProductImage(ProductMultiImageBean productImage) {
                this.productImage = productImage;
            }

            public ProductInfoBean getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(ProductInfoBean productInfo) {
                this.productInfo = productInfo;
            }

            public List<ProductMultiImageBean> getProductMultiImage() {
                return productMultiImage;
            }

            public void setProductMultiImage(List<ProductMultiImageBean> productMultiImage) {
                this.productMultiImage = productMultiImage;
            }

            public List<ProductSkuBean> getProductSku() {
                return productSku;
            }

            public void setProductSku(List<ProductSkuBean> productSku) {
                this.productSku = productSku;
            }

            public static class ProductDescriptionBean {
                private String descriptionJson;

                public String getDescriptionJson() {
                    return descriptionJson;
                }

                public void setDescriptionJson(String descriptionJson) {
                    this.descriptionJson = descriptionJson;
                }
            }

            public static class ProductMainBean {
                private String productName;
                private String adviceNote;

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getAdviceNote() {
                    return adviceNote;
                }

                public void setAdviceNote(String adviceNote) {
                    this.adviceNote = adviceNote;
                }
            }

            public static class ProductSkuBean {
                private String skuUuid;
                private String skuNo;
                private String parentSkuNo;
                private String attrGroupValue;
                private BigDecimal price;
                private int stock;

                public String getSkuUuid() {
                    return skuUuid;
                }

                public void setSkuUuid(String skuUuid) {
                    this.skuUuid = skuUuid;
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

                public String getAttrGroupValue() {
                    return attrGroupValue;
                }

                public void setAttrGroupValue(String attrGroupValue) {
                    this.attrGroupValue = attrGroupValue;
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
            }

            public static class ProductInfoBean {
                private String productUuid;
                private String productName;
                private TemplateContentBean templateContent;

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

                public TemplateContentBean getTemplateContent() {
                    return templateContent;
                }

                public void setTemplateContent(TemplateContentBean templateContent) {
                    this.templateContent = templateContent;
                }

                public static class TemplateContentBean {
                    private List<ItemsBean> items;

                    public List<ItemsBean> getItems() {
                        return items;
                    }

                    public void setItems(List<ItemsBean> items) {
                        this.items = items;
                    }

                    public static class ItemsBean {
                        private String type;
                        private ItemDataBean data;

                        public String getType() {
                            return type;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }

                        public ItemDataBean getData() {
                            return data;
                        }

                        public void setData(ItemDataBean data) {
                            this.data = data;
                        }

                        public static class ItemDataBean {
                            private List<ListBean> list;

                            public List<ListBean> getList() {
                                return list;
                            }

                            public void setList(List<ListBean> list) {
                                this.list = list;
                            }

                            public static class ListBean {
                                private ImageDataBean imageData;
                                private LinkDataBean linkData;

                                public ImageDataBean getImageData() {
                                    return imageData;
                                }

                                public void setImageData(ImageDataBean imageData) {
                                    this.imageData = imageData;
                                }

                                public LinkDataBean getLinkData() {
                                    return linkData;
                                }

                                public void setLinkData(LinkDataBean linkData) {
                                    this.linkData = linkData;
                                }

                                public static class ImageDataBean {
                                    private String url;
                                    private int width;
                                    private int height;

                                    public String getUrl() {
                                        return url;
                                    }

                                    public void setUrl(String url) {
                                        this.url = url;
                                    }

                                    public int getWidth() {
                                        return width;
                                    }

                                    public void setWidth(int width) {
                                        this.width = width;
                                    }

                                    public int getHeight() {
                                        return height;
                                    }

                                    public void setHeight(int height) {
                                        this.height = height;
                                    }
                                }

                                public static class LinkDataBean {
                                    private String appLinkRoute;

                                    public String getAppLinkRoute() {
                                        return appLinkRoute;
                                    }

                                    public void setAppLinkRoute(String appLinkRoute) {
                                        this.appLinkRoute = appLinkRoute;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
