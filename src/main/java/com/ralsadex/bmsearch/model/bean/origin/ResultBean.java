/*
 * Holds one search response as plain data: the page of product entries in list, a total count, and
 * loosely typed category, attribute and brand data. Values go in only through the setters and come
 * out through the getters, and no method computes, checks or copies anything. Setters store the
 * reference they are given, so a list passed in stays shared with the caller. The inner class
 * DataList describes one product entry, with several separate price fields, stock, state flags and
 * store data. Nothing ties the fields to each other, so any consistency between them is up to
 * whoever fills the bean.
 */
package com.ralsadex.bmsearch.model.bean.origin;

import java.util.List;

public class ResultBean {

	/**
	 * These three map fields are typed Object, so they accept any value, including a list or a
	 * string. Readers must check the runtime type before casting, and each is null until its
	 * setter runs.
	 */
	private Object categoryMap;
	private Object attributeValueMap;
	private Object attributeMap;
	private String frontCategoryUuid;
	private String keyword;
	/**
	 * The element type of these List<Object> fields is unchecked, so any mix of objects can be
	 * stored. Since the setter keeps the caller's list, later changes made through either
	 * reference are seen by both.
	 */
	private List<Object> brands;
	private List<Object> catePrices;
	private String subCate;
	private List<Object> jsonList;
	private String searcheName;
	private List<Object> cates;
	/**
	 * A primitive int defaults to 0, so a bean whose count was never set reads the same as one
	 * that reported zero. Nothing here keeps it in step with list, so totalNum may differ from
	 * list.size().
	 */
	private int totalNum;
	private Object mapProduct;
	/**
	 * Product entries for this result, null until setList is called. getList hands back the same
	 * list object, so adding to it changes the bean.
	 */
	private List<DataList> list;

	/**
	 * Every setter in this class assigns directly, with no null, range or format check, so passing
	 * null simply clears the field.
	 */
	public void setCategoryMap(Object categoryMap) {
		this.categoryMap = categoryMap;
	}

	public Object getCategoryMap() {
		return categoryMap;
	}

	public void setAttributeValueMap(Object attributeValueMap) {
		this.attributeValueMap = attributeValueMap;
	}

	public Object getAttributeValueMap() {
		return attributeValueMap;
	}

	public void setAttributeMap(Object attributeMap) {
		this.attributeMap = attributeMap;
	}

	public Object getAttributeMap() {
		return attributeMap;
	}

	public void setFrontCategoryUuid(String frontCategoryUuid) {
		this.frontCategoryUuid = frontCategoryUuid;
	}

