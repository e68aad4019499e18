/*
 * Converts server beans into a ResultEntity that holds display-ready CommodityEntity items plus
 * the total count, keyword and search name. Search results go through parseResultBean, which maps
 * each list item with parseDataList; hot recommendations carry JSON text that
 * parseHotRecommendBean decodes with Gson before mapping goods the same way. Both paths share
 * setCurrentPrice, which picks the price to show, and setTip, which picks at most one label and
 * passes it to getTip, where getColorByContent or getColorById resolves a color int through
 * ColorUtils.
 */
package com.ralsadex.bmsearch.model.bean;

import com.blankj.utilcode.util.ColorUtils;
import com.google.gson.Gson;
import com.ralsadex.bmcomm.bean.CommodityEntity;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmsearch.model.bean.origin.HotRecommendBean;
import com.ralsadex.bmsearch.model.bean.origin.HotRecommendContentBean;
import com.ralsadex.bmsearch.model.bean.origin.ResultBean;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果list entity
 */
public class ResultEntity {
    /**
     * Stays null, not empty, when parseResultBean gets a list that ValidUtils rejects, so readers
     * must handle null.
     */
    List<CommodityEntity> entityList;
    String keyword;
    String searchName;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Set only by parseResultBean; an entity built by parseHotRecommendBean keeps 0 here, with
     * keyword and searchName left null.
     */
    int totalNum;

