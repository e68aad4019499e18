/*
 * List version of the commodity card: it inflates view_commodity_list and registers the same set
 * of views with the base class as the grid version. It adds a divider flag for the layout, and its
 * padding is routed to the inner container.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.bmcomm.bean.CommodityEntity;
import com.ralsadex.bmcomm.databinding.ViewCommodityListBinding;
import com.ralsadex.libaarwrapper.R;

public class CommodityListCardView extends CommodityCardView<ViewCommodityListBinding> {
    public CommodityListCardView(Context context) {
        super(context);
    }

    public CommodityListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_commodity_list;
    }

    @Override
    protected void initView() {
        setImage(binding.image);
        setSmallIcon(binding.smallIcon);
        setTitle(binding.title);
        setCurrentPrice(binding.currentPrice);
        setOriginalPrice(binding.originalPrice);
        setTips(binding.tips);
        setCardLayout(binding.cardLayout);
        setLayout(binding.layout_2);
    }

    @Override
    public void initData(CommodityEntity commodityEntity) {
        // A null entity is ignored, which leaves the previous data and tips on screen.
        if (commodityEntity != null){
            binding.setCommodity(commodityEntity);
            addTip(commodityEntity);
        }
    }

    /**
     * Sets the binding's showDivider variable; the layout's own expressions decide how the divider
     * is shown.
     */
    public void setDivider(boolean needDivide) {
        binding.setShowDivider(needDivide);
    }

    /**
     * Padding goes to the inner layout_2 container instead of this card view; super.setPadding is
     * not called.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        binding.layout_2.setPadding(left, top, right, bottom);
    }
}