	public String getFrontCategoryUuid() {
		return frontCategoryUuid;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setBrands(List<Object> brands) {
		this.brands = brands;
	}

	public List<Object> getBrands() {
		return brands;
	}

	public void setCatePrices(List<Object> catePrices) {
		this.catePrices = catePrices;
	}

	public List<Object> getCatePrices() {
		return catePrices;
	}

	public void setSubCate(String subCate) {
		this.subCate = subCate;
	}

	public String getSubCate() {
		return subCate;
	}

	public void setJsonList(List<Object> jsonList) {
		this.jsonList = jsonList;
	}

	public List<Object> getJsonList() {
		return jsonList;
	}

	public void setSearcheName(String searcheName) {
		this.searcheName = searcheName;
	}

	public String getSearcheName() {
		return searcheName;
	}

	public void setCates(List<Object> cates) {
		this.cates = cates;
	}

	public List<Object> getCates() {
		return cates;
	}

	/**
	 * Any int is accepted, including negative values; the bean does not check it against the size
	 * of list.
	 */
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	/**
	 * Each element is an inner DataList, so every element must have been created through some
	 * ResultBean instance; it need not be this one.
	 */
	public void setList(List<DataList> list) {
		this.list = list;
	}

	public List<DataList> getList() {
		return list;
	}

	public void setMapProduct(Object mapProduct) {
		this.mapProduct = mapProduct;
	}

	public Object getMapProduct() {
		return mapProduct;
	}

	/**
	 * As a non-static inner class, each DataList holds a hidden reference to an enclosing
	 * ResultBean and can only be created through one, for example bean.new DataList(). Code that
	 * builds entries by reflection has to supply that outer instance.
	 */
	public class DataList {

		private String recommend;
		private String clickurl;
		private String pic;
		private String pic2;
		private String desc;
		private String cats;
		private String catNames;
		private String props;
		private String storeUuid;
		private String storeCategoryUuids;
		private String storeName;
		private String name;
		/**
		 * 一级分类的名称
		 * **/
		private String secondParentCategory;
		/**
		 * Like every double price field below, this defaults to 0.0, so an unset price and a price
		 * of zero cannot be told apart.
		 */
		private double price;
		private String uuid;
		private String pname;
		/**
		 * No rule here keeps minPrice at or below maxPrice, or keeps price between them. An entry
		 * can hold minPrice 50.0 with maxPrice 20.0 unchanged.
		 */
		private double minPrice;
		private double maxPrice;
		private double promotionPrice;
		private double score;
		private int comments;
		/**
		 * Stored as a raw long with no conversion. The same holds for updateTime.
		 */
		private long shelveTime;
		private String skuNo;
		private String pTagId;
		private String pTagName;
		private String existProduct;
		private String state;
		private String auditState;
		private String productUuid;
		private String productType;
		/**
		 * Typed double, so fractional stock such as 2.5 is accepted as given.
		 */
		private double stock;
		private String bcustomerNo;
		private String labelImageUrl;
		private String buyState;
		private String buyStateTv;
		private String buyStatePhone;
		private long updateTime;
		private String favoriteState;
		private String platformUuid;
		private double commission;
		/**
		 * An untyped list stored by reference, like the list fields of ResultBean.
		 */
		private List<Object> productTagList;
		/**
		 * These count-like values are kept as String, so the bean does no parsing. Code that needs
		 * a number must parse them and handle null or non-numeric text itself.
		 */
		private String salsnum;
		private double sellingPrice;
		private String tenantId;
		private String browseVolume;
		private String visitorVolume;
		private String promotionDesc;
		/**
		 * Kept as text, as are the other flag-like fields such as isHide and isTuike. Callers
		 * compare the exact strings they expect.
		 */
		private String limitNum;
		private String isHide;

		/**
		 * 等级定价
		 * */
		private double staffPrice;
		/**
		 * Defaults to 0.0 like staffPrice, and nothing relates it to price or sellingPrice.
		 */
		private double friendPrice;
		private String isTuike;
		private String desNote;
		private String bCustomerUuids;
		/**
		 * 基础零售价格
		 */
		private double baseRetailPrice;

		private String labelId;
		private String labelTitleName;
		/**
		 * 促销信息
		 * */
		private OriginProductBean.DataBean.PromotionLimitBuyBean promotionLimitBuy;
		private double phonePrice;
		private double channelPrice;
		private String carriageTemplateUuid;
		private String carriageTemplateName;
		private String priceText;
		/**
		 * A separate double with no link to stock or price; it is 0.0 until set.
		 */
		private double mount;
		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		public String getUuid() {
			return uuid;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setSecondParentCategory(String secondParentCategory) {
			this.secondParentCategory = secondParentCategory;
		}

		public String getSecondParentCategory() {
			return secondParentCategory;
		}

		public void setPname(String pname) {
			this.pname = pname;
		}

		public String getPname() {
			return pname;
		}

		public void setRecommend(String recommend) {
			this.recommend = recommend;
		}

		public String getRecommend() {
			return recommend;
		}

		public void setClickurl(String clickurl) {
			this.clickurl = clickurl;
		}

		public String getClickurl() {
			return clickurl;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public String getPic() {
			return pic;
		}

		public void setPic2(String pic2) {
			this.pic2 = pic2;
		}

		public String getPic2() {
			return pic2;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}

		public void setCats(String cats) {
			this.cats = cats;
		}

		public String getCats() {
			return cats;
		}

		public void setCatNames(String catNames) {
			this.catNames = catNames;
		}

		public String getCatNames() {
			return catNames;
		}

		public void setProps(String props) {
			this.props = props;
		}

		public String getProps() {
			return props;
		}

		public void setStoreUuid(String storeUuid) {
			this.storeUuid = storeUuid;
		}

		public String getStoreUuid() {
			return storeUuid;
		}

		public void setStoreCategoryUuids(String storeCategoryUuids) {
			this.storeCategoryUuids = storeCategoryUuids;
		}

		public String getStoreCategoryUuids() {
			return storeCategoryUuids;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

		public String getStoreName() {
			return storeName;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public double getPrice() {
			return price;
		}

		public void setPhonePrice(double phonePrice) {
			this.phonePrice = phonePrice;
		}

		public double getPhonePrice() {
			return phonePrice;
		}

		public void setChannelPrice(double channelPrice) {
			this.channelPrice = channelPrice;
		}

		public double getChannelPrice() {
			return channelPrice;
		}

		public void setMinPrice(double minPrice) {
			this.minPrice = minPrice;
		}

		public double getMinPrice() {
			return minPrice;
		}

		public void setMaxPrice(double maxPrice) {
			this.maxPrice = maxPrice;
		}

		public double getMaxPrice() {
			return maxPrice;
		}

		public void setPromotionPrice(double promotionPrice) {
			this.promotionPrice = promotionPrice;
		}

		public double getPromotionPrice() {
			return promotionPrice;
		}

		public void setPromotionDesc(String promotionDesc) {
			this.promotionDesc = promotionDesc;
		}

		public String getPromotionDesc() {
			return promotionDesc;
		}

		public String getLabelId() {
			return labelId;
		}

		public void setLabelId(String labelId) {
			this.labelId = labelId;
		}

		public String getLabelTitleName() {
			return labelTitleName;
		}

		public void setLabelTitleName(String labelTitleName) {
			this.labelTitleName = labelTitleName;
		}

		/**
		 * The pTagId pair is spelled getPTagId/setPTagId, while the pTagName pair below is spelled
		 * getpTagName/setpTagName. Tools that derive property names from accessor names may
		 * therefore name the two properties differently, so callers must use each exact spelling.
		 */
		public String getPTagId() {
			return pTagId;
		}

		public void setPTagId(String pTagId) {
			this.pTagId = pTagId;
		}

		public String getpTagName() {
			return pTagName;
		}

		public void setpTagName(String pTagName) {
			this.pTagName = pTagName;
		}

		public String getPriceText() {
			return priceText;
		}

		public void setPriceText(String priceText) {
			this.priceText = priceText;
		}

		/**
		 * Keeps the caller's object, so later changes to that promotion object show through this
		 * entry.
		 */
		public void setPromotionLimitBuy(OriginProductBean.DataBean.PromotionLimitBuyBean promotionLimitBuy) {
			this.promotionLimitBuy = promotionLimitBuy;
		}

		public OriginProductBean.DataBean.PromotionLimitBuyBean getPromotionLimitBuy() {
			return promotionLimitBuy;
		}

		public void setScore(double score) {
			this.score = score;
		}

		public double getScore() {
			return score;
		}

		public void setMount(double mount) {
			this.mount = mount;
		}

		public double getMount() {
			return mount;
		}

		public void setComments(int comments) {
			this.comments = comments;
		}

		public int getComments() {
			return comments;
		}

		public void setShelveTime(long shelveTime) {
			this.shelveTime = shelveTime;
		}

		public long getShelveTime() {
			return shelveTime;
		}

		public void setSkuNo(String skuNo) {
			this.skuNo = skuNo;
		}

		public String getSkuNo() {
			return skuNo;
		}

		public void setExistProduct(String existProduct) {
			this.existProduct = existProduct;
		}

		public String getExistProduct() {
			return existProduct;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getState() {
			return state;
		}

		public void setAuditState(String auditState) {
			this.auditState = auditState;
		}

		public String getAuditState() {
			return auditState;
		}

		/**
		 * Backed by the field bCustomerUuids, which is unrelated to bcustomerNo. Setting one
		 * leaves the other as it was.
		 */
		public void setBCustomerUuids(String bCustomerUuids) {
			this.bCustomerUuids = bCustomerUuids;
		}

		public String getBCustomerUuids() {
			return bCustomerUuids;
		}

		public void setStock(double stock) {
			this.stock = stock;
		}

		public double getStock() {
			return stock;
		}

		public void setBcustomerNo(String bcustomerNo) {
			this.bcustomerNo = bcustomerNo;
		}

		public String getBcustomerNo() {
			return bcustomerNo;
		}

		public void setProductUuid(String productUuid) {
			this.productUuid = productUuid;
		}

		public String getProductUuid() {
			return productUuid;
		}

		public void setProductType(String productType) {
			this.productType = productType;
		}

		public String getProductType() {
			return productType;
		}

		public void setBuyState(String buyState) {
			this.buyState = buyState;
		}

		public String getBuyState() {
			return buyState;
		}

		public void setBuyStateTv(String buyStateTv) {
			this.buyStateTv = buyStateTv;
		}

		public String getBuyStateTv() {
			return buyStateTv;
		}

		public void setBuyStatePhone(String buyStatePhone) {
			this.buyStatePhone = buyStatePhone;
		}

		public String getBuyStatePhone() {
			return buyStatePhone;
		}

		public void setUpdateTime(long updateTime) {
			this.updateTime = updateTime;
		}

		public long getUpdateTime() {
			return updateTime;
		}

		public void setFavoriteState(String favoriteState) {
			this.favoriteState = favoriteState;
		}

		public String getFavoriteState() {
			return favoriteState;
		}

		public void setPlatformUuid(String platformUuid) {
			this.platformUuid = platformUuid;
		}

		public String getPlatformUuid() {
			return platformUuid;
		}

		public void setStaffPrice(double staffPrice) {
			this.staffPrice = staffPrice;
		}

		public double getStaffPrice() {
			return staffPrice;
		}

		public void setFriendPrice(double friendPrice) {
			this.friendPrice = friendPrice;
		}

		public double getFriendPrice() {
			return friendPrice;
		}

		public void setIsTuike(String isTuike) {
			this.isTuike = isTuike;
		}

		public String getIsTuike() {
			return isTuike;
		}

		public void setDesNote(String desNote) {
			this.desNote = desNote;
		}

		public String getDesNote() {
			return desNote;
		}

		public void setCommission(double commission) {
			this.commission = commission;
		}

		public double getCommission() {
			return commission;
		}

		/**
		 * Stores the list reference as given; a null argument leaves getProductTagList returning
		 * null.
		 */
		public void setProductTagList(List<Object> productTagList) {
			this.productTagList = productTagList;
		}

		public List<Object> getProductTagList() {
			return productTagList;
		}

		public void setBaseRetailPrice(double baseRetailPrice) {
			this.baseRetailPrice = baseRetailPrice;
		}

		public double getBaseRetailPrice() {
			return baseRetailPrice;
		}

		public void setSalsnum(String salsnum) {
			this.salsnum = salsnum;
		}

		public String getSalsnum() {
			return salsnum;
		}

		public void setSellingPrice(double sellingPrice) {
			this.sellingPrice = sellingPrice;
		}

		public double getSellingPrice() {
			return sellingPrice;
		}

		public void setTenantId(String tenantId) {
			this.tenantId = tenantId;
		}

		public String getTenantId() {
			return tenantId;
		}

		public void setLimitNum(String limitNum) {
			this.limitNum = limitNum;
		}

		public String getLimitNum() {
			return limitNum;
		}

		public void setIsHide(String isHide) {
			this.isHide = isHide;
		}

		public String getIsHide() {
			return isHide;
		}


		public void setBrowseVolume(String browseVolume) {
			this.browseVolume = browseVolume;
		}

		public String getBrowseVolume() {
			return browseVolume;
		}

		public void setVisitorVolume(String visitorVolume) {
			this.visitorVolume = visitorVolume;
		}

		public String getVisitorVolume() {
			return visitorVolume;
		}

		public void setCarriageTemplateUuid(String carriageTemplateUuid) {
			this.carriageTemplateUuid = carriageTemplateUuid;
		}

		public String getCarriageTemplateUuid() {
			return carriageTemplateUuid;
		}

		public void setCarriageTemplateName(String carriageTemplateName) {
			this.carriageTemplateName = carriageTemplateName;
		}

		public String getCarriageTemplateName() {
			return carriageTemplateName;
		}

		/**
		 * This pair lists the getter before the setter; the order has no effect on behaviour.
		 */
		public String getLabelImageUrl() {
			return labelImageUrl;
		}

		public void setLabelImageUrl(String labelImageUrl) {
			this.labelImageUrl = labelImageUrl;
		}
	}

}
