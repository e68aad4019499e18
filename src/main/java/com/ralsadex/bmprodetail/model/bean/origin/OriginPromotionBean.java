package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.util.List;

/**
 * The store promotions of a product.
 */
public class OriginPromotionBean extends BaseJsonData {
    private List<OriginPromotionInteactiveModelBean> data;

    public List<OriginPromotionInteactiveModelBean> getData() {
        return data;
    }

    public void setData(List<OriginPromotionInteactiveModelBean> data) {
        this.data = data;
    }
}