    public List<CommodityEntity> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<CommodityEntity> entityList) {
        this.entityList = entityList;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    @Override
    public String toString() {
        return "ResultEntity{" +
                "totalNum=" + totalNum +
                ", entityList=" + entityList +
                ", keyword='" + keyword + '\'' +
                ", searchName='" + searchName + '\'' +
                '}';
    }

    /**
     * 原始 resulBean 转化成 本地 resultEntity
     *
     * @param resultBean 原始 resulBean
     */
    public static ResultEntity parseResultBean(ResultBean resultBean) {
        ResultEntity resultEntity = new ResultEntity();
        int totalNum = resultBean.getTotalNum();
        String keyword = resultBean.getKeyword();
        String searcheName = resultBean.getSearcheName();
        resultEntity.setTotalNum(totalNum);
        resultEntity.setKeyword(keyword);
        resultEntity.setSearchName(searcheName);
        // Items keep the server order, one CommodityEntity per entry.
        List<ResultBean.DataList> baseList = resultBean.getList();
        List<CommodityEntity> entities = new ArrayList<>();
        if (ValidUtils.isValidData(baseList)) {
            for (int i = 0; i < baseList.size(); i++) {
                CommodityEntity entity = parseDataList(baseList.get(i));
                entities.add(entity);
            }
            resultEntity.setEntityList(entities);
        }
        return resultEntity;
    }

    /**
     * 转化列表中每一项
     */
    private static CommodityEntity parseDataList(ResultBean.DataList baseList) {
        CommodityEntity entity = new CommodityEntity();
        entity.setCommodityId(baseList.getUuid());
        entity.setImgUrl(baseList.getPic());
        entity.setSmallIconUrl(baseList.getLabelImageUrl());
        entity.setTitleContent(baseList.getName());
        entity.setSubtitleContent(baseList.getRecommend());
        // Concatenating with an empty string turns the promotion and selling prices into text; a
        // null reference would become the text "null".
        setCurrentPrice(entity,"" + baseList.getPromotionPrice(), baseList.getPriceText());
        entity.setOriginalPriceContent("" + baseList.getSellingPrice());
        // Classify and SKU number are set only on this path; hot-recommend goods leave them unset.
        entity.setClassify(baseList.getSecondParentCategory());
        entity.setSkuNo(baseList.getSkuNo());
        setTip(entity, baseList.getPTagId(),
                baseList.getpTagName(),
                baseList.getPromotionDesc(),
                baseList.getPromotionLimitBuy());
        return entity;
    }

    public static ResultEntity parseHotRecommendBean(HotRecommendBean hotRecommendBean) {
        String contentResult = hotRecommendBean.getContent();
        Gson gson = new Gson();
        // Content must be JSON matching HotRecommendContentBean; malformed text makes Gson throw
        // JsonSyntaxException, and null content yields a null bean, so the next line throws
        // NullPointerException.
        HotRecommendContentBean hotRecommendContentBean = gson.fromJson(contentResult, HotRecommendContentBean.class);
        ResultEntity entity = new ResultEntity();
        if (ValidUtils.isValidData(hotRecommendContentBean.getItems())) {
            // Only the first item's goods list is read; any further items are ignored.
            List<HotRecommendContentBean.ItemsBean.DataBean.GoodsListBean> goodsList = hotRecommendContentBean.getItems().get(0).getData().getGoodsList();
            List<CommodityEntity> entities = new ArrayList<>();
            if (ValidUtils.isValidData(goodsList)) {
                for (HotRecommendContentBean.ItemsBean.DataBean.GoodsListBean goodsListBean : goodsList) {
                    CommodityEntity commodityEntity = new CommodityEntity();
                    commodityEntity.setCommodityId(goodsListBean.getGoodsUuid());
                    commodityEntity.setImgUrl(goodsListBean.getImageUrl());
                    commodityEntity.setSmallIconUrl(goodsListBean.getLabelImageUrl());
                    commodityEntity.setTitleContent(goodsListBean.getProductName());
                    commodityEntity.setSubtitleContent(goodsListBean.getRecommend());
                    setCurrentPrice(commodityEntity,goodsListBean.getPromotionPrice(), goodsListBean.getPriceText());
                    commodityEntity.setOriginalPriceContent(goodsListBean.getSellingPrice());
                    setTip(commodityEntity, goodsListBean.getpTagId(),
                            goodsListBean.getpTagName(),
                            goodsListBean.getPromotionDesc(),
                            goodsListBean.getPromotionLimitBuy());
                    entities.add(commodityEntity);
                }
            }
            // Unlike parseResultBean, the list is set here even when empty, as long as the items
            // list passes; it stays null only when the items fail the check.
            entity.setEntityList(entities);
        }
        return entity;
    }

    public static void setCurrentPrice(CommodityEntity commodityEntity,String promotionPrice, String priceText) {
        String price = "";
        // The text price wins whenever ValidUtils accepts it; for example, with priceText rejected
        // and promotionPrice "9.9" the shown price is "9.9".
        if (ValidUtils.isValidData(priceText)) {
            price = priceText;
        } else {
            price = promotionPrice;
        }
        commodityEntity.setCurrentPriceContent(price);
    }

    public static void setTip(CommodityEntity entity, String pTagId, String pTagName, String promotionDesc, Object promotionLimitBuy) {
        // Staff and staff-friends ids get a default label when the name is rejected, so they still
        // yield a member tip.
        if ("staff".equals(pTagId) && !ValidUtils.isValidData(pTagName)) {
            pTagName = "员工价";
        } else if ("staff_friends".equals(pTagId) && !ValidUtils.isValidData(pTagName)) {
            pTagName = "亲友价";
        }
        //判断是否有会员相关tip 标识
        if (ValidUtils.isValidData(pTagName) && ValidUtils.isValidData(pTagId)) {
            entity.setMemberTip(getTip(pTagId, pTagName));
        } else {
            if (ValidUtils.isValidData(promotionDesc)) {
                entity.setTip(getTip(promotionDesc));
            } else {
                // Only nullness matters here; the limit-buy value itself is never read.
                if (null != promotionLimitBuy) {
                    entity.setTip(getTip("秒杀"));
                }
            }
        }
    }

    public static CommodityEntity.Tip getTip(String content) {
        CommodityEntity.Tip tip = new CommodityEntity.Tip(content);
        tip.setTipColor(getColorByContent(content));
        return tip;
    }

    public static CommodityEntity.Tip getTip(String id, String content) {
        CommodityEntity.Tip tip = new CommodityEntity.Tip(content);
        // The color comes from the tag id, not from the label text.
        int color = getColorById(id);
        tip.setTipColor(color);
        return tip;
    }

    /**
     * 秒杀Tip背景color：#E64C3D
     * 预约Tip背景color：#41A98F
     * 预售Tip背景color：#5971E5
     * 促销Tip背景color：#F7AF34
     */
    public static int getColorByContent(String content) {
        // Starts at the flash-sale red so unlisted text falls back to it, e.g. "促销" gives
        // color_F7AF34 but any other text gives color_E64C3D; content must be non-null, since a
        // String switch throws NullPointerException on null.
        int color = R.color.color_E64C3D;
        switch (content) {
            case "秒杀":
                color = R.color.color_E64C3D;
                break;
            case "预约":
                color = R.color.color_41A98F;
                break;
            case "预售":
                color = R.color.color_5971E5;
                break;
            case "促销":
                color = R.color.color_F7AF34;
                break;
            default:
                break;
        }
        // Returns a resolved color int, not the resource id.
        return ColorUtils.getColor(color);
    }

    /**
     * 员工价Tip背景color:#E64C3D
     * 亲友价Tip背景color:#D68F14
     */
    public static int getColorById(String id) {
        // Unknown ids fall back to color_E64C3D, while "staff_friends" gives color_D68F14; the id
        // must be non-null for the switch.
        int color = R.color.color_E64C3D;
        switch (id) {
            case "staff":
                color = R.color.color_E64C3D;
                break;
            case "staff_friends":
                color = R.color.color_D68F14;
                break;
            default:
                break;
        }
        return ColorUtils.getColor(color);
    }
}
