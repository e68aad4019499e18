/*
 * Binds each scroll item to the VipScrollScaleView in the item layout, passing along the item's
 * image URL and text content.
 */
package com.ralsadex.bmservice.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmservice.model.bean.ScrollItem;
import com.ralsadex.bmservice.ui.view.VipScrollScaleView;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class VipScrollAdapter extends BaseQuickAdapter<ScrollItem, BaseViewHolder> {
    public VipScrollAdapter(List<ScrollItem> data) {
        super(R.layout.item_scroll, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScrollItem scrollItem) {
        // The typed lookup expects item_scroll to hold a VipScrollScaleView with id vss_root,
        // otherwise the assignment fails with a cast error.
        VipScrollScaleView view = baseViewHolder.getView(R.id.vss_root);
        view.setImage(scrollItem.imgParams.imgUrl);
        view.setContent(scrollItem.textParams.textContent);
    }

    public void setData(){

    }
}
