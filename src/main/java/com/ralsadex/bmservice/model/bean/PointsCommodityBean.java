/*
 * Converts a product record, as held in this bean, into a PointsCommodityEntity. The bean is a set
 * of private fields with plain getters and setters, plus a nested image record. All conversion
 * lives in the static ParseData. It copies the fields it needs and turns numeric fields into
 * strings. It also reshapes two image lists: the album comes from each nested record's fileUrl,
 * and each description image URL is split into a bare address plus a width and height read from
 * its query string.
 */
package com.ralsadex.bmservice.model.bean;

import android.net.Uri;

import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.bmcomm.utils.ValidUtils;

import java.util.ArrayList;
import java.util.List;

public class PointsCommodityBean {

    private String id;
    private String goodssn;
    private String sku;
    /**
     * ParseData passes this to setRepertory as a string, so 0 becomes "0".
     */
    private int storge;
    private int withholdnum;
    private int brandId;
    private String brandName;
    private int category;
    private String catedisplay;
    private String goodsName;
    private String image;

    private String userpoint;
    private String cornerMark;
    private String summary;
    private String srvpolicy;
    /**
     * Passed to the entity as its status by ParseData.
     */
    private String btnMessage;

    /**
     * This list, proparamimgs, description and keywords are not used by ParseData.
     */
    private List<Object> srvpolicyimgs;
    private String proparam;
    private List<Object> proparamimgs;
    private String description;
    /**
     * Each entry is a URL string; ParseData parses it for the path and the w and h query
     * parameters.
     */
    private List<String> descimgs;
    private String keywords;
    /**
     * Converted by string concatenation, so a whole value such as 12 becomes "12.0", not "12".
     */
    private double price;
    private double minPrice;
    private String marketPrice;
    private String unit;
    private int weight;
    /**
     * An int, so 300 becomes "300" in setPointValues.
     */
    private int pointmoney;
    private String pointscale;
    /**
     * ParseData treats 0 as unset and skips setLimit for it.
     */
    private int buyCount;
    private String uptime;
    private String downtime;
    private String createdTime;
    private String modifiedTime;
    private String favoriteCount;
    private String sharepage;
    private List<ShopImagesDtoList> shopImagesDtoList;

