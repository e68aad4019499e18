/*
 * Grid version of the commodity card: it inflates view_commodity_grid, registers that layout's
 * views with the base class, and binds a commodity entity together with its tips.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.bmcomm.bean.CommodityEntity;
import com.ralsadex.bmcomm.databinding.ViewCommodityGridBinding;
import com.ralsadex.libaarwrapper.R;

public class CommodityGridCardView extends CommodityCardView<ViewCommodityGridBinding> {
    public CommodityGridCardView(Context context) {
        super(context);
    }

    public CommodityGridCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_commodity_grid;
    }

    @Override
    protected void initView() {
        // Sets the card elevation to 0, so the grid card is drawn flat; the list version does not
        // change elevation.
        binding.cardLayout.setCardElevation(0);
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

}
