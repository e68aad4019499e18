/*
 * Chooses each row type of the product detail list from its position and item class, registering
 * the matching provider before returning the type.
 */
package com.ralsadex.bmprodetail.ui;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmprodetail.model.bean.BaseItemEntity;
import com.ralsadex.bmprodetail.model.bean.ImageAdOneEntity;

import java.util.List;

/**
 * 详情页适配器
 *
 */
public class ProDetailAdapter extends BaseProviderMultiAdapter<BaseItemEntity> {

    @Override
    protected int getItemType(List<? extends BaseItemEntity> data, int position) {

        // The position checks run in this order, so position 0 is always the option row and
        // position 1 the content title, even in a short list. For example, with five items, 0 is
        // the option row, 1 the title and 4 the placeholder, while 2 and 3 depend on their entity
        // class.
        if (position == 0) {
            addItemProvider(new OptionProvider());
            return BaseItemEntity.OPTION;
        }
        if (position == 1) {
            addItemProvider(new ContentTitleProvider());
            return BaseItemEntity.CONTENT_TITLE;

        }
        if(position == data.size() - 1){
            addItemProvider(new ContentPlaceholderProvider());
            return BaseItemEntity.PLACEHOLDER;
        }

        if (data.get(position) instanceof ImageAdOneEntity) {
            addItemProvider(new ContentImageAdOneProvider());
            return BaseItemEntity.CONTENT_IMAGE_AD_ONE;

        }
        addItemProvider(new ContentItemProvider());

        return BaseItemEntity.CONTENT_ITEM;

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

    }
}