    /**
     * Only fileUrl is read, by ParseData. As a non-static inner class, each instance is tied to an
     * enclosing PointsCommodityBean.
     */
    public class ShopImagesDtoList{
        private int id;
        private String fileUrl;

        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
        public String getFileUrl() {
            return fileUrl;
        }

    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setGoodssn(String goodssn) {
        this.goodssn = goodssn;
    }
    public String getGoodssn() {
        return goodssn;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
    public String getSku() {
        return sku;
    }

    public void setStorge(int storge) {
        this.storge = storge;
    }
    public int getStorge() {
        return storge;
    }

    public void setWithholdnum(int withholdnum) {
        this.withholdnum = withholdnum;
    }
    public int getWithholdnum() {
        return withholdnum;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }
    public int getBrandId() {
        return brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    public String getBrandName() {
        return brandName;
    }

    public void setCategory(int category) {
        this.category = category;
    }
    public int getCategory() {
        return category;
    }

    public void setCatedisplay(String catedisplay) {
        this.catedisplay = catedisplay;
    }
    public String getCatedisplay() {
        return catedisplay;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public String getGoodsName() {
        return goodsName;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public String getImage() {
        return image;
    }

    public String getUserpoint() {
        return userpoint;
    }

    public void setUserpoint(String userpoint) {
        this.userpoint = userpoint;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }
    public String getCornerMark() {
        return cornerMark;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
    public String getSummary() {
        return summary;
    }

    public void setSrvpolicy(String srvpolicy) {
        this.srvpolicy = srvpolicy;
    }
    public String getSrvpolicy() {
        return srvpolicy;
    }

    public void setSrvpolicyimgs(List<Object> srvpolicyimgs) {
        this.srvpolicyimgs = srvpolicyimgs;
    }
    public List<Object> getSrvpolicyimgs() {
        return srvpolicyimgs;
    }

    public void setProparam(String proparam) {
        this.proparam = proparam;
    }
    public String getProparam() {
        return proparam;
    }

    public void setProparamimgs(List<Object> proparamimgs) {
        this.proparamimgs = proparamimgs;
    }
    public List<Object> getProparamimgs() {
        return proparamimgs;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }

    public void setDescimgs(List<String> descimgs) {
        this.descimgs = descimgs;
    }
    public List<String> getDescimgs() {
        return descimgs;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
    public String getKeywords() {
        return keywords;
    }

    public void setPrice(double price) {
        this.price = price;
    }
    public double getPrice() {
        return price;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }
    public double getMinPrice() {
        return minPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }
    public String getMarketPrice() {
        return marketPrice;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
    public String getUnit() {
        return unit;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
    public int getWeight() {
        return weight;
    }

    public void setPointmoney(int pointmoney) {
        this.pointmoney = pointmoney;
    }
    public int getPointmoney() {
        return pointmoney;
    }

    public void setPointscale(String pointscale) {
        this.pointscale = pointscale;
    }
    public String getPointscale() {
        return pointscale;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }
    public int getBuyCount() {
        return buyCount;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }
    public String getUptime() {
        return uptime;
    }

    public void setDowntime(String downtime) {
        this.downtime = downtime;
    }
    public String getDowntime() {
        return downtime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
    public String getCreatedTime() {
        return createdTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }
    public String getFavoriteCount() {
        return favoriteCount;
    }

    public void setSharepage(String sharepage) {
        this.sharepage = sharepage;
    }
    public String getSharepage() {
        return sharepage;
    }

    public void setBtnMessage(String btnMessage) {
        this.btnMessage = btnMessage;
    }
    public String getBtnMessage() {
        return btnMessage;
    }

    public void setShopImagesDtoList(List<ShopImagesDtoList> shopImagesDtoList) {
        this.shopImagesDtoList = shopImagesDtoList;
    }
    public List<ShopImagesDtoList> getShopImagesDtoList() {
        return shopImagesDtoList;
    }

    /**
     * Returns null for a null bean, otherwise a new entity. Fields not set here, such as sku,
     * brand, description and the time fields, are not carried over.
     */
    public static PointsCommodityEntity ParseData(PointsCommodityBean bean) {
        if(bean == null){
            return null;
        }
        PointsCommodityEntity entity = new PointsCommodityEntity();
        entity.setId(bean.getId());
        entity.setImgUrl(bean.getImage());
        entity.setTitle(bean.getGoodsName());
        entity.setSubtitle(bean.getSummary());
        entity.setPrice(bean.getPrice()+"");
        entity.setUserpoint(bean.getUserpoint());
        entity.setPointValues(bean.getPointmoney()+"");
        entity.setRepertory(bean.getStorge()+"");
        // Only a nonzero buyCount sets the limit. With 0, the entity keeps whatever default it
        // has.
        if(bean.getBuyCount() != 0)
        entity.setLimit(bean.getBuyCount());
        entity.setStatus(bean.getBtnMessage());
        entity.setCategory(bean.getCategory());
        // The album is set only when ValidUtils.isValidData accepts the list; otherwise the
        // entity's album is left untouched. Order follows the source list, and a null fileUrl is
        // added as null.
        if(ValidUtils.isValidData(bean.getShopImagesDtoList())) {
            List<String> imgs = new ArrayList<>();
            for (PointsCommodityBean.ShopImagesDtoList s :bean.getShopImagesDtoList()){
                imgs.add(s.getFileUrl());
            }
            entity.setAlbumList(imgs);
        }
        if(ValidUtils.isValidData(bean.getDescimgs())) {
            List<PointsCommodityEntity.ImgDesc> descList = new ArrayList<>();
            for (String imgDesc : bean.getDescimgs()) {
                PointsCommodityEntity.ImgDesc desc = new PointsCommodityEntity.ImgDesc();
                // An entry whose parsed path ValidUtils rejects is skipped, so descList can be
                // shorter than descimgs.
                Uri parse = Uri.parse(imgDesc);
                if(!ValidUtils.isValidData(parse.getPath())){
                    continue;
                }
                // The address is rebuilt from scheme, host and path only, so port, query and
                // fragment are dropped. The query is read separately below for the size.
                desc.setImgUrl(parse.getScheme()+"://"+parse.getHost() + parse.getPath());
                // Width and height are set only when both parameters pass ValidUtils. A
                // non-numeric value makes parseInt throw, and the exception is caught and printed.
                // If w parsed but h did not, only the width stays set. Example: a query of
                // w=750&h=1200 gives a width of 750 and a height of 1200.
                try {
                    String w = parse.getQueryParameter("w");
                    String h = parse.getQueryParameter("h");
                    if (ValidUtils.isValidData(w) && ValidUtils.isValidData(h)) {
                        desc.setWidth(Integer.parseInt(w));
                        desc.setHeight(Integer.parseInt(h));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The entry is kept even when no size was found, with only its image address set.
                descList.add(desc);
            }
            entity.setDescList(descList);
        }
        return entity;
    }
}
